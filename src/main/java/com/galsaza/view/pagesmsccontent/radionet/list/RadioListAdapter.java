/*
 * Adapts radio items into list rows with two layouts, one for episodes and one for stations and
 * other items, and highlights the row the current device is playing. When an item lacks a stream
 * title, bitrate or play URI, getView asks RadioNetApi to load it. The load callbacks patch the
 * row already on screen through updateRow. isPlaying compares an item with the current device's
 * album info and play status. The more button passes the clicked position and the whole item list
 * to an OnMoreClickListener.
 */
package com.galsaza.view.pagesmsccontent.radionet.list;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.adapter.PlaceholderAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.radionet.RadioNetApi;
import com.galsaza.view.pagesmsccontent.radionet.model.ContentType;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.ModelUtil;

public class RadioListAdapter extends PlaceholderAdapter {

	/**
	 * setItems resets this to false, and while it is false getView loads the icon image for every
	 * row it binds.
	 */
	public boolean artLoaded = false;
	private Context context = null;
	private List<RadioItem> items = new ArrayList<RadioItem>();
	private int limit = 0;
	RadioNetApi radioNet;
	private OnMoreClickListener listener;
	
	public List<RadioItem> getItems() {
		return items;
	}
	
	public void setItems(List<RadioItem> items) {
		this.items = items;
		artLoaded = false;
	}
	
	public RadioListAdapter(Context context, int limit) {
		super();
		this.context = context;
		// The limit argument is not stored; limit is set to -1, so getCount reports every item.
		this.limit = -1;
		// This adapter's own RadioNetApi instance serves all of its station and now-playing
		// lookups.
		this.radioNet = new RadioNetApi();
	}
	
