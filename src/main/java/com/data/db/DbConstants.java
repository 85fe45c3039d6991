package com.data.db;

/**
 * Table names of the application database (see com.common.db.DatabaseHelper).
 */
public class DbConstants {
    public static final String QOBUZ_REQUEST_TABLE = "tb_qobuz";
}
