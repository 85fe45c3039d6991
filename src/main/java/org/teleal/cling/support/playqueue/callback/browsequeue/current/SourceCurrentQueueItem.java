package org.teleal.cling.support.playqueue.callback.browsequeue.current;

import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * The queue a speaker is playing now (BrowseQueue of "CurrentQueue"): the source entry's fields
 * (Name, Source, SearchUrl, LastPlayIndex, …) and its tracks.
 */
public class SourceCurrentQueueItem extends SourceItemBase {
    public List<AlbumInfo> tracksList = new ArrayList<>();
    /** The queue's XML as the speaker sent it. */
    public String xml;
}
