package com.galsaza.view.pagesmsccontent.newiheartradio.utils;

import androidx.fragment.app.FragmentActivity;

/**
 * Where the iHeartRadio pages are shown: the host activity, the container their fragments go into,
 * and where they were opened from (0 music browse, 1 Alexa alarm, 2 alarm music).
 */
public class IHeartItemInfo {
    private FragmentActivity fragmentActivity;
    private int fragId;
    private int type;

    public IHeartItemInfo() {
    }

    public IHeartItemInfo(FragmentActivity fragmentActivity, int fragId, int type) {
        this.fragmentActivity = fragmentActivity;
        this.fragId = fragId;
        this.type = type;
    }

    public FragmentActivity getFragmentActivity() {
        return fragmentActivity;
    }

    public int getFragId() {
        return fragId;
    }

    public int getWhere() {
        return type;
    }
}
