/*
 * Wraps fragment transactions on an activity's support fragment manager. replaceFragment and
 * addFragment both replace whatever sits in container fragId, and popOrFinish undoes one step of
 * that navigation. The isAnim flag only decides whether the transaction is added to the back
 * stack; no animation is set.
 */
package com.zentalia.tuneIn.util;

import android.util.Log;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentNavigator {

    /**
     * A null activity or manager makes this a silent no-op. commit is asynchronous, so the new
     * fragment is attached later on the main thread.
     */
    public static void replaceFragment(FragmentActivity activity, @IdRes int fragId, Fragment fragment,boolean isAnim){
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if(transaction == null){
            return;
        }
        transaction.replace(fragId,fragment);
        if (isAnim){
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * Pops the top back stack entry if there is one; with no entries left, the activity itself
     * finishes.
     */
    public static void popOrFinish(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        if(activity.getSupportFragmentManager() == null){
            return;
        }
        int backStackEntryCount = activity.getSupportFragmentManager().getBackStackEntryCount();
        if (backStackEntryCount > 0) {
            activity.getSupportFragmentManager().popBackStack();
        } else {
            activity.finish();
        }
    }

    /**
     * Works like replaceFragment, except that it logs the id and skips any fragId of zero or below
     * without committing.
     */
    public static void addFragment(FragmentActivity activity, @IdRes int fragId, Fragment fragment,boolean isAnim){
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if(transaction == null){
            return;
        }
        Log.d("TuneInFragTabUtils","fragId="+fragId);
        if (fragId<=0){
            return;
        }
        transaction.replace(fragId,fragment);
        if (isAnim){
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

}
