/*
 * Loads the resources of an external package file off the main thread and hands them back through
 * a callback. loadSkinAsync runs an AsyncTask. onStart fires on the main thread before the work
 * begins, the background step reads the archive's package name and builds a Resources object over
 * its assets, and the result step calls onLoaded with the resources and package name, or onError
 * when nothing was built. The package name is kept in a field of the task, written in the
 * background and read afterwards.
 */
package com.galsaza.action.skin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.AsyncTask;

import java.lang.reflect.Method;

public class SkinLoader {

    /**
     * 异步加载皮肤包
     *
     * @param context  上下文
     * @param path     皮肤包路径
     * @param callback 回调接口，在主线程中执行
     */
    public static void loadSkinAsync(final Context context, final String path, final SkinLoadCallback callback) {
        new AsyncTask<String, Void, Resources>() {
            private String packageName = null;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            protected Resources doInBackground(String... skinPackagePaths) {
                try {
                    if (skinPackagePaths.length == 1) {
                        @SuppressWarnings("deprecation")
                        String mPackagePath = skinPackagePaths[0];

                        PackageManager mPackageManager = context.getPackageManager();
                        PackageInfo mInfo = mPackageManager.getPackageArchiveInfo(mPackagePath, PackageManager.GET_ACTIVITIES);
                        packageName = mInfo.packageName;

                        // The AssetManager is created by reflection and pointed at the archive
                        // through addAssetPath. It is then wrapped in Resources that use the
                        // host's display metrics and configuration, so values resolve for the
                        // current screen.
                        AssetManager assetManager = AssetManager.class.newInstance();
                        Method addAssetPathMethod = assetManager.getClass().getMethod("addAssetPath", String.class);
                        addAssetPathMethod.invoke(assetManager, mPackagePath);

                        Resources superRes = context.getResources();
                        return new Resources(assetManager, superRes.getDisplayMetrics(), superRes.getConfiguration());
                    }
                } catch (Exception e) {
                    // 加载失败时返回null
                }
                return null;
            }

            @Override
            protected void onPostExecute(Resources resources) {
                super.onPostExecute(resources);
                // With a null callback the result is discarded.
                if (callback != null) {
                    if (resources != null) {
                        callback.onLoaded(path, resources, packageName);
                    } else {
                        callback.onError();
                    }
                }
            }
        }.execute(path);
    }

    /**
     * 皮肤包加载接口
     */
    public interface SkinLoadCallback {
		/**
		 * 开始加载皮肤包
		 */
        void onStart();

        /**
         * 皮肤包加载成功
         *
         * @param skinPackagePath 皮肤包路径
         * @param skinResource    皮肤包的resources
         * @param packageName     皮肤包的包名
         */
        void onLoaded(String skinPackagePath, Resources skinResource, String packageName);

        /*
         * 皮肤包加载失败
         */
        void onError();
    }
}
