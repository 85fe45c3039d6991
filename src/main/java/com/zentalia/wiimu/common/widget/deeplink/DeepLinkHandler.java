/*
 * Holds one shared instance that keeps an activity class to open and a listener for incoming
 * links. DeepLinkActivity calls startTargetActivity, then dispatchIntent, then clearListener. The
 * target and listener must therefore be set before a link arrives, and the listener must be set
 * again for each later link.
 */
package com.zentalia.wiimu.common.widget.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zentalia.wiimu.common.web.link.LinkOpener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * @Desc 配置Handler
 */
public class DeepLinkHandler
{
    private Class<?> targetActivity = null;
    private LinkOpener.LinkListener listener = null;

    /**
     * The holder class is initialized, and the instance created, only when getInstance first reads
     * it.
     */
    private static class SingletonHolder {
        static DeepLinkHandler INSTANCE = new DeepLinkHandler();
    }

    public static DeepLinkHandler getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setTargetActivity(Class<?> activity) {
        this.targetActivity = activity;
    }

    public void setListener(LinkOpener.LinkListener listener) {
        this.listener = listener;
    }

    /**
     * 启动Activity
     *
     * @param context
     */
    public void startTargetActivity(Activity context) {
        if(targetActivity != null && context != null) {
            Intent targetIntent = new Intent(context, targetActivity);
            // 设置目标Activity模式
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // CLEAR_TOP together with SINGLE_TOP reuses an existing target instance in the task:
            // activities above it are finished and it receives the intent instead of a new
            // instance being created.
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(targetIntent);
            context.overridePendingTransition(0, 0);
        }
    }

    /**
     * 清除监听器
     */
    public void clearListener() {
        listener = null;
    }

    /**
     * 分发Intent
     *
     * @param intent Link Intent
     */
    public void dispatchIntent(Intent intent) {
        if(intent != null) {
            Uri uri = intent.getData(); // 获取Intent对象中的Uri scheme
            if(uri != null){
                String scheme = uri.getScheme(); // 获取Schem
                String host = uri.getHost();
                Set<String> paramKeys = uri.getQueryParameterNames();
                Map<String, String> paramMap = new HashMap<>(5);
                for(String key : paramKeys) {
                    // A repeated key keeps only its first value, since getQueryParameter returns
                    // the first match; for example, ?a=1&a=2 gives a=1.
                    paramMap.put(key, uri.getQueryParameter(key));
                }
                // 分发
                if (listener != null) listener.onLink(paramMap);
            }
        }
    }
}
