/*
 * Binds a list of AlbumInfo items to rows of item_local_music_folder_detail in one of four display
 * modes chosen by setMode. Each mode picks which fields fill the title and subtitle views and
 * which placeholder drawable getImageResource returns. getView reuses a view holder kept in the
 * row's tag and fills the text. In mode 0 it highlights the row that matches the current device's
 * album info. Unless imageLoadDisabled is set, it then loads artwork from albumArtURI through
 * GlideMgtUtil into the square or the round icon. Row taps and more-button taps go to the two
 * listener interfaces with the position and the list the row was bound from.
 */
package com.galsaza.adapter.localmusic;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.Stream.R;
import com.galsaza.adapter.ImageResourceAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.localmusic.LocalMusicAlbumInfo;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic.FragNormalLocalPhoneMusicMain;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class AlbumGridAdapter extends ImageResourceAdapter {
	
	private Context context = null;
	private List<AlbumInfo> albums = new ArrayList<AlbumInfo>();
	/**
	 * Sets what a row shows: 0 shows title and artist with a more button, 1 shows artist and song
	 * count in the round icon, 2 shows album and artist, and 3 shows folder name and a song count.
	 * Any other value sets no text and shows only the reset icon with the track placeholder.
	 */
	private int mode = 0;
	AlbumGridItemClickListener itemClickListener;
	AlbumGridMoreClickListener moreClickListener;
	
	public AlbumGridAdapter(Context c) {
		this.context = c;
	}
	
	@Override
	public int getImageResource() {
		// Mode 3 and any value other than 0, 1 or 2 fall back to the track drawable, so only modes
		// 1 and 2 get their own placeholder; the feature flag only swaps the track variant.
		if (mode == 0) {
			if (FeatureFlags.isFragmentNavigationDisabled) {
				return R.drawable.sourcemanage_mymusic_track_an_muzo2;
			}
			return R.drawable.sourcemanage_mymusic_track_an;
		} else if (mode == 1) {
			return R.drawable.sourcemanage_mymusic_artist_02_an;
		} else if (mode == 2) {
			return R.drawable.sourcemanage_mymusic_album_an;
		}
		return FeatureFlags.isFragmentNavigationDisabled
				? R.drawable.sourcemanage_mymusic_track_an_muzo2
				: R.drawable.sourcemanage_mymusic_track_an;
	}
	
	public List<AlbumInfo> getAlbums() {
		return albums;
	}
	
	/**
	 * Keeps the caller's list itself, not a copy, so later changes to it show up on the next
	 * getView. It also clears imageLoadDisabled, so artwork loads again for the new list.
	 */
	public void setAlbums(List<AlbumInfo> albums) {
		imageLoadDisabled = false;
		this.albums = albums;
	}
	
	public void setMode(int mode) {
		this.mode = mode;
	}
	
	@Override
	public int getCount() {
		return albums == null ? 0 : albums.size();
	}

	@Override
	public Object getItem(int position) {
		if (albums != null && position >= 0 && position <= getCount()) {
			return position;
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		AlbumGridViewHolder holder;
		// The click listeners below capture this local, so they report the list this row was bound
		// from even if setAlbums replaces the field before the tap.
		final List<AlbumInfo> albums = this.albums;
		if (v == null) {
			holder = new AlbumGridViewHolder();
			LayoutInflater li = LayoutInflater.from(context);
			v = li.inflate(R.layout.item_local_music_folder_detail, null);
			
			holder.catalogText = (TextView) v.findViewById(R.id.tv_catalog);
			holder.iconView = (ImageView) v.findViewById(R.id.vicon);
			holder.roundIconView = (RoundImageView) v.findViewById(R.id.vicon1);
			holder.titleView = (TextView) v.findViewById(R.id.vtitle);
			holder.songCountView = (TextView) v.findViewById(R.id.vsongs);
			holder.moreView = (ImageView) v.findViewById(R.id.vmore);
			holder.rootView = v;
			v.setTag(holder);
			
		} else {
			holder = (AlbumGridViewHolder) v.getTag();
		}
		
		if (albums == null || albums.size() <= 0) {
			return null;
		}
		AlbumInfo ai = albums.get(position);
		String resImageUrl = "";
		// Both icons are reset on every bind, because a recycled row may come from mode 1, where
		// the round icon was the visible one.
		holder.iconView.setVisibility(View.VISIBLE);
		holder.roundIconView.setVisibility(View.INVISIBLE);
		holder.iconView.setImageResource(getImageResource());
		
		if (mode == 0) {
			holder.titleView.setText(ai.title);
			holder.songCountView.setText(ai.artist);
			holder.moreView.setImageResource(R.drawable.select_lpms_item_more);
			holder.moreView.setEnabled(true);
			holder.moreView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (moreClickListener != null) {
						moreClickListener.onMoreClick(position, albums);

					}
				}
			});
			// 选中
			int textSelectedColor = ThemeColors.activeTextColor;
			// Highlighting calls equals on the current device's devInfoExt.albumInfo title, album
			// and artist, so all of those must be non-null; a match needs all three fields to be
			// equal.
			DeviceItem item = WAApplication.applicationInstance.currentDevice;
			if (item != null) {
				DeviceInfoExt devInfoExt = item.devInfoExt;
				if (devInfoExt.albumInfo.title.equals(ai.title) && devInfoExt.albumInfo.album.equals(ai.album)
						&& devInfoExt.albumInfo.artist.equals(ai.artist)) {
					holder.titleView.setTextColor(textSelectedColor);
				} else {
					holder.titleView.setTextColor(ThemeColors.subtitleColor);
				}
			}

		} else if (mode == 1) {
			// Modes 1 and 3 need every item to be a LocalMusicAlbumInfo, or this cast throws
			// ClassCastException.
			LocalMusicAlbumInfo lmai = (LocalMusicAlbumInfo) ai;
			holder.iconView.setVisibility(View.INVISIBLE);
			holder.roundIconView.setVisibility(View.VISIBLE);
			holder.roundIconView.setImageResource(getImageResource());
			holder.titleView.setText(lmai.artist);
			holder.songCountView.setText(ai.songCount+"");
			holder.titleView.setTextColor(ThemeColors.subtitleColor);
			holder.moreView.setImageResource(R.drawable.lpms_icon_next_arrow);
			holder.moreView.setEnabled(false);
		} else if (mode == 2) {
			holder.titleView.setText(ai.album);
			holder.songCountView.setText(ai.artist);
			holder.titleView.setTextColor(ThemeColors.subtitleColor);
			holder.moreView.setImageResource(R.drawable.lpms_icon_next_arrow);
			holder.moreView.setEnabled(false);
		} else if (mode == 3) {
			LocalMusicAlbumInfo lmai = (LocalMusicAlbumInfo) ai;
			holder.titleView.setText(lmai.folderName);
			holder.titleView.setTextColor(ThemeColors.subtitleColor);
			// Counts of 0 or 1 use the singular key: songNum 1 gives "1 " plus the localized
			// search__Song text, while songNum 4 gives "4 " plus search__Songs.
			String songValue = lmai.songNum <= 1 ? lmai.songNum + " " + SkinUtils.localize("search__Song")
					: lmai.songNum + " " + SkinUtils.localize("search__Songs");
			holder.songCountView.setText(songValue);
			holder.moreView.setImageResource(R.drawable.lpms_icon_next_arrow);
			holder.moreView.setEnabled(false);
			holder.iconView.setImageResource(getImageResource());
		}

		// Puts the placeholder back first, so a recycled row does not keep the previous item's art
		// while the new image loads or when this item has no URI.
		if (!imageLoadDisabled) {
			holder.iconView.setImageResource(getImageResource());
			holder.roundIconView.setImageResource(getImageResource());
			if (!StringUtils2.isEmpty(ai.albumArtURI)) {
				resImageUrl = ai.albumArtURI;
				resImageUrl = resImageUrl.replaceAll("http://##:" + org.lanvalia.mediaserver.MediaServer.port, "");
			}
			
			if (!TextUtils.isEmpty(resImageUrl)) {
				// Requests a square image sized from the width_80 dimension, uses the mode's
				// drawable as placeholder and error image, and caches the source on disk.
				int imgSize = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_80);
				ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(imgSize, imgSize);
				ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
						.setSkipMemoryCache(false)
						.setAsBitmap(true)
						.setPlaceHolderResId(getImageResource())
						.setErrorResId(getImageResource())
						.setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
						.setSize(size)
						.build();
				// Mode 1 shows the round icon, so its art goes there; every other mode uses the
				// square icon.
				if (mode != 1) {
					GlideMgtUtil.loadStringRes(context, holder.iconView, resImageUrl, config, null);
				} else {
					GlideMgtUtil.loadStringRes(context, holder.roundIconView, resImageUrl, config, null);
				}
				
			}
		}
		
		holder.rootView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Resets the static lastPosition in FragNormalLocalPhoneMusicMain on every row
				// tap, whether or not a listener is set.
				FragNormalLocalPhoneMusicMain.lastPosition = -1;
				if (itemClickListener != null) {
					// Passes the current mode along with the captured list, so the listener can
					// tell which kind of row was tapped.
					itemClickListener.onItemClick(position, mode, albums);
				}
			}
		});

		return v;
	}
	
	public interface AlbumGridItemClickListener {
		void onItemClick(int position, int mode, List<AlbumInfo> albums);
	}
	
	public void setItemClickListener(AlbumGridItemClickListener listener) {
		this.itemClickListener = listener;
	}
	
	public interface AlbumGridMoreClickListener {
		void onMoreClick(int position, List<AlbumInfo> albums);
	}
	
	public void setMoreClickListener(AlbumGridMoreClickListener listener) {
		this.moreClickListener = listener;
	}
	
	/**
	 * When true, getView skips the art reset and the Glide load, so rows keep the placeholder set
	 * earlier in the bind. It is public so callers can set it, and setAlbums clears it.
	 */
	public boolean imageLoadDisabled = false;

	/**
	 * Kept in each row's tag, so findViewById runs only when a row is first inflated.
	 */
	class AlbumGridViewHolder {
		
		View rootView;
		public TextView catalogText = null;
		public ImageView iconView = null;
		public RoundImageView roundIconView = null;
		public TextView titleView = null;
		public TextView songCountView = null;
		public ImageView moreView;
	}


}
