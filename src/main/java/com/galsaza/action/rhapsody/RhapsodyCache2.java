/*
 * Process-wide singleton that holds genre and tag lists in memory. fetchTags asks
 * RhapsodyService.getGenreList for tags, caches everything after the leading block and passes that
 * to the caller. setTags stores a list directly, and clear drops both lists.
 */
package com.galsaza.action.rhapsody;

import com.galsaza.model.rhapsody.Genre;
import com.galsaza.model.rhapsody.Tag;

import java.util.List;

public class RhapsodyCache2
{
   private static final RhapsodyCache2 instance = new RhapsodyCache2() ;
   
   private List<Genre> genres ;
   private List<Tag> tags ;
   
   private RhapsodyCache2()
   {
      genres = null ;
      tags = null ;
   }
   
   public static RhapsodyCache2 getInstance()
   {
      return instance ;
   }
   
   public void clear()
   {
      // A non-empty list is emptied and set to null, but an empty list stays assigned, so the
      // getters then return that empty list rather than null.
      if ( genres != null && genres.size() > 0 )
      {
         genres.clear() ;
         genres = null ;
      }
      
      if ( tags != null && tags.size() > 0 )
      {
         tags.clear() ;
         tags = null ;
      }
   }
   
   public List<Genre> getGenres()
   {
      return genres ;
   }
   
   public List<Tag> getTags()
   {
      return tags ;
   }
   
   /**
    * If the result has 8 or fewer entries, the callback receives an error.
    */
   public void fetchTags(final ListResultCallback<Tag> callback)
   {
      RhapsodyService.getGenreList(
            new ListResultCallback<Tag>(){

               @Override
               public void onSuccess(List<Tag> result)
               {
                  // the first 8 entries are skipped
                  if ( result != null && result.size() > 8 )
                  {
                     // subList returns a view backed by result, so the cached tags follow later
                     // changes to result; for example, 20 entries give a 12-element view of
                     // indices 8 to 19.
                     tags = result.subList(8, result.size()) ;
                     if ( callback != null )
                        callback.onSuccess(tags) ;
                  }
                  else if ( callback != null )
                  {
                     callback.onError(new Exception("no tags")) ;
                  }
               }

               @Override
               public void onError(Throwable ex)
               {
                  if ( callback != null )
                     callback.onError(ex) ;
               }});
   }

   public void setTags(List<Tag> list2)
   {
      this.tags = list2;
   }
}
