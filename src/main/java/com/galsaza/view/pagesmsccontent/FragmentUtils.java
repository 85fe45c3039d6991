/*
 * Static helpers that drive the activity's support FragmentManager: they add, replace, hide and
 * pop fragments in a container, optionally push an unnamed back-stack entry, and add slide
 * animations when config.FeatureFlags.fragmentAnimationEnabled is set. showPrimaryFragment and
 * hideSourceFragment share the static currentFragment, so at most one page put up through them is
 * tracked as shown, and the tracked page is hidden before the next one takes its place.
 * FragmentArgs stores and reads typed values in a fragment's argument Bundle, and
 * styleRefreshLayout colours a pull-to-refresh view from ThemeColors. Each helper that takes an
 * activity does nothing when that activity is null.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.galsaza.Stream.R;

import config.ThemeColors;

import java.io.Serializable;

public class FragmentUtils {
    /**
     * Starts as a placeholder that no caller holds, so the first showPrimaryFragment call never
     * matches it in the identity check; hideSourceFragment resets it to a new placeholder.
     */
    static Fragment currentFragment = new Fragment();

    public static void noOperation() {
    }

    public static void noOperationWithFragment(FragmentActivity activity, Fragment fragment) {
    }

    public static void noOperationActivity(FragmentActivity activity) {
    }

    /**
     * Adds on top of whatever the container already holds, so the earlier fragment stays added
     * underneath; with addToBackStack the unnamed entry lets popBackStack undo the add. The four
     * animations are enter and exit for this transaction, then popEnter and popExit for when the
     * entry is popped.
     */
    public static void addFragment(FragmentActivity activity, int container, Fragment fragment, boolean addToBackStack) {
        if (activity == null)
            return;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Custom animations only apply to operations added after this call, so it has to come
        // before add.
        if (config.FeatureFlags.fragmentAnimationEnabled) {
            fragmentTransaction.setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out, R.anim.frag_anim_right_in, R.anim.frag_anim_right_out);
        }
        if (fragmentTransaction == null)
            return;
        fragmentTransaction.add(container, fragment);
        if (addToBackStack)
            fragmentTransaction.addToBackStack(null);
        // commit schedules the transaction to run later on the main thread and throws if the
        // activity has already saved its state; hideSourceFragment and removeAllFragments use
        // commitAllowingStateLoss instead.
        fragmentTransaction.commit();
    }

    /**
     * Hides the fragment without removing it, so it keeps its state under the page shown above.
     */
    public static void hideFragment(FragmentActivity activity, Fragment fragment) {
        if (activity == null || fragment == null) {
            return;
        }
        // The fragment stays added with its state and no back-stack entry is made, so only a later
        // show transaction brings it back.
        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commit();
    }

    /**
     * synchronized on the class, so two callers cannot interleave their draining loops.
     */
    public static synchronized void popAllFragments(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        // The first loop pops one entry per call until the count reaches zero. If a pop throws,
        // the loop stops and the second step drains whatever is left.
        while (fragmentManager.getBackStackEntryCount() > 0) {
            try {
                // popBackStackImmediate runs the pop synchronously, so the count drops by one per
                // pass and the loop ends; with three entries where the second pop throws, the loop
                // breaks with two left for the step below.
                fragmentManager.popBackStackImmediate();
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        // The second step only runs when entries remain after the first, and pops them all at once.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            try {
                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry; unlike the loop
                // above this is asynchronous, so the count only reaches zero once the manager runs
                // it.
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as addFragment except the animation also needs animate to be true: with the flag on and
     * animate false the fragment appears without a transition.
     */
    public static void addFragmentConditional(FragmentActivity activity, int container, Fragment fragment, boolean addToBackStack, boolean animate) {
        if (activity == null)
            return;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (config.FeatureFlags.fragmentAnimationEnabled && animate) {
            fragmentTransaction.setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out, R.anim.frag_anim_right_in, R.anim.frag_anim_right_out);
        }
        if (fragmentTransaction == null)
            return;
        fragmentTransaction.add(container, fragment);
        if (addToBackStack)
            fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * replace removes every fragment currently added to the container before adding the new one;
     * with addToBackStack, popping the entry brings the removed ones back.
     */
    public static void replaceFragment(FragmentActivity activity, int container, Fragment fragment, boolean addToBackStack) {
        if (activity == null)
            return;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (config.FeatureFlags.fragmentAnimationEnabled) {
            fragmentTransaction.setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out, R.anim.frag_anim_right_in, R.anim.frag_anim_right_out);
        }
        if (fragmentTransaction == null)
            return;
        fragmentTransaction.replace(container, fragment);
        if (addToBackStack)
            fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Replace counterpart of addFragmentConditional: the animation needs both the feature flag and
     * animate.
     */
    public static void replaceFragmentConditional(FragmentActivity activity, int container, Fragment fragment, boolean addToBackStack, boolean animate) {
        if (activity == null)
            return;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (config.FeatureFlags.fragmentAnimationEnabled && animate) {
            fragmentTransaction.setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out, R.anim.frag_anim_right_in, R.anim.frag_anim_right_out);
        }
        if (fragmentTransaction == null)
            return;
        fragmentTransaction.replace(container, fragment);
        if (addToBackStack)
            fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Keeps a single visible page among those passed here: it hides the tracked one, then shows
     * the new one, adding it to the container only on its first appearance. For example, with A
     * shown, passing B hides A and adds B; passing A later hides B and just shows A, since A is
     * still added. Passing the tracked fragment again returns at once. Nothing goes on the back
     * stack.
     */
    public static void showPrimaryFragment(FragmentActivity activity, Fragment fragment, int container) {
        if (fragment == null)
            return;
        if (activity == null)
            return;
        if (fragment == currentFragment)
            return;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null)
            return;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragmentTransaction == null)
            return;
        if (config.FeatureFlags.fragmentAnimationEnabled) {
            fragmentTransaction.setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out, R.anim.frag_anim_right_in, R.anim.frag_anim_right_out);
        }
        fragmentTransaction.hide(currentFragment);
        // The record changes before commit, and the commit runs later, so a call made before the
        // transaction executes already compares against the new page.
        currentFragment = fragment;
        if (fragment.isAdded())
            fragmentTransaction.show(fragment).commit();
        else
            fragmentTransaction.add(container, fragment).show(fragment).commit();
    }

    /**
     * Does nothing unless the activity is a MusicContentPagersActivity.
     */
    public static void openMenu(FragmentActivity activity) {
        if (activity instanceof MusicContentPagersActivity)
            ((MusicContentPagersActivity) activity).openMenu();
    }

    /**
     * Hides the music-source page that showPrimaryFragment put up, and forgets it, so the next
     * showPrimaryFragment shows its page again even when it is the same one.
     */
    public static void hideSourceFragment() {
        Fragment fragment = currentFragment;
        // Reset before the isAdded check, so the record is cleared even when the old page was
        // never added or is already gone.
        currentFragment = new Fragment();
        if (fragment == null || !fragment.isAdded())
            return;
        // The isAdded check above guards getParentFragmentManager, which throws for a fragment not
        // attached to a manager; commitAllowingStateLoss lets the hide go through even after the
        // activity has saved its state.
        fragment.getParentFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    /**
     * Removes every fragment shown in the content frame (R.id.vfrag), the pages a music source
     * opened; the menus and other frames keep theirs.
     */
    public static void removeAllFragments(FragmentActivity activity) {
        if (activity == null)
            return;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // One transaction collects every removal and is committed only when at least one fragment
        // matched, so an empty frame commits nothing.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        boolean removed = false;
        for (Fragment fragment : fragmentManager.getFragments()) {
            // getId is the id of the container a fragment was added to, which is how the fragments
            // in R.id.vfrag are picked out.
            if (fragment != null && fragment.getId() == R.id.vfrag) {
                fragmentTransaction.remove(fragment);
                removed = true;
            }
        }
        if (removed)
            fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * clearBackStack, both showFragment overloads, the five-argument replaceFragment and goBack
     * pass their arguments unchanged to the methods they call.
     */
    public static void clearBackStack(FragmentActivity activity) {
        popAllFragments(activity);
    }

    public static void showFragment(FragmentActivity activity, int container, Fragment fragment, boolean addToBackStack) {
        addFragment(activity, container, fragment, addToBackStack);
    }

    public static void showFragment(FragmentActivity activity, int container, Fragment fragment, boolean addToBackStack, boolean animate) {
        addFragmentConditional(activity, container, fragment, addToBackStack, animate);
    }

    public static void replaceFragment(FragmentActivity activity, int container, Fragment fragment, boolean addToBackStack, boolean animate) {
        replaceFragmentConditional(activity, container, fragment, addToBackStack, animate);
    }

    public static void goBack(FragmentActivity activity) {
        popBackStack(activity);
    }

    /**
     * Returns the same fragment so the call can be chained: for example,
     * putFragmentArgument(fragment, "index", 3) stores int 3 and hands the fragment back.
     */
    public static <T extends Fragment> T putFragmentArgument(T t, String key, Object object) {
        FragmentArgs.putArgument(t, key, object);
        return t;
    }

    /**
     * T is chosen by the caller and the cast is unchecked, so a type mismatch shows up as a
     * ClassCastException where the result is assigned.
     */
    public static <T> T getFragmentArgument(Fragment fragment, String key) {
        return FragmentArgs.getArgument(fragment, key);
    }

    /**
     * A nested fragment pops through its parent fragment via com.zentalia.baseui.FragmentUtils. A
     * top-level one pops the activity's stack; for a detached fragment getActivity is null, and
     * popBackStack's null check stops the call.
     */
    public static void navigateBack(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        if (fragment.getParentFragment() != null) {
            com.zentalia.baseui.FragmentUtils.popBackStack(fragment.getParentFragment());
        } else {
            FragmentUtils.popBackStack(fragment.getActivity());
        }
    }

    public static void popBackStack(FragmentActivity activity) {
        if (activity == null)
            return;
        if (activity.getSupportFragmentManager() == null)
            return;
        // popBackStack is asynchronous and pops only the top entry; with an empty back stack
        // nothing is popped.
        activity.getSupportFragmentManager().popBackStack();
    }
    /**
     * Helper class to simplify argument bundle creation and management.
     */
    static class FragmentArgs {
        /**
         * Returns null when the fragment has no arguments at all. The value type comes from
         * the stored value.
         */
        static <T> T getArgument(Fragment fragment, String key) {
            if (fragment.getArguments() == null) {
                return null;
            }
            Bundle bundle = fragment.getArguments();
            // The raw value is read only to learn its type; the matching typed getter then reads
            // the same key.
            Object t = bundle.get(key);
            // A missing key matches no branch, so null is returned.
            if (t instanceof Integer) {
                return (T) Integer.valueOf(bundle.getInt(key));
            } else if (t instanceof Float) {
                return (T) Float.valueOf(bundle.getFloat(key));
            } else if (t instanceof Double) {
                return (T) Double.valueOf(bundle.getDouble(key));
            } else if (t instanceof Boolean) {
                return (T) Boolean.valueOf(bundle.getBoolean(key));
            } else if (t instanceof String) {
                return (T) bundle.getString(key);
            } else if (t instanceof Serializable) {
                return (T) bundle.getSerializable(key);
            } else if (t instanceof Parcelable) {
                return (T) bundle.getParcelable(key);
            }
            return null;
        }

        /**
         * Reuses the existing Bundle, so earlier keys survive and a repeated key is overwritten.
         */
        static void putArgument(Fragment fragment, String key, Object object) {
            Bundle bundle;
            if (fragment.getArguments() == null)
                bundle = new Bundle();
            else
                bundle = fragment.getArguments();

            // Any other Serializable, such as a Long, falls to putSerializable; null, or a type
            // that is neither Serializable nor Parcelable, stores nothing.
            if (object instanceof Integer) {
                bundle.putInt(key, (Integer) object);
            } else if (object instanceof Float) {
                bundle.putFloat(key, (Float) object);
            } else if (object instanceof Double) {
                bundle.putDouble(key, (Double) object);
            } else if (object instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) object);
            } else if (object instanceof String) {
                bundle.putString(key, (String) object);
            } else if (object instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) object);
            } else if (object instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) object);
            }
            // setArguments throws once the fragment's state has been saved, so arguments belong
            // before the fragment is committed.
            fragment.setArguments(bundle);
        }
    }

    /**
     * Looks up R.id.refresh_view inside v. When it is present, the load-more and refresh state
     * texts get the subtitle colour (held in position) and both indicator areas get the content
     * background; requestLayout then lays the view out again with the change.
     */
    public static void styleRefreshLayout(View v) {
        if (v == null) {
            return;
        }

        View bottomView = v.findViewById(R.id.refresh_view);
        if (bottomView == null) {
            return;
        }
        PullToRefreshLayout ptrl = (PullToRefreshLayout) bottomView;
        int backgroundColor = ThemeColors.contentBackgroundColor;
        int position = ThemeColors.subtitleColor;
        ptrl.setLoadStateTextViewColor(position);
        ptrl.setRefreshStateTextViewColor(position);

        ptrl.setLoadmoreViewBackground(new ColorDrawable(backgroundColor));
        ptrl.setRefreshingViewBackground(new ColorDrawable(backgroundColor));

        ptrl.requestLayout();
    }
}
