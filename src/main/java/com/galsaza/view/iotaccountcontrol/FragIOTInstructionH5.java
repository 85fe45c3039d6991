/*
 * Shows the IoT help page in a WebView, loading a URL taken from a localized string. The page
 * loads only on the first onResume, which also starts a 10000 ms loading display. The header,
 * title, content area and back icon are colored from ThemeColors when the view is first built.
 */
package com.galsaza.view.iotaccountcontrol;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;

import config.ThemeColors;

public class FragIOTInstructionH5 extends FragIOTAccountLoginBase {
    private View rootView = null;

    Handler handler = new Handler();

    /**
     * Set on the first onResume so that later resumes do not reload the page.
     */
    boolean b_helpLoaded = false;

    private RelativeLayout vheader;
    private Button vback;
    private TextView vtitle;
    private View content;

    private WebView webview_instruction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so views, skin and click bindings are set up only once per
        // fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_instruction_h5_default, null);
            findViews();
            initData();

            applySkin();
            bindClicks(rootView);
        }

        return rootView;
    }

    public void initData() {

    }

    public void findViews() {
        vheader = (RelativeLayout)rootView.findViewById(R.id.vheader);

        vback = (Button)rootView.findViewById(R.id.vback);

        vtitle = (TextView)rootView.findViewById(R.id.vtitle);
        content = rootView.findViewById(R.id.content);

        webview_instruction = (WebView)rootView.findViewById(R.id.webview_instruction);
        setTitleText(rootView, SkinUtils.localize("iot_HELP"));
    }

    /**
     * Calls refreshColors, which delegates to applyColors, where the coloring is done.
     */
    public void applySkin() {
        refreshColors();
    }

    private void refreshColors() {
        applyColors();
    }

    private void applyColors() {
        if (vheader != null) {
            vheader.setBackgroundColor(ThemeColors.buttonColor);
        }

        if (vtitle != null) {
            vtitle.setTextColor(ThemeColors.buttonTextColor);
        }

        if (content != null) {
            content.setBackgroundColor(ThemeColors.buttonBackgroundColor);
        }


        // The back icon is mutated and then tinted with buttonTextColor for its normal state and
        // hintColor for the other state; it is applied only if the drawable and the button both
        // exist.
        Drawable backDrawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        backDrawable = SkinUtils.mutateDrawable(backDrawable);
        ColorStateList backTintList = SkinUtils.createColorStateList(
                ThemeColors.buttonTextColor,
                ThemeColors.hintColor
        );
        backDrawable = SkinUtils.tintDrawable(backDrawable, backTintList);
        if (backDrawable != null && vback != null) {
            vback.setBackground(backDrawable);
        }

    }


    @Override
    public void onMoreClick() {
        super.onMoreClick();

    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        // Pops this page straight off the host activity's fragment back stack.
        getHostActivity().getSupportFragmentManager().popBackStack();

    }


    @Override
    public void onResume() {
        super.onResume();
        if (!b_helpLoaded) {
            b_helpLoaded = true;
            loadHelpPage();
        }
    }



    /**
     * 加载帮助页面
     */
    private void loadHelpPage() {
        // Passes 10000 ms to the loading display before the URL load is started.
        startLoadTimeout(10000);
        String url = SkinUtils.localize("http_iot_general_helpter_h5");
        // With a WebViewClient set, pages and the links followed inside them load in this WebView
        // and are not handed to another app.
        webview_instruction.setWebViewClient(new WebViewClient());
        webview_instruction.loadUrl(url);
    }

    private void startLoadTimeout(int ms) {
        showLoadingDelayed(ms);
    }
}
