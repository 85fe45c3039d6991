/*
 * Hosts the settings screen. The first onCreateView inflates the layout and places a
 * FragContentSettingDetail into the vfrag_setting container. Later calls return the same cached
 * root view without rebuilding it. setupViews and setupListeners run once, after the detail
 * fragment is placed.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galsaza.Stream.R;
import com.galsaza.view.pagesmsccontent.menu_settings.FragContentSettingDetail;

import java.util.Observer;

public class FragMenuContentSetting extends RUDY_BaseFragment implements Observer {
    View rootView;
    /**
     * Created lazily and then reused, so repeated showDetailFragment calls put the same instance
     * back into the container.
     */
    Fragment detailFragment = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Because rootView is cached, the layout, the child fragment and the setup calls happen
        // only on the first call; later calls return the earlier view as is.
        if (rootView == null) {
            // Inflated with a null parent, so the layout root's parameters are not resolved
            // against the container.
            rootView = inflater.inflate(R.layout.frag_menu_content_settings,
                    null);
            showDetailFragment();
            setupViews();
            setupListeners();
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showDetailFragment() {
        if (detailFragment == null) {
            detailFragment = new FragContentSettingDetail();
        }
        FragmentUtils.replaceFragment(getActivity(), R.id.vfrag_setting, detailFragment, false);
    }

    public void setupViews() {

    }

    public void setupListeners() {

    }

}
