/*
 * Base AppCompatActivity that inflates a ViewBinding of type VB and forwards its lifecycle to a
 * FragmentDelegate. The delegate is made in attachBaseContext, which the platform calls before
 * onCreate, so it exists for every later callback. onCreate inflates the binding through the
 * delegate and sets its root as the content view. Only then does it call the delegate's onCreate.
 */
package com.zentalia.wiimu.common.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zentalia.wiimu.common.app.base.BindingHost;
import com.zentalia.wiimu.common.app.base.FragmentDelegate;

/**
 * 父类基础
 */
public abstract class XActivity<VB extends androidx.viewbinding.ViewBinding>
        extends AppCompatActivity
        implements BindingHost< VB> {

    private VB binding;  // 泛型注入的实例
    private FragmentDelegate helper;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        helper = new FragmentDelegate(this);
    }

    @Override
    public final Bundle getArguments() {
        Intent intent = getIntent();
        // Null when there is no intent or the intent carries no extras.
        return (intent == null) ? null : intent.getExtras();
    }


    @Override
    public Context getContext() {
        // Returns the base context, not the activity itself.
        return getBaseContext();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentDelegate.inflateBinding(this, getLayoutInflater());
        setContentView(binding.getRoot());
        helper.onCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        helper.onDestroy();

    }

    @Override
    protected void onStart() {
        super.onStart();
        helper.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        helper.onStop();
    }


    /**
     * 获取泛型的ViewBinding
     */
    @Override
    public final VB getBinding() {
        return binding;
    }

    @Override
    public View getContentView() {
        // Throws NullPointerException if called before onCreate has inflated the binding.
        return binding.getRoot();
    }

    @Override
    public boolean isStackManaged() {
        return true;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void parseArguments(Bundle bundle) {

    }
}
