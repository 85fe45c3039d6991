/*
 * Entry page for users who are not signed in. It offers sign-up and log-in buttons that each open
 * a further page, passing on itemInfo and an optional ResultListener. The view is inflated once
 * into rootView. onLayoutReady finds the views before onViewsReady binds their listeners. The
 * listener changes the back button's behaviour and decides whether pages opened inside an activity
 * go on the back stack. While a stored counter is still 0, view creation also registers the radio
 * client once.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belverel.listener.ResultListener;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.iheartradio.IHeartRadioApi;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.newiheartradio.IHRClientItem;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioBase;

public class NFragTabIndexPage extends IHeartRadioBase {

    private Button backButton;
    private TextView titleView;
    private Button moreButton;

    private Button signInButton;
    /**
     * Application context taken in onCreate; recordFirstLaunch later uses it to reach shared
     * preferences.
     */
    private Context context;

    /**
     * Must be set before onCreateView to change the back button's binding. It is handed on to the
     * sign-up and log-in pages.
     */
    private ResultListener resultListener;
    public void setResultListener(ResultListener l) {
        resultListener = l;
    }

    private Button loginButton = null;

    public NFragTabIndexPage() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getHostActivity().getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any exception while building is printed and swallowed, so later steps are skipped and
        // whatever rootView holds is returned.
        if (rootView == null) {
            try {
                rootView = inflater.inflate(R.layout.frag_niheartradio_index_page, null);
                onLayoutReady();
                onViewsReady();
                showContent();
                initPageView(rootView);
                recordFirstLaunch();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rootView;
    }
    @Override
    public void showContent() {
        super.showContent();
        ViewUtils.setViewEnabled(rootView, true);
    }
    @Override
    protected boolean isBlurEnabled() {
        return false;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    /**
     * Does nothing and does not call super, so this page dismisses no popups.
     */
    @Override
    protected void dismissPopups() {

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onLayoutReady() {

        // setBackground needs API 16, hence the TargetApi annotation. Clearing it leaves the
        // header transparent over the page.
        rootView.findViewById(R.id.vheader).setBackground(null);
        titleView = rootView.findViewById(R.id.vtitle);
        titleView.setText("");

        backButton = rootView.findViewById(R.id.vback);
        moreButton = rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);

        signInButton = rootView.findViewById(R.id.btn_sign_in);
        loginButton = rootView.findViewById(R.id.btn_log_in);

        signInButton.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Sign_Up"));
        loginButton.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Have_an_account__Log_in"));
    }
    @Override
    public void onViewsReady() {

        // With a result listener, leaving this page reports an error to it
        if (resultListener != null) {
            // Pops first, then reports an error with an empty message, so the caller learns the
            // flow was abandoned.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getParentFragment() != null) {
                        com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
                    } else {
                        FragmentUtils.popBackStack(getHostActivity());
                    }
                    resultListener.onError(new Exception(""));
                }
            });
        } else {
            // Without a listener, the base class's default back handling applies.
            bindBackClick(backButton);
        }

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading stays visible until the location-config request answers.
                showLoading();

                // Success and failure both open the same sign-up page; failure is only logged.
                // Inside an activity, the page is added to the back stack only when a listener is
                // present. Nested pages always add it.
                IHeartRadioApi.UserInfoCallback callback = new IHeartRadioApi.UserInfoCallback() {
                    @Override
                    public void onSuccess(NIHeartRadioGetUserInfoItem iHeartRadioGetUserInfoItem) {

                        hideLoading();

                        NFragTabSignUp page = new NFragTabSignUp();
                        page.setItemInfo(itemInfo);
                        page.setLoginListener(resultListener);

                        if (getParentFragment() != null) {
                            com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), page, true);
                        } else {
                            FragmentUtils.replaceFragment(itemInfo.getFragmentActivity(), itemInfo.getFragId(), page, resultListener == null ? false : true);
                        }
                    }
                    @Override
                    public void onFailure(Throwable error) {
                        LogManager.e("MUZO-UI", "getLocationConfig Signup onFailure: " + error.getMessage());
                        hideLoading();

                        NFragTabSignUp page = new NFragTabSignUp();
                        page.setItemInfo(itemInfo);
                        page.setLoginListener(resultListener);

                        if (getParentFragment() != null) {
                            com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), page, true);
                        } else {
                            FragmentUtils.replaceFragment(itemInfo.getFragmentActivity(), itemInfo.getFragId(), page, resultListener == null ? false : true);
                        }
                    }
                };
                // The request is made with a null first argument, and its result is not used
                // beyond choosing when to navigate.
                com.galsaza.action.iheart.endpoints.IHeartRadioApi.getLocationConfig(null, callback);
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The log-in page receives the listener as its success listener, so a caller
                // waiting on this page hears about a completed log-in.
                NFragTabLoginRequestPage page = new NFragTabLoginRequestPage();
                page.setItemInfo(itemInfo);
                page.setSuccessListener(resultListener);

                if (getParentFragment() != null) {
                    com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), page, true);
                } else {
                    FragmentUtils.replaceFragment(itemInfo.getFragmentActivity(), itemInfo.getFragId(), page, resultListener == null? false: true);
                }
            }
        });
    }

    // Registers the radio client once, on the first launch of this page
    private void recordFirstLaunch() {
        // The counter is committed synchronously before registration starts, so registration is
        // attempted only once even if it fails. The callbacks ignore the result. For example, a
        // fresh install reads 0, writes 1 and registers; every later launch reads 1 and skips.
        boolean isFirstLaunch = false;
        SharedPreferences sharedPreferences = context.getSharedPreferences("index", Context.MODE_PRIVATE);
        int appIndex = sharedPreferences.getInt("index", 0);
        if (appIndex == 0) {
            isFirstLaunch = true;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("index", ++appIndex);
            editor.commit();
        }

        if (isFirstLaunch) {
            com.galsaza.action.iheart.endpoints.IHeartRadioApi.RegisterCallback registerCallback = new com.galsaza.action.iheart.endpoints.IHeartRadioApi.RegisterCallback() {
                @Override
                public void onSuccess(IHRClientItem iHRClientItem) {

                }

                @Override
                public void onFailure(Throwable error) {

                }
            };

            com.galsaza.action.iheart.endpoints.IHeartRadioApi.registerRadioClient(registerCallback);
        }
    }
}
