/*
 * Login gate shown before the Tidal content. It inflates its layout once, shows a login hint and a
 * button that opens the login fragment, and sends back presses to goBack. When the static
 * shouldRefreshLogin flag is set at resume, the content is hidden and the device is asked for user
 * info; the reply decides whether the main page or the login page replaces it. Progress-dialog
 * calls run only under the useProgressDialog flag, and a delayed call 20 seconds later passes the
 * item again with visible false.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.tidal.TidalAccountManager;
import com.galsaza.action.tidal.TidalActionManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import config.FeatureFlags;

public class FragTidalInit extends FragTidalBase
{

    TextView loginHintView;
    private Button backButton = null;
    private Button loginButton = null;
    private TextView titleView = null;
    private RelativeLayout contentLayout = null;
    private Resources resources = null;
    private Handler initHandler = new Handler();
    /**
     * Static, so any code can ask the next resume of this fragment to look up the login state;
     * onResume clears it once the lookup has started.
     */
    public static boolean shouldRefreshLogin = false;
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The inflated view is kept in rootView, so this setup runs once per instance even when
        // onCreateView is called again.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.frag_tidal_init, null);
            // Views must be bound in onLayoutReady before onViewsReady attaches listeners to them;
            // the reverse order would dereference null buttons.
            onLayoutReady();
            onViewsReady();
            showContent();

        }
        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (shouldRefreshLogin) {
            // Content stays hidden while the lookup runs; the reply handlers show it again only
            // for "not login" and for failure.
            contentLayout.setVisibility(View.GONE);
            loadUserInfo();
            shouldRefreshLogin = false;
        } else {
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showContent()
    {
        super.showContent();
    }

    @Override
    public void onLayoutReady()
    {
        resources = WAApplication.applicationInstance.getResources();
        contentLayout = (RelativeLayout)rootView.findViewById(R.id.vcontentview);
        backButton = (Button)rootView.findViewById(R.id.vback);
        loginHintView = (TextView)rootView.findViewById(R.id.vtxt1);
        titleView = (TextView)rootView.findViewById(R.id.vtitle);
        // The button with id vmore serves as the login button; it is made visible here and loses
        // its background after initPageView.
        loginButton = (Button)rootView.findViewById(R.id.vmore);
        loginButton.setVisibility(View.VISIBLE);

        if (loginHintView != null) {
            loginHintView.setText(SkinUtils.localize("tidal_Please_login_tidal_"));
        }
        loginButton.setText(SkinUtils.formatTitle(SkinUtils.localize("tidal_Login")));

        // Called after the views are found, so the base can realign the back view and title when
        // its flag is on.
        initPageView(rootView);
        loginButton.setBackground(null);
        titleView.setText(SkinUtils.localize("tidal_Please_login_tidal_"));
    }

    @Override
    public void onViewsReady()
    {
        // Opens the login fragment in vfrag, and on a MusicContentPagersActivity host also clears
        // the fragment back stack.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragTiDalLogin loginFragment = new FragTiDalLogin();
                FragmentUtils.replaceFragment(getHostActivity(),
                        R.id.vfrag,
                        loginFragment,
                        false);
                if (getHostActivity() instanceof MusicContentPagersActivity) {
                    ((MusicContentPagersActivity) getHostActivity()).clearFragmentBackStack();
                }

            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Under the flag, onRefresh first passes the progress item with visible false, and
                // then the page goes back.
                if(FeatureFlags.useProgressDialog){
                    onRefresh();
                }
                goBack();
            }
        });
    }

    private void loadUserInfo() {
        SkinUtils.localize("tidal_Loading____");
        // The item is shown as visible while the user-info request is pending.
        if(FeatureFlags.useProgressDialog){
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = "";
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            showProgressDialog(progressDialogItem);
        }

        // After 20000 ms (20 s), the item is passed with visible false whatever the outcome; this
        // runnable is never cancelled.
        initHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(FeatureFlags.useProgressDialog){
                    progressDialogItem.cxt = getHostActivity();
                    progressDialogItem.message = "";
                    progressDialogItem.visible = false;
                    progressDialogItem.bNavigationBackClick = true;
                    progressDialogItem.bAutoDefineDialog = true;
                    showProgressDialog(progressDialogItem);
                }
            }
        }, 20000);
        // Asks for the Tidal user info of deviceUuid; the callbacks may clear the progress item
        // and then post their UI work to initHandler.
        TidalActionManager.getInstance().getUserInfo(deviceUuid, "Tidal", new TidalActionManager.UserInfoCallback() {
            @Override
            public void onSuccess(final TiDalGetUserInfoItem userInfo) {
                if(FeatureFlags.useProgressDialog){
                    progressDialogItem.cxt = getHostActivity();
                    progressDialogItem.message = "";
                    progressDialogItem.visible = false;
                    progressDialogItem.bNavigationBackClick = true;
                    progressDialogItem.bAutoDefineDialog = true;
                    showProgressDialog(progressDialogItem);
                }
                if (initHandler == null) {
                    return;
                }
                initHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getHostActivity() == null || userInfo == null || userInfo.msg == null) {
                            return;
                        }
                        // The msg text decides the target: "Auto_Define" means logged in, while
                        // "not login" and "action timeout" both open login. For any other text,
                        // or with no item or no msg text, the content stays hidden.
                        if(userInfo.msg.equals("Auto_Define")) {
                            // The user info is saved for this device before the main fragment,
                            // given the same info, replaces the page.
                            TidalAccountManager.getInstance().saveUserInfo(deviceUuid, userInfo);
                            FragTiDalMain fragMain = new FragTiDalMain();
                            fragMain.setUserInfo(userInfo);
                            // All fragments are popped and the menu opened, unless the page came
                            // from the alarm flow, before vfrag is replaced.
                            FragmentUtils.popAllFragments(getHostActivity());
                            if(!fromAlarm) {
                                FragmentUtils.openMenu(getHostActivity());
                            }
                            FragmentUtils.replaceFragment(getHostActivity(), R.id.vfrag, fragMain, false);
                        }else if(userInfo.msg.equals("not login")){
                            // Only this branch shows the content again; "action timeout" opens
                            // login with the content still hidden.
                            contentLayout.setVisibility(View.VISIBLE);
                            FragTiDalLogin loginFragment = new FragTiDalLogin();
                            FragmentUtils.popAllFragments(getHostActivity());
                            if(!fromAlarm) {
                                FragmentUtils.openMenu(getHostActivity());
                            }
                            FragmentUtils.replaceFragment(getHostActivity(), R.id.vfrag, loginFragment, false);

                        }else if(userInfo.msg.equals("action timeout")){
                            FragTiDalLogin loginFragment = new FragTiDalLogin();
                            FragmentUtils.popAllFragments(getHostActivity());
                            if(!fromAlarm) {
                                FragmentUtils.openMenu(getHostActivity());
                            }
                            FragmentUtils.replaceFragment(getHostActivity(), R.id.vfrag, loginFragment, false);

                        }

                    }
                });
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (initHandler == null) {
                    return;
                }
                initHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A missing or destroyed host skips all work, so no dialog or view update
                        // reaches a dead activity.
                        if(getHostActivity() == null || getHostActivity().isDestroyed()){
                            return;
                        }
                        if(FeatureFlags.useProgressDialog){
                            progressDialogItem.cxt = getHostActivity();
                            progressDialogItem.message = "";
                            progressDialogItem.visible = false;
                            progressDialogItem.bNavigationBackClick = true;
                            progressDialogItem.bAutoDefineDialog = true;
                            showProgressDialog(progressDialogItem);
                        }
                        // On failure, the hint content reappears together with the empty-state
                        // view.
                        contentLayout.setVisibility(View.VISIBLE);
                        setEmptyVisible(true);
                    }
                });
            }
        });
    }
}
