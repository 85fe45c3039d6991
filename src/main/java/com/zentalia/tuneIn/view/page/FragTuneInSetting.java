/*
 * Runs a settings page whose title reads login or logout. The label depends on whether stored
 * token info for TuneInConfig.accountKey carries an auth value. Clicking the title runs the
 * matching LoginHelper.handler steps and sets TuneInConfig.autoRefresh to false; onDestroy sets it
 * back to true. Other buttons open the search page or a menu popup at this page's index.
 */
package com.zentalia.tuneIn.view.page;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.k.resources.LayoutIds;
import com.k.resources.StringIds;
import com.k.resources.ViewIds;
import com.zentalia.tuneIn.BaseFragment;
import com.zentalia.tuneIn.bean.PageType;
import com.zentalia.tuneIn.bean.callback.RefreshTokenCallBack;
import com.zentalia.tuneIn.util.ActionRouter;
import com.zentalia.tuneIn.util.FragmentNavigator;
import com.zentalia.tuneIn.util.LoginHelper;
import com.zentalia.tuneIn.util.TuneInConfig;

public class FragTuneInSetting extends BaseFragment {
    private TextView titleView;
    private ImageView loginIcon, logoutIcon;
    private ImageView settingButton;
    private ImageView searchButton;
    private LinearLayout accountLayout;
    /**
     * Set only in initView, so it keeps the state read when the view was built even after the
     * title is clicked.
     */
    private boolean loggedIn = false;

    /**
     * The account row is the view with the backLayout id. The login icon is always shown and the
     * logout icon hidden, whatever loggedIn holds.
     */
    private void initSettingViews() {
        accountLayout = rootView.findViewById(ViewIds.backLayout);
        searchButton = rootView.findViewById(ViewIds.searchButton);
        settingButton = rootView.findViewById(ViewIds.settingButton);
        loginIcon = rootView.findViewById(ViewIds.loginIcon);
        logoutIcon = rootView.findViewById(ViewIds.logoutIcon);

        settingButton.setVisibility(View.VISIBLE);
        searchButton.setVisibility(View.VISIBLE);
        loginIcon.setVisibility(View.VISIBLE);
        logoutIcon.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragSetting;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        accountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginHelper.handler.back(getHostActivity());
            }
        });
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged in: setPreset, then afterLogout. Logged out: beforeLogin, then
                // deletePreset. Neither branch does anything when handler is null.
                if(loggedIn){
                    if(LoginHelper.handler!=null) {
                        TuneInConfig.autoRefresh = false;
                        LoginHelper.handler.setPreset(getHostActivity(), index);
                        LoginHelper.handler.afterLogout();
                    }
                }else{
                    if(LoginHelper.handler!=null) {
                        TuneInConfig.autoRefresh = false;
                        LoginHelper.handler.beforeLogin();
                        LoginHelper.handler.deletePreset(getHostActivity(), index);
                    }
                }
            }
        });
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionRouter.showMenuPopup(getHostActivity(), settingButton, index, PageType.SETTING);
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search page gets this page's index, so it routes clicks and navigation to
                // the same slot.
                BaseFragment fragTuneInSearch=new FragTuneInSearch();
                fragTuneInSearch.setIndex(index);
                FragmentNavigator.addFragment(getHostActivity(), index, fragTuneInSearch, true);
            }
        });
    }

    @Override
    protected void initView() {
        titleView = rootView.findViewById(ViewIds.titleText);
        RefreshTokenCallBack refresh = ActionRouter.getTokenInfo(getHostActivity(), TuneInConfig.accountKey);
        Log.d(this.getClass().getSimpleName(),"refreshTokenCallBack="+refresh);
        // Only whether an auth value is present is logged, not the value itself.
        if(refresh!=null)
        Log.d(this.getClass().getSimpleName(),"refreshTokenCallBack.getAuth() present="+(refresh.getAuth() != null));
        // The page counts as logged in only when both the token info and its auth value are
        // non-null.
        if (refresh != null && refresh.getAuth() != null) {
            titleView.setText(getHostActivity().getResources().getString(StringIds.logout));
            loggedIn = true;
        }else{
            titleView.setText(getHostActivity().getResources().getString(StringIds.login));
            loggedIn = false;
        }
        // This runs last in initView and assigns the views that initListener attaches listeners
        // to.
        initSettingViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets auto-refresh back on after either title-click branch turned it off.
        TuneInConfig.autoRefresh =true;
    }

    @Override
    protected void onMessageReceived(String message) {
    }

}
