/*
 * Starts, pauses and resumes radio playback on the current DLNA device for a list of radio items.
 * playList stores the result callback and calls togglePlayback. If the chosen item matches what
 * the device reports, togglePlayback flips pause and play; otherwise it calls startPlayback.
 * startPlayback logs the play, records stream details on the device and sends the whole list as a
 * queue through DlnaPlaybackHelper. radioItems and callback live in fields between calls, so
 * startPlayback depends on togglePlayback having set radioItems first.
 */
package com.galsaza.view.pagesmsccontent.radionet.list;

import android.app.Activity;
import android.os.Handler;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.view.pagesmsccontent.radionet.RadioNetApi;
import com.galsaza.view.pagesmsccontent.radionet.model.AuthActions;
import com.galsaza.view.pagesmsccontent.radionet.model.ContentType;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class RadioPlayController {
	
	
	/**
	 * Created lazily by getInstance without synchronization. The public constructor still allows
	 * further, separate instances.
	 */
	private static RadioPlayController instance;
	List<RadioItem> radioItems;
	private Handler handler = new Handler();
	private Activity activity;
	/**
	 * Set only by playList. A direct togglePlayback call reuses whatever callback an earlier
	 * playList left.
	 */
	ResultCallback callback;
	public RadioPlayController(Activity act) {
		activity = act;
	}
	
	/**
	 * The first activity passed is kept for the life of the shared instance, and later arguments
	 * are ignored.
	 */
	public static RadioPlayController getInstance(Activity activity) {
		if (instance == null) {
			instance = new RadioPlayController(activity);
		}
		return instance;
	}
	
	/**
	 * A station or other non-podcast item counts as playing only if title and URI match
	 * case-insensitively and the status is "PLAYING" or "PAUSED_PLAYBACK". A podcast needs only a title
	 * substring match. Throws if dataType or the device album fields are null.
	 */
	private boolean isPlaying(RadioItem item){
		DeviceItem curDevice = WAApplication.applicationInstance.currentDevice;
		if (curDevice == null)
			return false;
		DeviceInfoExt devInfoExt = curDevice.devInfoExt;
		if(item.dataType.equals(ContentType.stationType)){
			if(devInfoExt.albumInfo.title.equalsIgnoreCase(item.title) && devInfoExt.albumInfo.playUri.equalsIgnoreCase(item.playUri)){
				if (devInfoExt.isStatusPlayingOrPaused())
					return true;
				else 
					return false;
			}
		}else if(item.dataType.equals(ContentType.podcastType)){
			if(devInfoExt.albumInfo.title.toLowerCase().contains(item.title.toLowerCase())){
				if (devInfoExt.isStatusPlayingOrPaused())
					return true;
				else
					return false;
			}
		}else{
			if(devInfoExt.albumInfo.title.equalsIgnoreCase(item.title) && devInfoExt.albumInfo.playUri.equalsIgnoreCase(item.playUri)&& devInfoExt.isStatusPlayingOrPaused())
				return true;
		}
		return false;
	}
	
	public void playList(List<RadioItem> items, int startIndex, ResultCallback callback) {
		this.callback = callback;
		togglePlayback(items, startIndex);
	}
	
	/**
	 * With no current device nothing happens and the callback is not called.
	 */
	public void togglePlayback(List<RadioItem> radioItems, int pos) {
		this.radioItems = radioItems;
		
		DeviceItem curDevice = WAApplication.applicationInstance.currentDevice;
		if (curDevice == null)
			return;
		DeviceInfoExt devInfoExt = curDevice.devInfoExt;
		
		// isPlaying only returns true when the status is "PLAYING" or "PAUSED_PLAYBACK", so in this
		// branch only the pause and resume paths can run. The STOPPED branch is never reached here.
		if(isPlaying(radioItems.get(pos))){
			String cur = devInfoExt.getDlnaPlayStatus();
			if (cur.equals("STOPPED")) {
				DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
	            if( provider == null) return;
	            provider.play();
	            cur = "PLAYING";
			}
			else if (cur.equals("PLAYING")) {
				DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
	            if( provider == null) return;
	            provider.pause();
	            cur = "PAUSED_PLAYBACK";
			}
			else if (cur.equals("PAUSED_PLAYBACK")) {
				DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
	            if( provider == null) return;
	            provider.play();
	            cur = "PLAYING";
			}
			// The new status is recorded on the local device object, and success is reported with
			// a null result.
			devInfoExt.setDlnaPlayStatusByLocal(cur);
			if (callback != null)
				callback.onSuccess(null);
		} else {
			startPlayback(pos);
		}
	}
	
	private void refreshPlayState(boolean isPlay) {
	}
	
	/**
	 * A null or empty list does nothing and reports nothing. index is not range-checked, so an
	 * out-of-range value throws.
	 */
	private void startPlayback(int index) {
		
		List<AlbumInfo> list = new ArrayList<AlbumInfo>();
		
		if (radioItems != null && radioItems.size() > 0) {
			if (isPlaying(radioItems.get(index))) {
				refreshPlayState(false);
				return;
			}

			RadioNetApi api = new RadioNetApi();
			// The play log runs asynchronously, and its results and errors are ignored; playback
			// does not wait for it.
			api.logPlaybackDefault(activity, radioItems.get(index), new RadioNetApi.RadioNetCallback() {
				@Override
				public void onError(Throwable throwable) {
					
				}

				@Override
				public void onResult(String searchString, int page, List<RadioItem> tracks) {
				}

				@Override
				public void onPagedResult(String searchString, int page, int total, List<RadioItem> tracks) {

				}
			});
			

			AlbumInfo albumInfo = radioItems.get(index);
			DeviceItem curDevice = WAApplication.applicationInstance.currentDevice;
			// Stores the stream being started on the device, for example "Jazz-uri1" as title and
			// URI joined by a dash, and clears the reconnect count and played flags.
			if(curDevice != null){
				curDevice.radiodeStartToPlay_PlaylogSent = false;
				curDevice.radiodePlayingInfo = albumInfo.title + "-" + albumInfo.playUri;
				curDevice.reconnect = 0;
				curDevice.streamid = albumInfo.id;
				curDevice.streamTitle = albumInfo.title;
				curDevice.streamPlayUri = albumInfo.playUri;
				curDevice.Radiode_Latest_Stream_PushTime = System.currentTimeMillis();
				curDevice.Radiode_Played = false;
			}
			int count = radioItems.size();
			int queueIndex = index;
			for (int i = 0; i < count; i++) {
				// Items that convert to null are skipped. That can shift positions, so
				// queueIndex records where the item at index lands in the list.
				AlbumInfo info = RadioItem.covert2AlbumInfo(radioItems.get(i));
				// Example: with items A, B and C, where B converts to null, index 2 gives the list
				// A, C and queueIndex 1. With index 1, queueIndex 1 then points at C. If the last
				// item is both chosen and null, queueIndex equals the list size and
				// list.get(queueIndex) below throws.
				if (i == index)
					queueIndex = list.size();
				if (info != null)
					list.add(info);
			}

			RadioItem song = radioItems.get(index);
			if (song instanceof RadioItem) {
				String uuid = radioItems.get(index).uuid;
			} else {
				String songId = "" + radioItems.get(index).song_id;
			}
			// Uses substring matching on dataType, and podcast is tested before episodes. For a
			// podcast, the queue entry takes the item title as artist and the stream title as
			// title.
			if (radioItems.get(index).dataType.contains(ContentType.podcastType)){
				SourceItemBase pItem = new SourceItemBase();
				pItem.Name = radioItems.get(index).streamTitle;
				list.get(queueIndex).artist = radioItems.get(index).title;
				list.get(queueIndex).title = radioItems.get(index).streamTitle;
				pItem.Source = "RadioNet";
				pItem.SearchUrl = radioItems.get(index).playUri;
				pItem.isRadio = true;
				// activity is the one given to the constructor; if it is null, this
				// block is skipped and isLogin keeps its default.
				if(activity != null) {
					String state = RadioNetHelper.getRadioState(activity);
					HashMap<String, String> map = RadioNetHelper.getSavedCredentials(activity);
					// A logged-in state marks the request with isLogin 1 and the saved "username".
					// Any other state sends 0.
					if(state.equals(AuthActions.actionLogin)){
						pItem.isLogin = 1;
						pItem.userID = map.get("username");
					}
					else{
						pItem.isLogin = 0;
					}
				}
				DlnaPlaybackHelper.playAlbumListWithCallback(pItem, list, queueIndex, callback);
			}
			else if (radioItems.get(index).dataType.contains(ContentType.episodesType)){
				SourceItemBase pItem = new SourceItemBase();
				pItem.Name = radioItems.get(index).streamTitle;
				// For episodes only the artist is replaced, with the stream title, and the entry's
				// title stays as converted.
				list.get(queueIndex).artist = radioItems.get(index).streamTitle;
				pItem.Source = "RadioNet";
				pItem.SearchUrl = radioItems.get(index).playUri;
				pItem.isRadio = true;
				if(activity != null) {
					String state = RadioNetHelper.getRadioState(activity);
					HashMap<String, String> map = RadioNetHelper.getSavedCredentials(activity);
					if(state.equals(AuthActions.actionLogin)){
						pItem.isLogin = 1;
						pItem.userID = map.get("username");
					}
					else{
						pItem.isLogin = 0;
					}
				}
				DlnaPlaybackHelper.playAlbumListWithCallback(pItem, list, queueIndex, callback);
			}
			else{
				// Stations and other items use the item title as the source name and leave the
				// queue entries as converted.
				SourceItemBase pItem = new SourceItemBase();
				pItem.Name = radioItems.get(index).title;
				pItem.Source = "RadioNet";
				pItem.SearchUrl = radioItems.get(index).playUri;
				pItem.isRadio = true;
				if(activity != null) {
					String state = RadioNetHelper.getRadioState(activity);
					HashMap<String, String> map = RadioNetHelper.getSavedCredentials(activity);
					if(state.equals(AuthActions.actionLogin)){
						pItem.isLogin = 1;
						pItem.userID = map.get("username");
					}
					else{
						pItem.isLogin = 0;
					}
				}
				DlnaPlaybackHelper.playAlbumListWithCallback(pItem, list, queueIndex, callback);
			}
			
			refreshPlayState(true);
		}
	}
}
