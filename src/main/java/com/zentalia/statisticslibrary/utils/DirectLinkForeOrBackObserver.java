package com.zentalia.statisticslibrary.utils;

import com.zentalia.statisticslibrary.StatisticManager;
import com.zentalia.statisticslibrary.bean.ActionMoudleBean;
import com.zentalia.statisticslibrary.bean.MessageStatistic;

/**
 * While a direct setup is recorded, notes in it when the app comes back to the foreground or goes to the background.
 */
public class DirectLinkForeOrBackObserver implements StatisticObservable.Observer {

    @Override
    public void onMessage(MessageStatistic message) {
        String module;
        if ("DIRECTLINK_FORE".equals(message.getType())) {
            module = "appForeground";
        } else if ("DIRECTLINK_BACK".equals(message.getType())) {
            module = "appBackground";
        } else {
            return;
        }
        ActionMoudleBean step = new ActionMoudleBean();
        step.setModule(module);
        step.setLevel("INFO");
        step.setPayload(ToolUtils.getNowTime());
        StatisticManager.getInstance().AddMoudle_Direct(step);
    }
}
