/*
 * Helpers for TuneIn screens that format time strings, wrap a single item and its header into an
 * LPPlayMusicList, and show the page-select popup on an index page. TuneInActions uses
 * buildPlayMusicList for playback. showMenu keeps the latest popup in a static field and routes
 * each choice back to the index fragment or the music service.
 */
package com.zentalia.lpmstuneinui.utils;

import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.k.state.MusicManager;
import com.soltevex.tunein.TuneInManager;
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.tuneIn.bean.PageType;
import com.zentalia.lpmstuneinui.page.FragTuneInIndex;
import com.zentalia.lpmstuneinui.view.PageSelectPopup;

import java.util.ArrayList;
import java.util.List;

public class TuneInUtils {

    public static boolean customStyle = false;

    /**
     * Replaced on each showMenu call, so only the most recent popup is held.
     */
    private static PageSelectPopup popupWindow;

    /**
     * Returns "" for null or empty input; otherwise every T becomes a space.
     */
    public static String formatTimestamp(String time) {
        String res = "";
        if (!TextUtils.isEmpty(time)) {
            res = time;
        }
        if (!TextUtils.isEmpty(time) && time.contains("T")) {
            res = time.replace("T", " ");
        }
        return res;
    }

    public static LPPlayMusicList buildPlayMusicList(String playTitle, TuneInPlayItem item, TuneInHeader header) {
        LPPlayMusicList list = new LPPlayMusicList();

        // The account comes from the TuneIn manager singleton and is attached to every list built
        // here.
        LPAccount lpAccount = TuneInManager.getInstance().buildAccount();

        list.setAccount(lpAccount);

        // Copies the header through JSON so the original stays untouched
        LPPlayHeader lpPlayHeader = GsonUtils.fromJson(GsonUtils.toJson2(header), TuneInHeader.class);
        // A failed header copy aborts the whole list, which callers treat as nothing to play.
        if (lpPlayHeader == null) {
            return null;
        }
        // The copied header takes this item's name, track URL and image.
        lpPlayHeader.setHeadTitle(item.getTrackName());
        lpPlayHeader.setSearchUrl(item.getTrackUrl());
        lpPlayHeader.setImageUrl(item.getTrackImage());
        list.setHeader(lpPlayHeader);

        List<LPPlayItem> items = new ArrayList<>();
        // The item is copied through JSON the same way, and its artist field gets playTitle.
        LPPlayItem lpPlayItem = GsonUtils.fromJson(GsonUtils.toJson2(item), TuneInPlayItem.class);
        if (lpPlayItem != null) {
            lpPlayItem.setTrackArtist(playTitle);
        }

        // Added even when the copy is null, so the list always holds exactly one entry.
        items.add(lpPlayItem);
        list.setList(items);

        return list;
    }

    /**
     * Turns seconds into zero-padded H:M:S. For example, "3725" gives 1 hour, remainder 125, then
     * 2 minutes 5 seconds, so "01:02:05". Hours are not capped, so 36000 gives "10:00:00".
     */
    public static String formatDuration(String duration) {
        if (TextUtils.isEmpty(duration)) return "";
        try {
            long value = Long.parseLong(duration);
            long hour = value / 3600;
            value %= 3600;
            long minute = value / 60;
            long second = value % 60;
            String tempH = "" + hour;
            String tempM = "" + minute;
            String tempS = "" + second;
            if (hour < 10) {
                tempH = "0" + hour;
            }
            if (minute < 10) {
                tempM = "0" + minute;
            }
            if (second < 10) {
                tempS = "0" + second;
            }

            return "" + tempH + ":" + tempM + ":" + tempS;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void showMenu(FragTuneInIndex indexFragment, View anchor, PageType pageType) {
        popupWindow = new PageSelectPopup(MusicManager.context, pageType);
        // On API 24 and later, the popup height is set to the screen space below the anchor's
        // visible bottom; for example, a 1920 px screen with the anchor ending at 300 gives 1620.
        // Older versions keep the popup's default height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int visibleHeight = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(visibleHeight);
            popupWindow.showAsDropDown(anchor, 0, 0);
        } else {
            popupWindow.showAsDropDown(anchor, 0, 0);
        }
        // The listener is attached after the popup is shown. Home, Setting, Favorite and Browse
        // switch the index fragment's page type when the fragment is non-null, and Custom opens
        // search through the music service when one exists.
        popupWindow.setListener(new PageSelectPopup.OnPageSelectListener() {
            @Override
            public void onHome() {
                if (indexFragment != null) {
                    indexFragment.setPageType(PageType.HOME);
                }
            }

            @Override
            public void onCustom() {
                if (MusicManager.service != null) {
                    MusicManager.service.openSearch(indexFragment);
                }
            }

            @Override
            public void onSetting() {
                if (indexFragment != null) {
                    indexFragment.setPageType(PageType.SETTING);
                }
            }

            @Override
            public void onFavorite() {
                if (indexFragment != null) {
                    indexFragment.setPageType(PageType.FAVORITE);
                }
            }

            @Override
            public void onBrowse() {
                if (indexFragment != null) {
                    indexFragment.setPageType(PageType.BROWSE);
                }
            }
        });
    }
}
