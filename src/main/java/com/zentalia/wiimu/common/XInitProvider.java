/*
 * Android creates this provider at process start and calls its onCreate before
 * Application.onCreate. That call stores the application context in AppHelper, so later AppHelper
 * calls need no explicit setup. Every data method returns 0 or null, so the provider serves no
 * content.
 */
package com.zentalia.wiimu.common;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 通过空的 ContentProvider 拿到 Application 的引用，达到自动初始化的目的
 */
public final class XInitProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        Context appContext = getContext();
        // If the context is not an Application, nothing is stored and AppHelper falls back to its
        // lazy lookup.
        if (appContext instanceof Application) {
            AppHelper.setApplication((Application) appContext);
        }
        // Returning true reports that the provider loaded successfully.
        return true;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        return null;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri,
                        String[] projection,
                        String selection,
                        String[] selectionArgs,
                        String sortOrder) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri,
                      ContentValues values,
                      String selection,
                      String[] selectionArgs) {
        return 0;
    }
}
