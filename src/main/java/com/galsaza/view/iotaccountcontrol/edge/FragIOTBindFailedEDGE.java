/*
 * Shows the page reached when device binding fails or times out, offering a retry or a skip.
 * onCreateView inflates the layout once, finds both buttons in initViews and only then attaches
 * their listeners, which depends on that order. Retry pops the fragment back stack to the page
 * before this one; when that is the binding page, its onResume starts a new registration. Skip
 * asks the host AccountLoginActivity to exit.
 */
package com.galsaza.view.iotaccountcontrol.edge;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;

public class FragIOTBindFailedEDGE extends FragDirectLinkBase {
    private View rootView = null;
    private Handler handler = new Handler(Looper.getMainLooper());

    private Button retryButton;
    private Button skipButton;

    /**
     * Assumes initViews has run: the buttons are used without null checks, so a layout missing
     * either id throws here.
     */
    public void bindClickListeners() {

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AccountLoginActivity) getHostActivity()).exitActivity();
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getHostActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    private void showLoadingView() {
        applyStepStyle(rootView);
    }

    public void startLoading() {
        showLoadingView();
    }

    public void initViews() {
        // Uses the same title and hidden step controls as the binding page, so the result keeps
        // the look of that step.
        setTitleText(rootView, SkinUtils.localize("ALMOST DONE"));
        setPrevVisibleOrInvisible(rootView, false);
        setNextVisibleOrInvisible(rootView, false);
        retryButton = (Button) rootView.findViewById(R.id.btn_retry);
        skipButton = (Button) rootView.findViewById(R.id.btn_skip);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.frag_direct_iot_add_failed, null);
            this.initViews();
            this.bindClickListeners();
            this.startLoading();
        }
        return this.rootView;
    }
}
