/*
 * Saves the current album or play queue to a device preset key, and also handles back navigation,
 * empty views and page headers. saveAlbumPreset or savePlayPreset stores the item and builds a
 * PresetKeyDialog. startPresetRequest then fetches the key list and shows the dialog. Picking a
 * key rewrites that KeyItem and sends the queue through requestAlbumQueue or requestPlayQueue,
 * whose results come back by a post on mainHandler3. presetItem and popupWindow are shared by
 * these steps, so a new save call replaces what pending callbacks read. onCreate registers the
 * page on five notifiers and onDestroy removes the same five.
 */
package com.galsaza.view.pagesmsccontent;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.k.util.UiUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.adapter.PresetListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.qobuz.observable.QobuzObervableInstaller;
import com.galsaza.model.rightfrag_obervable.MenuRightFragNotifier;
import com.galsaza.model.tidal.obervable.TidalNotifier;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.view.header.PageInitializerListener;
import com.galsaza.view.header.PageViewInitializer;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.dialog.PresetKeyDialog;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.c.a.a.x.KeyItem;
import org.teleal.cling.support.playqueue.callback.model.ListInfoItem;

public class FragTabBackBase extends LoadingFragment implements Observer, PageInitializerListener {
    /**
     * Shared by every page: replaceFragment2 uses this container instead of the one passed, but
     * only while it is not -1 and useDefaultContainer2 is true.
     */
    public static int defaultContainerId2 = -1;
    public static boolean useDefaultContainer2 = false;

    protected boolean fromAlarm = false;
    protected String deviceUuid = null;
    PageInitializerListener pageViewDelegate = null;

    protected Resources resources = null;
    /**
     * The item of the latest save call; the selection and fetch callbacks read it later, so it
     * must stay set until they run.
     */
    private PresetModeItem presetItem = null;
    /**
     * Dialog built by the latest save call; startPresetRequest sets its dismiss listener directly,
     * so it must be assigned before that call.
     */
    private PresetKeyDialog popupWindow;

    /**
     * Appends or refreshes a time stamp on presetItem.queueName; presetItem must be non-null. If
     * splitting on "_#~" gives exactly two parts and the second part is 19 characters holding both
     * '-' and ':', the first part is kept and getLocalFormatTime() takes the place of the second.
     * Any other split count takes the else branch: for a non-empty source other than Pandora or
     * Douban, a name missing '-' or ':' gets the time appended, so "Mix" changes but "A-B:C"
     * stays. Two parts with any other suffix, and empty names, are left unchanged.
     */
    private void fixQueueName() {
        if (!TextUtils.isEmpty(presetItem.queueName)) {
            String[] split = presetItem.queueName.split("_#~");
            if (split.length == 2) {
                if (split[1].length() == 19 && split[1].indexOf("-") != -1 && split[1].indexOf(":") != -1) {
                    presetItem.queueName = split[0] + PresetModeItem.getLocalFormatTime();
                }
            } else {
                if (!TextUtils.isEmpty(presetItem.sourceType) && !presetItem.sourceType.equals("Pandora")
                        && !presetItem.sourceType.equals("Douban") &&
                        (presetItem.queueName.indexOf("-") == -1 || presetItem.queueName.indexOf(":") == -1)) {
                    presetItem.queueName = presetItem.queueName + PresetModeItem.getLocalFormatTime();
                }
            }
        }
    }