	public void setOnMoreClickListener(OnMoreClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public int getCount() {
		if (limit == -1) {
			return items == null ? 0 : items.size();
		} else {
			return items == null ? 0 : items.size() < limit ? items.size() : limit;
		}
	}
	
	@Override
	public Object getItem(int position) {
		return position;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Must agree with getItemViewType, which returns only 0 or 1.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	/**
	 * Episodes get type 1 and every other item type 0. A null dataType throws here.
	 */
	@Override
	public int getItemViewType(int position) {
		return items.get(position).dataType.equals(ContentType.episodesType) ? 1 : 0;
	}
	
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		RadioRowHolder holder = null;
		View cView = convertView;
		// final so the asynchronous load callbacks below can read the same item and patch its row
		// later.
		final RadioItem item = items.get(position);

		if (cView == null) {
			holder = new RadioRowHolder();
			// The layout is chosen only when a new view is inflated. getItemViewType keeps the two
			// row types apart, so a recycled view always has this row's layout.
			if(item.dataType.equals(ContentType.episodesType)){
				cView = LayoutInflater.from(context).inflate(R.layout.item_radiode_list_episodes, null);
				holder.durationStrView = ((TextView) cView.findViewById(R.id.vsong_durationstr));
			}
			else{
				cView = LayoutInflater.from(context).inflate(R.layout.item_radiode_list, null);
			}
			
			holder.moreButton = (ImageButton) cView.findViewById(R.id.vmore);
			holder.iconView = ((ImageView) cView.findViewById(R.id.vicon));
			holder.nameView = ((TextView) cView.findViewById(R.id.vsong_name));
			holder.singerView = ((TextView) cView.findViewById(R.id.vsong_singername));			
			holder.parameterView = ((TextView) cView.findViewById(R.id.parameter));
			holder.durationView = ((TextView) cView.findViewById(R.id.vsong_duration));
			holder.rootView = cView;
			cView.setTag(holder);
		} else {
			holder = (RadioRowHolder) cView.getTag();
		}
		
		if(item.dataType.equals(ContentType.episodesType)){
			holder.iconView.setVisibility(View.GONE);
			holder.nameView.setText(item.title);
			holder.parameterView.setText(item.desc);
			// Keeps characters 4 through 15 of the publish time, 12 characters in all, so a string
			// shorter than 16 characters throws.
			holder.singerView.setText(item.publish_time.substring(4, 16));
			holder.durationStrView.setText(item.durationstr);
			// isCustomHeight lets the description wrap over several lines. Otherwise it is held to
			// one line.
			if(item.isCustomHeight){
				holder.parameterView.setSingleLine(false);
			}else{
				holder.parameterView.setSingleLine(true);
			}
			
		}else{
			holder.iconView.setVisibility(View.VISIBLE);
			holder.nameView.setText(item.title);
			// Genres are written only when bitrate, country and genres are all non-empty.
			// Otherwise the parameter text is left as the recycled row had it.
			if(!TextUtils.isEmpty(item.bitrate) && !TextUtils.isEmpty(item.country) && !TextUtils.isEmpty(item.get_genres_str())){
				holder.parameterView.setText(item.get_genres_str());
			}
			holder.singerView.setText(item.streamTitle);
			holder.singerView.setTextColor(Color.WHITE);
			
			if(TextUtils.isEmpty(item.streamTitle)){
				// Error results are ignored. onResult rereads item.streamTitle, so the row is
				// patched only when the load has filled that field on the item itself.
				radioNet.loadNowPlaying(null, item, item.id, new RadioNetApi.RadioNetCallback() {

					@Override
					public void onError(Throwable throwable) {

					}

					@Override
					public void onResult(String searchString, int page, List<RadioItem> tracks) {
						if (!TextUtils.isEmpty(item.streamTitle)) {
							updateRow(item, parent, position);
						}
					}

					@Override
					public void onPagedResult(String searchString, int page, int total,
							List<RadioItem> tracks) {

					}
				});
			}
		}
		
		holder.moreButton.setVisibility(View.VISIBLE);
		
		// The icon is chosen by the same isPlaying check that colours the name below.
		if(isPlaying(item)){
			holder.moreButton.setImageResource(R.drawable.select_icon_mymusic_play);
		}else{
			holder.moreButton.setImageResource(R.drawable.select_icon_mymusic_pause);
		}
		// Duration is formatted by ModelUtil.toTimeString.
		holder.durationView.setText(ModelUtil.toTimeString(item.duration));
		
		// Art uses the global placeholder both while loading and on error, and caches the source
		// image on disk.
		if (!artLoaded) {
			ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
					.setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
					.setPlaceHolderResId(R.drawable.global_images).
					setErrorResId(R.drawable.global_images).build();
			GlideMgtUtil.loadStringRes(context, holder.iconView, item.albumArtURI, config, null);
		}
		
		// Runs when any of bitrate, play URI or stream title is empty. For a station without a
		// stream title, this and loadNowPlaying both start for the same row.
		if (TextUtils.isEmpty(item.bitrate) || TextUtils.isEmpty(item.playUri) || TextUtils.isEmpty(item.streamTitle)) {
			radioNet.loadStation(null, item, item.id, new RadioNetApi.RadioNetCallback() {

				@Override
				public void onError(Throwable throwable) {

				}

				@Override
				public void onResult(String searchString, int page, List<RadioItem> tracks) {
					// The row is patched once either bitrate or stream title has been filled on
					// the item.
					if (!(TextUtils.isEmpty(item.bitrate)) || !(TextUtils.isEmpty(item.streamTitle))) {
						updateRow(item, parent, position);
					}
				}

				@Override
				public void onPagedResult(String searchString, int page, int total,
						List<RadioItem> tracks) {
				}
			});
		}

		// Without a current device the row returns here, before the name colour and the
		// more-button listener are set.
		DeviceItem curDevice = WAApplication.applicationInstance.currentDevice;
		if (curDevice == null)
			return cView;
		DeviceInfoExt devInfoExt = curDevice.devInfoExt;
			if(isPlaying(item)){
				holder.nameView.setTextColor(ThemeColors.activeTextColor);
			}else{
				holder.nameView.setTextColor(ThemeColors.subtitleColor);
				holder.rootView.setBackgroundColor(ThemeColors.contentBackgroundColor);
			}
		
		// The listener field is read at click time, so a listener set after binding still receives
		// clicks. It gets the full item list, not just this item.
		holder.moreButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if (listener != null) {
					listener.onMoreClick(position, items);
				}
			}
		});
		return cView;
	}

	/**
	 * Maps an adapter position to a child of the ListView by subtracting the first visible
	 * position. For example, position 12 with first visible 10 gives child 2. A parent tag
	 * containing "FragSearchMain" shifts the child index up by 2, giving child 4 here. Rows above
	 * the top or off screen are skipped. The parent must be a ListView, and any tag must be a
	 * String, or the casts throw.
	 */
	void updateRow(final RadioItem item, final ViewGroup parent, final int position) {
		ListView lv = (ListView)parent;
		if(lv == null)
			return;
		int scrollPosition = lv.getFirstVisiblePosition();
		TextView parameterView;
		TextView radioName;
		Object tag = parent.getTag();
		if(tag != null && ((String)tag).contains("FragSearchMain")){
			scrollPosition -= 2;
		}
		int pos = position - scrollPosition;
		if (pos >= 0) {
			View v = lv.getChildAt(pos);
			if(v != null){
				parameterView = (TextView) v.findViewById(R.id.parameter);
				if(parameterView != null)
					parameterView.setText(item.bitrate + " kbps, " + item.country + ", " + item.get_genres_str());
				radioName = (TextView) v.findViewById(R.id.vsong_singername);
				radioName.setText(item.streamTitle);
			}
			
		}
	}
	
	/**
	 * A station, or any type other than podcast, counts only when title and play URI match
	 * case-insensitively and the status is exactly "PLAYING". A podcast counts when the device
	 * title contains the item's non-empty title or stream title, ignoring case, with the same
	 * status. Paused playback does not count here. Null album fields on the device throw.
	 */
	private boolean isPlaying(RadioItem item){
		DeviceItem curDevice = WAApplication.applicationInstance.currentDevice;
		if (curDevice == null)
			return false;
		DeviceInfoExt devInfoExt = curDevice.devInfoExt;
		if(item.dataType.equals(ContentType.stationType)){
			if(devInfoExt.albumInfo.title.equalsIgnoreCase(item.title) && devInfoExt.albumInfo.playUri.equalsIgnoreCase(item.playUri)){
				if (devInfoExt.getDlnaPlayStatus().equals("PLAYING"))
					return true;
				else
					return false;
			}
		}else if(item.dataType.equals(ContentType.podcastType)){
			boolean condition1 = false;
			boolean condition2 = false;
			if(!TextUtils.isEmpty(item.title) && devInfoExt.albumInfo.title.toLowerCase().contains(item.title.toLowerCase())){
				condition1 = true;
			}
			if(!TextUtils.isEmpty(item.streamTitle) && devInfoExt.albumInfo.title.toLowerCase().contains(item.streamTitle.toLowerCase())){
				condition2 = true;
			}
			if(condition1 || condition2){
				if (devInfoExt.getDlnaPlayStatus().equals("PLAYING"))
					return true;
				else
					return false;
			}
		}else{
			if(devInfoExt.albumInfo.title.equalsIgnoreCase(item.title) && devInfoExt.albumInfo.playUri.equalsIgnoreCase(item.playUri)&& devInfoExt.getDlnaPlayStatus().equals("PLAYING"))
				return true;
		}
		return false;
	}
	
    public interface OnMoreClickListener {
		void onMoreClick(int position, List<RadioItem> list);
    }

	public void onPositionChanged(int pos) {

	}
	
	/**
	 * durationStrView is found only in the episode layout and stays null for other rows.
	 */
	static class RadioRowHolder {
		View rootView;
		ImageView iconView;
		TextView nameView;
		TextView singerView;
		TextView durationView;
		TextView parameterView;
		TextView durationStrView;
		ImageButton moreButton;
	}
}
