/*
 * Holds a Qobuz user's account data and converts it into a QobuzGetUserInfoItem. The conversion
 * first pushes clientId and redirectUrl into QobuzUrls, then fills the result only when userId is
 * present, building an auth token from the device IP and the access token. When a credential is
 * present, it copies the credential's parameters and adjusts the streaming quality held by the
 * QobuzSessionManager singleton. A call therefore changes shared state as well as returning a
 * value.
 */
package com.galsaza.action.lpmslib.qobuz.bean;

import android.text.TextUtils;

import com.k.state.MusicManager;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.galsaza.action.qobuz.QobuzSessionManager;
import com.galsaza.action.qobuz.QobuzUrls;
import com.galsaza.model.qobuz.QobuzCredentialItem;
import com.galsaza.model.qobuz.QobuzGetUserInfoItem;

import java.io.Serializable;

public class QobuzNewUserInfo implements Serializable {

  /**
   * Never returned in the result as it is; it only goes into LPStringUtils.buildAuthToken together
   * with the device IP.
   */
  private String accessToken;

  private String avatar;
  private String clientId;
  /**
   * Optional; when null, the result carries no credential item and the streaming quality is left
   * alone.
   */
  private CredentialDTO credential;
  private String redirectUrl;
  /**
   * Not used by the conversion: login and username both take userName.
   */
  private String showName;
  private String userId;
  private String userName;

  /**
   * 信息转换
   */
  public QobuzGetUserInfoItem covert2QobuzGetUserInfoItem(String deviceIp) {
    // Creates a new result on every call, but the side effects on QobuzUrls and the session
    // quality persist between calls.
    QobuzGetUserInfoItem result = new QobuzGetUserInfoItem();
    // Runs before the login check, so the auth config is updated even when the result ends up as
    // "not login".
    QobuzUrls.setAuthConfig(clientId, redirectUrl);
    // TextUtils.isEmpty treats null and an empty string alike; in either case the result has only
    // msg set and no id, token or credential.
    if (TextUtils.isEmpty(userId)) {
      result.msg = "not login";
    } else {
      result.id = userId;
      result.username = userName;
      result.login = userName;
      result.avatar = avatar;
      // The token depends on the device IP passed in, so the same user yields a different
      // auth_token for each deviceIp.
      String token = LPStringUtils.buildAuthToken(deviceIp, this.accessToken, MusicManager.context);
      result.auth_token = token;

      if (credential != null) {
        QobuzCredentialItem q = new QobuzCredentialItem();
        // The id is turned into text with String.valueOf, because the credential item stores it as
        // a String.
        q.id = String.valueOf(credential.getId());
        q.lable = credential.getLabel();
        q.description = credential.getDescription();
        ParametersDTO p = credential.getParameters();
        // Without parameters, none of q's parameter fields is assigned here, so they keep the
        // defaults of QobuzCredentialItem.
        if (p != null) {
          q.parameters_lossy_streaming = p.getLossy_streaming();
          q.parameters_lossless_streaming = p.getLossless_streaming();
          q.parameters_hires_streaming = p.getHires_streaming();
          q.parameters_hires_purchases_streaming = p.getHires_purchases_streaming();
          q.parameters_mobile_streaming = p.getMobile_streaming();
          q.parameters_offline_streaming = p.getOffline_streaming();
          q.parameters_hfp_purchase = p.getHfp_purchase();
          q.parameters_label = p.getLabel();
          q.parameters_short_label = p.getShort_label();
        }
        // Pick a default quality when none is set, and cap it when hi-res is not available
        int streamingQuality = QobuzSessionManager.getInstance().getStreamingQuality();
        // A negative stored value counts as "not chosen yet". For example, with -1 stored, a
        // hi-res purchase flag of true sets quality 4 and false sets 2. With 3 stored and the flag
        // false, quality drops to 2; with the flag true it stays 3. Values from 0 to 2 are never
        // changed.
        if (streamingQuality < 0) {
          if (q.parameters_hires_purchases_streaming) {
            QobuzSessionManager.getInstance().setStreamingQuality(4);
          } else {
            QobuzSessionManager.getInstance().setStreamingQuality(2);
          }
        } else {
          if (streamingQuality > 2) {
            if (!q.parameters_hires_purchases_streaming) {
              QobuzSessionManager.getInstance().setStreamingQuality(2);
            }
          }
        }

        // Attached only inside the credential branch, so credentialItem stays unset for a user
        // without a credential.
        result.credentialItem = q;
      }
    }

    return result;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public String getAvatar() {
    return avatar;
  }

  public String getClientId() {
    return clientId;
  }

  public CredentialDTO getCredential() {
    return credential;
  }

  public String getRedirectUrl() {
    return redirectUrl;
  }

  public String getShowName() {
    return showName;
  }

  public String getUserId() {
    return userId;
  }

  public String getUserName() {
    return userName;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public void setClientId(String clientId) {
    this.clientId = clientId;
  }

  public void setCredential(CredentialDTO credential) {
    this.credential = credential;
  }

  public void setRedirectUrl(String redirectUrl) {
    this.redirectUrl = redirectUrl;
  }

  public void setShowName(String showName) {
    this.showName = showName;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }
}
