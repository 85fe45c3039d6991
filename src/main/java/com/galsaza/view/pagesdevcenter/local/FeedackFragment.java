/*
 * Shows a feedback settings page whose only visible action row opens the debug log sender.
 * onCreateView inflates the layout once and keeps it in rootView. It then runs setupViews,
 * setupListeners and setupTheme in that order; the last two read the view fields that setupViews
 * fills, so they must not run first. A single click listener routes taps: back pops the fragment
 * back stack, and the debug log row pushes SendDebugLogFragment into the vcontent container.
 * Colors come from ThemeColors and texts from SkinUtils.localize keys.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.ThemeColors;

public class FeedackFragment extends Fragment {
    private View rootView = null;
    private Resources resources = null;
    private RelativeLayout submitRow = null;
    private TextView submitText = null;
    private RelativeLayout debugLogRow = null;
    private TextView feedbackLabel = null;
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    private View header = null;

    public FeedackFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated tree is kept across calls, so a second onCreateView reuses it and only
        // re-binds, re-wires and re-themes it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_feedback, null);
        }
        setupViews();
        setupListeners();
        setupTheme();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
    }

    /**
     * Only submitText and feedbackLabel are null-checked; the layout must also contain the back,
     * more and title views and both rows, or the calls below throw NullPointerException.
     */
    public void setupViews() {
        resources = WAApplication.applicationInstance.getResources();
        submitRow = (RelativeLayout) rootView.findViewById(R.id.rl_submit_request);

        submitText = (TextView) rootView.findViewById(R.id.tv_submit);
        if (submitText != null) {
            submitText.setText(SkinUtils.localize("setting_Submit_a_request"));
        }

        debugLogRow = (RelativeLayout) rootView.findViewById(R.id.rl_send_debug_log);

        feedbackLabel = (TextView) rootView.findViewById(R.id.tv_feedback_label);
        if (feedbackLabel != null) {
            feedbackLabel.setText(SkinUtils.localize("setting_Send_us_feedback"));
        }

        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        header = rootView.findViewById(R.id.vheader);

        // INVISIBLE rather than GONE keeps the more button's space in the header layout.
        moreButton.setVisibility(View.INVISIBLE);

        titleView.setText(SkinUtils.localize("setting_Feedback"));

        // The submit row is hidden and the debug log row shown, whatever the layout file sets.
        debugLogRow.setVisibility(View.VISIBLE);
        submitRow.setVisibility(View.GONE);
    }

    public void setupListeners()
    {
        // submitRow still gets the listener, but onClick has branches only for backButton and
        // debugLogRow, so a tap on it does nothing.
        submitRow.setOnClickListener(clickListener);
        debugLogRow.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

    }

    public void setupTheme()
    {
        refreshTheme();
    }

    /**
     * Matches the clicked view by reference against the fields set in setupViews.
     */
    View.OnClickListener clickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // A detached fragment has no activity for FragmentUtils to work on, so taps are
            // ignored then.
            if(getActivity() == null)
                return;
            if (v == backButton) {
                FragmentUtils.popBackStack(getActivity());
            } else if(v == debugLogRow){
                Fragment frag = new SendDebugLogFragment();
                FragmentUtils.addFragment(getActivity(), R.id.vcontent,frag,true);
            }
        }
    };


    /**
     * Header, title and page background use the button palette colors; both row texts use
     * blackColor.
     */
    private void updateTheme() {
        if (header != null) {
            header.setBackgroundColor(ThemeColors.buttonColor);
        }
        if (titleView != null) {
            titleView.setTextColor(ThemeColors.buttonTextColor);
        }
        rootView.setBackgroundColor(ThemeColors.buttonBackgroundColor);
        int foregroundColor = ThemeColors.blackColor;
        if (submitText != null) {
            submitText.setTextColor(foregroundColor);
        }
        if (feedbackLabel != null) {
            feedbackLabel.setTextColor(foregroundColor);
        }

        Drawable backDraw = null;
        backDraw = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        backDraw = SkinUtils.mutateDrawable(backDraw);
        ColorStateList backTextColor = SkinUtils.createColorStateList(ThemeColors.buttonTextColor, ThemeColors.hintColor);
        // The back icon and the back button text share one ColorStateList of buttonTextColor and
        // hintColor; if that list or the drawable is null, the button keeps its layout styling.
        if (backTextColor != null && backDraw != null) {
            Drawable drawBack = SkinUtils.tintDrawable(backDraw,  backTextColor);
            backButton.setTextColor(backTextColor);
            backButton.setBackground(drawBack);
        }
    }

    private void refreshTheme() {
        updateTheme();
    }
}
