/*
 * Shows the binding success page and leaves it on its own after two seconds. onCreateView inflates
 * once and calls startSuccessFlow, which styles the page, passes a 5000 ms delay to the base
 * loading display, and schedules one delayed value on an io thread that is observed on the main
 * thread. When the value arrives, the page opens the instruction helper if the host's
 * isFromEasylink() returns true, and otherwise finishes the host activity. onDestroyView cancels
 * the delay if it is still pending.
 */
package com.galsaza.view.iotaccountcontrol.edge;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class FragIOTBindSuccessEDGE extends FragDirectLinkBase {
    private View rootView = null;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept so that onDestroyView can cancel the two-second delay. It is null before the flow
     * starts and after a cancel.
     */
    private Disposable successDisposable = null;

    public void setupListeners() {

    }

    /**
     * Casts the host without a check, so getHostActivity() must return an AccountLoginActivity
     * here.
     */
    private void navigateAfterSuccess() {
        if (((AccountLoginActivity) getHostActivity()).isFromEasylink()) {
            ((AccountLoginActivity) getHostActivity()).openFragment("iot instruction helper", true);
        } else {
            getHostActivity().finish();
        }
    }

    /**
     * The flag is always true, coming from Flowable.just(true), and is not read.
     */
    private void onDelayFinished(Boolean flag) {
        navigateAfterSuccess();
    }

    private void showLoadingView() {
        applyStepStyle(rootView);
    }

    public void startSuccessFlow() {
        showLoadingView();
        // The 5000 ms value goes to the base class and is separate from the 2000 ms navigation
        // delay below.
        showLoadingDelayed(5000L);
        // Moves on after a short delay on the main thread.
        if (getHostActivity() != null) {
            // The subscription is kept so it can be cancelled if the fragment is left before
            // the 2 seconds pass.
            successDisposable = Flowable.just(true).delay(2000L, TimeUnit.MILLISECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((isAdd) -> {
                        onDelayFinished(isAdd);
                    });
        }

    }

    public void initViews() {
        setTitleText(rootView, SkinUtils.localize("ALMOST DONE"));
        setPrevVisibleOrInvisible(rootView, false);
        setNextVisibleOrInvisible(rootView, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.frag_direct_iot_add_success, null);
            this.initViews();
            this.setupListeners();
            this.startSuccessFlow();
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Disposes the subscription only while it is still pending, so once the navigation has
        // fired this block does nothing. The loading display is hidden in either case.
        if (successDisposable != null && !successDisposable.isDisposed()) {
            successDisposable.dispose();
            successDisposable = null;
            this.rootView = null;
        }
        hideLoading();
        super.onDestroyView();
    }
}
