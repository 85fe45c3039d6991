package com.zentalia.wiimu.common.router.core;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zentalia.wiimu.common.helper.router.RouterHelper;

import java.io.Serializable;

/**
 * Opens the page of a route path with arguments: in the container activity in the foreground,
 * or else in a new container activity ("/activity/container") that shows it.
 */
public class RouteBuilder {

    private static final String CONTAINER_PATH = "/activity/container";

    private final String path;
    private final Bundle args = new Bundle();

    public RouteBuilder(String path) {
        this.path = path;
    }

    /** Serializable and Parcelable values are kept as they are, anything else as its text. */
    public RouteBuilder withParam(String key, Object value) {
        if (value instanceof Serializable) {
            args.putSerializable(key, (Serializable) value);
        } else if (value instanceof Parcelable) {
            args.putParcelable(key, (Parcelable) value);
        } else {
            args.putString(key, value == null ? null : String.valueOf(value));
        }
        return this;
    }

    public RouteBuilder withSerializable(String key, Serializable value) {
        args.putSerializable(key, value);
        return this;
    }

    public void open() {
        navigation();
    }

    public void navigation() {
        args.putString(RouterHelper.KEY_ROUTE_PATH, path);
        Activity container = RouterHelper.getContainer();
        if (container != null) {
            RouterHelper.navigate(args, container);
        } else {
            ARouter.getInstance().build(CONTAINER_PATH).with(args).navigation();
        }
    }
}
