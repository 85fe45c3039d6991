/*
 * Receives the device's current play queue, copies its tracks into the caller's list, and looks
 * for the selected play item among them with MusicSourceManager.isSameTrack. Without a match it
 * builds a source item for the account's music source and sends it straight away with
 * playQueueContext, finishing in QueueAddListener. With a match it first loads that single queue
 * position and leaves the send to QueueAppendListener. The fields are final and package-visible
 * because both follow-up listeners read them back through this object.
 */
package com.galsaza.action.account;

import android.app.Activity;
import android.text.TextUtils;

import com.k.util.UiUtils;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zalsabex.SkinUtils;
import com.galsaza.action.amazonmusic.AmazonMusicHelper;
import com.galsaza.action.deezer.queue.DeezerQueueHelper;
import com.galsaza.action.qobuz.manager.QobuzManager;
import com.galsaza.action.rhapsody2.RhapsodyPlayHelper;
import com.galsaza.action.soundcloud.SoundCloudHelper;
import com.galsaza.action.tidal2.TidalHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;

import java.util.List;

import org.teleal.cling.didl.TextEncoder;
import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

class QueueLoadListener implements DlnaServiceProvider.QueueCallback {
    final MusicSourceManager musicSourceManager;
    /**
     * Raw list that receives AlbumInfo entries; it is appended to and never cleared here, so
     * entries the caller put in first are searched too and shift the position count.
     */
    final List tracks;
    final LPAccount account;
    final LPPlayItem playItem;
    final LPPlayHeader header;
    final LPPlayMusicList playList;
    final Activity activity;

    QueueLoadListener(MusicSourceManager musicSourceManager, List tracks, LPAccount account, LPPlayItem playItem, LPPlayHeader header, LPPlayMusicList playList, Activity activity) {
        this.musicSourceManager = musicSourceManager;
        this.tracks = tracks;
        this.account = account;
        this.playItem = playItem;
        this.header = header;
        this.playList = playList;
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        // 关闭Loading动画
        UiUtils.dismissLoading(activity);

        WAApplication.applicationInstance.showToast(activity, true, SkinUtils.localize("content_Added_failed"));
    }

    @Override
    public void onSuccess(SourceCurrentQueueItem queueItem) {
        // A null or empty queue dismisses the loading indicator and shows the failure toast.
        if (queueItem == null) {
            // The Throwable is passed as null; onFailure never reads it.
            onFailure(null);
            return;
        }
        if (queueItem.tracksList == null || queueItem.tracksList.isEmpty()) {
            onFailure(null);
            return;
        }
        for (AlbumInfo info : queueItem.tracksList) {
            if (info != null) {
                // Placeholders apply only when both fields are empty; a track with just one of
                // them keeps its values.
                if (TextUtils.isEmpty(info.creator) && TextUtils.isEmpty(info.artist)) {
                    info.creator = "<unknown>";
                    info.artist = "<unknown>";
                }
                tracks.add(info);
            }
        }
        // Reached when every queue entry was null; it returns without dismissing the loading
        // indicator or showing a toast.
        if (tracks.isEmpty()) {
            return;
        }
        // 1-based position of the track in the current queue
        int index = 1;
        boolean duplicate = false;
        // index ends at the 1-based position of the first match. With tracks A, B, C and the play
        // item matching B, the loop breaks with index 2, so loadQueuePage(2, 2) fetches just that
        // entry.
        for (Object obj : tracks) {
            AlbumInfo info = (AlbumInfo) obj;
            if (musicSourceManager.isSameTrack(account.getSource(), playItem, info)) {
                duplicate = true;
                break;
            }
            index++;
        }
        if (!duplicate) {
            // Same construction as QueueAppendListener.onSuccess: decoded name and search URL,
            // copied source and quality, a source-specific builder, and an empty string when the
            // account source matches none of the six names.
            String trackUrl = "";
            SourceItemBase item = new SourceItemBase();
            item.Name = TextEncoder.decode(queueItem.Name);
            item.Source = queueItem.Source;
            item.SearchUrl = TextEncoder.decode(queueItem.SearchUrl);
            item.isRadio = false;
            item.Quality = queueItem.Quality;
            if ("Tidal".equalsIgnoreCase(account.getSource())) {
                trackUrl = TidalHelper.buildTidalMetadata(item, header, playItem);
            } else if ("SoundCloud".equalsIgnoreCase(account.getSource())) {
                trackUrl = SoundCloudHelper.INSTANCE.createPlayQueueXml(item, header, playItem);
            } else if ("Prime".equalsIgnoreCase(account.getSource())) {
                trackUrl = AmazonMusicHelper.INSTANCE.buildFastPlayQueue(item, playList);
            } else if ("Deezer".equalsIgnoreCase(account.getSource())) {
                trackUrl = DeezerQueueHelper.INSTANCE.buildPlayUrl(item, playItem);
            } else if ("Qobuz".equalsIgnoreCase(account.getSource())) {
                item.requestQuality = QobuzManager.INSTANCE.getQualityCode();
                trackUrl = QobuzManager.INSTANCE.buildTrackUri(item, playItem);
            } else if ("Rhapsody".equalsIgnoreCase(account.getSource())) {
                trackUrl = RhapsodyPlayHelper.INSTANCE.buildTrackUrl(item, playItem);
            }
            DlnaPlaybackHelper.playQueueContext(trackUrl, 1, new QueueAddListener(this));
        } else {
            DlnaPlaybackHelper.loadQueuePage(index, index, new QueueAppendListener(this, queueItem));
        }
    }
}
