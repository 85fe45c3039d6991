/*
 * Collects Android UI helpers, most of which run through one main-looper Handler: posting work to
 * the main thread, showing alert dialogs, and managing a single shared loading dialog with an
 * auto-dismiss timeout. toggleLoading posts its work to that Handler, and the Handler's own
 * message path dismisses the dialog when the timeout message arrives, so showing and hiding both
 * happen on the main thread in posting order. Other helpers clear WebView cookies and cache, map
 * list item types to layout resources, read the status bar height, copy drawables, detect a
 * navigation bar, hide the keyboard and debounce clicks.
 */
package com.k.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.belverel.listener.LifecycleListener;
import com.k.state.MusicManager;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmsrecyclerview.Dimens;
import com.zentalia.lpmsrecyclerview.ItemTypeRes;
import com.zentalia.lpmsrecyclerview.Strings;

import java.io.File;

public class UiUtils {
    /**
     * Runnables sent with post or postDelayed run through their own callback, so handleMessage
     * sees only messages sent with sendEmptyMessageDelayed, which here means only the loading
     * timeout. It dismisses the dialog but leaves loadingDialog set.
     */
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    };

    /**
     * The one loading dialog shared by all callers; it is only touched on the main thread through
     * handler.
     */
    private static com.galsaza.view.dialog.LoadingDialog loadingDialog;

    /**
     * Message code of the loading timeout, used to cancel a pending timeout before a new one is
     * scheduled or before hiding.
     */
    private static int loadingMessageWhat = 0x45;

    /**
     * Walks dir depth-first, deleting each entry last modified before time, and returns how many
     * were deleted. The contents of a subdirectory are handled before the subdirectory itself, so
     * a directory emptied by the recursion can then be deleted. If listing returns null, the
     * exception is caught and that level returns 0. dir itself is never deleted.
     */
    private static int deleteFilesOlderThan(File dir, long time) {
        int count = 0;
        if (null == dir || !dir.isDirectory()) return count;
        try {
            for (File child : dir.listFiles()) {
                if (child.isDirectory()) {
                    count += deleteFilesOlderThan(child, time);
                }
                if (child.lastModified() < time) {
                    // File#delete() returns true if deleted successfully, count this item
                    if (child.delete()) {
                        count++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Clears cookies with the API 21+ call or, on older releases, through CookieSyncManager. It
     * then clears the WebView cache and deletes entries under the app_webview directory beside the
     * cache directory. Passing the current time as the cutoff deletes every entry last modified
     * before now. Any failure is printed and swallowed, so the remaining steps are skipped once
     * one throws.
     */
    public static void clearWebViewCache() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().removeAllCookies(null);
            } else {
                CookieSyncManager.createInstance(MusicManager.context);
                CookieManager.getInstance().removeAllCookie();
                CookieSyncManager.getInstance().sync();
            }
            // A WebView is created only to call clearCache(true), which clears the disk cache as
            // well as memory.
            new WebView(MusicManager.context).clearCache(true);

            deleteFilesOlderThan(new File(MusicManager.context.getCacheDir().getParent() + "/app_webview"), System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides through toggleLoading, so the dismissal is posted and happens after any show that is
     * already queued.
     */
    public static void dismissLoading(Activity activity) {
        // 加载动画
        toggleLoading(activity, false, 0, "");
    }

    /**
     * Maps item types 2 through 8 to their layout resources; null items and every other type get
     * ItemTypeRes.defaultRes.
     */
    public static int getItemTypeResource(LPPlayItem readItem) {
        int typeResId = ItemTypeRes.defaultRes;
        if (readItem != null)
            switch (readItem.getItemType()) {
                case 2:
                    typeResId = ItemTypeRes.type2;
                    break;
                case 3:
                    typeResId = ItemTypeRes.type3;
                    break;
                case 4:
                    typeResId = ItemTypeRes.type4;
                    break;
                case 5:
                    typeResId = ItemTypeRes.type5;
                    break;
                case 6:
                    typeResId = ItemTypeRes.type6;
                    break;
                case 7:
                    typeResId = ItemTypeRes.type7;
                    break;
                case 8:
                    typeResId = ItemTypeRes.type8;
                    break;
            }
        return typeResId;
    }

    public static int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name, and the lookup returns 0
        // when it does not exist. In that case the app's own Dimens.statusBarHeight is used, as it
        // also is when the platform value is 0.
        int resourceId = MusicManager.resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = MusicManager.resources.getDimensionPixelSize(resourceId);
        }
        if (result == 0) result = MusicManager.resources.getDimensionPixelSize(Dimens.statusBarHeight);
        return result;
    }

    public static Drawable mutateDrawable(Drawable drawable) {
        if (drawable == null) return null;
        // Building from the constant state gives a separate drawable, so the later mutate does not
        // alter other drawables loaded from the same resource. Without a constant state, the
        // original is wrapped instead.
        Drawable.ConstantState constantState = drawable.getConstantState();
        Drawable mutate = androidx.core.graphics.drawable.DrawableCompat.wrap(constantState == null ? drawable : constantState.newDrawable()).mutate();
        if (mutate == null) return drawable;
        // Bounds are set to the intrinsic size, so the copy already has a size without the caller
        // setting bounds.
        mutate.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return mutate;
    }

    /**
     * Reports true when a direct child of the decor view has the resource name
     * navigationBarBackground. For a child without an id, getResourceEntryName throws; the inner
     * catch leaves the name empty and the loop moves on to the next child. Any other failure
     * yields false.
     */
    public static boolean hasNavigationBar(Activity activity) {
        try {
            ViewGroup mViewGroup = (ViewGroup) activity.getWindow().getDecorView();
            for (int i = 0; i < mViewGroup.getChildCount(); i++) {
                String resourceName = "";
                try {
                    resourceName = activity.getResources().getResourceEntryName(mViewGroup.getChildAt(i).getId());
                } catch (Exception e) {

                }
                if ("navigationBarBackground".equals(resourceName)) {
                    return true;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    public static boolean hideKeyboard(Activity activity) {
        if (activity == null) return false;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // A focused view is needed to supply the window token. Without one, or when the input
        // method is inactive, nothing is hidden and false is returned.
        if (imm != null && imm.isActive() && activity.getCurrentFocus() != null) {
            // 隐藏软键盘
            return imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }

    /**
     * Shared by every caller of isFastClick, so a click anywhere counts for all of them.
     */
    private static long lastClickTime;

    /**
     * Returns true when less than limitTime ms has passed since the last accepted click, and in
     * that case leaves the reference time unchanged. Example with limitTime 500: calls at 1000,
     * 1300 and 1600 ms give false, true, false, because 1600 is 600 ms after the accepted click at
     * 1000. A delta of zero or less, such as two calls in the same millisecond, counts as a new
     * click.
     */
    public static boolean isFastClick(long limitTime) {
        long time = System.currentTimeMillis();
        long delta = time - lastClickTime;
        if (0 < delta && delta < limitTime) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static void postOnMain(Runnable runnable) {
        if (null != handler) handler.post(runnable);
    }

    public static void postOnMainDelayed(Runnable runnable, long delay) {
        if (null != handler) handler.postDelayed(runnable, delay);
    }

    /**
     * Builds and shows the dialog on the main thread, but only if the activity is still alive when
     * the post runs. Buttons are added only for non-empty texts: confirm calls listener.onStart,
     * and cancel dismisses the dialog and then calls listener.onFinish. With both texts empty, the
     * dialog has no buttons.
     */
    public static void showAlertDialog(Activity activity, String title, String message, String cancelText, String confirmText, LifecycleListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                            .setTitle(title)
                            .setMessage(message);
                    if (!TextUtils.isEmpty(confirmText)) {
                        builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (listener != null) {
                                    listener.onStart();
                                }
                            }
                        });
                    }
                    if (!TextUtils.isEmpty(cancelText)) {
                        builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (listener != null) {
                                    listener.onFinish();
                                }
                            }
                        });
                    }
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }

            }
        });
    }

    /**
     * @param activity 用于创建 dialog
     * @param show     dialog展示隐藏
     * @param delay    超时后自动隐藏（毫秒）
     */
    public static void toggleLoading(Activity activity, boolean show, long delay, String message) {
        // All the work is posted, so it runs on the main thread after anything posted earlier.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (show) {
                        if (activity == null || activity.isDestroyed() || activity.isFinishing()) return;
                        // A dialog that is already showing only gets the new message; its pending
                        // timeout keeps running and is not restarted.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.setMessage(message);
                            return;
                        }
                        if (handler.hasMessages(loadingMessageWhat))
                            handler.removeMessages(loadingMessageWhat);
                        // Schedules the auto-dismiss. With delay 0 the timeout message is queued
                        // at once and handled right after this runnable, so the dialog closes
                        // almost immediately.
                        handler.sendEmptyMessageDelayed(loadingMessageWhat, delay);
                        // A new dialog replaces any earlier one that was dismissed by the timeout
                        // but not cleared.
                        loadingDialog = new com.galsaza.view.dialog.LoadingDialog(activity);
                        loadingDialog.setMessage(message);
                        loadingDialog.setCanceledOnTouchOutside(false);
                        loadingDialog.setCancelable(false);
                        loadingDialog.show();
                    } else {
                        if (handler.hasMessages(loadingMessageWhat))
                            handler.removeMessages(loadingMessageWhat);
                        // Cancelling the timeout first keeps a stale message from dismissing a
                        // dialog shown later; loadingDialog is cleared only if it was still
                        // showing.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void showLoading(Activity activity, long delay) {
        // Shows the dialog with the app's loading text; delay is the auto-dismiss time in
        // milliseconds.
        toggleLoading(activity, true, delay, MusicManager.getStringRes(Strings.loading));
    }


}
