/*
 * Keeps one access token string in private shared preferences behind a lazily created singleton,
 * whose get and save calls forward to a nested holder. The holder opens the preferences only when
 * it is first used, so the application instance must already exist before the first token call.
 */
package com.galsaza.action.qingting;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;
import com.galsaza.model.qingting.QingtingSimpleItem;

/**
 * A store of qingting access token.
 */
public class AccessTokenStore
{
    public static AccessTokenStore getInstance()
    {
        if ( instance == null )
        {
        	instance = new AccessTokenStore();
        }
        return instance;
    }

    public QingtingSimpleItem getToken()
    {
        return TokenStorage.loadToken();
    }

    public void saveToken(QingtingSimpleItem token)
    {
        TokenStorage.saveToken( token );
    }

    private AccessTokenStore() {
    }
    
    private static class TokenStorage
    {
    	/**
    	 * Initialised when TokenStorage is first loaded, that is on the first loadToken or
    	 * saveToken call, not when AccessTokenStore itself loads.
    	 */
    	static final SharedPreferences preferences = WAApplication.applicationInstance.getSharedPreferences("qingting_shared", Context.MODE_PRIVATE );

        public static QingtingSimpleItem loadToken()
        {
            QingtingSimpleItem token = new QingtingSimpleItem();
            // A fresh item is built on every load and only its code field is filled; when nothing
            // was saved it gets the empty default.
            token.code = preferences.getString("EXT_Access_Token", "");
            return token;
        }

        public static void saveToken( QingtingSimpleItem token )
        {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("EXT_Access_Token", token.code );
            // commit writes synchronously before returning; its boolean result is ignored.
            editor.commit();
        }
    }

    private static AccessTokenStore instance = null;
}
