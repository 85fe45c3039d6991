/*
 * Shows a list of support solutions in a RecyclerView and opens the URL of a tapped solution in a
 * FragFreshdeskFragment. The caller fills the list with setSolutions. onCreateView then runs
 * onLayoutReady, onViewsReady and showContent in that order: it builds a new adapter, attaches the
 * back and item listeners, and hands the list to the adapter before applying colors.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.adapter.SupportSolutionsAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.SupportSolutionsInfo;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class FragSupportSolutions extends FragTabBackBase {
    ImageView backButton;
    private View rootView;
    private TextView titleText;
    private final String tag = "FragSupportSolutions_TAG";
    private RecyclerView recyclerView;
    private SupportSolutionsAdapter adapter;
    /**
     * Owned by this fragment; setSolutions refills it and showContent passes it to the adapter.
     */
    List<SupportSolutionsInfo> solutions = new ArrayList<>();

    /**
     * The launch image background and the alternate title color apply only when fragment
     * navigation is disabled. The toolbar color always applies, and the back icon tint applies
     * only when both SkinUtils calls return non-null.
     */
    private void applyColors() {
        if (FeatureFlags.isFragmentNavigationDisabled) {
            Drawable bgImage = WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            if (bgImage != null) rootView.setBackground(bgImage);
            if (titleText != null) {
                titleText.setTextColor(ThemeColors.surfaceColorAlt);
            }
        }
        //back
        Drawable backNormalIcon = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        backNormalIcon = SkinUtils.mutateDrawable(backNormalIcon);
        ColorStateList colorStateList = SkinUtils.createColorStateList(
                ThemeColors.inputColor, ThemeColors.inputHintColor);

        if (colorStateList != null && backNormalIcon != null){
            Drawable tintDrawable = SkinUtils.tintDrawable(backNormalIcon, colorStateList);

            backButton.setImageDrawable(tintDrawable);
        }
        View rlHeader = rootView.findViewById(R.id.vheader);
        if (rlHeader != null) {
            rlHeader.setBackgroundColor(ThemeColors.toolbarColor);
        }
    }

    @Override
    public void showContent() {
        adapter.setSolutions(solutions);
        applyColors();

        SkinStyleHelper.ViewUtils.applyViewStyle(rootView, true);
        SkinStyleHelper.ViewUtils.applyActivityStyle(getHostActivity(), true, ThemeColors.buttonColor);
    }

    @Override
    public void onLayoutReady() {
        backButton = (ImageView) rootView.findViewById(R.id.vback);
        titleText = (TextView)rootView.findViewById(R.id.vtitle);
        titleText.setText(SkinUtils.localize("solutions"));
        recyclerView = (RecyclerView)rootView.findViewById(R.id.rv_solutions);
        // A new adapter is created on every onCreateView, so showContent must run afterwards to
        // give it the list.
        adapter = new SupportSolutionsAdapter(getHostActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Copies the given items into solutions without notifying the adapter, so the list shows the
     * items set before onCreateView. A null argument throws from addAll after the list has already
     * been cleared.
     */
    public void setSolutions(List<SupportSolutionsInfo> solution) {
        solutions.clear();
        solutions.addAll(solution);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView == null){
            rootView = inflater.inflate(R.layout.frag_support_solutions, null);
        }
        onLayoutReady();
        onViewsReady();
        showContent();

        return rootView;
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentUtils.popBackStack(getHostActivity());

            }
        });
        adapter.setOnSolutionClickListener(new SupportSolutionsAdapter.OnSolutionClickListener() {
            @Override
            public void onSolutionClick(SupportSolutionsInfo item) {
                // Each tap opens a new web fragment on the solution's URL, titled "solutions",
                // with finish-on-back set.
                FragFreshdeskFragment solutionsFragment = new FragFreshdeskFragment();
                solutionsFragment.setPageTitle("solutions");
                solutionsFragment.setUrl(item.getSolutionUrl());
                solutionsFragment.setFinishOnBack(true);
                FragmentUtils.addFragmentConditional(getHostActivity(), R.id.activity_container, solutionsFragment, true, true);


            }
        });
    }
}
