/*
 * Adapts a list of AlbumInfo tracks into rows for an Android list view. The row layout is chosen
 * by viewDisplayType when a row is first inflated, and its views are kept in an AlbumViewHolder
 * tag for reuse. getView fills title and artist, an optional thumbnail and duration, and switches
 * to artist or album summaries when localDisplayType asks for it. Rows matching the current
 * device's playing title, album and artist are drawn in the active text color. matchAlbumArtUris
 * can be called after setAlbumInfos to set cover addresses from templates keyed by file name.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.UrlTemplateRegistry;
import com.galsaza.utils.LanguageUtils;
import com.galsaza.utils.NetUtils;
import com.galsaza.utils.SkinLayoutHelper;
import com.zalsabex.SkinUtils;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class 
		AlbumInfoAdapter extends GlobalImageAdapter
{
    /**
     * Filled template addresses keyed by a string that contains a track's file name; rebuilt on
     * each matchAlbumArtUris call.
     */
    Map<String,String> albumArtUris;
    String[] artKeys;

	public static interface OnMoreClickListener
	{
		
		public void onMoreClick(int pos, List<AlbumInfo> aListRandom);
	}
	public static interface OnItemClickListener2
	{
		
		public void onItemClick(int pos, List<AlbumInfo> aListRandom);
	}
	
	public static enum ViewMoreType
	{
		TYPE_VISIBLE,
		TYPE_INVISIBLE
	};

	public static enum DisPlayLocalType
	{
		TYPE_MUSIC,
		TYPE_SINGER,
		TYPE_SPECIAL,
		TYPE_UNKNOWN,
	};
	
	
	OnMoreClickListener moreListener;
	OnItemClickListener2 clickListener;
	
	Context context;
	List<AlbumInfo> albumInfoList  = new ArrayList<AlbumInfo>();
	Handler handler = new Handler();
	ViewMoreType viewMoreType = ViewMoreType.TYPE_VISIBLE;
	DisPlayLocalType localDisplayType;
	ViewDisplayType viewDisplayType = ViewDisplayType.TYPE_LOCAL_PHONE;

    public List<AlbumInfo> getAlbumInfos() {
		return albumInfoList;
	}
	public AlbumInfoAdapter(Context context)
	{
		
		this.context = context;

	}
	/**
	 * 按歌曲文件名匹配专辑封面地址
	 * */
	public void matchAlbumArtUris(){
        // Each track's file name is the part of playUri after the last slash, or the whole value
        // when there is none. For example "/music/a.mp3" gives "a.mp3", and the first key in
        // keySet order that contains "a.mp3" supplies albumArtURI. Tracks with no matching key
        // keep their current address, and playUri must be non-null.
        albumArtUris = UrlTemplateRegistry.getInstance().fillTemplates(NetUtils.getLocalAddress(context));
        artKeys = albumArtUris.keySet().toArray(new String[0]);
        int count = getCount();
        for (int i = 0; i < count ; i++) {
            AlbumInfo albumInfo = albumInfoList.get(i);
            String trackFileName = albumInfo.playUri;
            int start = trackFileName.lastIndexOf("/");
            trackFileName = trackFileName.substring(start+1);
            String key = "";
            boolean matched = false;
            for (int j = 0 ; j < artKeys.length ; j++) {
                key = artKeys[j];
                if (key.contains(trackFileName)) {
                    matched = true;
                    break;
                }
            }

            if (matched) {
                albumInfo.albumArtURI = albumArtUris.get(key);
            }
        }
    }
	
	public void setMoreListener(OnMoreClickListener moreListener)
	{
		this.moreListener = moreListener;
	}
	
	
	public void setClickListener(OnItemClickListener2 clickListener)
	{
		this.clickListener = clickListener;
	}
	
	public void setAlbumInfos(List<AlbumInfo> data)
	{
		this.albumInfoList = data;
	}
	
	public void setViewDisplayType(ViewDisplayType viewDisplayType)
	{
		this.viewDisplayType = viewDisplayType; 
	}
	
	
	
	public int getCount() 
	{
		return albumInfoList == null ? 0 : albumInfoList.size();
	}

	/**
	 * Returns the position itself rather than the AlbumInfo; callers read entries through
	 * getAlbumInfos.
	 */
	public Object getItem(int position) 
	{
		return position;
	}

	public long getItemId(int position) 
	{
		return position;
	}
	
	public View getView(final int position, View v, ViewGroup parent)
	{
		AlbumViewHolder holder = null;
		View convertView = v;
		if(convertView==null)
		{
			holder = new AlbumViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			
			// The layout depends on viewDisplayType at inflation time, so thumbView is set only
			// for the phone layout and durationView only for the TYPE_TTPOD layout; later steps
			// check these for null.
			if(viewDisplayType==ViewDisplayType.TYPE_LOCAL_PHONE)
			{
				convertView = inflater.inflate(R.layout.item_msc_search, null);
				holder.thumbView 	= (ImageView)convertView.findViewById(R.id.vsong_img);
			}
			else if(viewDisplayType==ViewDisplayType.TYPE_TTPOD)
			{
				convertView = inflater.inflate(R.layout.item_msc_search_ttpod, null);
				holder.durationView = (TextView)convertView.findViewById(R.id.vsong_duration);
			}
			else
			{
				convertView = inflater.inflate(R.layout.item_msc_search_third, null);
			}
			holder.moreView	 	= (ImageView)convertView.findViewById(R.id.vmore);
			holder.singerView 	= (TextView)convertView.findViewById(R.id.vsong_singername);
			holder.nameView 	= (TextView)convertView.findViewById(R.id.vsong_name);
			holder.view = convertView;
			convertView.setTag(holder);
			
			SkinLayoutHelper.applyTo((ViewGroup)convertView);
		}
		else
		{
			holder = (AlbumViewHolder)convertView.getTag();
		}
		
		AlbumInfo item = albumInfoList.get(position);
		
		holder.nameView.setText(item.title);
		
		String artist = item.artist;
		// An artist named tunein in any letter case is shown as a localized label when the
		// interface language is simplified Chinese; artist must be non-null.
		if(artist.equalsIgnoreCase("tunein") && LanguageUtils.isSimplifiedChinese())
			artist = SkinUtils.localize("content_TuneIn");
		
		holder.singerView.setText(artist);
		
		if(viewMoreType==ViewMoreType.TYPE_VISIBLE)
			holder.moreView.setVisibility(View.VISIBLE);
		else
			holder.moreView.setVisibility(View.INVISIBLE);
			
		// Tracks at a bitrate of 128 or higher get a high-quality icon after the title; otherwise
		// the icon is cleared so a reused row does not keep one from an earlier track.
		if(viewDisplayType==ViewDisplayType.TYPE_TTPOD)
		{
			if(holder.nameView!=null&&item.bitrate>=128)
			{
				Drawable drawable = context.getResources().getDrawable(R.drawable.icon_music_hq);
		        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		        holder.nameView.setCompoundDrawables(null, null, drawable, null);
			}
			else
			{
				holder.nameView.setCompoundDrawables(null, null, null, null);
			}
		}
		
		if(holder.thumbView!=null){
            int iconSize = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_100);
            ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(iconSize, iconSize);
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.global_images)
                    .setErrorResId(R.drawable.global_images)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .setSize(overrideSize).build();
			GlideMgtUtil.loadStringRes(context,holder.thumbView,item.albumArtURI,config,null);
		}
		
		// duration is divided by 1000 before formatting, so 215000 becomes 215 seconds for
		// toTimeString.
		if(holder.durationView!=null)
			holder.durationView.setText(org.teleal.cling.model.ModelUtil.toTimeString(item.duration/1000L));
		
		// In singer mode the title shows the artist and the subtitle shows the song count, and the
		// more icon becomes a disabled arrow; album mode shows album over artist in the same way.
		if(localDisplayType==DisPlayLocalType.TYPE_SINGER)
		{
			holder.nameView.setText(albumInfoList.get(position).artist);
			holder.singerView.setText(""+albumInfoList.get(position).songCount);
			holder.moreView.setImageResource(R.drawable.lpms_icon_next_arrow);
			holder.moreView.setEnabled(false);
		}
		else if(localDisplayType==DisPlayLocalType.TYPE_SPECIAL)
		{
			holder.nameView.setText(albumInfoList.get(position).album);
			holder.singerView.setText(albumInfoList.get(position).artist);
			holder.moreView.setImageResource(R.drawable.lpms_icon_next_arrow);
			holder.moreView.setEnabled(false);
		}
		else
		{
			// Only in the normal mode is the more icon enabled and wired, and tapping it reports
			// to clickListener.
			holder.moreView.setEnabled(true);
			holder.moreView.setImageResource(R.drawable.select_lpms_item_more);
			holder.moreView.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View arg0) 
				{
					if(clickListener!=null)
						clickListener.onItemClick(position, getAlbumInfos());
				}
			});
			
		}
		
		// The comparison uses the title, album and artist of the device's current album info, all
		// of which must be non-null when a device is selected; the non-matching branch also resets
		// the row background.
		DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
		if(deviceItem!=null)
		{
			DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
			int activeTextColor = ThemeColors.activeTextColor;
			
			AlbumInfo aInfo = devInfoExt.albumInfo;
			if(aInfo.title.equals(item.title)
					&&devInfoExt.albumInfo.album.equals(item.album)
					&&devInfoExt.albumInfo.artist.equals(item.artist))
			{
				holder.nameView.setTextColor(activeTextColor);
			}
			else
			{
				holder.view.setBackgroundColor(ThemeColors.contentBackgroundColor);
				holder.nameView.setTextColor(ThemeColors.subtitleColor);
			}
		}
		
		// Tapping anywhere on the row reports to moreListener with the position and the whole
		// list.
		holder.view.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				if(moreListener!=null)
				{
					moreListener.onMoreClick(position, getAlbumInfos());
				}
			}

		});


		return convertView;
	}

	class AlbumViewHolder
	{
		View view;
		ImageView thumbView;
		ImageView moreView;
		TextView singerView, nameView, durationView;
	}


	/**
	 * Selects which row layout getView inflates.
	 */
	public enum ViewDisplayType
	{
		TYPE_LOCAL_PHONE,
		TYPE_TTPOD,
		TYPE_THIRD
	}

	public void setViewMoreType(ViewMoreType viewMoreType)
	{
		this.viewMoreType = viewMoreType;
	}
	

}
