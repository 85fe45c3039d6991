/*
 * Base for the device-add pages. It provides helpers that find the shared footer views by id
 * (title, previous and next buttons, step bar) and set their text, color, background and
 * visibility; most of them skip a view the layout lacks. bindButtons wires previous to
 * onPrevClicked and next either to onNextClicked or, under a feature flag, to the host activity's
 * extend dialog, so pages only override the hooks. Newer pages bind the vheader, vback and vmore
 * header through initPageView, which also calls bindButtons. Other members handle theming,
 * forgetting the scanned Wi-Fi network, the keyboard, the location check and back navigation.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.LoadingBaseFragment;
import com.zalsabex.SkinUtils;
import com.zalsabex.font.FontApplier;
import com.zalsabex.font.FontConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.Util;
import com.galsaza.utils.WifiConnector;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.FeatureFlags;
import config.ThemeColors;

public class FragEasyLinkBackBase extends LoadingBaseFragment {
    /**
     * INVISIBLE keeps the view's space in the layout so neighbours do not move; a null view is
     * ignored.
     */
    private void setVisibleOrInvisible(View w, boolean isVisible) {
        if (w == null) return;
        if (isVisible) {
            w.setVisibility(View.VISIBLE);
        } else {
            w.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * GONE takes the view out of the layout, so its neighbours can use its space.
     */
    private void setVisibleOrGone(View w, boolean isVisible) {
        if (w == null) return;
        if (isVisible) {
            w.setVisibility(View.VISIBLE);
        } else {
            w.setVisibility(View.GONE);
        }
    }

    private void applyPrevButtonSkin(View btnView) {
        Button prevBtn = (Button)btnView.findViewById(R.id.veasy_link_prev);

        SkinUtils.applyMenuBackground(prevBtn);
    }

    public void setTitleColor(View view, int color) {
        TextView title =  (TextView)view.findViewById(R.id.vtxt_title);
        if (title!=null)
            title.setTextColor(color);
    }

    public void setNextBackground(View view,Drawable drawable) {
        Button btn =  (Button)view.findViewById(R.id.veasy_link_next);
        if (btn!=null) {
            // A null drawable clears the button's background instead of leaving the old one in
            // place.
            if (drawable!=null) {
                btn.setBackground(drawable);
            } else {
                btn.setBackground(null);
            }
        }
    }

    public void setNextTextColor(View view,ColorStateList color) {
        Button btn =  (Button)view.findViewById(R.id.veasy_link_next);
        // A null color list leaves the current text colors unchanged.
        if (btn!=null&&color!=null) {
            btn.setTextColor(color);
        }
    }

    public void setNextText(View view,String text) {
        Button btn =  (Button)view.findViewById(R.id.veasy_link_next);
        if (btn!=null) {
            btn.setText(text);
        }
    }

    public void setPrevText(View view,String text) {
        Button btn =  (Button)view.findViewById(R.id.veasy_link_prev);
        if (btn!=null) {
            btn.setText(text);
        }
    }

    public void setTitleVisibleOrGone(View view,boolean isVisible) {
        View w = view.findViewById(R.id.vtxt_title);
        setVisibleOrGone(w, isVisible);
    }

    public void setNextArrowButton(View view,boolean isVisible) {
        View w = view.findViewById(R.id.veasy_link_next);
        setVisibleOrInvisible(w, isVisible);
        // Turns the next button into an icon-only arrow: it clears the text, adds width_10 of
        // right padding and puts the skin drawable on the right. Visibility is applied even when
        // the view is not a Button.
        if (w!=null&&(w instanceof Button) ) {
            Button btn = (Button)w;
            btn.setText("");
            w.setPadding(0,0,WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_10),0);
            Drawable drawable = SkinUtils.getDrawableByName("global_table_set_d");
            if (drawable!=null) {
                // setCompoundDrawables draws nothing without bounds, so they are set here from the
                // drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                btn.setCompoundDrawables(null, null, drawable, null);
            }
        }
    }

    public void setNextVisibleOrGone(View view,boolean isVisible) {
        View w = view.findViewById(R.id.veasy_link_next);
        setVisibleOrGone(w, isVisible);

    }

    public void setNextVisibleOrInvisible(View view,boolean isVisible) {
        View w = view.findViewById(R.id.veasy_link_next);
        setVisibleOrInvisible(w, isVisible);
    }

    public void setPrevVisibleOrGone(View view,boolean isVisible) {
        View prevBtn = view.findViewById(R.id.veasy_link_prev);
        setVisibleOrGone(prevBtn, isVisible);
    }

    public void setPrevVisibleOrInvisible(View view,boolean isVisible) {
        View prevBtn = view.findViewById(R.id.veasy_link_prev);
        setVisibleOrInvisible(prevBtn, isVisible);
    }


    public void applyStepStyle(View view) {
        View vline = view.findViewById(R.id.vline);
        if (vline!=null) {
            // Feature flags and ThemeColors decide the divider, bar color and title color; the
            // previous button is reskinned on every call.
            if (FeatureFlags.showStepDivider) {
                vline.setVisibility(View.VISIBLE);
            } else {
                vline.setVisibility(View.GONE);
            }
        }
        View stepBtm = view.findViewById(R.id.easy_link_step_btm);
        TextView title =  (TextView)view.findViewById(R.id.vtxt_title);
        if (stepBtm!=null) {
            stepBtm.setBackgroundColor(ThemeColors.toolbarColor);
        }
        if (title!=null)
            title.setTextColor(ThemeColors.iconColor);
        applyPrevButtonSkin(view);

        Drawable bk;
        // With the color flag the page gets a flat navColor background; otherwise it uses the
        // launch image drawable.
        if (FeatureFlags.useColorBackground) {
            bk = new ColorDrawable(ThemeColors.navColor);
        } else {
            bk = WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
        }
        if (bk !=null) {
            view.setBackground(bk);
        }
        ViewUtils.applyToView(view, true);
        // The host activity is themed too, using the toolbar color.
        ViewUtils.applyToActivity(getActivity(), true,ThemeColors.toolbarColor);

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void bindButtons(final View rootView) {
        // Header translation waits for the first global layout, when the views have been measured.
        // The listener removes itself, so it runs once for each bindButtons call.
        if (shouldTranslateHeader()) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // removeOnGlobalLayoutListener needs API 16, which the TargetApi annotation on
                    // this method declares.
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    LinkDeviceAddActivity.translateHeaderMenu(rootView);
                }
            });
        }

        View headerView = rootView.findViewById(R.id.easy_link_step_btm);
        View prevBtn = rootView.findViewById(R.id.veasy_link_prev);
        if (prevBtn!=null) {
            prevBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPrevClicked();
                }
            });
        }
        View nextBtn = rootView.findViewById(R.id.veasy_link_next);
        if (nextBtn!=null) {
            nextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With this flag, next never reaches onNextClicked: it opens the extend dialog
                    // only when the host is LinkDeviceAddActivity, and otherwise does nothing.
                    if (FeatureFlags.nextHandledByActivity) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (getActivity() instanceof LinkDeviceAddActivity) {
                            LinkDeviceAddActivity linkDeviceAddActivity = (LinkDeviceAddActivity) getActivity();
                            linkDeviceAddActivity.showExtendDialog(getActivity());
                        }
                    }
                    else {
                        onNextClicked();
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the concrete page class at error level on every resume.
        Logger.e("UI", "page="+getClass().getSimpleName());
    }

    /**
     * Empty lifecycle hooks; pages override only the ones they need.
     */
    public void onFirstInit() {

    }

    public void onPostInit() {

    }

    public void onReady() {

    }

    public void onInitAfterView() {

    }

    /** Called by pages at the end of their onResume. */
    public void onPageResume() {

    }

    /**
     * Called from the next listener in bindButtons unless the activity handles next; empty here.
     */
    public void onNextClicked() {

    }

    /**
     * Called from the previous listener in bindButtons; empty here, so a page without an override
     * ignores the tap.
     */
    public void onPrevClicked() {

    }

    /**
     * Created on the first deleteWifiConfiguration call and reused after that.
     */
    WifiConnector wifiConfigHelper = null;
    public void deleteWifiConfiguration() {
        if (wifiConfigHelper==null) {
            wifiConfigHelper = new WifiConnector(WAApplication.applicationInstance);
        }
        // The network to forget is the static scan result held by LinkDeviceAddActivity; when none
        // is stored, nothing is removed.
        ScanResult scanResult = LinkDeviceAddActivity.scanResult;
        if (scanResult!=null) {
            Logger.e("MUZO-UI", "Delete WifiConfiguration " + scanResult.SSID);
            wifiConfigHelper.forgetNetwork(scanResult.SSID);
        }
    }

    /**
     * Returns the simple class name followed by a space, for example "FragEasyConnSuccess ".
     */
    public String getPageTag() {
        if (getClass()==null)
            return (" ");
        getClass().getSimpleName();
        return (getClass().getSimpleName() + " ");
    }
    protected void hideKeyboard(View view)
    {
        if (getActivity()==null)
            return;
        InputMethodManager in = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (in==null)
            return;
        // HIDE_NOT_ALWAYS leaves a keyboard that was shown forced; the call is skipped when the
        // input method is not active.
        if ( in.isActive()) in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    protected boolean isLocationEnabled( Context context) {
        // Below Android 8.0 the location check always passes; from 8.0 on, the result comes from
        // Util.isGpsEnabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        } else {
            return Util.isGpsEnabled(context);
        }
    }

    protected boolean shouldTranslateHeader() {
        // The header is translated only with the legacy layout; pages may override this check.
        if (!LinkDeviceAddActivity.isLegacyLayout())
            return false;

        return true;
    }

    protected void handleBackPressed() {
        // With no known device and a host present, the flow goes back to the search step.
        // Otherwise, and only with a host, the activity finishes, except when
        // WifiUtils.isOnlyDeviceOnCurrentWifi holds and isAnyDeviceOnline fails; in that case the
        // flow returns to search.
        if (!DeviceManager.getInstance().hasDevices()&&(getActivity()!=null)) {
            ((LinkDeviceAddActivity)getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
        } else {
            if (getActivity()==null)
                return;
            if (WifiUtils.isOnlyDeviceOnCurrentWifi()) {
                if (WifiUtils.isAnyDeviceOnline()) {
                    getActivity().finish();
                } else {
                    ((LinkDeviceAddActivity)getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
                }
            } else {
                getActivity().finish();
            }
        }
    }

    public void setPageBackground(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    public void setStepBottomBackground(View view,Drawable drawable) {
        View stepBtm = view.findViewById(R.id.easy_link_step_btm);
        if (stepBtm!=null) {
            stepBtm.setBackground(drawable);
        }
    }

    public void setTitleText(View view,String text) {
        TextView title =  (TextView)view.findViewById(R.id.vtxt_title);
        if (title!=null) {
            title.setText(text);
            // Bold is applied on top of the title's current typeface.
            if (FeatureFlags.boldTitle) {
                title.setTypeface(title.getTypeface(), Typeface.BOLD);
            }
        }
        if (FeatureFlags.customTitleFont) {
            FontApplier.getInstance().applyFont(title, FontConfig.getInstance().getDefaultFont());
        }
        if (FeatureFlags.titleAlignLeft) {
            if (title!=null) {
                // Left alignment requires RelativeLayout params: the title sits between the
                // previous and next buttons, centered vertically, with a width_10 left margin.
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
                linearParams.addRule(RelativeLayout.CENTER_VERTICAL);
                linearParams.leftMargin = WAApplication.appResources.getDimensionPixelSize(R.dimen.width_10);
                linearParams.addRule(RelativeLayout.RIGHT_OF,R.id.veasy_link_prev);
                linearParams.addRule(RelativeLayout.LEFT_OF,R.id.veasy_link_next);
                title.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                title.setLayoutParams(linearParams);
            }
        }
    }

    // Page header of the newer setup pages: a back button (vback, calls onBack) and a close button
    // (vmore, leaves the setup).
    public void setBackVisible(View view, boolean visible) {
        setHeaderViewVisible(view.findViewById(R.id.vback), visible);
    }

    public void setCloseVisible(View view, boolean visible) {
        setHeaderViewVisible(view.findViewById(R.id.vmore), visible);
    }

    public void setHeaderVisible(View view, boolean visible) {
        setHeaderViewVisible(view.findViewById(R.id.vheader), visible);
    }

    public void applyHeaderTheme(View view) {
        View header = view.findViewById(R.id.vheader);
        // Only the header background and a TextView title are themed; any other kind of vtitle
        // view is left alone.
        if (header != null) {
            header.setBackgroundColor(ThemeColors.headerBackgroundColor);
        }
        View title = view.findViewById(R.id.vtitle);
        if (title instanceof TextView) {
            ((TextView) title).setTextColor(ThemeColors.listTextColor);
        }
    }

    /**
     * Binds the header buttons and the step buttons of the page.
     */
    public void initPageView(View view) {
        // vback goes to onBack, and vmore finishes the activity that getHostActivity returns when
        // there is one; each is skipped if the layout lacks it.
        View back = view.findViewById(R.id.vback);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBack();
                }
            });
        }
        View close = view.findViewById(R.id.vmore);
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getHostActivity() != null) {
                        getHostActivity().finish();
                    }
                }
            });
        }
        bindButtons(view);
    }

    /**
     * The header back button; pages override it to pick the step to return to.
     */
    public void onBack() {
    }

    private static void setHeaderViewVisible(View v, boolean visible) {
        if (v != null) {
            // Hidden header views use GONE, so the remaining header views close the gap.
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
