/*
 * Opens the database through greenDAO's development helper and overrides its upgrade step, so
 * schema changes go through MigrationHelper rather than the development helper's default
 * drop-and-recreate.
 */
package com.zentalia.lpmsdbkit;

import android.content.Context;
import android.util.Log;

import com.zentalia.lpmsdbkit.dao.AccountBeanDao;
import com.zentalia.lpmsdbkit.dao.ContentBeanDao;
import com.zentalia.lpmsdbkit.dao.DaoMaster;
import com.zentalia.lpmsdbkit.dao.DirectoryBeanDao;

import org.greenrobot.greendao.database.Database;

public class LPMSDevOpenHelper extends DaoMaster.DevOpenHelper {

    public LPMSDevOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.e("onUpgrade","old version = " + oldVersion + "new version = " + newVersion);
        // Passes callbacks that create and drop all tables through DaoMaster, along with the three
        // DAO classes whose tables are migrated.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, AccountBeanDao.class, ContentBeanDao.class,DirectoryBeanDao.class);
    }
}
