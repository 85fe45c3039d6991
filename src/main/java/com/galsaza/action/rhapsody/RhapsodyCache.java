/*
 * Caches content blobs in the tb_rhapsody table of the application's shared SQLite database, keyed
 * by search URL and user name. An ImageData carries one row: name holds the search URL, mimeType
 * the user name and data the content. save updates the row when that key pair already exists and
 * inserts one otherwise. load always returns an ImageData, even when no row matches.
 */
package com.galsaza.action.rhapsody;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;
import com.galsaza.model.ImageData;

public class RhapsodyCache {

	private static RhapsodyCache instance;

	private SQLiteDatabase database;

	private RhapsodyCache() {
		database = WAApplication.applicationInstance.database;
	}

	/**
	 * The instance is created lazily and takes the database from the application object at that
	 * moment.
	 */
	public static RhapsodyCache getInstance() {
		if (instance == null)
			instance = new RhapsodyCache();
		return instance;
	}


	public boolean isCached(String searchUrl, String userName) {
		Cursor cursor = database.rawQuery(
				"select content from tb_rhapsody where searchurl=? and username = ?", new String[]{searchUrl, userName});

		boolean cached = cursor.getCount() == 0 ? false : true;
		cursor.close();
		return cached;
	}

	public void save(ImageData imageData) {
		// Checking first means repeated saves of the same key pair replace the content instead of
		// adding rows.
		if (isCached(imageData.name, imageData.mimeType)) {
			update(imageData);
			return;
		}
		database.execSQL(
				"insert into tb_rhapsody(searchurl, content, username) values(?,?,?) ",
				new Object[]{imageData.name, imageData.data, imageData.mimeType});
	}

	public ImageData load(String searchUrl, String userName) {
		Cursor cursor = database
				.rawQuery("select searchurl, content, username from tb_rhapsody where searchurl=? and username=?", new String[]{searchUrl, userName});

		byte[] data = null;
		String name = "";
		String mimeType = userName;
		// If several rows match, the last one read wins. With no match, data stays null, name
		// stays empty and mimeType is the requested user name.
		while (cursor.moveToNext()) {
			int columIndex = cursor.getColumnIndex("content");
			if (columIndex != -1)
				data = cursor.getBlob(columIndex);
			columIndex = cursor.getColumnIndex("searchurl");
			if (columIndex != -1)
				name = cursor.getString(columIndex);
			columIndex = cursor.getColumnIndex("username");
			if (columIndex != -1)
				mimeType = cursor.getString(columIndex);
		}
		cursor.close();

		ImageData imageData = new ImageData();
		imageData.data = data;
		imageData.name = name;
		imageData.mimeType = mimeType;

		return imageData;
	}

	public void update(ImageData imageData) {
		// Only the content column changes; the two key columns just locate the row.
		database.execSQL("update tb_rhapsody set content=? where searchurl=? and username=?",
				new Object[]{imageData.data, imageData.name, imageData.mimeType});
	}
}
