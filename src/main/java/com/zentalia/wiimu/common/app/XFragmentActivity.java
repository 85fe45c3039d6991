/*
 * Base FragmentActivity that inflates a ViewBinding of type VB in onCreate. It forwards its
 * lifecycle to a FragmentDelegate created in attachBaseContext, which runs before onCreate. The
 * binding comes only from that inflation, because setBinding and setRootBinding are empty and
 * change nothing. prepareHelper lets subclasses ask the delegate to hide the keyboard.
 */
package com.zentalia.wiimu.common.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentalia.wiimu.common.app.base.BindingHost;
import com.zentalia.wiimu.common.app.base.FragmentDelegate;

/**
 * 父类基础
 */
public abstract class XFragmentActivity<VB extends androidx.viewbinding.ViewBinding>
        extends FragmentActivity
        implements BindingHost<VB> {

    private VB binding;  // 泛型注入的实例
    private FragmentDelegate helper;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        helper = new FragmentDelegate(this);
    }

    public void prepareHelper() {
        // Works from onCreate on, because attachBaseContext has already created the delegate.
        helper.hideKeyboard();
    }

    @Override
    public final Bundle getArguments() {
        Intent intent = getIntent();
        // Null when there is no intent or the intent carries no extras.
        return (intent == null) ? null : intent.getExtras();
    }

    @Override
    public void setBinding(VB binding) {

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
        // The delegate's onCreate runs only after the binding root has become the content view.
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
        // Throws NullPointerException if called before onCreate.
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
    public FragmentActivity getHostActivity() {
        // The return type is narrowed to FragmentActivity, so callers get its support fragment
        // manager without a cast.
        return this;
    }

    @Override
    public void parseArguments(Bundle bundle) {

    }

    @Override
    public void setRootBinding(VB vb) {

    }
}
