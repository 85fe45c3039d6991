/*
 * Keeps bitmaps as JPEG files in a LazyList folder under the app's external files directory, each
 * named after the last path segment of its URL. A single, lazily created instance makes sure the
 * folder exists. getCachedFile and getCachedPath look up a URL's file and cacheBitmap writes one,
 * and all three derive the file name the same way.
 */
package com.galsaza.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.galsaza.app.WAApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class LazyListCache {

	private static LazyListCache instance;
	/**
	 * This is computed when the class loads, so WAApplication.applicationInstance and its external
	 * files directory must be available before first use.
	 */
	private static final String cacheDir = WAApplication.applicationInstance.getExternalFilesDir(null).getAbsolutePath() + File.separator + "LazyList";

	private LazyListCache(Context context) {
		createCacheFile(cacheDir);
	}

	private File createCacheFile(String strFile) {
		if (TextUtils.isEmpty(strFile))
			return null;
		File file = new File(strFile);
		if (file.isFile())
			return file;
		file.mkdirs();
		File fileParent = file.getParentFile();
		if (fileParent != null && (fileParent.isDirectory() || fileParent.mkdirs())) {
			try {
				if (file.createNewFile()) {
					return file;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static LazyListCache getInstance(Context context) {
		if (instance == null) {
			instance = new LazyListCache(context);
		}
		return instance;
	}

	public File getCachedFile(String url)
	{
		String file = url.substring(url.lastIndexOf("/"));
		File cachedFile = new File(cacheDir, file);

		return cachedFile.exists() ? cachedFile : null;
	}

	public String getCachedPath(String url) {
		String file = url.substring(url.lastIndexOf("/"));
		File cachedFile = new File(cacheDir, file);
		String strPath = "";
		if (cachedFile.exists()) {
			strPath = cachedFile.getAbsolutePath();
		}
		// Returns an empty string, not null, when nothing is cached.
		return strPath;
	}

	public void cacheBitmap(String url, Bitmap bitmap) {
		if(TextUtils.isEmpty(url)){
			return;
		}
		String file = url.substring(url.lastIndexOf("/"));
		File cachedFile = new File(cacheDir, file);
		if (!cachedFile.exists())
			createCacheFile(cacheDir);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The bitmap is encoded at quality 100 in memory before the file is opened. Errors while
		// opening or writing the file are printed and swallowed, so the caller gets no signal.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		try {
			FileOutputStream fos = new FileOutputStream(cachedFile);
			fos.write(baos.toByteArray());// 写入
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
