/*
 * Shows a static "Logging into Amazon" waiting screen with a progress bar inside the account-login
 * flow. It sets the title to "Link alexa skill", hides the back button and relabels the more
 * button as "Cancel". All setup runs on the first onCreateView, and the themed view is reused
 * after that.
 */
package com.galsaza.view.iotaccountcontrol.autoenable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;

public class FragAmazonLogging extends FragIOTAccountLoginBase {

    SimpleProgressBar loadingBar;

    private View rootView = null;

    private TextView labelText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because the inflated view is kept in rootView, a later onCreateView returns the same
        // view and does not run setup again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_amazon_logging, null);
            initViews();
            setupEvents();
            showPage();
            bindClicks(rootView);
        }
        return rootView;
    }

    @Override
    public void onMoreClick() {
        // Pressing Cancel runs only the base-class handling and adds nothing of its own.
        super.onMoreClick();

    }

    public void showPage() {
        showLayout();

    }

    private void showLayout() {
        applyTheme(rootView);
    }

    public void setupEvents() {

    }

    public void initViews() {
        loadingBar = (SimpleProgressBar) rootView.findViewById(R.id.anim_load);
        labelText = (TextView)rootView. findViewById(R.id.tv_label1);
        labelText.setText(SkinUtils.localize( "Logging into Amazon"));

        setBackVisible(rootView,false);
        setMoreVisible(rootView,true);
        setTitleText(rootView,SkinUtils.localize( "Link alexa skill"));

        setMoreText(rootView,SkinUtils.localize( "Cancel"));


    }
}
