/*
 * Static helpers that move between pages, treating the nearest RootFragment ancestor as the owner
 * of the page stack. getFragmentManager picks that RootFragment's child manager, falling back to
 * the activity's, and getContainerId picks the view a new page goes into. replaceFragment,
 * addFragment, popAllAndReplace and popBackAndReplace need both and return silently when either is
 * missing. Pushes add the target on top of the current page with an optional back-stack entry,
 * while the pop helpers remove one entry, a fixed number, or all entries. addChildFragment instead
 * does a plain replace in a given fragment's own child manager.
 */
package com.zentalia.baseui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmsrecyclerview.FragmentAnims;
import com.zentalia.lpmsrecyclerview.ViewIds;

public class FragmentUtils {
    /**
     * 切换fragment
     *
     * @param currentFragment   当前fragment
     * @param targetFragment    目标fragment
     * @param addToBackStack    是否加到回退栈里
     */
    public static void replaceFragment(Fragment currentFragment, Fragment targetFragment, boolean addToBackStack) {
        // A null target or one already added is ignored; adding the same fragment twice would make
        // the transaction throw.
        if (null != targetFragment && !targetFragment.isAdded()) {
            FragmentManager fragmentManager = FragmentUtils.getFragmentManager(currentFragment);
            if (null == fragmentManager) {
                return;
            }
            // A value of zero or below means the current fragment is null, detached, or has no
            // container id, so nothing is committed.
            int containerLayoutId = FragmentUtils.getContainerId(currentFragment);
            if (containerLayoutId <= 0) {
                LogUtils.logDebug("lpmscommonui", "containerLayoutId error = " + containerLayoutId);
                return;
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The same enter and exit pair is used for the add and for its reversal when the entry
            // is popped, so going back animates the same way.
            fragmentTransaction.setCustomAnimations(FragmentAnims.enter, FragmentAnims.exit, FragmentAnims.enter, FragmentAnims.exit);
            fragmentTransaction.add(containerLayoutId, targetFragment);
            if (addToBackStack) {
                // Without a back-stack entry this add is not undone by the pop helpers below.
                fragmentTransaction.addToBackStack(null);
            }
            // commit schedules the transaction, so the target is not yet added when this method
            // returns and an immediate isAdded check on it is still false.
            fragmentTransaction.commit();
        }
    }


    /**
     * Like replaceFragment, the target is added on top, so the current page stays beneath it.
     */
    public static void addFragment(Fragment currentFragment, Fragment targetFragment, boolean addToBackStack) {
        if (null == targetFragment || targetFragment.isAdded()) {
            return;
        }
        FragmentManager fragmentManager = FragmentUtils.getFragmentManager(currentFragment);
        if (null == fragmentManager) {
            return;
        }
        // The container comes from currentFragment, so the target joins the stack that fragment
        // belongs to.
        int containerLayoutId = FragmentUtils.getContainerId(currentFragment);
        if (containerLayoutId <= 0) {
            LogUtils.logDebug("lpmscommonui", "containerLayoutId error = " + containerLayoutId);
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(FragmentAnims.enter, FragmentAnims.exit, FragmentAnims.enter, FragmentAnims.exit);
        fragmentTransaction.add(containerLayoutId, targetFragment);
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }

    /**
     * Pops every page of the fragment's stack, back to the stack's first page.
     */
    public static void clearFragments(Fragment fragment) {
        // A null or detached fragment yields a null manager, which the overload below ignores.
        clearFragments(getFragmentManager(fragment));
    }

    private static void clearFragments(FragmentManager fragmentManager) {
        // Returning early on an empty stack avoids queuing a pop with nothing to remove.
        if (null == fragmentManager || fragmentManager.getBackStackEntryCount() == 0) {
            return;
        }
        try {
            // A null name with POP_BACK_STACK_INCLUSIVE queues the removal of all entries in one
            // step; it runs later, not before this call returns.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips the RootFragment lookup: the caller supplies the container id, the target goes
     * straight into the activity's manager, and animations are optional.
     */
    public static void replaceFragmentInActivity(FragmentActivity currentActivity, Fragment targetFragment, int containerLayoutId, boolean addToBackStack, boolean enableAnim) {
        if (currentActivity == null || targetFragment == null) {
            return;
        }
        FragmentManager fragmentManager = currentActivity.getSupportFragmentManager();
        if (null == fragmentManager) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (enableAnim) {
            fragmentTransaction.setCustomAnimations(FragmentAnims.enter, FragmentAnims.exit, FragmentAnims.enter, FragmentAnims.exit);
        }
        fragmentTransaction.add(containerLayoutId, targetFragment);
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }

    /**
     * 退出到跟fragment，然后切换到目标fragment
     * 退到根栈
     */
    public static void popAllAndReplace(Fragment currentFragment, Fragment targetFragment, boolean addToBackStack) {
        if (null != targetFragment && !targetFragment.isAdded()) {
            FragmentManager fragmentManager = FragmentUtils.getFragmentManager(currentFragment);
            if (null == fragmentManager) {
                return;
            }
            // The container is read before popping, because popBackStackImmediate can remove
            // currentFragment, after which isAdded is false and getContainerId would return -1.
            int containerLayoutId = FragmentUtils.getContainerId(currentFragment);
            // Popping runs in two steps: the first loops until the count reaches zero, and the second
            // queues one pop of all remaining entries, only if entries remain after an exception.
            while (fragmentManager.getBackStackEntryCount() > 0) {
                try {
                    // Each pop runs at once, so the loop condition sees the updated count.
                    fragmentManager.popBackStackImmediate();
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
            clearFragments(fragmentManager);
            if (containerLayoutId <= 0) {
                LogUtils.logDebug("lpmscommonui", "containerLayoutId error = " + containerLayoutId);
                return;
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // This add sets no custom animations, unlike the other push helpers that take a
            // Fragment.
            fragmentTransaction.add(containerLayoutId, targetFragment);
            if (addToBackStack) {
                fragmentTransaction.addToBackStack(null);
            }
            fragmentTransaction.commit();
        }
    }

    /**
     * 退到上count个栈
     */
    public static void popBackAndReplace(Fragment currentFragment, Fragment targetFragment, boolean addToBackStack, int count) {
        if (null != targetFragment && !targetFragment.isAdded()) {
            FragmentManager fragmentManager = FragmentUtils.getFragmentManager(currentFragment);
            if (null == fragmentManager) {
                return;
            }
            // Read before popping for the same reason as in popAllAndReplace.
            int containerLayoutId = FragmentUtils.getContainerId(currentFragment);
            // Pops up to count entries: with count 3 and two entries, two are popped and the third
            // pass does nothing; a count of zero or less pops nothing.
            for (int i = 0; i < count; i++) {
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    try {
                        fragmentManager.popBackStackImmediate();
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
            if (containerLayoutId <= 0) {
                LogUtils.logDebug("lpmscommonui", "containerLayoutId error = " + containerLayoutId);
                return;
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(containerLayoutId, targetFragment);
            if (addToBackStack) {
                fragmentTransaction.addToBackStack(null);
            }
            fragmentTransaction.commit();
        }
    }

    /**
     * 添加子fragment
     */
    public static void addChildFragment(Fragment rootFragment, Fragment targetFragment, int containerLayoutId, boolean enableAnim) {
        // getChildFragmentManager needs an attached fragment, hence the isAdded check; a detached
        // or null root, or a null target, does nothing.
        if (null != rootFragment && rootFragment.isAdded()) {
            if (targetFragment != null) {
                FragmentTransaction fragmentTransaction = rootFragment.getChildFragmentManager().beginTransaction();
                if (enableAnim) {
                    fragmentTransaction.setCustomAnimations(FragmentAnims.enter, FragmentAnims.exit, FragmentAnims.enter, FragmentAnims.exit);
                }
                // replace removes whatever child sits in containerLayoutId, and with no back-stack
                // entry that removal cannot be popped back.
                fragmentTransaction.replace(containerLayoutId, targetFragment);
                fragmentTransaction.commit();
            }
        }
    }


    /**
     * 清除所有的fragment
     */
    public synchronized static void popAllBackStack(Fragment currentFragment) {
        // synchronized locks FragmentUtils.class, so two calls of this method do not interleave
        // their pops; the other helpers take no such lock.
        FragmentManager fragmentManager = getFragmentManager(currentFragment);
        // A null manager skips the loop, and clearFragments also accepts null.
        while ((null != fragmentManager) && fragmentManager.getBackStackEntryCount() > 0) {
            try {
                fragmentManager.popBackStackImmediate();
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }

        }
        clearFragments(fragmentManager);
    }

    private static int getContainerId(Fragment fragment) {
        // -1 marks a fragment that cannot host a new page; callers treat any value of zero or
        // below as failure.
        if (fragment == null || !fragment.isAdded()) {
            return -1;
        }
        if (fragment instanceof RootFragment) {
            return ViewIds.fragmentContainer;
        }
        Fragment parentFragment = fragment.getParentFragment();
        if (parentFragment != null) {
            // Walks up the parents: for page P inside Q inside a RootFragment, Q is not a
            // RootFragment but Q's parent is, so the loop ends and fragmentContainer is returned.
            // If the chain ends at an ancestor with no parent and no RootFragment on the way, that
            // ancestor's id is returned instead.
            while (!(parentFragment instanceof RootFragment)) {
                Fragment parentFragment2 = parentFragment.getParentFragment();
                if (parentFragment2 == null) {
                    return parentFragment.getId();
                }
                parentFragment = parentFragment2;
            }
            return ViewIds.fragmentContainer;
        }
        // A fragment with no parent returns its own id, the container it was added into, so the
        // new page lands in that same container.
        return fragment.getId();
    }

    public static FragmentManager getFragmentManager(Fragment fragment) {
        if (null == fragment || !fragment.isAdded()) {
            return null;
        }
        // A RootFragment owns the stack itself, so its own child manager is used.
        if (fragment instanceof RootFragment) {
            fragment = ((RootFragment) fragment);
            return fragment.getChildFragmentManager();
        }

        // Otherwise the nearest RootFragment ancestor's child manager is used; with none, the
        // activity's manager, so pages outside any RootFragment can still navigate.
        Fragment rootFragment = getRootFragment(fragment);
        if (rootFragment instanceof RootFragment) {
            rootFragment = ((RootFragment) rootFragment);
            return rootFragment.getChildFragmentManager();
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            return activity.getSupportFragmentManager();
        }
        return null;
    }

    public static Fragment getRootFragment(final Fragment fragment) {
        if (null == fragment || !fragment.isAdded()) {
            return null;
        }
        // Recurses up the parent chain, returning the first RootFragment parent, or null once a
        // parent is null or not added, because the guard above then stops the walk. Example: for
        // page P with parent Q and grandparent R, a RootFragment, the call for P recurses into Q
        // and returns R.
        Fragment parentFragment = fragment.getParentFragment();
        if (parentFragment instanceof RootFragment) {
            return parentFragment;
        } else {
            return getRootFragment(parentFragment);
        }
    }

    /**
     * 退出到上一个fragment
     */
    public static void popBackStack(final Fragment currentFragment) {
        // Pops only the top entry of the stack this fragment belongs to; the pop is queued, and an
        // empty stack is left alone.
        FragmentManager fragmentManager = getFragmentManager(currentFragment);
        if (null == fragmentManager) {
            return;
        }
        if (fragmentManager.getBackStackEntryCount() > 0) {
            try {
                fragmentManager.popBackStack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 弹出Activity回退栈中的上一个fragment
     */
    public static void popActivityBackStack(FragmentActivity currentActivity) {
        if (null == currentActivity) {
            return;
        }
        // Uses the activity's own stack, not a RootFragment's child stack, so pages pushed inside
        // a RootFragment are not popped here.
        FragmentManager fragmentManager = currentActivity.getSupportFragmentManager();
        if (null == fragmentManager) {
            return;
        }
        if (fragmentManager.getBackStackEntryCount() > 0) {
            try {
                fragmentManager.popBackStack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
