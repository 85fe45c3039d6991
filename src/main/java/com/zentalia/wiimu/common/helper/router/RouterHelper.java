package com.zentalia.wiimu.common.helper.router;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zentalia.wiimu.common.app.base.FragmentCallback;

import java.lang.ref.WeakReference;

/**
 * Shows routed pages: a route's arguments carry the page's path (and title); the page is looked
 * up by its @Route path through ARouter and shown in the container activity that is in the
 * foreground (attach/detach), or in the given activity.
 */
public class RouterHelper {

    /** The argument naming the page to show. */
    public static final String KEY_ROUTE_PATH = "router_path";
    /** The argument holding the page's title. */
    public static final String KEY_PAGE_TITLE = "router_title";

    private static String scheme;
    private static WeakReference<Activity> container;

    public static void setScheme(String routeScheme) {
        scheme = routeScheme;
    }

    /** Holds the activity routed pages are shown in while it is in the foreground. */
    public static void attach(Activity activity) {
        container = activity == null ? null : new WeakReference<>(activity);
    }

    /** Safe to call more than once. */
    public static void detach() {
        container = null;
    }

    /** The foreground container, or null. */
    public static Activity getContainer() {
        return container == null ? null : container.get();
    }

    public static String getRoutePath(Bundle args) {
        return args == null ? null : args.getString(KEY_ROUTE_PATH);
    }

    public static String parsePageTitle(Bundle args) {
        return args == null ? null : args.getString(KEY_PAGE_TITLE);
    }

    /**
     * Shows the page the arguments name: a routed fragment, with the arguments, through the
     * container's notifyVisibility; a routed activity is started by ARouter itself. Nothing happens
     * without a path or when no page has that path.
     */
    public static void navigate(Bundle args, Activity activity) {
        String path = getRoutePath(args);
        if (TextUtils.isEmpty(path) || activity == null) {
            return;
        }
        Object target = ARouter.getInstance().build(path).with(args).navigation(activity);
        if (target instanceof Fragment && activity instanceof FragmentActivity && activity instanceof FragmentCallback) {
            FragmentCallback host = (FragmentCallback) activity;
            // Shown over another page, it goes back to that page; as the container's first page it closes it.
            boolean over = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(host.getPageType()) != null;
            host.notifyVisibility((Fragment) target, over);
        }
    }
}
