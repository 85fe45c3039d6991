/*
 * Drives a BindingHost through its lifecycle: onCreate optionally runs ARouter injection, parses
 * arguments and hands the binding back to the host; onStart and onStop pair EventBus registration
 * when it is enabled; onDestroy drops every held reference. The title and toast helpers use the
 * host's content view and context, and the static inflateBinding builds a binding by reflection.
 */
package com.zentalia.wiimu.common.app.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.zentalia.wiimu.common.AppHelper;
import com.k.util.UiUtils;
import com.zentalia.wiimu.common.widget.loadingview.LoadingView;
import com.zentalia.wiimu.common.widget.titlebar.TitleBar;
import com.zentalia.wiimu.common.widget.titlebar.TitleBarUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 使用时在fragment中定义一个FragmentDelegate对象，并初始化
 *  FragmentDelegate fragmentDelegate = new FragmentDelegate(this);
 *  fragment的生命周期，包括onCreate、onStart等等都需要显式调用该对象对应的方法。
 * <p/>
 *
 */
public class FragmentDelegate {

    private TitleBar titleBar;
    private LoadingView loadingView;
    private BindingHost fragment;
    /**
     * onDestroy nulls this host, so any call on the delegate after it throws NullPointerException.
     */
    public FragmentDelegate(BindingHost fragment) {
        this.fragment = fragment;
    }




    /**
     * Reads the first type argument of the object's direct generic superclass and calls that
     * binding class's static inflate(LayoutInflater); e.g. an object extending
     * Base<CommonIncludeRecyclerBinding> gets CommonIncludeRecyclerBinding.inflate(inflater).
     * Returns null when that method is absent or invocation fails, and throws ClassCastException
     * if the superclass is not parameterized.
     */
    public static <T extends ViewBinding> T inflateBinding(Object object, LayoutInflater layoutInflater) {
        Type superType = object.getClass().getGenericSuperclass();
        Class<T> vbClass = (Class<T>) ((ParameterizedType) superType).getActualTypeArguments()[0];
        AppHelper.logInfo(superType.getClass().getSimpleName());
        AppHelper.logInfo(vbClass.getClass().getName());
        Method inflate = null;
        T t = null;
        try {
            inflate = vbClass.getDeclaredMethod("inflate", LayoutInflater.class);
            AppHelper.logInfo(inflate.getClass().getSimpleName());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return t;
        }
        try {
            t = (T) inflate.invoke(null, layoutInflater);
            AppHelper.logInfo(t.getClass().getSimpleName());
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }

        return t;
    }

    public void hideKeyboard() {
        UiUtils.hideKeyboard(fragment.getHostActivity());
    }



    /**
     * Attaches a title bar to the content view, which must be a ViewGroup, on the first call only;
     * later calls just change its text.
     */
    public TitleBar setTitle(String title) {
        if (titleBar == null) {
            titleBar = TitleBarUtils.attachTitleBar((ViewGroup)fragment.getContentView(),title);
        } else {
            titleBar.setTitleTv(title);
        }
        return titleBar;
    }

    public void onCreate() {
        if (fragment.isStackManaged()) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(fragment);
        }
        fragment.parseArguments(fragment.getArguments());
        fragment.setBinding(fragment.getBinding());
        fragment.setRootBinding(fragment.getBinding());
    }

    public void onDestroy() {
        fragment = null;
        loadingView = null;
        titleBar = null;
    }

    /**
     * Paired with onStop; registering again without an unregister makes EventBus throw for an
     * already registered subscriber.
     */
    public void onStart() {
        if (fragment.isEventBusEnabled()) {
            EventBus.getDefault().register(fragment);
        }
    }

    public void onStop() {
        if (fragment.isEventBusEnabled()) {
            EventBus.getDefault().unregister(fragment);
        }
    }


    public void showToast(String content) {
        Toast.makeText(fragment.getContext(), content, Toast.LENGTH_SHORT).show();
    }
}
