/*
 * Template activity: onCreate sets the content view from getLayoutId, then calls initData,
 * initView and initListener in that order, so listeners are attached last.
 */
package com.zentalia.tuneIn;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public abstract class BaseActivity extends FragmentActivity {

    protected abstract int getLayoutId();
    protected abstract void initView();
    protected abstract void initListener();
    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        initData();
        initView();
        initListener();
    }


}
