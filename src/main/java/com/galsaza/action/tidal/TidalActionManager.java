/*
 * Runs TIDAL account actions (fetching user info, logging in, logging out) through the
 * DlnaServiceProvider that DlnaServiceProviderPool holds for a device id, then parses the JSON
 * string stored under "Result" in the reply map into model items. Each public method reports to
 * its callback: onFailure with a fixed message when no provider exists or the provider call fails,
 * and onSuccess with the parsed item otherwise, where null means the JSON could not be parsed.
 * With a null callback, nothing is reported and the reply is not parsed. Parsing a user-info or
 * login reply also copies any countryCode into TidalUrlBuilder.countryCode, which changes later
 * URLs that include a country code.
 */
package com.galsaza.action.tidal;

import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalLoginBaseItem;
import com.galsaza.model.tidal.TiDalLoginItem;
import com.galsaza.model.tidal.TiDalLogoutItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.callback.ResultCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TidalActionManager
{
    private static TidalActionManager instance = null;

    public static TidalActionManager getInstance()
    {
        if (instance == null)
        {
            instance = new TidalActionManager();
        }
        return instance;
    }

    /**
     * Missing fields get per-field defaults: userId, username, email, picture and sessionId become
     * "", while firstName, lastName, created, gender and dateOfBirth become null, newsletter
     * becomes false and facebookUid becomes 0.
     */
    private TiDalGetUserInfoItem parseUserInfo(String result)
    {
        TiDalGetUserInfoItem item = new TiDalGetUserInfoItem();
        try
        {
            JSONObject jsObj = new JSONObject(result);
            if (jsObj.has("msg"))
            {
                item.msg = jsObj.getString("msg");
            }
            else
            {
                // A missing msg becomes "Auto_Define", so the checks below always have a non-null
                // msg to compare.
                item.msg = "Auto_Define";
            }
            if (item.msg != null)
            {
                // These two messages end parsing early with only msg set, so {"msg":"not
                // login","id":"5"} yields an item whose userId was never read.
                if (item.msg.equals("not login") || item.msg.equals("action timeout"))
                {
                    return item;
                }
            }
            if (jsObj.has("id"))
            {
                item.userId = jsObj.getString("id");
            }
            else
            {
                item.userId = "";
            }
            if (jsObj.has("username"))
            {
                item.username = jsObj.getString("username");
            }
            else
            {
                item.username = "";
            }
            if (jsObj.has("firstName"))
            {
                item.firstName = jsObj.getString("firstName");
            }
            else
            {
                item.firstName = null;
            }
            if (jsObj.has("lastName"))
            {
                item.lastName = jsObj.getString("lastName");
            }
            else
            {
                item.lastName = null;
            }
            if (jsObj.has("email"))
            {
                item.email = jsObj.getString("email");
            }
            else
            {
                item.email = "";
            }
            if (jsObj.has("created"))
            {
                item.created = jsObj.getString("created");
            }
            else
            {
                item.created = null;
            }
            if (jsObj.has("picture"))
            {
                item.picture = jsObj.getString("picture");
                // The picture id is turned into an image URL of size 100x100, so "ab-cd" ends up
                // as a path ending in "ab/cd/100x100.jpg".
                item.picture = TidalUrlBuilder.imageUrl(item.picture, "100x100");
            }
            else
            {
                item.picture = "";
            }
            if (jsObj.has("newsletter"))
            {
                // A present but non-boolean value throws JSONException, which discards the whole
                // item.
                item.newsletter = jsObj.getBoolean("newsletter");
            }
            else
            {
                item.newsletter = false;
            }
            if (jsObj.has("gender"))
            {
                item.gender = jsObj.getString("gender");
            }
            else
            {
                item.gender = null;
            }
            if (jsObj.has("dateOfBirth"))
            {
                item.dateOfBirth = jsObj.getString("dateOfBirth");
            }
            else
            {
                item.dateOfBirth = null;
            }
            if (jsObj.has("facebookUid"))
            {
                // A present but non-numeric facebookUid throws JSONException, which makes the
                // method return null.
                item.facebookUid = jsObj.getLong("facebookUid");
            }
            else
            {
                item.facebookUid = 0;
            }
            if (jsObj.has("sessionId"))
            {
                item.sessionId = jsObj.getString("sessionId");
            }
            else
            {
                item.sessionId = "";
            }
            // If countryCode is absent, the item keeps its initial value and the shared URL
            // country stays unchanged.
            if (jsObj.has("countryCode"))
            {
                item.countryCode = jsObj.getString("countryCode");
                // This is a global side effect: later URL builders use this country code.
                TidalUrlBuilder.countryCode = item.countryCode;
            }
        }
        catch (JSONException e)
        {
            // Any parse error drops the partly filled item, so callers receive null through
            // onSuccess.
            item = null;
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Absent fields become "" except countryCode, and invalid JSON yields null. The returned
     * object is a TiDalLoginItem, the type TidalAccountManager.Store.saveLoginInfo casts to.
     */
    private TiDalLoginBaseItem parseLogin(String result)
    {
        TiDalLoginItem item = new TiDalLoginItem();
        try
        {
            JSONObject jsObj = new JSONObject(result);
            if (jsObj.has("userId"))
            {
                item.userId = jsObj.getString("userId");
            }
            else
            {
                item.userId = "";
            }
            if (jsObj.has("sessionId"))
            {
                item.sessionId = jsObj.getString("sessionId");
            }
            else
            {
                item.sessionId = "";
            }
            // A present countryCode also updates TidalUrlBuilder, just as a user-info reply does.
            if (jsObj.has("countryCode"))
            {
                item.countryCode = jsObj.getString("countryCode");
                TidalUrlBuilder.countryCode = item.countryCode;
            }
            if (jsObj.has("status"))
            {
                item.status = jsObj.getString("status");
            }
            else
            {
                item.status = "";
            }
            if (jsObj.has("subStatus"))
            {
                item.subStatus = jsObj.getString("subStatus");
            }
            else
            {
                item.subStatus = "";
            }
            if (jsObj.has("userMessage"))
            {
                item.userMessage = jsObj.getString("userMessage");
            }
            else
            {
                item.userMessage = "";
            }
            if (jsObj.has("msg"))
            {
                item.msg = jsObj.getString("msg");
            }
            else
            {
                item.msg = "";
            }
        }
        catch (JSONException e)
        {
            item = null;
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Only msg is read from a logout reply, and it defaults to "".
     */
    private TiDalLoginBaseItem parseLogout(String result)
    {
        TiDalLoginBaseItem item = new TiDalLogoutItem();
        try
        {
            JSONObject jsObj = new JSONObject(result);
            if (jsObj.has("msg"))
            {
                item.msg = jsObj.getString("msg");
            }
            else
            {
                item.msg = "";
            }
        }
        catch (JSONException e)
        {
            item = null;
            e.printStackTrace();
        }
        return item;
    }

    /**
     * onSuccess may receive null when the reply's "Result" text is not valid JSON.
     */
    public static interface UserInfoCallback
    {
        public void onSuccess(TiDalGetUserInfoItem item);

        public void onFailure(Throwable error);
    }

    /**
     * Sends the session id through the provider's setQueueName call and parses the reply as user
     * info.
     */
    public void getUserInfo(String deviceId, String sessionId, final UserInfoCallback callback)
    {
        DlnaServiceProvider provider = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceId);

        if (provider == null)
        {
            if (callback != null)
                callback.onFailure(new Exception("dlna service is null"));
            return;
        }

        provider.setQueueName(sessionId, new ResultCallback()
        {

            @Override
            public void onSuccess(Map map)
            {
                if (callback != null)
                {
                    // The reply text is taken from the "Result" entry of the provider's result
                    // map.
                    String result = map.get("Result").toString();

                    TiDalGetUserInfoItem authItem = parseUserInfo(result);
                    callback.onSuccess(authItem);
                }
            }

            @Override
            public void onFailure(Throwable error)
            {
                // The provider's own error is replaced by a fixed message, so the caller does not
                // see the cause.
                if (callback != null)
                    callback.onFailure(new Exception("Get User Info Failed."));
            }

        });
    }

    /**
     * Shared by login and logout: login delivers a TiDalLoginItem, while logout delivers a
     * TiDalLogoutItem.
     */
    public static interface LoginCallback
    {
        public void onSuccess(TiDalLoginBaseItem item);

        public void onFailure(Throwable error);
    }

    /**
     * Passes name, password, token and type to the provider's sendQueueItemWithParams call and
     * parses the reply as a login result.
     */
    public void login(String deviceId, String name, String passwd, String token, String type, final LoginCallback callback)
    {
        DlnaServiceProvider provider = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceId);

        if (provider == null)
        {
            if (callback != null)
                callback.onFailure(new Exception("dlna service is null"));
            return;
        }

        provider.sendQueueItemWithParams(name, passwd, token, type, new ResultCallback()
        {

            @Override
            public void onSuccess(Map map)
            {
                if (callback != null)
                {
                    String result = map.get("Result").toString();

                    TiDalLoginBaseItem authItem = parseLogin(result);
                    callback.onSuccess(authItem);
                }
            }

            @Override
            public void onFailure(Throwable error)
            {
                if (callback != null)
                    callback.onFailure(new Exception("User Login Failed."));
            }

        });
    }

    public void logout(String deviceId, String sessionId, final LoginCallback callback)
    {
        DlnaServiceProvider provider = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceId);

        if (provider == null)
        {
            if (callback != null)
                callback.onFailure(new Exception("dlna service is null"));
            return;
        }

        // Logout sends only the session id through sendQueueCommand.
        provider.sendQueueCommand(sessionId, new ResultCallback()
        {

            @Override
            public void onSuccess(Map map)
            {
                if (callback != null)
                {
                    String result = map.get("Result").toString();

                    TiDalLoginBaseItem authItem = parseLogout(result);
                    callback.onSuccess(authItem);
                }
            }

            @Override
            public void onFailure(Throwable error)
            {
                // Logout failures carry the same message text as login failures.
                if (callback != null)
                    callback.onFailure(new Exception("User Login Failed."));
            }

        });
    }
}
