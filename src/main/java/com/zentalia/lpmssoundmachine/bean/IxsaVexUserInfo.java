/*
 * Mutable holder for an IxsaVex account's profile, access and settings values, with one getter and
 * one setter per field and no other logic. Most values are strings, including ones that read like
 * flags such as autoplay, billing_enabled and disabled, and they are never parsed here; five
 * fields are real booleans. The nested ChildPlansAllowedBean carries two more boolean flags.
 * Nothing validates or derives a value, so each getter returns exactly what was last set, or the
 * Java default if nothing was.
 */
package com.zentalia.lpmssoundmachine.bean;

/**
 * equals, hashCode and toString are not overridden, so two instances holding equal values still
 * compare as different objects.
 */
public class IxsaVexUserInfo {
    /**
     * The access token, app id and app secret are stored and returned unchanged; no accessor trims
     * or checks them.
     */
    private String access_token;
    private String accountmanager;
    private String address;
    private String app_id;
    private String app_secret;
    /**
     * autoplay, billing_enabled and disabled are text, so callers must compare strings rather than
     * test a boolean; each is null until set.
     */
    private String autoplay;
    private String billing_enabled;
    private String branch;
    /**
     * Null until set; the getter returns the same nested object, so changes made through it show
     * up here.
     */
    private ChildPlansAllowedBean child_plans_allowed;
    private String city;
    private String company;
    private String contact_email;
    private String country;
    private String date;
    private String disabled;
    private String group;
    /**
     * Boolean fields default to false until their setter runs.
     */
    private boolean has_napster;
    private String id;
    /**
     * The accessors follow this field name literally, as isIsExternal and setIsExternal.
     */
    private boolean isExternal;
    private boolean is_customer_support_agent;
    private String marketsegment;
    private String msg;
    private String name;
    private String other;
    private String parent_id;
    /**
     * The password is held as a plain String and returned as it is by getPasswd.
     */
    private String passwd;
    private String phone;
    private boolean preview_mode;
    private boolean preview_mode_togglable;
    private String state;
    private String timezone;
    private String username;
    private String zip;

    /**
     * Getters return the stored reference directly, so a field that was never set comes back as
     * null rather than an empty string.
     */
    public String getAccess_token() {
        return access_token;
    }

    public String getAccountmanager() {
        return accountmanager;
    }

    public String getAddress() {
        return address;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getApp_secret() {
        return app_secret;
    }

    public String getAutoplay() {
        return autoplay;
    }

    public String getBilling_enabled() {
        return billing_enabled;
    }

    public String getBranch() {
        return branch;
    }

    public ChildPlansAllowedBean getChild_plans_allowed() {
        return child_plans_allowed;
    }

    public String getCity() {
        return city;
    }

    public String getCompany() {
        return company;
    }

    public String getContact_email() {
        return contact_email;
    }

    public String getCountry() {
        return country;
    }

    public String getDate() {
        return date;
    }

    public String getDisabled() {
        return disabled;
    }

    public String getGroup() {
        return group;
    }

    public String getId() {
        return id;
    }

    public String getMarketsegment() {
        return marketsegment;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public String getOther() {
        return other;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getPasswd() {
        return passwd;
    }

    public String getPhone() {
        return phone;
    }

    public String getState() {
        return state;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getUsername() {
        return username;
    }

    public String getZip() {
        return zip;
    }

    /**
     * Each boolean getter returns the stored value, which is false unless it was set to true.
     */
    public boolean isHas_napster() {
        return has_napster;
    }

    public boolean isIsExternal() {
        return isExternal;
    }

    public boolean isIs_customer_support_agent() {
        return is_customer_support_agent;
    }

    public boolean isPreview_mode() {
        return preview_mode;
    }

    public boolean isPreview_mode_togglable() {
        return preview_mode_togglable;
    }

    /**
     * Setters accept any value, null included, and do no checks; the order of calls does not
     * matter because no field depends on another.
     */
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAccountmanager(String accountmanager) {
        this.accountmanager = accountmanager;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setApp_secret(String app_secret) {
        this.app_secret = app_secret;
    }

    public void setAutoplay(String autoplay) {
        this.autoplay = autoplay;
    }

    public void setBilling_enabled(String billing_enabled) {
        this.billing_enabled = billing_enabled;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setChild_plans_allowed(ChildPlansAllowedBean child_plans_allowed) {
        this.child_plans_allowed = child_plans_allowed;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setContact_email(String contact_email) {
        this.contact_email = contact_email;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setHas_napster(boolean has_napster) {
        this.has_napster = has_napster;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsExternal(boolean isExternal) {
        this.isExternal = isExternal;
    }

    public void setIs_customer_support_agent(boolean is_customer_support_agent) {
        this.is_customer_support_agent = is_customer_support_agent;
    }

    public void setMarketsegment(String marketsegment) {
        this.marketsegment = marketsegment;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPreview_mode(boolean preview_mode) {
        this.preview_mode = preview_mode;
    }

    public void setPreview_mode_togglable(boolean preview_mode_togglable) {
        this.preview_mode_togglable = preview_mode_togglable;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    /**
     * Nested flags for child plans; both default to false and are read and written independently
     * of the outer object.
     */
    public static class ChildPlansAllowedBean {
        private boolean business;
        private boolean business_premium;

        public boolean isBusiness() {
            return business;
        }

        public boolean isBusiness_premium() {
            return business_premium;
        }

        public void setBusiness(boolean business) {
            this.business = business;
        }

        public void setBusiness_premium(boolean business_premium) {
            this.business_premium = business_premium;
        }
    }
}