    /**
     * Only stores the item and opens the key picker; nothing is sent until a key is chosen. A null
     * item clears presetItem and returns before any dialog is built.
     */
    public void saveAlbumPreset(final PresetModeItem item) {
        this.presetItem = item;
        if (item == null)
            return;
        popupWindow = new PresetKeyDialog(presetItem.activity);
        popupWindow.showPresetHint(presetItem.title);
        popupWindow.setAdapterCallback(new PresetListAdapter.PresetChangeListener() {
            // Runs when a key is picked: index is 0-based into devList, while the request gets
            // index + 1, so the first key is sent as 1.
            @Override
            public void onDeviceSelected(int index, List<KeyItem> devList) {
                fixQueueName();
                ListInfoItem listInfoItem = new ListInfoItem(presetItem.queueName,
                        presetItem.sourceType, presetItem.searchUrl);
                listInfoItem.userId = presetItem.loginUserName;
                listInfoItem.setPages(presetItem.search_page, presetItem.page_count);
                // The slot's old name and picture are read before the slot is overwritten below,
                // because the success path logs them and the custom info carries the old name.
                String name = devList.get(index).name;
                String picUrl = devList.get(index).picUrl;
                // A slot whose old source is Douban or Pandora gets an empty custom info; any
                // other slot passes its old name.
                if (org.teleal.cling.didl.SourceMatcher.isDoubanOrPandora(devList.get(index).source))
                    listInfoItem.setCustomInfo("");
                else {
                    listInfoItem.setCustomInfo(name);
                }
                // The chosen KeyItem is overwritten before the request so that the success path
                // can pass it to updatePreset as the new preset.
                devList.get(index).name = presetItem.queueName;
                devList.get(index).source = presetItem.sourceType;
                devList.get(index).picUrl = presetItem.strImgUrl;
                devList.get(index).isRadio = presetItem.isRadio;

                showLoadingDialog();
                // The album list goes with the queue info; the result arrives through
                // requestAlbumQueue's post on mainHandler3.
                requestAlbumQueue(listInfoItem, presetItem.albumlist, devList, index + 1, new ResultCallback() {
                    @Override
                    public void onSuccess(Map obj) {
                        UiUtils.dismissLoading(presetItem.activity);
                        WAApplication.applicationInstance.showToast(
                                presetItem.activity,
                                true,
                                SkinUtils.localize("preset_Preset_OK"));

                        popupWindow.logPresetSource(name, picUrl);
                        popupWindow.updatePreset(devList.get(index));

                    }

                    @Override
                    public void onFailure(Throwable error) {
                        UiUtils.dismissLoading(
                                presetItem.activity);
                        WAApplication.applicationInstance.showToast(
                                presetItem.activity,
                                true,
                                SkinUtils.localize("preset_Fail"));
                        // On failure the slot is blanked rather than restored to its old name and
                        // picture, and replacePreset shows it empty at the same 0-based index.
                        devList.get(index).name = "";
                        devList.get(index).picUrl = "";
                        devList.get(index).source = "";
                        devList.get(index).isRadio = false;
                        popupWindow.replacePreset(devList.get(index), index);
                    }
                });
            }
        });
        startPresetRequest();
    }

    /**
     * Same flow as saveAlbumPreset, but for the playing queue: the slot also takes the item's Url
     * and Metadata, no user id is set, and requestPlayQueue sends it.
     */
    public void savePlayPreset(final PresetModeItem item) {
        this.presetItem = item;
        if (item == null)
            return;
        popupWindow = new PresetKeyDialog(presetItem.activity);
        popupWindow.showPresetHint(presetItem.title);
        popupWindow.setAdapterCallback(new PresetListAdapter.PresetChangeListener() {
            @Override
            public void onDeviceSelected(int index, List<KeyItem> devList) {

                fixQueueName();
                ListInfoItem listInfoItem = new ListInfoItem(presetItem.queueName, presetItem.sourceType, presetItem.searchUrl);
                listInfoItem.setPages(presetItem.search_page, presetItem.page_count);
                String name = devList.get(index).name;
                String picUrl = devList.get(index).picUrl;
                if (org.teleal.cling.didl.SourceMatcher.isDoubanOrPandora(devList.get(index).source))
                    listInfoItem.setCustomInfo("");
                else {
                    listInfoItem.setCustomInfo(name);
                }
                devList.get(index).url = presetItem.Url;
                devList.get(index).name = presetItem.queueName;
                devList.get(index).source = presetItem.sourceType;
                devList.get(index).picUrl = presetItem.strImgUrl;
                devList.get(index).isRadio = presetItem.isRadio;
                devList.get(index).metadata = presetItem.Metadata;

                showLoadingDialog();
                requestPlayQueue(listInfoItem, devList, index + 1, new ResultCallback() {
                    @Override
                    public void onSuccess(Map obj) {
                        UiUtils.dismissLoading(
                                presetItem.activity);
                        WAApplication.applicationInstance.showToast(
                                presetItem.activity,
                                true,
                                SkinUtils.localize("preset_Preset_OK"));
                        popupWindow.logPresetSource(name, picUrl);
                        popupWindow.updatePreset(devList.get(index));
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        UiUtils.dismissLoading(
                                presetItem.activity);
                        WAApplication.applicationInstance.showToast(
                                presetItem.activity,
                                true,
                                SkinUtils.localize("preset_Fail"));
                        devList.get(index).name = "";
                        devList.get(index).picUrl = "";
                        devList.get(index).source = "";
                        devList.get(index).isRadio = false;
                        popupWindow.replacePreset(devList.get(index), index);
                    }
                });
            }
        });
        startPresetRequest();
    }

