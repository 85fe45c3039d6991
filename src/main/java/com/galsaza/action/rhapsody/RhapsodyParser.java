/*
 * Turns org.json objects into the model objects by hand. Each single-object parser reads a fixed
 * set of keys and recurses into the nested parsers: tracks into albums, artists and genres; posts
 * into posts; tags into parent and child tags. A missing text field becomes "", a missing nested
 * object becomes null, and a missing number becomes a sentinel value. The list parsers return null
 * for a null or empty array and otherwise call the matching single-object parser for each element.
 * JSONException is caught and printed at every level, so callers get a partly filled object or a
 * shortened list instead of an exception.
 */
package com.galsaza.action.rhapsody;

import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.Content;
import com.galsaza.model.rhapsody.Genre;
import com.galsaza.model.rhapsody.Images;
import com.galsaza.model.rhapsody.Playlists;
import com.galsaza.model.rhapsody.Posts;
import com.galsaza.model.rhapsody.SimilarArtist;
import com.galsaza.model.rhapsody.Station;
import com.galsaza.model.rhapsody.Tag;
import com.galsaza.model.rhapsody.Tags;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.model.rhapsody.Type;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RhapsodyParser
{
   /**
    * Key names shared by all the parsers below. One key can have a different JSON shape per type:
    * images is an array in albums but a single object in stations.
    */
   private static final String key_id = "id" ;
   private static final String key_name = "name" ;
   private static final String key_label = "label" ;
   private static final String key_discCount = "discCount" ;
   private static final String key_artist = "artist" ;
   private static final String key_type = "type" ;
   private static final String key_tags = "tags" ;
   private static final String key_images = "images" ;
   private static final String key_tracks = "tracks" ;
   private static final String key_released = "released" ;
   private static final String key_genre = "genre" ;
   private static final String key_content = "content" ;
   private static final String key_mediaType = "mediaType" ;
   private static final String key_description = "description" ;
   private static final String key_subgenres = "subgenres" ;
   private static final String key_width = "width" ;
   private static final String key_height = "height" ;
   private static final String key_url = "url" ;
   private static final String key_medium = "medium" ;
   private static final String key_large = "large" ;
   private static final String key_author = "author" ;
   private static final String key_created = "created" ;
   private static final String key_primaryGenreId = "primaryGenreId" ;
   private static final String key_totalPlays = "totalPlays" ;
   private static final String key_numberOfFollowers = "numberOfFollowers" ;
   private static final String key_numberOfTracks = "numberOfTracks" ;
   private static final String key_sampleArtists = "sampleArtists" ;
   private static final String key_genres = "genres" ;
   private static final String key_date = "date" ;
   private static final String key_image = "image" ;
   private static final String key_primaryMedia = "primaryMedia" ;
   private static final String key_playlists = "playlists" ;
   private static final String key_albums = "albums" ;
   private static final String key_stations = "stations" ;
   private static final String key_posts = "posts" ;
   private static final String key_related = "related" ;
   private static final String key_contemporaries = "contemporaries" ;
   private static final String key_followers = "followers" ;
   private static final String key_influencers = "influencers" ;
   private static final String key_artists = "artists" ;
   private static final String key_summary = "summary" ;
   private static final String key_protected = "protected" ;
   private static final String key_shortcut = "shortcut" ;
   private static final String key_parent = "parent" ;
   private static final String key_children = "children" ;
   private static final String key_disc = "disc" ;
   private static final String key_sample = "sample" ;
   private static final String key_duration = "duration" ;
   private static final String key_album = "album" ;

   /**
    * Maps one album object and returns null only for null input. Absent keys give "" for id, name,
    * label and discCount, null for artist, type, tags, images and tracks, and -1 for released.
    * Only the first element of the images array is kept, and an empty images array leaves images
    * null.
    */
   public static Album parseAlbum(JSONObject json)
   {
      if ( json == null )
         return null ;
      
      Album item = new Album() ;
      // Keys are read in a fixed order. A key that is present with JSON null still passes has();
      // the typed getter then throws, and every key after it is skipped.
      try
      {
         // id
         if ( json.has(key_id) )
            item.id = json.getString(key_id) ;
         else
            item.id = "" ;
         // name
         if ( json.has(key_name) )
            item.name = json.getString(key_name) ;
         else
            item.name = "" ;
         // label
         if ( json.has(key_label) )
            item.label = json.getString(key_label) ;
         else
            item.label = "" ;
         // discCount
         if ( json.has(key_discCount) )
            item.discCount = json.getString(key_discCount) ;
         else
            item.discCount = "" ;
         // artist
         if ( json.has(key_artist) )
            item.artist = parseArtist(json.getJSONObject(key_artist)) ;
         else
            item.artist = null ;
         // type
         if ( json.has(key_type) )
            item.type = parseType(json.getJSONObject(key_type)) ;
         else
            item.type = null ;
         // tags
         if ( json.has(key_tags) )
            item.tags = parseTagStrings(json.getJSONArray(key_tags)) ;
         else
            item.tags = null ;
         // images
         if ( json.has(key_images) && json.getJSONArray(key_images).length() > 0 )
            item.images = parseImages(json.getJSONArray(key_images).getJSONObject(0)) ;
         else
            item.images = null ;
         // tracks
         if ( json.has(key_tracks) )
            item.tracks = parseTracks(json.getJSONArray(key_tracks)) ;
         else
            item.tracks = null ;
         // released
         if ( json.has(key_released) )
            item.released = json.getLong(key_released) ;
         else
            item.released = -1 ;
      }
      catch (JSONException e)
      {
         // The failure is only printed, and the partly filled Album is still returned.
         e.printStackTrace();
      }
      
      return item ;
   }
   
   /**
    * Returns null for a null or zero-length array, and otherwise one Album per element in array
    * order. Album lists in posts use this parser.
    */
   public static List<Album> parseAlbums(JSONArray json)
   {
      if ( json == null )
         return null ;
      
      if ( json.length() <= 0 )
         return null ;
      
      List<Album> items = new ArrayList<Album>() ;
      
      try
      {
         // If element i is not an object, getJSONObject throws and the loop stops, so the list
         // keeps elements 0 to i-1; for example, a 5-element array whose third entry is a string
         // yields 2 albums.
         for ( int i = 0; i < json.length(); ++i )
         {
            // getJSONObject throws rather than returning null, so parseAlbum never returns null
            // here; a broken album still adds a partial object.
            Album item = parseAlbum(json.getJSONObject(i)) ;
            items.add(item) ;
         }
      }
      catch (JSONException e)
      {
         e.printStackTrace();
      }
      
      return items ;
   }
   
   /**
    * Maps id and name, using "" when absent. genre is parsed with its whole subgenre tree through
    * parseGenre, or set to null when absent.
    */
   public static Artist parseArtist(JSONObject json)
   {
      if ( json == null )
         return null ;
      
      Artist item = new Artist() ;
      // If a getter throws, the catch below returns the Artist with only the fields read before
      // the failure.
      try
      {
         // id
         if ( json.has(key_id) )
            item.id = json.getString(key_id) ;
         else
            item.id = "" ;
         // name
         if ( json.has(key_name) )
            item.name = json.getString(key_name) ;
         else
            item.name = "" ;
         // genre
         if ( json.has(key_genre) )
            item.genre = parseGenre(json.getJSONObject(key_genre)) ;
         else
            item.genre = null ;
      }
      catch (JSONException e)
      {
         e.printStackTrace();
      }
      
      return item ;
   }
   
   /**
    * Same contract as parseAlbums: null for null or empty input, and a shortened list if an
    * element is not an object. Used for playlist sample artists and all four groups in
    * parseSimilarArtist.
    */
   public static List<Artist> parseArtists(JSONArray json)
   {
      if ( json == null )
         return null ;
      
      if ( json.length() <= 0 )
         return null ;
      
      List<Artist> items = new ArrayList<Artist>() ;
      
      try
      {
         for ( int i = 0; i < json.length(); ++i )
         {
            Artist item = parseArtist(json.getJSONObject(i)) ;
            items.add(item) ;
         }
      }
      catch (JSONException e)
      {
         e.printStackTrace();
      }
      
      return items ;
   }
   
   /**
    * Has no null check of its own; its caller parseContents passes only objects from
    * getJSONObject, which are never null. Unlike the public parsers, it returns null rather than a
    * partial object when a getter throws.
    */
   private static Content parseContent(JSONObject json)
   {
      Content item = new Content() ;
      try
      {
         // content
         if ( json.has(key_content) )
            item.content = json.getString(key_content) ;
         else
            item.content = "" ;
         // mediaType
         if ( json.has(key_mediaType) )
            item.mediaType = json.getString(key_mediaType) ;
         else
            item.mediaType = "" ;
         
         // Returning from inside the try means the null below is reached only through the catch.
         return item ;
      }
      catch (JSONException e)
      {
         e.printStackTrace();
      }
      
      return null ;
   }
   
   /**
    * Null for null or empty input. Each element goes through parseContent, which may yield null.
    */
   private static List<Content> parseContents(JSONArray json)
   {
      if ( json == null )
         return null ;
      
      if ( json.length() <= 0 )
         return null ;
      
      List<Content> items = new ArrayList<Content>() ;

      try
      {
         for ( int i = 0; i < json.length(); ++i )
         {
            Content item = parseContent(json.getJSONObject(i)) ;
            // A null from parseContent is added as is, so the list can contain null entries.
            items.add(item) ;
         }
      }
      catch (JSONException e)
      {
         e.printStackTrace();
      }
      
      return items ;
   }
   
   /**
    * Recurses through subgenres via parseGenres, so a nested genre tree of any depth is built. An
    * empty subgenres array gives null rather than an empty list.
    */
   public static Genre parseGenre(JSONObject json)
   {
      if ( json == null )
         return null ;

      // A failing getter leaves the Genre partly filled; it is still returned below.
      Genre item = new Genre() ;
      try
      {
         // id
         if ( json.has(key_id) )
            item.id = json.getString(key_id) ;
         else
            item.id = "" ;
         // name
         if ( json.has(key_name) )
            item.name = json.getString(key_name) ;
         else
            item.name = "" ;
         // description
         if ( json.has(key_description) )
            item.description = json.getString(key_description) ;
         else
            item.description = "" ;
         // subgenres
         if ( json.has(key_subgenres) )
            item.subgenres = parseGenres(json.getJSONArray(key_subgenres)) ;
         else
            item.subgenres = null ;
      }
      catch (JSONException e)
      {
         e.printStackTrace();
      }
      
      return item ;
   }
   
   /**
    * Shared by subgenres, playlist genres and tag genres. Returns null for null or empty input and
    * stops at the first non-object element.
    */
   public static List<Genre> parseGenres(JSONArray json)
   {
      if ( json == null )
         return null ;
      
      if ( json.length() <= 0 )
         return null ;
      
      List<Genre> items = new ArrayList<Genre>() ;
      
      try
      {
         for ( int i = 0; i < json.length(); ++i )
         {
            Genre item = parseGenre(json.getJSONObject(i)) ;
            items.add(item) ;
         }
      }
      catch (JSONException e)
      {
         e.printStackTrace();
      }
      
      return items ;
   }
   
   /**
    * Reads one image object. width and height are kept as strings; url has its host rewritten
    * before it is stored; medium and large are stored unchanged.
    */
   private static Images parseImages(JSONObject json)
   {
      if ( json == null )
         return null ;

      Images item = new Images() ;
      try
      {
         // width
         if ( json.has(key_width) )
            item.width = json.getString(key_width) ;
         else
            item.width = "" ;
         // height
         if ( json.has(key_height) )
            item.height = json.getString(key_height) ;
         else
            item.height = "" ;
         
         // url
         if ( json.has(key_url) ){
        	 // An explicit JSON null for url makes getString throw, which skips url, medium and
        	 // large.
        	 String url = json.getString(key_url) ;
        	 // The rewrite runs when any of the three direct hosts appears anywhere in the string;
        	 // other URLs pass through unchanged.
        	 if (url!=null && (url.contains("direct.rhapsody.com") || url.contains("direct.napster.com") || url.contains("direct-ns.rhapsody.com"))){
				// Each replace swaps every occurrence of one host for the api host. The order of
				// the three calls does not matter, because no replacement text contains any of the
				// search strings.
				url = url.replace("direct.rhapsody.com", "api.napster.com");	
				url = url.replace("direct.napster.com", "api.napster.com");	
				url = url.replace("direct-ns.rhapsody.com", "api.napster.com");	
        	 }
        	 // url holds either the rewritten string or the original one.
        	 item.url = url;
         }else
            item.url = "" ;
         // medium
         if ( json.has(key_medium) )
            item.medium = json.getString(key_medium) ;
         else
            item.medium = "" ;
         // large
         if ( json.has(key_large) )
            item.large = json.getString(key_large) ;
         else
            item.large = "" ;
      }
      catch (JSONException e)
      {
         e.printStackTrace();
      }
      
      return item ;
   }
   
   /**
    * Has no null check, so json must be non-null; parsePlaylistsList passes objects from
    * getJSONObject, which never returns null. totalPlays, numberOfFollowers and numberOfTracks are
    * kept as strings and are "" when absent. tags go through parseTags and become full Tag
    * objects, not the plain strings albums use.
    */
   public static Playlists parsePlaylists(JSONObject json)
   {
      Playlists item = new Playlists() ;
      try
      {
         // id
         if ( json.has(key_id) )
            item.id = json.getString(key_id) ;
         else
            item.id = "" ;
         // name
         if ( json.has(key_name) )
            item.name = json.getString(key_name) ;
         else
            item.name = "" ;
         // author
         if ( json.has(key_author) )
            item.author = json.getString(key_author) ;
         else
            item.author = "" ;
         // description
         if ( json.has(key_description) )
            item.description = json.getString(key_description) ;
         else
            item.description = "" ;
         // created
         if ( json.has(key_created) )
            item.created = json.getString(key_created) ;
         else
            item.created = "" ;
         // primaryGenreId
         if ( json.has(key_primaryGenreId) )
            item.primaryGenreId = json.getString(key_primaryGenreId) ;
         else
            item.primaryGenreId = "" ;
         // tags
         if ( json.has(key_tags) )
            item.tags = parseTags(json.getJSONArray(key_tags)) ;
         else
            item.tags = null ;
         // totalPlays
         if ( json.has(key_totalPlays) )
            item.totalPlays = json.getString(key_totalPlays) ;
         else
            item.totalPlays = "" ;
         // numberOfFollowers
         if ( json.has(key_numberOfFollowers) )
            item.numberOfFollowers = json.getString(key_numberOfFollowers) ;
         else
            item.numberOfFollowers = "" ;
         // numberOfTracks
         if ( json.has(key_numberOfTracks) )
            item.numberOfTracks = json.getString(key_numberOfTracks) ;
         else
            item.numberOfTracks = "" ;
         // sampleArtists
         if ( json.has(key_sampleArtists) )
            item.sampleArtists = parseArtists(json.getJSONArray(key_sampleArtists)) ;
         else
            item.sampleArtists = null ;
         // genres
         if ( json.has(key_genres) )
            item.genres = parseGenres(json.getJSONArray(key_genres)) ;
         else
            item.genres = null ;
      }
      catch (JSONException e)
      {
         // A failure partway leaves later fields unset, and the partial Playlists is still
         // returned.
         e.printStackTrace();
      }
      
      return item ;
   }
   
   /**
    * Null for null or empty input. Parsing stops at the first element that is not an object,
    * keeping the playlists already parsed.
    */
   public static List<Playlists> parsePlaylistsList(JSONArray json)
   {
      if ( json == null )
         return null ;
      
      if ( json.length() <= 0 )
         return null ;
      
      List<Playlists> items = new ArrayList<Playlists>() ;
      
      try
      {
         for ( int i = 0; i < json.length(); ++i )
         {
            Playlists item = parsePlaylists(json.getJSONObject(i)) ;
            items.add(item) ;
         }
      }
      catch (JSONException e)
      {
         e.printStackTrace();
      }
      
      return items ;
   }
   
   /**
    * Has no null check, so json must be non-null. A missing date becomes 0, unlike the -1 used for
    * album released and track duration. posts and related recurse through parsePostsList, so a
    * post can carry nested posts to any depth.
    */
   public static Posts parsePosts(JSONObject json)
   {
      Posts item = new Posts() ;
      try
      {
         // id
         if ( json.has(key_id) )
            item.id = json.getString(key_id) ;
         else
            item.id = "" ;
         // name
         if ( json.has(key_name) )
            item.name = json.getString(key_name) ;
         else
            item.name = "" ;
         // author
         if ( json.has(key_author) )
            item.author = json.getString(key_author) ;
         else
            item.author = "" ;
         // date
         if ( json.has(key_date) )
            item.date = json.getLong(key_date) ;
         else
            item.date = 0 ;
         // image
         if ( json.has(key_image) ){
        	 String image = json.getString(key_image) ;
        	 // Same host rewrite as the url in parseImages, applied to the post's image string.
        	 if (image!=null && (image.contains("direct.rhapsody.com") || image.contains("direct.napster.com") || image.contains("direct-ns.rhapsody.com"))){
				image = image.replace("direct.rhapsody.com", "api.napster.com");	
				image = image.replace("direct.napster.com", "api.napster.com");	
				image = image.replace("direct-ns.rhapsody.com", "api.napster.com");	
        	 }
        	 item.image = image;
         }else
            item.image = "" ;
         // type
         if ( json.has(key_type) )
            item.type = json.getString(key_type) ;
         else
            item.type = "" ;
         // primaryMedia
         if ( json.has(key_primaryMedia) )
            item.primaryMedia = json.getString(key_primaryMedia) ;
         else
            item.primaryMedia = "" ;
         // content
         if ( json.has(key_content) )
            item.content = parseContents(json.getJSONArray(key_content)) ;
         else
            item.content = null ;
         // playlists
         if ( json.has(key_playlists) )
            item.playlists = parsePlaylistsList(json.getJSONArray(key_playlists)) ;
         else
            item.playlists = null ;
         // albums
         if ( json.has(key_albums) )
            item.albums = parseAlbums(json.getJSONArray(key_albums)) ;
         else
            item.albums = null ;
         // tracks
         if ( json.has(key_tracks) )
            item.tracks = parseTracks(json.getJSONArray(key_tracks)) ;
         else
            item.tracks = null ;
         // stations
         if ( json.has(key_stations) )
            item.stations = parseStations(json.getJSONArray(key_stations)) ;
         else
            item.stations = null ;
         // posts
         if ( json.has(key_posts) )
            item.posts = parsePostsList(json.getJSONArray(key_posts)) ;
         else
            item.posts = null ;
         // related
         if ( json.has(key_related) )
            item.related = parsePostsList(json.getJSONArray(key_related)) ;
         else
            item.related = null ;
      }
      catch (JSONException e)
      {
         // The partial Posts is returned, including any nested lists already parsed.
         e.printStackTrace();
      }
      
      return item ;
   }
   
   /**
    * Null for null or empty input. Used for top-level post arrays and for the posts and related
    * keys inside each post.
    */
   public static List<Posts> parsePostsList(JSONArray json)
   {
      if ( json == null )
         return null ;
      
      if ( json.length() <= 0 )
         return null ;
      
      List<Posts> items = new ArrayList<Posts>() ;
      
      try
      {
         for ( int i = 0; i < json.length(); ++i )
         {
            Posts item = parsePosts(json.getJSONObject(i)) ;
            items.add(item) ;
         }
      }
      catch (JSONException e)
      {
         e.printStackTrace();
      }
      
      return items ;
   }
   
   /**
    * Fills four artist groups, each through parseArtists, so an empty array in any group gives
    * null for that group.
    */
   public static SimilarArtist parseSimilarArtist(JSONObject json)
   {
      if ( json == null )
         return null ;
      
      SimilarArtist item = new SimilarArtist() ;
      // A value that is not an array in one group throws and leaves the groups after it unset.
      try
      {
         // contemporaries
         if ( json.has(key_contemporaries) )
            item.contemporaries = parseArtists(json.getJSONArray(key_contemporaries)) ;
         else
            item.contemporaries = null ;
         // followers
         if ( json.has(key_followers) )
            item.followers = parseArtists(json.getJSONArray(key_followers)) ;
         else
            item.followers = null ;
         // influencers
         if ( json.has(key_influencers) )
            item.influencers = parseArtists(json.getJSONArray(key_influencers)) ;
         else
            item.influencers = null ;
         // related
         if ( json.has(key_related) )
            item.related = parseArtists(json.getJSONArray(key_related)) ;
         else
            item.related = null ;
      }
      catch (JSONException e)
      {
         e.printStackTrace();
      }
      
      return item ;
   }
   
   /**
    * Has no null check and returns null if a getter throws, so parseStations can add null entries.
    * artists is read as a plain string rather than through parseArtists, and images as a single
    * object rather than an array as in parseAlbum.
    */
   private static Station parseStation(JSONObject json)
   {
      Station item = new Station() ;
      try
      {
         // id
         if ( json.has(key_id) )
            item.id = json.getString(key_id) ;
         else
            item.id = "" ;
         // name
         if ( json.has(key_name) )
            item.name = json.getString(key_name) ;
         else
            item.name = "" ;
         // type
         if ( json.has(key_type) )
            item.type = json.getString(key_type) ;
         else
            item.type = "" ;
         // artists
         if ( json.has(key_artists) )
            item.artists = json.getString(key_artists) ;
         else
            item.artists = "" ;
         // summary
         if ( json.has(key_summary) )
            item.summary = json.getString(key_summary) ;
         else
            item.summary = "" ;
         // description
         if ( json.has(key_description) )
            item.description = json.getString(key_description) ;
         else
            item.description = "" ;
         // images
         if ( json.has(key_images) )
            item.images = parseImages(json.getJSONObject(key_images)) ;
         else
            item.images = null ;
         
         return item ;
      }
      catch (JSONException e)
      {
         e.printStackTrace();
      }
      
      return null ;
   }
   
   /**
    * Null for null or empty input. It may hold null entries from parseStation and stops at the
    * first non-object element.
    */
   public static List<Station> parseStations(JSONArray json)
   {
      if ( json == null )
         return null ;
      
      if ( json.length() <= 0 )
         return null ;
      
      List<Station> items = new ArrayList<Station>() ;
      
      try
      {
         for ( int i = 0; i < json.length(); ++i )
         {
            Station item = parseStation(json.getJSONObject(i)) ;
            items.add(item) ;
         }
      }
      catch (JSONException e)
      {
         e.printStackTrace();
      }
      
      return items ;
   }
   
   /**
    * Recurses upward through parent and downward through children, so a tag arrives with its full
    * parent chain and subtree. A missing protected key gives false, and genres go through
    * parseGenres.
    */
   public static Tag parseTag(JSONObject json)
   {
      if ( json == null )
         return null ;
      
      // A failing getter leaves later fields unset, and the Tag is still returned.
      Tag item = new Tag() ;
      try
      {
         // type
         if ( json.has(key_type) )
            item.type = json.getString(key_type) ;
         else
            item.type = "" ;
         // name
         if ( json.has(key_name) )
            item.name = json.getString(key_name) ;
         else
            item.name = "" ;
         // id
         if ( json.has(key_id) )
            item.id = json.getString(key_id) ;
         else
            item.id = "" ;
         // protected
         if ( json.has(key_protected) )
            item.isProtected = json.getBoolean(key_protected) ;
         else
            item.isProtected = false ;
         // shortcut
         if ( json.has(key_shortcut) )
            item.shortcut = json.getString(key_shortcut) ;
         else
            item.shortcut = "" ;
         // parent
         if ( json.has(key_parent) )
            item.parent = parseTag(json.getJSONObject(key_parent)) ;
         else
            item.parent = null ;
         // children
         if ( json.has(key_children) )
            item.children = parseTags(json.getJSONArray(key_children)) ;
         else
            item.children = null ;
         // genres
         if ( json.has(key_genres) )
            item.genres = parseGenres(json.getJSONArray(key_genres)) ;
         else
            item.genres = null ;
      }
      catch (JSONException e)
      {
         e.printStackTrace();
      }
      
      return item ;
   }
   
   /**
    * Builds Tag objects for playlist tags and for tag children. Returns null for null or empty
    * input.
    */
   public static List<Tag> parseTags(JSONArray json)
   {
      if ( json == null )
         return null ;
      
      if ( json.length() <= 0 )
         return null ;
      
      List<Tag> items = new ArrayList<Tag>() ;
      
      try
      {
         for ( int i = 0; i < json.length(); ++i )
         {
            Tag item = parseTag(json.getJSONObject(i)) ;
            items.add(item) ;
         }
      }
      catch (JSONException e)
      {
         e.printStackTrace();
      }
      
      return items ;
   }
   
   /**
    * Collects the album tags array as plain strings in a Tags holder. Each element is turned into
    * text with toString, so the number 42 becomes "42", a nested object becomes its JSON text, and
    * a JSON null element becomes "null".
    */
   private static Tags parseTagStrings(JSONArray json)
   {
      if ( json == null )
         return null ;
      
      if ( json.length() <= 0 )
         return null ;
      
      // Returns null for a null or empty array instead of an empty Tags.
      Tags items = new Tags() ;
      
      try
      {
         for ( int i = 0; i < json.length(); ++i )
         {
            String item = "" ;
            Object obj = json.get(i) ;
            item = obj.toString() ;
            // Adds to the list field of the Tags instance, so Tags must create that list itself.
            items.tags.add(item) ;
         }
      }
      catch (JSONException e)
      {
         e.printStackTrace();
      }
      
      return items ;
   }
   
   /**
    * Maps one track; a missing duration gives -1. artist, album and genre are parsed as nested
    * objects, so a track's album comes with its own artist, tags, images and track list when the
    * JSON includes them.
    */
   public static Tracks parseTrack(JSONObject json)
   {
      if ( json == null )
         return null ;
      
      Tracks item = new Tracks() ;
      try
      {
         // id
         if ( json.has(key_id) )
            item.id = json.getString(key_id) ;
         else
            item.id = "" ;
         // name
         if ( json.has(key_name) )
            item.name = json.getString(key_name) ;
         else
            item.name = "" ;
         // disc
         if ( json.has(key_disc) )
            item.disc = json.getString(key_disc) ;
         else
            item.disc = "" ;
         // sample
         if ( json.has(key_sample) )
            item.sample = json.getString(key_sample) ;
         else
            item.sample = "" ;
         // duration
         if ( json.has(key_duration) )
            item.duration = json.getInt(key_duration) ;
         else
            item.duration = -1 ;
         // artist
         if ( json.has(key_artist) )
            item.artist = parseArtist(json.getJSONObject(key_artist)) ;
         else
            item.artist = null ;
         // album
         if ( json.has(key_album) )
            item.album = parseAlbum(json.getJSONObject(key_album)) ;
         else
            item.album = null ;
         // genre
         if ( json.has(key_genre) )
            item.genre = parseGenre(json.getJSONObject(key_genre)) ;
         else
            item.genre = null ;
      }
      catch (JSONException e)
      {
         e.printStackTrace();
      }
      
      return item ;
   }
   
   /**
    * Used for album track lists and post track lists. Returns null for null or empty input and
    * stops at the first non-object element.
    */
   public static List<Tracks> parseTracks(JSONArray json)
   {
      if ( json == null )
         return null ;
      
      if ( json.length() <= 0 )
         return null ;
      
      List<Tracks> items = new ArrayList<Tracks>() ;
      
      try
      {
         for ( int i = 0; i < json.length(); ++i )
         {
            Tracks item = parseTrack(json.getJSONObject(i)) ;
            items.add(item) ;
         }
      }
      catch (JSONException e)
      {
         e.printStackTrace();
      }
      
      return items ;
   }
   
   /**
    * Reads only the id and name of an album's type object, using "" for a missing key, and returns
    * null for null input.
    */
   private static Type parseType(JSONObject json)
   {
      if ( json == null )
         return null ;

      Type item = new Type() ;
      try
      {
         // id
         if ( json.has(key_id) )
            item.id = json.getString(key_id) ;
         else
            item.id = "" ;
         // name
         if ( json.has(key_name) )
            item.name = json.getString(key_name) ;
         else
            item.name = "" ;
      }
      catch (JSONException e)
      {
         e.printStackTrace();
      }
      
      return item ;
   }
}
