package com.zentalia.linkplaytuneinsdk.bean;

import com.zentalia.lpmdpkit.bean.LPPlayItem;

/**
 * A TuneIn row: the common play item plus the guide's subtitle, description, location, actions
 * and default action name.
 */
public class TuneInPlayItem extends LPPlayItem {

    private String subTitle;
    private String description;
    private String locationName;
    private String actionName;
    /** True when the guide gave a stream URL to play directly instead of a profile to resolve. */
    private boolean customUrl;
    /** True for the "see more" row appended after a section's items. */
    private boolean seeMoreItem;
    private TuneInItemBean.ActionsBean actions;

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public boolean isCustomUrl() {
        return customUrl;
    }

    public void setCustomUrl(boolean customUrl) {
        this.customUrl = customUrl;
    }

    public boolean isSeeMoreItem() {
        return seeMoreItem;
    }

    public void setSeeMoreItem(boolean seeMoreItem) {
        this.seeMoreItem = seeMoreItem;
    }

    public TuneInItemBean.ActionsBean getActions() {
        return actions;
    }

    public void setActions(TuneInItemBean.ActionsBean actions) {
        this.actions = actions;
    }
}
