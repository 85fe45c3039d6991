/*
 * Hosts a four-page first-run guide in a ViewPager, with one row of indicator dots. Each page is a
 * GuidePager fragment numbered from 1. The pages are given to FirstGuidePagerAdapter through this
 * fragment's child fragment manager. onCreateView inflates the layout only once. It then binds
 * views, builds the pages and highlights the first dot before attaching the page-change listener,
 * which keeps the dots in step with the selected page.
 */
package com.galsaza.app;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.zolo.FirstGuidePagerAdapter;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class FragGuide extends Fragment {
    private View view = null;

    private ImageView dot1 = null;
    private ImageView dot2 = null;
    private ImageView dot3 = null;
    private ImageView dot4 = null;
    private LinearLayout dotContainer;

    private ViewPager pager = null;
    private FirstGuidePagerAdapter adapter = null;

    /**
     * The array must hold at least pageCount entries, since updateDots indexes it from 0 to
     * pageCount - 1.
     */
    private ImageView dots[];
    private int pageCount = 4;

    /**
     * Pages get 1-based indices 1 to 4, while ViewPager positions run from 0 to 3.
     */
    private List<Fragment> createPages() {
        List<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            GuidePager pager = new GuidePager();
            pager.setPageIndex(i + 1);
            pages.add(pager);
        }
        return pages;
    }

    /**
     * num is the 0-based pager position. For num 2 the third dot gets the tinted "checked"
     * drawable and every other dot gets the normal one.
     */
    private void updateDots(int num) {
        Drawable pressDr = SkinUtils.getDrawableWithTint("guide_hints_checked", ThemeColors.activeTextColor);
        Drawable normalDr = SkinUtils.getDrawableWithFallback(
                WAApplication.applicationInstance, 0, "guide_hint_normal");
        for (int i = 0; i < pageCount; i++) {
            ImageView iv = dots[i];
            if (i == num) {
                iv.setImageDrawable(pressDr);
            } else {
                iv.setImageDrawable(normalDr);
            }
        }
    }

    /**
     * Needs pager to be assigned already, so it must run after bindViews.
     */
    public void setupPageListener() {
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    public void bindViews() {
        dot1 = (ImageView) view.findViewById(R.id.point_1);
        dot2 = (ImageView) view.findViewById(R.id.point_2);
        dot3 = (ImageView) view.findViewById(R.id.point_3);
        dot4 = (ImageView) view.findViewById(R.id.point_4);
        dotContainer = (LinearLayout) view.findViewById(R.id.list_point);

        // The four dots are collected in page order so that a pager position can index them
        // directly.
        dots = new ImageView[]{dot1, dot2, dot3, dot4};

        pager = (ViewPager) view.findViewById(R.id.viewpager_img);
        // Pages go into this fragment's child fragment manager.
        adapter = new FirstGuidePagerAdapter(getChildFragmentManager(), createPages());
        pager.setAdapter(adapter);
        // The first page is selected at start without any selection callback, so the first dot is
        // highlighted by hand here.
        updateDots(0);
    }

    public void loadData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The inflated view is kept for the fragment's lifetime and reused if onCreateView runs
        // again. The binding steps below still run every time.
        if (view == null) {
            view = inflater.inflate(R.layout.act_guide, null);
        }

        bindViews();
        setupPageListener();
        loadData();
        return view;
    }
}
