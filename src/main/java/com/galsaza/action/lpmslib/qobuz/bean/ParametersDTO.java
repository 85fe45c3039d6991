/*
 * Holds the parameters of a Qobuz credential: flags for each kind of streaming and purchase,
 * display labels, a colour scheme, included format group ids and a source. Every flag is a boxed
 * Boolean, so each one can be null as well as true or false. QobuzNewUserInfo reads this object
 * through its credential and copies the flags and labels into a QobuzCredentialItem.
 */
package com.galsaza.action.lpmslib.qobuz.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Package-private, so only classes in this package, such as QobuzNewUserInfo through
 * CredentialDTO.getParameters, can use it directly.
 */
class ParametersDTO implements Serializable {

  /**
   * Not copied by the conversion in QobuzNewUserInfo, so it does not reach the credential item.
   */
  private ColorSchemeDTO color_scheme;

  private Boolean hfp_purchase;
  /**
   * The only flag that affects playback settings: QobuzNewUserInfo uses it to choose and cap the
   * stored streaming quality.
   */
  private Boolean hires_purchases_streaming;
  private Boolean hires_streaming;
  /**
   * Holds boxed Long ids and may be null; the conversion does not copy it.
   */
  private List<Long> included_format_group_ids;
  /**
   * Copied into parameters_label; short_label is copied separately into parameters_short_label.
   */
  private String label;
  private Boolean lossless_streaming;
  private Boolean lossy_streaming;
  private Boolean mobile_streaming;
  private Boolean offline_streaming;
  private String short_label;
  /**
   * Not copied by the conversion in QobuzNewUserInfo.
   */
  private String source;

  public ColorSchemeDTO getColor_scheme() {
    return color_scheme;
  }

  public Boolean getHfp_purchase() {
    return hfp_purchase;
  }

  public Boolean getHires_purchases_streaming() {
    return hires_purchases_streaming;
  }

  public Boolean getHires_streaming() {
    return hires_streaming;
  }

  public List<Long> getIncluded_format_group_ids() {
    return included_format_group_ids;
  }

  public String getLabel() {
    return label;
  }

  public Boolean getLossless_streaming() {
    return lossless_streaming;
  }

  public Boolean getLossy_streaming() {
    return lossy_streaming;
  }

  public Boolean getMobile_streaming() {
    return mobile_streaming;
  }

  public Boolean getOffline_streaming() {
    return offline_streaming;
  }

  public String getShort_label() {
    return short_label;
  }

  public String getSource() {
    return source;
  }

  public void setColor_scheme(ColorSchemeDTO color_scheme) {
    this.color_scheme = color_scheme;
  }

  public void setHfp_purchase(Boolean hfp_purchase) {
    this.hfp_purchase = hfp_purchase;
  }

  public void setHires_purchases_streaming(Boolean hires_purchases_streaming) {
    this.hires_purchases_streaming = hires_purchases_streaming;
  }

  public void setHires_streaming(Boolean hires_streaming) {
    this.hires_streaming = hires_streaming;
  }

  public void setIncluded_format_group_ids(List<Long> included_format_group_ids) {
    this.included_format_group_ids = included_format_group_ids;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setLossless_streaming(Boolean lossless_streaming) {
    this.lossless_streaming = lossless_streaming;
  }

  public void setLossy_streaming(Boolean lossy_streaming) {
    this.lossy_streaming = lossy_streaming;
  }

  public void setMobile_streaming(Boolean mobile_streaming) {
    this.mobile_streaming = mobile_streaming;
  }

  public void setOffline_streaming(Boolean offline_streaming) {
    this.offline_streaming = offline_streaming;
  }

  public void setShort_label(String short_label) {
    this.short_label = short_label;
  }

  public void setSource(String source) {
    this.source = source;
  }
}
