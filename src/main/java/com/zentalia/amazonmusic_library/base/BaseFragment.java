/*
 * Base for Amazon Music library pages. It inflates the subclass layout and, once the activity
 * exists, registers with EventBroadcaster. It then calls initData, initViews and setListeners in
 * that order, so views are wired after data setup. The observer is removed in onDestroy, and
 * update is an empty default for subclasses to override.
 */
package com.zentalia.amazonmusic_library.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zentalia.amazonmusic_library.utils.AppUtils;
import com.zentalia.amazonmusic_library.utils.EventBroadcaster;

import java.util.Observable;
import java.util.Observer;

public abstract class BaseFragment extends Fragment implements Observer {
    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // java.util.Observable ignores an observer that is already registered, so a repeat of
        // onActivityCreated does not add a second registration.
        EventBroadcaster.getInstance().addObserver(this);
        initData();
        initViews();
        setListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBroadcaster.getInstance().deleteObserver(this);
    }

    /** The activity this page is shown in. */
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void setListeners();

    protected abstract void initData();

    @Override
    public void update(Observable o, Object arg) {

    }

    protected void hideLoading() {
        AppUtils.updateLoading(getActivity(), false, "");
    }

    protected void showLoading(String text) {
        // Passes 10000L to AppUtils with the text; hideLoading clears it by passing false and an
        // empty string.
        AppUtils.showLoading(getActivity(), 10000L, text);
    }

}
