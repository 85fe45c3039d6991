/*
 * Activity that hosts fragments chosen by RouterHelper from its intent extras. onCreate hides the
 * keyboard, makes the window background transparent and registers this activity with RouterHelper.
 * It then reads the page title and navigates with the same extras. It registers again in onResume
 * and unregisters in onPause, onStop and onDestroy. As a result, RouterHelper holds it from
 * onCreate to the first onPause, and after that only while it is resumed.
 */
package com.zentalia.wiimu.common.app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zentalia.wiimu.common.app.base.FragmentCallback;
import com.zentalia.wiimu.common.helper.router.RouterHelper;
import com.zentalia.wiimu.common.utils.FragmentUtils;

public abstract class XFragmentContainer<VB extends androidx.viewbinding.ViewBinding> extends XFragmentActivity<VB> implements FragmentCallback {

    private String pageTag;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void notifyVisibility(Fragment fragment, boolean visible) {
        // Passes this activity's fragment manager, the fragment, getPageType and the flag on to
        // FragmentUtils.switchFragment.
        FragmentUtils.switchFragment(getSupportFragmentManager(),fragment,getPageType(), visible);
    }

    @Override
    public String getPageTitle() {
        // Null until onCreate has parsed it from the extras.
        return pageTag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate has inflated the binding, so the delegate and content view
        // both exist.
        prepareHelper();

        //窗口背景设为透明
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RouterHelper.attach(this);
        pageTag = RouterHelper.parsePageTitle(getArguments());
        RouterHelper.navigate(getArguments(),this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        RouterHelper.attach(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        RouterHelper.detach();

    }

    @Override
    protected void onStop() {
        super.onStop();
        RouterHelper.detach();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RouterHelper.detach();


    }

    @Override
    public void setBinding(VB binding) {

    }

    @Override
    public void setRootBinding(VB vb) {

    }
}
