/*
 * Handles the queue page that QueueLoadListener fetches when the selected track matches an entry
 * already in the current queue. On success it rebuilds a SourceItemBase from the queue snapshot
 * captured at construction. The helper for the account's music source turns that item into a track
 * string, which is sent with playQueueContext, and QueueAppendResultListener reports the final
 * outcome. A failed page load ends the chain with the same failure toast the other stages use.
 */
package com.galsaza.action.account;

import com.k.util.UiUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.action.amazonmusic.AmazonMusicHelper;
import com.galsaza.action.deezer.queue.DeezerQueueHelper;
import com.galsaza.action.qobuz.manager.QobuzManager;
import com.galsaza.action.rhapsody2.RhapsodyPlayHelper;
import com.galsaza.action.soundcloud.SoundCloudHelper;
import com.galsaza.action.tidal2.TidalHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.didl.TextEncoder;
import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

class QueueAppendListener implements ResultCallback {
    final QueueLoadListener loadListener;
    /**
     * Queue snapshot from QueueLoadListener.onSuccess; its name, source, search URL and quality
     * seed the item built in onSuccess.
     */
    final SourceCurrentQueueItem queueItem;

    QueueAppendListener(QueueLoadListener loadListener, SourceCurrentQueueItem queueItem) {
        this.loadListener = loadListener;
        this.queueItem = queueItem;
    }

    @Override
    public void onFailure(Throwable error) {
        // 关闭Loading动画
        UiUtils.dismissLoading(loadListener.activity);

        WAApplication.applicationInstance.showToast(loadListener.activity, true, SkinUtils.localize("content_Added_failed"));
    }

    @Override
    public void onSuccess(Map map) {
        String trackUrl = "";
        SourceItemBase item = new SourceItemBase();
        // Name and SearchUrl pass through TextEncoder.decode before reaching the builders; Source
        // and Quality are copied as they are, and isRadio is forced to false.
        item.Name = TextEncoder.decode(queueItem.Name);
        item.Source = queueItem.Source;
        item.SearchUrl = TextEncoder.decode(queueItem.SearchUrl);
        item.isRadio = false;
        item.Quality = queueItem.Quality;
        // Source names match case-insensitively; if none of the six matches, trackUrl stays empty
        // and is still sent. Prime builds from the play list, the other sources from the play
        // item.
        if ("Tidal".equalsIgnoreCase(loadListener.account.getSource())) {
            trackUrl = TidalHelper.buildTidalMetadata(item, loadListener.header, loadListener.playItem);
        } else if ("SoundCloud".equalsIgnoreCase(loadListener.account.getSource())) {
            trackUrl = SoundCloudHelper.INSTANCE.createPlayQueueXml(item, loadListener.header, loadListener.playItem);
        } else if ("Prime".equalsIgnoreCase(loadListener.account.getSource())) {
            trackUrl = AmazonMusicHelper.INSTANCE.buildFastPlayQueue(item, loadListener.playList);
        } else if ("Deezer".equalsIgnoreCase(loadListener.account.getSource())) {
            trackUrl = DeezerQueueHelper.INSTANCE.buildPlayUrl(item, loadListener.playItem);
        } else if ("Qobuz".equalsIgnoreCase(loadListener.account.getSource())) {
            item.requestQuality = QobuzManager.INSTANCE.getQualityCode();
            trackUrl = QobuzManager.INSTANCE.buildTrackUri(item, loadListener.playItem);
        } else if ("Rhapsody".equalsIgnoreCase(loadListener.account.getSource())) {
            trackUrl = RhapsodyPlayHelper.INSTANCE.buildTrackUrl(item, loadListener.playItem);
        }
        DlnaPlaybackHelper.playQueueContext(trackUrl, 1, new QueueAppendResultListener(this));
    }
}
