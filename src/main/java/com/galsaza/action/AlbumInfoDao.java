/*
 * Stores and reads saved tracks in the tb_album_info table of the application's SQLite database,
 * grouped by a folder name string. Favourites and stations are two fixed folder names that thin
 * wrappers pass to the generic add, exists and delete methods. Reads turn rows back into AlbumInfo
 * objects and apply one rule to remote-local entries: they are hidden when ModeUtils.isSupported()
 * is false, and their URLs are resolved against the base URL when it is true.
 * queryLocalPhoneAlbumIds runs migrateSourceType first, so rows still holding an older source-type
 * value are rewritten before it filters on the current one.
 */
package com.galsaza.action;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.utils.AlbumInfoUtil;
import com.galsaza.utils.ModeUtils;
import com.galsaza.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

public class AlbumInfoDao {

	/**
	 * Read once, when the DAO is constructed. A later change to the application's database field
	 * is not seen by this instance, and every method here shares this handle.
	 */
	SQLiteDatabase db = WAApplication.applicationInstance.database;
	
	// Rewrites the first phone-music source type found (one ending in "天天动听", as under an
	// older device id) that differs from this device's one.
	private void migrateSourceType() {
		boolean shouldUpdate = false;
		String oldValue = "";
		String newValue = org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX;
		try {
			// The scan stops at the first matching row, so only one old value is rewritten per
			// call. A second, different old value stays until a later call.
			Cursor cursor = db.rawQuery("select source_type from tb_album_info", null);
			while ( cursor.moveToNext() )
			{
				int index = cursor.getColumnIndex("source_type");
				String str = "";
				// A missing column leaves str empty, and an empty string never passes the suffix
				// check below.
				if (index >= 0)
				{
					str = cursor.getString(index);
				}
				// Null values and other sources' types, such as a service's favourites, are skipped.
				if (str != null && str.endsWith("天天动听") && !TextUtils.equals(newValue, str)) {
					shouldUpdate = true;
					oldValue = str;
					break;
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The update runs outside the try, so an SQL failure here reaches the caller. For example,
		// a row whose value ends with the suffix but differs from TTPOD_NAME_SUFFIX causes every
		// row holding exactly that old value to be set to TTPOD_NAME_SUFFIX in one statement.
		if (shouldUpdate) {
			Logger.error("Media-Server", " updateAlbumInfos:updateAlbumInfoSourceType");
			db.execSQL("update tb_album_info set source_type=? where source_type=?", new Object[] { newValue, oldValue });
		}
	}

	// insert AlbumInfo
	public void insertAlbumInfo( AlbumInfo albumInfo , String folder_name )
	{
		// Null text fields are stored as empty strings. existsAlbumInfo and deleteAlbumInfo bind
		// empty strings for nulls and compare with =, which would never match a stored NULL.
		String playUri = albumInfo.playUri;
		String title = albumInfo.title;
		String creator = albumInfo.creator;
		String artist = albumInfo.artist;
		String album = albumInfo.album;
		String albumArtURI = albumInfo.albumArtURI;
		
		// Only playUri is decoded with TextEncoder.decode before storing; the other fields are
		// stored as given.
		playUri = playUri == null ? "" : org.teleal.cling.didl.TextEncoder.decode(playUri);
		title = title == null ? "" : title;
		creator = creator == null ? "" : creator;
		artist = artist == null ? "" : artist;
		album = album == null ? "" : album;
		albumArtURI = albumArtURI == null ? "" : albumArtURI;

		// duration, sourceType and song_id are bound unchanged. Any insert failure is swallowed,
		// so the method returns normally whether or not a row was written.
		try {
			db.execSQL(
					"insert into tb_album_info(playuri ,title, album  ,creator,artist,albumarturi ,duration ,folder_name,source_type, song_id) values(?,?,?,?,?,?,?,?,?,?) ",
					new Object[] { playUri ,title, album , creator, artist, albumArtURI, albumInfo.duration ,folder_name ,albumInfo.sourceType ,albumInfo.song_id });
		} catch (Exception e) {
		}
	}

	/**
	 * Returns true in every case, because insertAlbumInfo catches its own SQL exceptions. The
	 * result therefore does not report a failed insert.
	 */
	public boolean addAlbumInfo( AlbumInfo albumInfo, String folderName )
	{
		insertAlbumInfo( albumInfo , folderName);
		return true ;
	}
	
	/**
	 * Returns false only if something outside insertAlbumInfo's own try throws. For example, a
	 * null albumInfo fails when its fields are read, and that exception is caught here.
	 */
	public boolean addFavorite( AlbumInfo albumInfo )
	{
		try {
			return addAlbumInfo(albumInfo, "@Favorite5_@_2_@_0Default") ;
		} catch (Exception e) {
			return false ;
		}
	}
	
	/**
	 * Same as addFavorite but with the station folder name. Albums and stations share one table
	 * and are told apart only by folder_name.
	 */
	public boolean addTuneInStation( AlbumInfo albumInfo )
	{
		try {
			return addAlbumInfo(albumInfo, "@TuneInStation5_@_2_@_0Default") ;
		} catch (Exception e) {
			return false ;
		}
	}
	
	
	//if exists return true; else return false
	public boolean existsAlbumInfo( AlbumInfo albumInfo, String folderName )
	{
		// Matches on title, creator, artist and folder name only, so two rows that differ only in
		// playUri or album count as the same entry.
		String title = albumInfo.title;
		String creator = albumInfo.creator;
		String artist = albumInfo.artist;
		
		title = title == null ? "" : title;
		creator = creator == null ? "" : creator;
		artist = artist == null ? "" : artist;
		
		int count=0;
		Cursor cursor = null ;
		try {
			// Any query failure is swallowed and leaves count at 0, so an error reads as "not
			// present".
			cursor = db.rawQuery("select id from tb_album_info where  title=? and creator=? and artist=?  and folder_name=? ", new String [] {title ,creator  ,artist  ,folderName});
			if (cursor != null && cursor.getCount() >=1 )
			{
				count =  cursor.getCount();
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Any positive row count gives true; two duplicate rows give count 2 and still return
		// true.
		return count==0?false:true;
	}

	public boolean existsFavorite( AlbumInfo albumInfo )
	{
		try {
			return existsAlbumInfo(albumInfo, "@Favorite5_@_2_@_0Default") ;
		} catch (Exception e) {
			return false;
		}
	}
	
	public boolean existsTuneInStation( AlbumInfo albumInfo )
	{
		try {
			return existsAlbumInfo(albumInfo, "@TuneInStation5_@_2_@_0Default") ;
		} catch (Exception e) {
			return false;
		}
	}
	

	public List<AlbumInfo> queryAlbumInfos( String folderName )
	{
		// The base URL is fetched once per call, before the query. It is used only for
		// remote-local rows, and only when supported.
		String baseUri = NetUtils.getBaseUrl(WAApplication.applicationInstance);
		List<AlbumInfo> list = new ArrayList<AlbumInfo>();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("select playuri,title,album,creator,artist ,albumarturi ,duration ,source_type ,song_id  from tb_album_info where folder_name=?" , new String[] { folderName });
	
			while ( cursor != null && cursor.moveToNext() )
			{
				boolean addAlbumInfoItem = true;
				AlbumInfo albumInfo = new AlbumInfo();
				
				// Each column is looked up by name. A missing column gives an empty string, or -1
				// for the numeric duration and song_id.
				int index = cursor.getColumnIndex("playuri");
				albumInfo.playUri = index >= 0 ? cursor.getString(index) : "";
				
				index = cursor.getColumnIndex("creator");
				albumInfo.creator = index >= 0 ? cursor.getString(index) : "";
				
				index = cursor.getColumnIndex("artist");
				albumInfo.artist = index >= 0 ? cursor.getString(index) : "";
				
				index = cursor.getColumnIndex("albumarturi");
				albumInfo.albumArtURI = index >= 0 ? cursor.getString(index) : "";
				
				index = cursor.getColumnIndex("duration");
				albumInfo.duration = index >= 0 ? cursor.getLong(index) : -1;
				
				index = cursor.getColumnIndex("album");
				albumInfo.album = index >= 0 ? cursor.getString(index) : "";
				
				index = cursor.getColumnIndex("title");
				albumInfo.title = index >= 0 ? cursor.getString(index) : "";
				
				index = cursor.getColumnIndex("source_type");
				albumInfo.sourceType = index >= 0 ? cursor.getString(index) : "";
				
				index = cursor.getColumnIndex("song_id");
				albumInfo.song_id = index >= 0 ? cursor.getLong(index) : -1;
				
				if (org.teleal.cling.didl.SourceMatcher.isRemoteLocal(albumInfo.sourceType)) {
					// Remote-local entries are listed only when supported, with their URLs resolved against the base URL
					addAlbumInfoItem = false;
					
					if (ModeUtils.isSupported()) {
						addAlbumInfoItem = true;

						// resolveUrl combines baseUri with the stored play and art values. Only
						// the returned object changes; the stored row keeps its original values.
						String playUri = albumInfo.playUri;
						String albumArtURI = albumInfo.albumArtURI;

						playUri = AlbumInfoUtil.resolveUrl(baseUri, playUri);
						albumArtURI = AlbumInfoUtil.resolveUrl(baseUri, albumArtURI);

						albumInfo.playUri = playUri;
						albumInfo.albumArtURI = albumArtURI;
					}
				}
				
				// A remote-local row is dropped when ModeUtils.isSupported() is false. Every other
				// row is added in cursor order.
				if (addAlbumInfoItem) {
					list.add(albumInfo);
				}
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// After a read error the rows collected so far are returned, so the list can be partial.
		return list;
	}

	/** The albums saved in a folder (queryAlbumInfos), as the favourites page asks for them. */
	public List<AlbumInfo> getAlbums( String folderName )
	{
		return queryAlbumInfos(folderName);
	}

	/** The albums saved under a queue's folder name (queryAlbumInfos). */
	public List<AlbumInfo> getAlbumsByQueue( String queueName )
	{
		return queryAlbumInfos(queueName);
	}

	/**
	 * Migration runs before the select, so rows still carrying an old source-type value are found
	 * under the current one.
	 */
	public List<String> queryLocalPhoneAlbumIds() {
		migrateSourceType();
		
		List<String> list = new ArrayList<String>();
		try {
			String sourceType = org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX;
			
			Cursor cursor = db.rawQuery("select playuri from tb_album_info where source_type=?" , new String[] { sourceType });
	
			while ( cursor.moveToNext() )
			{
				int index = cursor.getColumnIndex("playuri");
				String playUri = index >= 0 ? cursor.getString(index) : "";
				
				Logger.error("Media-Server" , " queryAlbumInfoIdWithLocalPhone:playUri:" + playUri);
				
				String id = "";
				String tag = "audio-item-";
				// The id is whatever follows the last "audio-item-" in playUri. For example,
				// ".../audio-item-42" yields "42"; a URI without the tag adds nothing. A null
				// playUri throws and ends the loop, returning the ids gathered so far.
				int tagIndex = playUri.lastIndexOf(tag);
				if (tagIndex > -1) {
					id = playUri.substring(tagIndex + tag.length());
					list.add(id);
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} 

		return list;
	}
	
	/**
	 * Applies the same remote-local rule as queryAlbumInfos. For the same folder, the count equals
	 * that list's size when no read fails.
	 */
	public int countAlbumInfos( String folderName )
	{
		int count = 0;
		// The query runs before the try, so a failure here reaches the caller rather than
		// producing 0.
		Cursor cursor = db.rawQuery("select id, source_type from tb_album_info where folder_name=?", new String[] { folderName });
		try {
			while (cursor != null && cursor.moveToNext())
			{
				int index = cursor.getColumnIndex("source_type");
				String sourceType = index >= 0 ? cursor.getString(index) : "";
				
				if (org.teleal.cling.didl.SourceMatcher.isRemoteLocal(sourceType)) {
					// Remote-local entries only count when supported
					if (!ModeUtils.isSupported()) {
						continue;
					}
				}
				
				count++;
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return count;
	}

	/**
	 * Deletes by title, creator and folder only, a looser key than existsAlbumInfo, which also
	 * checks artist. Every row in the folder with that title and creator is removed, whatever its
	 * artist. Failures are ignored.
	 */
	public void deleteAlbumInfo( AlbumInfo albumInfo, String folderName)
	{
		String title = albumInfo.title;
		String creator = albumInfo.creator;
		 
		title = title == null ? "" : title;
		creator = creator == null ? "" : creator;
		 
		try {
			db.execSQL("delete from tb_album_info where   title=? and creator=?   and folder_name=?", new Object[] { title ,creator  , folderName});
		} catch (Exception e) {
		}
	}
	
	public void deleteFavorite( AlbumInfo albumInfo )
	{
		try {
			deleteAlbumInfo(albumInfo, "@Favorite5_@_2_@_0Default");
		} catch (Exception e) {
		}
	}
	
	public void deleteTuneInStation( AlbumInfo albumInfo )
	{
		try {
			deleteAlbumInfo(albumInfo, "@TuneInStation5_@_2_@_0Default");
		} catch (Exception e) {
		}
	}
	
	/**
	 * Moves every row from the old folder name to the new one in a single statement. If the new
	 * name is already in use, the two folders' rows merge. Failures are ignored.
	 */
	public void renameFolder(String oldFolderName, String newFolderName)
	{
		try {
			db.execSQL("update tb_album_info set folder_name=? where folder_name=?", new Object[] {newFolderName,oldFolderName});
		} catch (Exception e) {
		}
	}
}
