/*
 * Base for track adapters that decides whether a track id is the one the current device is
 * playing. It also holds the more-button listener and hide flag that subclasses read in getView.
 */
package com.galsaza.adapter.rhapsody;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rhapsody.Tracks;

import java.util.List;

public class RhapsodyTrackAdapter extends RhapsodyBaseAdapter {
	
	protected OnItemClickListener2 itemClickListener;
	protected boolean hideMore = false;
	
	protected boolean isCurrentTrack(String trackId) {
		DeviceItem device = WAApplication.applicationInstance.currentDevice;
		// Each check below returns false early: no selected device, a track source not containing
		// this service's name, album info of another type, or a TrackId of "0".
		if (device == null) {
			return false;
		}
		
		DeviceInfoExt ext = device.devInfoExt;
		boolean playingFromRhapsody = ext.getDlnaTrackSource().contains(getServiceName());
		if (!playingFromRhapsody) {
			return false;
		}
		
		AlbumInfo info = device.devInfoExt.albumInfo;
		if (!(info instanceof RhapsodyAlbumInfo)) {
			return false;
		}
		
		RhapsodyAlbumInfo rai = (RhapsodyAlbumInfo)info;
		if ((rai == null) || rai.TrackId.equals("0")) {
			return false;
		}
		
		if (rai.TrackId.equals(trackId)) {
			return true;
		}
		
		return false;	
	}
	
	public void setHideMore(boolean hideMore) {
		this.hideMore = hideMore;
	}
	
	public void setItemClickListener(OnItemClickListener2 aItemClickListener) {
		itemClickListener = aItemClickListener;
	}

	public interface OnItemClickListener2 {
		/**
		 * Receives the tapped position together with the whole list, not just the one track.
		 */
		void onItemClick3(int position, List<Tracks> tracks);
	}

}
