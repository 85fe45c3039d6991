/*
 * Base Fragment that inflates a ViewBinding of type VB in onCreateView and forwards its lifecycle
 * to a FragmentDelegate. A delegate is made in onAttach, and a new one replaces it in every
 * onCreateView just before the binding is inflated. onViewCreated then calls the delegate's
 * onCreate. Start, stop and destroy are forwarded after the framework's own handling. The keyboard
 * helper works through the content view, so it needs the view to exist.
 */
package com.zentalia.wiimu.common.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import androidx.viewbinding.ViewBinding;

import com.zentalia.wiimu.common.app.base.BindingHost;
import com.zentalia.wiimu.common.app.base.FragmentDelegate;
import com.zentalia.wiimu.common.utils.ViewUtils;
import com.zentalia.wiimu.common.widget.titlebar.TitleBar;

/**
 * 父类基础
 */
public abstract class XFragment<VB extends ViewBinding>
        extends Fragment
        implements BindingHost<VB> {

    private VB binding;  // 泛型注入的实例
    private FragmentDelegate helper;


    /**
     * 获取泛型的ViewBinding
     */
    @Override
    public final VB getBinding() {
        return binding;
    }

    @Override
    public final View getContentView() {
        // Throws NullPointerException if called before onCreateView has inflated the binding.
        return binding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        helper = new FragmentDelegate(this);

    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // Replaces the delegate created in onAttach, so lifecycle calls from here on go to the new
        // one.
        helper = new FragmentDelegate(this);
        binding = FragmentDelegate.inflateBinding(this, inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        helper.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        helper.onDestroy();

    }

    /**
     * 隐藏软键盘
     */
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    public final void hideKeyboard() {
        // Needs the content view, so it works only after onCreateView.
        ViewUtils.hideKeyboard(getContentView());
    }

    @Override
    public void onStart() {
        super.onStart();
        helper.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        helper.onStop();
    }

    public final void setTitle(String title) {
        // Hands the text to the delegate's showToast.
        helper.showToast(title);
    }

    /**
     * 初始化标题栏
     */
    public TitleBar initTitleBar(String title) {
        // Returns whatever TitleBar the delegate's setTitle builds for this text.
        return helper.setTitle(title);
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
    public void parseArguments(Bundle bundle) {

    }
}
