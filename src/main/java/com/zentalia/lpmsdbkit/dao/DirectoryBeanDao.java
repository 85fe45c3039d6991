package com.zentalia.lpmsdbkit.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zentalia.lpmsdbkit.bean.DirectoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Reads and writes DirectoryBean rows of table "DIRECTORY_BEAN".
 */
public class DirectoryBeanDao extends AbstractDao<DirectoryBean, Long> {

    public static final String TABLENAME = "DIRECTORY_BEAN";

    /**
     * The columns of the table, for building queries.
     */
    public static class Properties {
        public final static Property ListId = new Property(0, Long.class, "listId", true, "LIST_ID");
        public final static Property ListName = new Property(1, String.class, "listName", false, "LIST_NAME");
        public final static Property ListType = new Property(2, String.class, "listType", false, "LIST_TYPE");
        public final static Property CreateTime = new Property(3, String.class, "createTime", false, "CREATE_TIME");
        public final static Property ListDescription = new Property(4, String.class, "listDescription", false, "LIST_DESCRIPTION");
    }

    public DirectoryBeanDao(DaoConfig config) {
        super(config);
    }

    public DirectoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DIRECTORY_BEAN\" (" +
                "\"LIST_ID\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"LIST_NAME\" TEXT," +
                "\"LIST_TYPE\" TEXT," +
                "\"CREATE_TIME\" TEXT," +
                "\"LIST_DESCRIPTION\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIRECTORY_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DirectoryBean entity) {
        stmt.clearBindings();
        Long listId = entity.getListId();
        if (listId != null) {
            stmt.bindLong(1, listId);
        }
        String listName = entity.getListName();
        if (listName != null) {
            stmt.bindString(2, listName);
        }
        String listType = entity.getListType();
        if (listType != null) {
            stmt.bindString(3, listType);
        }
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }
        String listDescription = entity.getListDescription();
        if (listDescription != null) {
            stmt.bindString(5, listDescription);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DirectoryBean entity) {
        stmt.clearBindings();
        Long listId = entity.getListId();
        if (listId != null) {
            stmt.bindLong(1, listId);
        }
        String listName = entity.getListName();
        if (listName != null) {
            stmt.bindString(2, listName);
        }
        String listType = entity.getListType();
        if (listType != null) {
            stmt.bindString(3, listType);
        }
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }
        String listDescription = entity.getListDescription();
        if (listDescription != null) {
            stmt.bindString(5, listDescription);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public DirectoryBean readEntity(Cursor cursor, int offset) {
        return new DirectoryBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, DirectoryBean entity, int offset) {
        entity.setListId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setListName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setListType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setListDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(DirectoryBean entity, long rowId) {
        entity.setListId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DirectoryBean entity) {
        return entity == null ? null : entity.getListId();
    }

    @Override
    public boolean hasKey(DirectoryBean entity) {
        return entity.getListId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
