/*
 * Caches iHeartRadio request content as a blob in the tb_niheartradio table, one row per pair of
 * search URL and user name. save performs an upsert by calling exists and then either update or
 * insert, and find reads the row back into a new request item. Every query binds its values as
 * parameters and runs on the application's shared database, which is captured once when the
 * singleton is created.
 */
package com.galsaza.action.iheartradio;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;
import com.galsaza.model.newiheartradio.NIHeartRadioRequestItem;

public class NIHeartRadioDao { 

    private SQLiteDatabase database;
    private static NIHeartRadioDao instance;
    
    private NIHeartRadioDao() {
    	database = WAApplication.applicationInstance.database;
    }
    
    public static NIHeartRadioDao getInstance() {
        if (instance == null)
        	 instance = new NIHeartRadioDao();
        return instance;
    }
    
    public boolean exists(String searchUrl, String userName) {
    	// True when at least one row matches both the URL and the user name; the cursor is closed
    	// before the result is returned.
    	Cursor  cursorSelect = database.rawQuery("select content from tb_niheartradio where searchurl=? and username = ?",new String[]{searchUrl, userName});
    	boolean result = cursorSelect.getCount() != 0 ? true : false;
    	cursorSelect.close();
    	
    	return result;
    }
    
    public void save(NIHeartRadioRequestItem item) {
    	// Uses two statements, so a pair that the exists check finds is updated and a new pair is
    	// inserted.
    	if (exists(item.searchUrl, item.userName)) {
    		update(item);
    	}
    	else {
    		String sql = "insert into tb_niheartradio(searchurl, content, username)" +
    				" values(?,?,?) ";
    		database.execSQL(sql, new Object[]{item.searchUrl, item.content, item.userName});
    	}
    }
    
    public NIHeartRadioRequestItem find(String searchUrl, String userName) {
    	byte[] content = null;
    	String url = "";
    	String name = userName;
    	NIHeartRadioRequestItem item = null;
    	
        Cursor  cursorSelect = database.rawQuery("select searchurl, content, username from tb_niheartradio where searchurl=? and username=?",new String[]{searchUrl, userName});
        // If several rows match, the last row read wins. If none match, the item keeps a null
        // content, an empty searchUrl and the caller's userName, so find never returns null and
        // callers must test content instead.
        while(cursorSelect.moveToNext()){  
        	
        	int columnIndex2 = cursorSelect.getColumnIndex("content");
			if(columnIndex2!= -1){
				content = cursorSelect.getBlob(columnIndex2);
			}
			
			int columnIndex = cursorSelect.getColumnIndex("searchurl");
			if(columnIndex!= -1){
				url = cursorSelect.getString(columnIndex);
			}
			
			int columnIndex3 = cursorSelect.getColumnIndex("username");
			if(columnIndex3!= -1){
				name = cursorSelect.getString(columnIndex3);
			}            
        }
        cursorSelect.close();
        item = new NIHeartRadioRequestItem();
        item.content = content;
        item.searchUrl = url;
        item.userName = name;
                
        return item;
    }
    
    public void update(NIHeartRadioRequestItem item) {
    	// Changes only content; the URL and user name act as the row's key.
    	String sql = "update tb_niheartradio set content=? where searchurl=? and username=?";
		database.execSQL(sql, new Object[]{item.content, item.searchUrl, item.userName});
    }
    
    
}
