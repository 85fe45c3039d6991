package com.zentalia.baseui;

import android.os.Handler;
import android.os.Looper;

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
                // posted call does nothing. The indicator stays bound to the first view it was
                // built on.
                if(null!=getView()){
                    if(null==loadingView){
                        loadingView = LoadingView.newBuilder(getView()).build();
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
                    if(null==loadingView){
                        loadingView = LoadingView.newBuilder(getView()).build();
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
