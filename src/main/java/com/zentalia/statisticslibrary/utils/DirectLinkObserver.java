package com.zentalia.statisticslibrary.utils;

import com.zentalia.statisticslibrary.StatisticManager;
import com.zentalia.statisticslibrary.bean.ActionMoudleBean;
import com.zentalia.statisticslibrary.bean.MessageStatistic;

/**
 * After the phone was sent to join the speaker's access point, notes in the direct setup when the user comes back to the app.
 */
public class DirectLinkObserver implements StatisticObservable.Observer {

    @Override
    public void onMessage(MessageStatistic message) {
        if (!"DIRECTLINK_FORE".equals(message.getType())) {
            return;
        }
        ActionMoudleBean step = new ActionMoudleBean();
        step.setModule("backToApp");
        step.setLevel("INFO");
        step.setPayload(ToolUtils.getNowTime());
        StatisticManager.getInstance().AddMoudle_Direct(step);
    }
}
