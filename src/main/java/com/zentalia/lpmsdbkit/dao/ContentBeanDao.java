package com.zentalia.lpmsdbkit.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zentalia.lpmsdbkit.bean.ContentBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Reads and writes ContentBean rows of table "CONTENT_BEAN".
 */
public class ContentBeanDao extends AbstractDao<ContentBean, Long> {

    public static final String TABLENAME = "CONTENT_BEAN";

    /**
     * The columns of the table, for building queries.
     */
    public static class Properties {
        public final static Property ItemId = new Property(0, Long.class, "itemId", true, "ITEM_ID");
        public final static Property CreateTime = new Property(1, String.class, "createTime", false, "CREATE_TIME");
        public final static Property ListNameId = new Property(2, String.class, "listNameId", false, "LIST_NAME_ID");
        public final static Property ListName = new Property(3, String.class, "listName", false, "LIST_NAME");
        public final static Property ListType = new Property(4, String.class, "listType", false, "LIST_TYPE");
        public final static Property UserName = new Property(5, String.class, "userName", false, "USER_NAME");
        public final static Property Source = new Property(6, String.class, "source", false, "SOURCE");
        public final static Property UserId = new Property(7, String.class, "userId", false, "USER_ID");
        public final static Property HeaderTitle = new Property(8, String.class, "headerTitle", false, "HEADER_TITLE");
        public final static Property HeaderId = new Property(9, String.class, "headerId", false, "HEADER_ID");
        public final static Property HeaderType = new Property(10, int.class, "headerType", false, "HEADER_TYPE");
        public final static Property TrackName = new Property(11, String.class, "trackName", false, "TRACK_NAME");
        public final static Property TrackId = new Property(12, String.class, "trackId", false, "TRACK_ID");
        public final static Property TrackArtist = new Property(13, String.class, "trackArtist", false, "TRACK_ARTIST");
        public final static Property ArtistId = new Property(14, String.class, "artistId", false, "ARTIST_ID");
        public final static Property AlbumName = new Property(15, String.class, "albumName", false, "ALBUM_NAME");
        public final static Property AlbumId = new Property(16, String.class, "albumId", false, "ALBUM_ID");
        public final static Property TrackImage = new Property(17, String.class, "trackImage", false, "TRACK_IMAGE");
        public final static Property MusicItemData = new Property(18, String.class, "musicItemData", false, "MUSIC_ITEM_DATA");
        public final static Property Index = new Property(19, int.class, "index", false, "INDEX");
    }

    public ContentBeanDao(DaoConfig config) {
        super(config);
    }

