/*
 * Holds one audio input source entry for a menu: a string type key, a display name, an icon
 * resource, an integer type, a recommended name that starts as "" and a showInfo flag that starts
 * false. Setters return the item itself so calls can be chained. It is Serializable so the
 * injectors can read it back from an argument Bundle under the key "mMenuItem".
 */
package com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.model;

import com.google.gson.Gson;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.pagesdevcenter.audioinput.source.AudioInputHelper;

import java.io.Serializable;

public class MenuItem implements Serializable {
    private String mType;
    private String mName;
    private int mIcon;
    private int mIntType;
    private String mRecommendName;
    private boolean showInfo;

    public MenuItem(String type, String name, int icon, int intType) {
        mType = type;
        mName = name;
        mIcon = icon;
        mIntType = intType;
        mRecommendName = "";
        showInfo = false;
    }

    public int getIcon() {
        return mIcon;
    }

    public int getIntType() {
        return mIntType;
    }

    public String getName() {
        return mName;
    }

    public String getRecommendName() {
        return mRecommendName;
    }

    public String getType() {
        return mType;
    }

    /**
     * The constructor's "" default makes this false until setRecommendName stores a non-empty
     * name.
     */
    public boolean hasRecommendName() {
        return !StringUtils2.isEmpty(mRecommendName);
    }

    public boolean isShowInfo() {
        return showInfo;
    }

    /**
     * Only the type key is checked, so changing the display name never changes whether the item
     * can be renamed.
     */
    public boolean renamable() {
        return AudioInputHelper.isLineInOrOptical(mType);
    }

    public MenuItem setIcon(int icon) {
        mIcon = icon;
        return this;
    }

    public MenuItem setName(String name) {
        mName = name;
        return this;
    }

    public MenuItem setRecommendName(String recommendName) {
        mRecommendName = recommendName;
        return this;
    }

    public MenuItem setShowInfo(boolean showInfo) {
        this.showInfo = showInfo;
        return this;
    }

    /**
     * Gson writes the private fields under their Java names (mType, mName and so on), so renaming
     * a field changes the JSON keys.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
