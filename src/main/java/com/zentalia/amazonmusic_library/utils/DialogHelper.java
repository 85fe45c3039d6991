package com.zentalia.amazonmusic_library.utils;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.k.a.browse.adapter.NodeAdapter;
import com.quaravia.module.data.PrimeDialogCallback;
import com.zentalia.amazonmusic_library.bean.NodeInfo;

/**
 * What the music-library pages ask of the host app (set through {@link AppGlobals#init}): its
 * loading and message dialogs, playing a node, the login hand-over and the usage reports.
 */
public interface DialogHelper {
    void showLoadingDialog(FragmentActivity activity);

    void dismissLoading(FragmentActivity activity);

    void gotoLogin(FragmentActivity activity, int containerId, String tokenInfo, String musicToken);

    void reportSubscription();

    void reportRegistration();

    void showErrorReports(FragmentActivity activity, String msg);

    void confirmLogout(FragmentActivity activity, int containerId);

    void setExplicitMode(Context context, int type);

    void showExplicitDialog(FragmentActivity activity, NodeAdapter adapter);

    void refreshContentPager(FragmentActivity activity);

    void playNode(FragmentActivity activity, NodeInfo node, NodeInfo node2, int playType, int currentPage,
                  String totalPages, int position, String title);

    void handleEvent(FragmentActivity activity, String eventInfo);

    void showDialog(FragmentActivity activity, String title, String msg, String cancel, String confirm,
                    int containerId, PrimeDialogCallback callback);

    void setEnabled(boolean isEnabled);

    void setAlarmContent(FragmentActivity activity, NodeInfo node, int currentPage, String totalPages,
                         int position, String title);
}
