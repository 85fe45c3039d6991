/*
 * Shared base for the Deezer list and grid adapters. It computes a cell size for a two-column
 * grid, turns an entry's image list into a cover URL, and loads covers through the Glide wrapper.
 * It also checks whether an entry matches what the app's current device is playing, and holds the
 * item-click and more-button listeners that subclasses call from their views. getItem returns null
 * and getItemId returns 0, so subclasses that delegate to super expose no items through these
 * methods.
 */
package com.galsaza.adapter.deezer;

import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.menucontroller.drawermenu.library.MenuDrawer;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.DeezerImage;

import java.util.List;

public abstract class DeezerBaseAdapter extends BaseAdapter {
	 /**
	  * itemWidth is computed once in the constructor. itemSize is the value subclasses use as the
	  * cover height.
	  */
	 protected int itemWidth = 0;
	 protected int itemSize = 0;
	 
	 public DeezerBaseAdapter(){
		 // Screen width minus three margins, split over two columns. Example: a 1080px screen with
		 // width_20 at 40px gives (1080 - 120) / 2 = 480px, and integer division drops any odd
		 // pixel. The value is fixed at construction, so a later change in screen width is not
		 // reflected.
		 itemWidth =  (MenuDrawer.ScreenUtils.getScreenWidth(WAApplication.applicationInstance)- WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_20) * 3) / 2;
		 itemSize = itemWidth;
	 }
	 
	 protected String getCoverUrl(List<DeezerImage> list){
		 return DeezerEntry.getImageUrl(list);
	 }
	 
	 @Override
	 public Object getItem(int position) {
	      return null;
	 }
	
	 @Override
	 public long getItemId(int position) {
	      return 0;
	 }
	 
	 /**
	  * test whether the current device plays this album from Deezer
	  * over STATION-NETWORK, matching by album id
	 * @param entry
	 * @return true if current item is being played
	 */
	 protected boolean isCurrentAlbum(DeezerEntry entry){

		 // With no selected device, nothing counts as playing.
		 DeviceItem devItem = WAApplication.applicationInstance.currentDevice;
		 if (devItem == null) {
			 return false;
		 }
		 
		 DeviceInfoExt devInfoExt = devItem.devInfoExt;
		 String source = devInfoExt.getDlnaTrackSource();
		 
		 // A case-sensitive substring check: any track source containing "Deezer" passes.
		 if(source == null || !source.contains("Deezer")) return false;

		 String medium = devInfoExt.getDlnaPlayMedium();
		 
		 // Only STATION-NETWORK playback counts as an album match. isCurrentTrack has no such
		 // check.
		 if(!medium.equals("STATION-NETWORK")) return false; 
		 	   
		 if(!(devInfoExt.albumInfo instanceof DeezerAlbumInfo)) return false;
		 
		 DeezerAlbumInfo album = (DeezerAlbumInfo) devInfoExt.albumInfo;

		 // Uses contains rather than equals, so the album id may appear anywhere inside entry.id.
		 // An album id of "0" never matches.
		 if(entry.id.contains(album.id) && !album.id.equals("0"))
			 return true;
		 return false;
		 
	 }
	 
	 /* matches by song id, title and artist of the playing Deezer track */
	 protected boolean isCurrentTrack(DeezerEntry entry){
		 DeviceItem devItem = WAApplication.applicationInstance.currentDevice;
		 if (devItem == null) {
			 return false;
		 }
		 
		 DeviceInfoExt devInfoExt = devItem.devInfoExt;
		 String source = devInfoExt.getDlnaTrackSource();
		 
		 if(source == null || !source.contains("Deezer")) return false;

		 if(!(devInfoExt.albumInfo instanceof DeezerAlbumInfo)) return false;
		 
		 DeezerAlbumInfo album = (DeezerAlbumInfo) devInfoExt.albumInfo;

		 // All three must hold: entry.id contains the song id (turned into a string by
		 // concatenating ""), the title is equal, and the artist title is equal. The artist null
		 // check comes first so the artist title compare cannot run on a missing artist.
		 if(entry.id.contains(album.song_id + "") && entry.title.equals(album.title) && entry.artist!=null && entry.artist.title.equals(album.artist)){
			 return true;
		 }
		 
		 return false;
	 }
	 
	 /* item click listener */
	 public ItemClickListener clickListener;
	 public void setClickListener(ItemClickListener l){
		 this.clickListener = l;
	 }
	 
	 /**
	  * Receivers get the clicked position and the whole list, and look up the entry themselves.
	  */
	 public static interface ItemClickListener<T>{
		 public void onItemClick(int position, List<T> dlist);
	 }
	 
	 public MoreClickListener moreListener;
	 public void setMoreListener(MoreClickListener l){
		 this.moreListener = l;
	 }
	 
	 /**
	  * Called from the per-row "more" button in the track adapters, with the same position and
	  * list as an item click.
	  */
	 public static interface MoreClickListener<T>{
		 public void onMoreClick(int position, List<T> dlist);
	 }
	 
	 /**
	  * load album cover or track cover
	 * @param fragment
	 * @param url
	 * @param destView
	 */
	protected void loadImage(Fragment fragment, String url, ImageView destView){
		
		 // A detached fragment has no activity to give Glide, so the load is skipped and the view
		 // keeps whatever image it had.
		 if(fragment.getActivity() == null) return;
		 
		 // Loads as a bitmap with crop type 0, caches on disk with the ALL strategy, and uses the
		 // same Deezer drawable both while loading and on error.
		 ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
				 .setAsBitmap(true)
				 .setCropType(0)
				 .setDiskCacheStrategy(ImageLoadConfig.DiskCache.ALL)
				 .setPlaceHolderResId(R.drawable.defaultrahpsodyartwork_deezer_002)
				 .setErrorResId(R.drawable.defaultrahpsodyartwork_deezer_002)
				 .build();
		 
		 GlideMgtUtil.loadStringRes(fragment.getActivity(), destView, url, config, null);
	 }
	
}