    public ContentBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONTENT_BEAN\" (" +
                "\"ITEM_ID\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"CREATE_TIME\" TEXT," +
                "\"LIST_NAME_ID\" TEXT," +
                "\"LIST_NAME\" TEXT," +
                "\"LIST_TYPE\" TEXT," +
                "\"USER_NAME\" TEXT," +
                "\"SOURCE\" TEXT," +
                "\"USER_ID\" TEXT," +
                "\"HEADER_TITLE\" TEXT," +
                "\"HEADER_ID\" TEXT," +
                "\"HEADER_TYPE\" INTEGER NOT NULL," +
                "\"TRACK_NAME\" TEXT," +
                "\"TRACK_ID\" TEXT," +
                "\"TRACK_ARTIST\" TEXT," +
                "\"ARTIST_ID\" TEXT," +
                "\"ALBUM_NAME\" TEXT," +
                "\"ALBUM_ID\" TEXT," +
                "\"TRACK_IMAGE\" TEXT," +
                "\"MUSIC_ITEM_DATA\" TEXT," +
                "\"INDEX\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTENT_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContentBean entity) {
        stmt.clearBindings();
        Long itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(1, itemId);
        }
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(2, createTime);
        }
        String listNameId = entity.getListNameId();
        if (listNameId != null) {
            stmt.bindString(3, listNameId);
        }
        String listName = entity.getListName();
        if (listName != null) {
            stmt.bindString(4, listName);
        }
        String listType = entity.getListType();
        if (listType != null) {
            stmt.bindString(5, listType);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(7, source);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }
        String headerTitle = entity.getHeaderTitle();
        if (headerTitle != null) {
            stmt.bindString(9, headerTitle);
        }
        String headerId = entity.getHeaderId();
        if (headerId != null) {
            stmt.bindString(10, headerId);
        }
        stmt.bindLong(11, entity.getHeaderType());
        String trackName = entity.getTrackName();
        if (trackName != null) {
            stmt.bindString(12, trackName);
        }
        String trackId = entity.getTrackId();
        if (trackId != null) {
            stmt.bindString(13, trackId);
        }
        String trackArtist = entity.getTrackArtist();
        if (trackArtist != null) {
            stmt.bindString(14, trackArtist);
        }
        String artistId = entity.getArtistId();
        if (artistId != null) {
            stmt.bindString(15, artistId);
        }
        String albumName = entity.getAlbumName();
        if (albumName != null) {
            stmt.bindString(16, albumName);
        }
        String albumId = entity.getAlbumId();
        if (albumId != null) {
            stmt.bindString(17, albumId);
        }
        String trackImage = entity.getTrackImage();
        if (trackImage != null) {
            stmt.bindString(18, trackImage);
        }
        String musicItemData = entity.getMusicItemData();
        if (musicItemData != null) {
            stmt.bindString(19, musicItemData);
        }
        stmt.bindLong(20, entity.getIndex());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContentBean entity) {
        stmt.clearBindings();
        Long itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(1, itemId);
        }
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(2, createTime);
        }
        String listNameId = entity.getListNameId();
        if (listNameId != null) {
            stmt.bindString(3, listNameId);
        }
        String listName = entity.getListName();
        if (listName != null) {
            stmt.bindString(4, listName);
        }
        String listType = entity.getListType();
        if (listType != null) {
            stmt.bindString(5, listType);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(7, source);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }
        String headerTitle = entity.getHeaderTitle();
        if (headerTitle != null) {
            stmt.bindString(9, headerTitle);
        }
        String headerId = entity.getHeaderId();
        if (headerId != null) {
            stmt.bindString(10, headerId);
        }
        stmt.bindLong(11, entity.getHeaderType());
        String trackName = entity.getTrackName();
        if (trackName != null) {
            stmt.bindString(12, trackName);
        }
        String trackId = entity.getTrackId();
        if (trackId != null) {
            stmt.bindString(13, trackId);
        }
        String trackArtist = entity.getTrackArtist();
        if (trackArtist != null) {
            stmt.bindString(14, trackArtist);
        }
        String artistId = entity.getArtistId();
        if (artistId != null) {
            stmt.bindString(15, artistId);
        }
        String albumName = entity.getAlbumName();
        if (albumName != null) {
            stmt.bindString(16, albumName);
        }
        String albumId = entity.getAlbumId();
        if (albumId != null) {
            stmt.bindString(17, albumId);
        }
        String trackImage = entity.getTrackImage();
        if (trackImage != null) {
            stmt.bindString(18, trackImage);
        }
        String musicItemData = entity.getMusicItemData();
        if (musicItemData != null) {
            stmt.bindString(19, musicItemData);
        }
        stmt.bindLong(20, entity.getIndex());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ContentBean readEntity(Cursor cursor, int offset) {
        return new ContentBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.getInt(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15),
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16),
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17),
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18),
                cursor.getInt(offset + 19));
    }

    @Override
    public void readEntity(Cursor cursor, ContentBean entity, int offset) {
        entity.setItemId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setListNameId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setListName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setListType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSource(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHeaderTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHeaderId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHeaderType(cursor.getInt(offset + 10));
        entity.setTrackName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTrackId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTrackArtist(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setArtistId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAlbumName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAlbumId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTrackImage(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMusicItemData(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIndex(cursor.getInt(offset + 19));
    }

    @Override
    protected final Long updateKeyAfterInsert(ContentBean entity, long rowId) {
        entity.setItemId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ContentBean entity) {
        return entity == null ? null : entity.getItemId();
    }

    @Override
    public boolean hasKey(ContentBean entity) {
        return entity.getItemId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
