/*
 * Hosts a three-page intro carousel with a row of three dot indicators under it. initViews builds
 * the pages, each given its 1-based page number, binds them through the pager adapter and marks
 * the first dot. setupPageListener then keeps the highlighted dot in step with the selected page.
 * onInitComplete is an empty hook called last in onCreateView.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.zolo;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;

import java.util.ArrayList;
import java.util.List;

public class FragFirstGuide extends Fragment {
    private ViewPager viewPager;
    private View rootView = null;
    private FirstGuidePagerAdapter adapter;
    private ImageView point1;
    private ImageView point2;
    private ImageView point3;
    private ImageView[] points;

    /**
     * Pages are numbered 1 to 3 because FragFirstGuidePager picks its content by a page number
     * starting at 1, while the pager and the dots use 0-based positions.
     */
    private List<Fragment> createFragmentList() {
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            FragFirstGuidePager pager;
            pager = new FragFirstGuidePager();
            pager.setPage(i + 1);
            list.add(pager);
        }
        return list;
    }

    /**
     * select is a 0-based pager position. For example, 2 gives the third dot the selected image
     * and the other two the unselected one. The loop bound 3 must match the length of points and
     * the number of pages.
     */
    private void changePoint(int select) {
        Drawable selectedPoint = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "lunch_hints_004");
        Drawable unselectedPoint = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "lunch_hints_005");
        for (int j = 0; j < 3; j++) {
            if (j == select) {
                points[j].setImageDrawable(selectedPoint);
            } else {
                points[j].setImageDrawable(unselectedPoint);
            }
        }
    }

    public void setupPageListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                changePoint(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void initViews() {
        point1 = (ImageView) rootView.findViewById(R.id.point_1);
        point2 = (ImageView) rootView.findViewById(R.id.point_2);
        point3 = (ImageView) rootView.findViewById(R.id.point_3);
        points = new ImageView[]{point1, point2, point3};

        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager_img);
        // The adapter uses the child fragment manager, so the pages live and die with this fragment.
        adapter = new FirstGuidePagerAdapter(getChildFragmentManager(), createFragmentList());
        viewPager.setAdapter(adapter);
        // The page listener fires only on later page changes, so the first dot is marked here by
        // hand.
        changePoint(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_first_guide_zolo, null);
        }

        initViews();
        setupPageListener();
        onInitComplete();
        return rootView;
    }

    public void onInitComplete() {
    }
}
