/*
 * Persists login data in Android SharedPreferences behind a singleton that forwards every call to
 * the nested LoginPreferences helper. Full user info is stored in a preferences file named by the
 * caller's type argument. Username and password alone go to one of two fixed files, chosen by the
 * account string. Passwords pass through LPStringUtils.encrypt before writing and
 * LPStringUtils.decrypt after reading, using MusicManager.context, while files are opened through
 * WAApplication.applicationInstance, so both must be set before any call.
 */
package com.galsaza.action.rhapsody;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.k.state.MusicManager;

public class UserLoginStore
{
   private static final UserLoginStore instance = new UserLoginStore() ;
   
   private UserLoginStore(){}
   
   public static UserLoginStore getInstance()
   {
      return instance ;
   }
   
   public RhapsodyGetUserInfoItem loadUserInfo(String key,String type)
   {
      return LoginPreferences.loadUserInfo(key,type);
   }
   
   /**
    * The type argument becomes the account string, so it selects one of the two fixed credential
    * files rather than naming a file.
    */
   public RhapsodyGetUserInfoItem loadLoginInfo(String type)
   {
      return LoginPreferences.loadCredentials(type);
   }
   
   public void saveUserInfo(RhapsodyGetUserInfoItem item,String key,String type)
   {
      LoginPreferences.saveUserInfo(item, key,type) ;
   }
   
   public void saveLoginCredentials(String username,String passwd, String account)
   {
      LoginPreferences.saveCredentials(username, passwd, account) ;
   }
   
   private static class LoginPreferences{
      /**
       * Static handle shared by all four methods; each reassigns it before use, so it refers to
       * whichever file was opened last.
       */
      private static SharedPreferences preferences;
      
      public static RhapsodyGetUserInfoItem loadUserInfo(String key,String type)
      {
    	  // Missing keys read as "" or false, so a file that was never written still yields a
    	  // non-null item with empty fields, and decrypt receives "" for the password.
    	  preferences = WAApplication.applicationInstance.getSharedPreferences(type, Context.MODE_PRIVATE);
         RhapsodyGetUserInfoItem item = new RhapsodyGetUserInfoItem() ;
         item.username        = preferences.getString("username", "") ;
         item.passwd         = LPStringUtils.decrypt(MusicManager.context, preferences.getString("passwd", "")) ;//加密解密
         item.catalog         = preferences.getString("catalog", "") ;
         item.access_token    = preferences.getString("access_token", "") ;
         item.refresh_token   = preferences.getString("refresh_token", "") ;
         item.expires_in      = preferences.getString("expires_in", "") ;
         item.guid            = preferences.getString("guid", "") ;
         item.isSuspended     = preferences.getBoolean("isSuspended", false) ;
         item.state           = preferences.getString("state", "") ;
         
         return item ;
      }
      
      public static RhapsodyGetUserInfoItem loadCredentials(String account)
      {
    	  // account must be non-null because equals is called on it; "Rhapsody" picks one file and
    	  // any other value picks the other.
    	  if(account.equals("Rhapsody")){
    		  preferences = WAApplication.applicationInstance.getSharedPreferences("NAPSTER_USER_LOGIN_INFO", Context.MODE_PRIVATE);  
    	  }else{
    		  preferences = WAApplication.applicationInstance.getSharedPreferences("ALDILIFE_USER_LOGIN_INFO", Context.MODE_PRIVATE);  
    	  }
          String username = preferences.getString("username", "");
          String passwd = preferences.getString("passwd", "");
          
          // Checks the stored password while it is still encrypted, before decrypting; an empty
          // username or password yields null.
          if (StringUtils2.isEmpty(username) || StringUtils2.isEmpty(passwd))
             return null ;
          
          RhapsodyGetUserInfoItem item = new RhapsodyGetUserInfoItem() ;
          item.username = username ;
          item.passwd   = LPStringUtils.decrypt(MusicManager.context, passwd) ;//加密解密
          
          return item ;
      }
      
      public static void saveUserInfo(RhapsodyGetUserInfoItem item,String key,String type)
      {
    	  preferences = WAApplication.applicationInstance.getSharedPreferences(type, Context.MODE_PRIVATE);  
          SharedPreferences.Editor editor = preferences.edit();  
          // clear runs before the puts, so the commit replaces everything in the file; a null item
          // leaves the file empty.
          editor.clear() ;
          
          if ( item != null )
          {
             editor.putString("username", item.username);  
             editor.putString("passwd", LPStringUtils.encrypt(MusicManager.context, item.passwd));//加密解密
             editor.putString("catalog", item.catalog) ;
             editor.putString("access_token", item.access_token) ;
             editor.putString("refresh_token", item.refresh_token) ;
             editor.putString("expires_in", item.expires_in) ;
             editor.putString("guid", item.guid) ;
             editor.putBoolean("isSuspended", item.isSuspended) ;
             editor.putString("state", item.state) ;
          }
          
          // commit writes to disk synchronously on the calling thread.
          editor.commit(); 
      }
      
      public static void saveCredentials(String username,String passwd,String account)
      {  
    	 if(account.equals("Rhapsody")){
    		 preferences = WAApplication.applicationInstance.getSharedPreferences("NAPSTER_USER_LOGIN_INFO", Context.MODE_PRIVATE);  
    	 }else{
    		 preferences = WAApplication.applicationInstance.getSharedPreferences("ALDILIFE_USER_LOGIN_INFO", Context.MODE_PRIVATE);  
    	 }
         // No clear here, so other keys in the file are kept and only username and passwd are
         // overwritten; loadCredentials reads these same two keys.
         SharedPreferences.Editor editor = preferences.edit();  
         editor.putString("username", username);  
         editor.putString("passwd", LPStringUtils.encrypt(MusicManager.context, passwd));//加密解密
         editor.commit();  
      }
   }
}
