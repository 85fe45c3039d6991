package com.zentalia.lpmsdbkit.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zentalia.lpmsdbkit.bean.AccountBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Reads and writes AccountBean rows of table "ACCOUNT_BEAN".
 */
public class AccountBeanDao extends AbstractDao<AccountBean, Long> {

    public static final String TABLENAME = "ACCOUNT_BEAN";

    /**
     * The columns of the table, for building queries.
     */
    public static class Properties {
        public final static Property AccountId = new Property(0, Long.class, "accountId", true, "ACCOUNT_ID");
        public final static Property Source = new Property(1, String.class, "source", false, "SOURCE");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property UserPassword = new Property(3, String.class, "userPassword", false, "USER_PASSWORD");
        public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
        public final static Property Token = new Property(5, String.class, "token", false, "TOKEN");
        public final static Property RefreshToken = new Property(6, String.class, "refreshToken", false, "REFRESH_TOKEN");
        public final static Property ExpressIn = new Property(7, long.class, "expressIn", false, "EXPRESS_IN");
        public final static Property Update = new Property(8, String.class, "update", false, "UPDATE");
        public final static Property AccountData = new Property(9, String.class, "accountData", false, "ACCOUNT_DATA");
    }

    public AccountBeanDao(DaoConfig config) {
        super(config);
    }

    public AccountBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT_BEAN\" (" +
                "\"ACCOUNT_ID\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"SOURCE\" TEXT," +
                "\"USER_NAME\" TEXT," +
                "\"USER_PASSWORD\" TEXT," +
                "\"USER_ID\" TEXT," +
                "\"TOKEN\" TEXT," +
                "\"REFRESH_TOKEN\" TEXT," +
                "\"EXPRESS_IN\" INTEGER NOT NULL," +
                "\"UPDATE\" TEXT," +
                "\"ACCOUNT_DATA\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AccountBean entity) {
        stmt.clearBindings();
        Long accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindLong(1, accountId);
        }
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(2, source);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
        String userPassword = entity.getUserPassword();
        if (userPassword != null) {
            stmt.bindString(4, userPassword);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(6, token);
        }
        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(7, refreshToken);
        }
        stmt.bindLong(8, entity.getExpressIn());
        String update = entity.getUpdate();
        if (update != null) {
            stmt.bindString(9, update);
        }
        String accountData = entity.getAccountData();
        if (accountData != null) {
            stmt.bindString(10, accountData);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AccountBean entity) {
        stmt.clearBindings();
        Long accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindLong(1, accountId);
        }
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(2, source);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
        String userPassword = entity.getUserPassword();
        if (userPassword != null) {
            stmt.bindString(4, userPassword);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(6, token);
        }
        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(7, refreshToken);
        }
        stmt.bindLong(8, entity.getExpressIn());
        String update = entity.getUpdate();
        if (update != null) {
            stmt.bindString(9, update);
        }
        String accountData = entity.getAccountData();
        if (accountData != null) {
            stmt.bindString(10, accountData);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public AccountBean readEntity(Cursor cursor, int offset) {
        return new AccountBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.getLong(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    public void readEntity(Cursor cursor, AccountBean entity, int offset) {
        entity.setAccountId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSource(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserPassword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setToken(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRefreshToken(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExpressIn(cursor.getLong(offset + 7));
        entity.setUpdate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAccountData(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(AccountBean entity, long rowId) {
        entity.setAccountId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AccountBean entity) {
        return entity == null ? null : entity.getAccountId();
    }

    @Override
    public boolean hasKey(AccountBean entity) {
        return entity.getAccountId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
