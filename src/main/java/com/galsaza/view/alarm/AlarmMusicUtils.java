package com.galsaza.view.alarm;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.SourceItemAlbums;
import com.galsaza.model.alarm.AlarmContextItem;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

import java.util.List;

/**
 * What the music pages do in alarm mode: the chosen item becomes the alarm's content and the
 * chooser closes.
 */
public class AlarmMusicUtils {

    /** Hands the source and its albums to the alarm chooser, named after the source. */
    public static void selectSource(AlarmMusicSelectActivity activity, SourceItemBase source, List<AlbumInfo> albums) {
        if (activity == null || source == null) {
            return;
        }
        AlarmContextItem context = new AlarmContextItem(source.Source, new SourceItemAlbums(source, albums));
        context.setName(source.Name);
        activity.saveContextAndFinish(context);
    }

    public static void setAlarmSource(AlarmMusicSelectActivity activity, SourceItemBase source, List<AlbumInfo> albums) {
        selectSource(activity, source, albums);
    }

    /** The same under the names the service pages call. */
    public static class AlarmMusicPlayer {
        public static void play(AlarmMusicSelectActivity activity, SourceItemBase source, List<AlbumInfo> albums) {
            selectSource(activity, source, albums);
        }

        public static void setAlarmSource(AlarmMusicSelectActivity activity, SourceItemBase source, List<AlbumInfo> albums) {
            selectSource(activity, source, albums);
        }

        public static void setAlarmMusic(AlarmMusicSelectActivity activity, SourceItemBase source, List<AlbumInfo> albums) {
            selectSource(activity, source, albums);
        }
    }

    /** Date helpers of the alarm pages, under the name the ticket pages use. */
    public static class DateParser extends com.galsaza.view.alarm.time.DateParser {
    }
}
