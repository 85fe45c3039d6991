/*
 * Container fragment that marks the root of a page stack: FragmentUtils uses its child manager and
 * ViewIds.fragmentContainer for pages pushed beneath it. The first page is given through
 * setChildFragment and added in onActivityCreated, and onCreateView inflates the container layout
 * once and reuses it.
 */
package com.zentalia.baseui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zentalia.lpmsrecyclerview.Layouts;
import com.zentalia.lpmsrecyclerview.ViewIds;

public class RootFragment extends Fragment {

    private Fragment childFragment;

    private View rootView = null;
    private boolean addToBackStack;

    /**
     * Must be called before onActivityCreated, the only place the child is added; a later call
     * only stores the fragment.
     */
    public void setChildFragment(Fragment childFragment) {
        this.childFragment = childFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded()) {
            if (childFragment != null) {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.add(ViewIds.fragmentContainer, childFragment);
                if (addToBackStack) {
                    fragmentTransaction.addToBackStack(null);
                }
                fragmentTransaction.commit();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView) {
            // Inflated with no parent, so layout parameters on the layout's root element are not
            // applied from the XML.
            rootView = inflater.inflate(Layouts.rootFragment, null, false);
        } else {
            // The cached view is detached from its old parent before reuse, since a view can have
            // only one parent.
            if (rootView.getParent() != null && rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }
}
