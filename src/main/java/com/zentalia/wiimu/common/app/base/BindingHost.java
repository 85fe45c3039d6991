/*
 * Contract a ViewBinding-based fragment host fulfils so FragmentDelegate can drive it: it exposes
 * the binding, arguments, context, host activity and content view, plus flags for routing
 * injection and EventBus registration.
 */
package com.zentalia.wiimu.common.app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 *  作为使用ViewBinding的fragment的宿主
 *
 * <p/>
 *
 */
public interface BindingHost<VB extends ViewBinding>{

    void setRootBinding(VB rootBinding);

    View getContentView();

    Activity getHostActivity();

    boolean isStackManaged();

    Bundle getArguments();

    Context getContext();

    boolean isEventBusEnabled();

    VB getBinding();

    void setBinding(VB binding);
    void parseArguments(Bundle args);
}
