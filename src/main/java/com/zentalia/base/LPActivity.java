/*
 * Base activity that swaps a fragment into a container id, optionally on the back stack, with
 * slide animations once a fragment already exists.
 */
package com.zentalia.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galsaza.Stream.R;

import java.util.List;

public class LPActivity extends FragmentActivity {

    /**
     * Replaces without adding to the back stack, so back does not return to the previous fragment.
     */
    protected void showFragment(final Fragment frg, int cntId) {
         replaceFragment( frg,  cntId,  false,  null) ;
    }
    protected void replaceFragment(final Fragment frg, int cntId, boolean bAddToBackStack, String strTagName) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null)
            return;
        final FragmentTransaction fgTransaction = fragmentManager.beginTransaction();
        if (fgTransaction == null)
            return;
        List<Fragment> fragments=fragmentManager.getFragments();
        // Animations are set only when the manager already holds fragments, so the very first
        // fragment appears without a transition.
        if (frg != null&&fragments.size()>0){
            fgTransaction.setCustomAnimations(R.anim.frag_anim_left_in,
                    R.anim.frag_anim_left_out,
                    R.anim.frag_anim_right_in,
                    R.anim.frag_anim_right_out);

        }
        fgTransaction.replace(cntId, frg);

        if (bAddToBackStack)
            fgTransaction.addToBackStack(strTagName);
        fgTransaction.commit();
    }
}