    /**
     * Replaces the container's fragment with slide animations; the last two animations play when
     * this back stack entry is popped. The static container override is applied before the null
     * check, and a null activity does nothing.
     */
    public static void replaceFragment2(FragmentActivity activity, int containerResId, Fragment fragment, boolean addToStack) {
        int containerView = containerResId;
        if (FragTabBackBase.defaultContainerId2 != -1 && FragTabBackBase.useDefaultContainer2) {
            containerView = FragTabBackBase.defaultContainerId2;
        }

        if (activity == null) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out,
                R.anim.frag_anim_right_in, R.anim.frag_anim_right_out).replace(containerView, fragment);
        if (addToStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    protected void attachScrollListener(final ListView listView) {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    listView.getFirstVisiblePosition();
                    listView.getLastVisiblePosition();
                    listView.getAdapter().getCount();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    protected void bindBackClick(View v) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    /**
     * Inside MusicContentPagersActivity, this returns to the main page. Only when
     * FeatureFlags.isFragmentNavigationDisabled is set does it also pop a back stack: the root
     * fragment's when one is found, otherwise the activity's. Any other host is finished, which
     * closes the page together with its activity.
     */
    protected void goBack() {
        if (getHostActivity() instanceof MusicContentPagersActivity) {
            MusicContentPagersActivity activity = (MusicContentPagersActivity) getHostActivity();
            activity.showMainPage(true);
            if (FeatureFlags.isFragmentNavigationDisabled) {
                Fragment me = com.zentalia.baseui.FragmentUtils.getRootFragment(this);
                if (me != null) {
                    com.zentalia.baseui.FragmentUtils.popBackStack(me);
                } else {
                    com.zentalia.baseui.FragmentUtils.popActivityBackStack(activity);
                }
            }
        } else {
            getHostActivity().finish();
        }
    }

    /** The page's header back button; pages override it and call super.onBack() first. */
    public void onBack() {
    }

    /**
     * Shows the loading indicator for at most timeout milliseconds.
     */
    protected void showLoading(long timeout) {
        UiUtils.showLoading(getHostActivity(), timeout);
    }

    /** Opens the page above the current one in the container, with Back returning to it. */
    public static void showFragment(androidx.fragment.app.FragmentActivity activity, int container, androidx.fragment.app.Fragment fragment, boolean addToBackStack) {
        FragmentUtils.addFragment(activity, container, fragment, addToBackStack);
    }

    /** Puts the page in place of the container's current one (a tab's page). */
    public static void replaceTabFragment(androidx.fragment.app.FragmentActivity activity, int container, androidx.fragment.app.Fragment fragment, boolean addToBackStack) {
        FragmentUtils.replaceFragment(activity, container, fragment, addToBackStack);
    }

    /**
     * Makes the same call as replaceTabFragment.
     */
    public static void switchFragment(androidx.fragment.app.FragmentActivity activity, int container, androidx.fragment.app.Fragment fragment, boolean addToBackStack) {
        FragmentUtils.replaceFragment(activity, container, fragment, addToBackStack);
    }

    /** Shows the progress item, or hides it when its visible flag is off, through onProgItemClick. */
    public void showProgressDialog(com.galsaza.model.CusDialogProgItem item) {
        onProgItemClick(item);
    }

    /** Hides the progress dialog a showProgressDialog call put up. */
    public void dismissProgressDialog() {
        // Builds a hidden item so that hiding goes through the same onProgItemClick path as
        // showing.
        com.galsaza.model.CusDialogProgItem item = new com.galsaza.model.CusDialogProgItem();
        item.cxt = getHostActivity();
        item.visible = false;
        showProgressDialog(item);
    }

    /**
     * Alias of dismissProgressDialog.
     */
    public void hideProgressDialog() {
        dismissProgressDialog();
    }

    /**
     * Same as showLoading(5000): the indicator lasts at most five seconds, shorter than the
     * ten-second cap startPresetRequest uses while keys load.
     */
    protected void showLoadingDialog() {
        UiUtils.showLoading(getHostActivity(), 5000L);
    }

    /**
     * Sends the playing queue to the 1-based key index through DlnaPlaybackHelper.presetRadio and
     * hands the result to callback by posting on mainHandler3. A null callback drops the result. A
     * null mainHandler3 drops it before posting, so callback is never called.
     */
    protected void requestPlayQueue(final ListInfoItem queueInfo, final List<KeyItem> list, final int index, final ResultCallback callback) {
        DlnaPlaybackHelper.presetRadio(queueInfo, list, index, new ResultCallback() {
            @Override
            public void onSuccess(final Map obj) {
                if (mainHandler3 == null) return;
                // Clears every pending callback and message on mainHandler3, not just earlier
                // results, before posting this one.
                mainHandler3.removeCallbacksAndMessages(null);
                mainHandler3.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(obj);
                        }
                    }
                });
            }

            @Override
            public void onFailure(final Throwable error) {
                if (mainHandler3 == null) return;
                mainHandler3.removeCallbacksAndMessages(null);
                mainHandler3.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            // The trace is printed only when a callback exists to receive the
                            // error.
                            error.printStackTrace();
                            callback.onFailure(error);
                        }
                    }
                });
            }
        });
    }

    /**
     * Same relay as requestPlayQueue, but the album list goes through
     * DlnaPlaybackHelper.presetAlbumMusics.
     */
    protected void requestAlbumQueue(final ListInfoItem queueInfo, final List<AlbumInfo> albumlist, final List<KeyItem> list, final int index, final ResultCallback callback) {
        DlnaPlaybackHelper.presetAlbumMusics(queueInfo, albumlist, list, index, new ResultCallback() {
            @Override
            public void onSuccess(final Map obj) {
                if (mainHandler3 == null) return;
                mainHandler3.removeCallbacksAndMessages(null);
                mainHandler3.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(obj);
                        }
                    }
                });
            }

            @Override
            public void onFailure(final Throwable error) {
                if (mainHandler3 == null) return;
                mainHandler3.removeCallbacksAndMessages(null);
                mainHandler3.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            error.printStackTrace();
                            callback.onFailure(error);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sets the text of the emtpy_textview inside view and paints it with
     * ThemeColors.subtitleColor. A null view, a missing child or a null txt leaves it untouched;
     * the child must be a TextView or the cast throws.
     */
    protected void setEmptyText(View view, String txt) {
        if (view == null) {
            return;
        }
        View textView = view.findViewById(R.id.emtpy_textview);
        if (textView == null) {
            return;
        }
        TextView emtpyTextView = (TextView) textView;
        if (txt != null) {
            emtpyTextView.setText(txt);
            emtpyTextView.setTextColor(ThemeColors.subtitleColor);
        }
    }

    /**
     * Only changes the color; the same null and missing-child checks apply.
     */
    protected void setEmptyTextColor(View view, int color) {
        if (view == null) {
            return;
        }
        View textView = view.findViewById(R.id.emtpy_textview);
        if (textView != null) {
            TextView emtpyTextView = (TextView) textView;
            emtpyTextView.setTextColor(color);
        }
    }

    /**
     * Acts only when hosted by MusicContentPagersActivity, where it calls scheduleTuneInCheck; the
     * instanceof test also covers a null host.
     */
    protected void resetPagerState() {
        FragmentActivity activity = getHostActivity();
        if (activity != null && activity instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) activity).scheduleTuneInCheck();
        }
    }

    /**
     * The background is repainted on every call, hiding included. GONE is used rather than
     * INVISIBLE so the hidden layout takes no space.
     */
    protected void setEmptyLayoutVisible(View view, boolean visible) {
        if (view == null) {
            return;
        }
        View emptyView = view.findViewById(R.id.emtpy_layout);
        if (emptyView == null) {
            return;
        }
        emptyView.setBackgroundColor(ThemeColors.contentBackgroundColor);
        if (visible) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    protected void setEmptyVisible(boolean visible) {
        setEmptyLayoutVisible(this.contentView2, visible);
    }

    /**
     * Loads the preset keys and shows popupWindow over presetItem.parent; presetItem and
     * popupWindow must already be set, as both save methods ensure. Loading lasts at most ten
     * seconds.
     */
    void startPresetRequest() {
        UiUtils.showLoading(presetItem.activity, 10000L);
        DlnaPlaybackHelper.fetchTracks(new DlnaPlaybackHelper.TrackListCallback() {
            @Override
            public void onSuccess(final List<KeyItem> itemList) {
                UiUtils.dismissLoading(presetItem.activity);
                if (mainHandler3 == null) return;
                // The post is dropped when mainHandler3 is null; otherwise any earlier pending
                // work on it is cleared first.
                mainHandler3.removeCallbacksAndMessages(null);
                mainHandler3.post(new Runnable() {
                    @Override
                    public void run() {
                        // A dialog that is already showing is not refreshed again, and a null
                        // parent leaves the dialog hidden.
                        if (popupWindow != null && !popupWindow.isShowing()) {
                            if (presetItem.parent == null)
                                return;
                            FragmentUtils.noOperationWithFragment(getHostActivity(),
                                    FragTabBackBase.this);
                            popupWindow.refreshList(itemList);
                            popupWindow.showAtLocation(presetItem.parent,
                                    Gravity.CENTER, 0, 0);
                        }

                    }
                });

            }

            @Override
            public void onError(Throwable error) {
                UiUtils.dismissLoading(presetItem.activity);
                mainHandler3.removeCallbacksAndMessages(null);
            }
        });
        // Each dismiss calls noOperationActivity on the host, matching the noOperationWithFragment
        // call made just before the dialog is shown.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                FragmentUtils.noOperationActivity(getHostActivity());
            }
        });

    }

    /**
     * Calls openMenu when hosted by MusicContentPagersActivity; other hosts get nothing.
     */
    protected void resetPagerTitle() {
        FragmentActivity activity = getHostActivity();
        if (activity != null && activity instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) activity).openMenu();
        }
    }

    /**
     * Header setup is delegated to a PageViewInitializer that is created on first use and reused
     * for later calls.
     */
    @Override
    public void initPageView(View page) {
        if (this.pageViewDelegate == null) {
            this.pageViewDelegate = new PageViewInitializer();
        }

        this.pageViewDelegate.initPageView(page);
    }

    @Override
    public void onSkinChanged() {

    }

    public void onPageShown() {

    }

    /**
     * Called by the five notifiers this page joins in onCreate; does nothing here.
     */
    @Override
    public void update(Observable observable, Object data) {
    }


    /**
     * Picks which device this page works on: lastDevice under AlarmMusicSelectActivity,
     * currentDevice otherwise. A null device gives a null deviceUuid, and fromAlarm records which
     * case applied.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof AlarmMusicSelectActivity) {
            fromAlarm = true;
            DeviceItem item = WAApplication.applicationInstance.lastDevice;
            deviceUuid = item != null ? item.uuid : null;
        } else {
            fromAlarm = false;
            DeviceItem item = WAApplication.applicationInstance.currentDevice;
            deviceUuid = item != null ? item.uuid : null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every notifier added here is removed in onDestroy; a new one must be added to both
        // methods, or the page stays registered after it is destroyed.
        MenuSlideManager.getInstance().addObserver(this);
        AlbumInfoNotifier.getInstance().addObserver(this);
        TidalNotifier.getInstance().addObserver(this);
        MenuRightFragNotifier.getInstance().addObserver(this);
        QobuzObervableInstaller.me().addObserver(this);
        // Taken from the application rather than from the host activity.
        resources = WAApplication.applicationInstance.getResources();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MenuSlideManager.getInstance().deleteObserver(this);
        AlbumInfoNotifier.getInstance().deleteObserver(this);
        TidalNotifier.getInstance().deleteObserver(this);
        MenuRightFragNotifier.getInstance().deleteObserver(this);
        QobuzObervableInstaller.me().deleteObserver(this);
        // Same noOperationActivity call that the preset dialog's dismiss makes.
        FragmentUtils.noOperationActivity(getHostActivity());

    }
}
