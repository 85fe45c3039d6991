package com.zentalia.baseui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.k.util.UiUtils;
import com.zentalia.view.loadingview.LoadingView;

/**
 * Same loading helper as LoadingBaseActivity, but the indicator is attached to this fragment's
 * root view.
 */
public class LoadingBaseFragment extends Fragment {
    private LoadingView loadingView;
    /** The view loadingView was built on; a new view gets a new indicator. */
    private View loadingHost;
    protected Handler uiHandler = new Handler(Looper.getMainLooper());

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public void showLoading() {
        showLoadingWithLabel(0, "");
    }

    public void hideLoading() {
        UiUtils.postOnMain(new Runnable() {
            @Override
            public void run() {
                // Once the view is destroyed or not yet created, getView returns null and the
                // posted call does nothing. The indicator is rebuilt when the fragment has a new
                // view; a view kept across recreation keeps its indicator.
                if(null!=getView()){
                    if(null==loadingView || loadingHost!=getView()){
                        loadingView = LoadingView.newBuilder(getView()).build();
                        loadingHost = getView();
                    }
                    loadingView.dismiss();
                }
            }
        });
    }

    public void showLoadingWithLabel(final long checkDelay, final String label) {
        UiUtils.postOnMain(new Runnable() {
            @Override
            public void run() {
                if(null!=getView()){
                    if(null==loadingView || loadingHost!=getView()){
                        loadingView = LoadingView.newBuilder(getView()).build();
                        loadingHost = getView();
                    }
                    loadingView.changeLabel(label);
                    loadingView.show(checkDelay);
                }
            }
        });
    }

    public void showLoadingDelayed(long checkDelay) {
        showLoadingWithLabel(checkDelay, "");
    }

    public void showLoadingText(String label) {
        showLoadingWithLabel(0, label);
    }
}
