/*
 * Turns a music list into the JSON source string used for playback, or into an error message when
 * the header is incomplete. One lazily created instance is shared through getInstance.
 */
package com.app.playkit;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmdpkit.utils.PlayMusicListBuilder;

import java.util.List;

public class PlayMusicSourceBuilder {

    @SuppressLint("StaticFieldLeak")
    private static volatile PlayMusicSourceBuilder instance;

    public static PlayMusicSourceBuilder getInstance() {
        // Double-checked locking: the volatile field and the second null check inside the lock
        // ensure only one instance is created.
        if (instance == null) {
            synchronized (PlayMusicSourceBuilder.class) {
                if (instance == null) {
                    instance = new PlayMusicSourceBuilder();
                }
            }
        }
        return instance;
    }

    @SuppressLint("DefaultLocale")
    public String buildSingleSource(LPPlayMusicList playMusicSingleSource) {
        // A null list or a null header yields an empty string rather than an error message, so
        // callers must check for both outcomes.
        if (playMusicSingleSource == null) return "";
        LogUtils.logDebug("LPMDPKit", "playMusicSingleSource = " + GsonUtils.toJson2(playMusicSingleSource));
        LPAccount account = playMusicSingleSource.getAccount();
        LPPlayHeader header = playMusicSingleSource.getHeader();
        if (header == null) return "";

        List<LPPlayItem> list = playMusicSingleSource.getList();
        int index = playMusicSingleSource.getIndex();
        String errorStr = "";
        // Checks run in order and the first failure wins; for example, an empty title with an
        // empty source yields only the headTitle message. A mediaType of NONE or UNKNOWN counts as
        // empty.
        if (TextUtils.isEmpty(header.getHeadTitle())) {
            errorStr = "headTitle can't empty";
        } else if (TextUtils.isEmpty(header.getMediaType()) || header.getMediaType().equals("NONE") || header.getMediaType().equals("UNKNOWN")) {
            errorStr = "mediaType can't empty";
        } else if (TextUtils.isEmpty(header.getMediaSource())) {
            errorStr = "mediaSource can't empty";
        }
        if (TextUtils.isEmpty(errorStr)) {
            return GsonUtils.toJson2(PlayMusicListBuilder.build(account, header, list, index));
        }
        return errorStr;
    }

}
