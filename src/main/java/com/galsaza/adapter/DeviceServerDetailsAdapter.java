/*
 * Shows the browse results of a media server as list rows of two kinds: containers, drawn with a
 * title only, and content items, drawn with title, creator and a cover image. getItemViewType maps
 * each entry to a ViewType ordinal. getView turns that ordinal back into the constant and calls
 * the matching builder, and both builders share bindHolder for the text and image. A content row
 * is highlighted when its first non-blank resource URI equals the track URI reported by the
 * current device.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.BrowseQueueItem;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;

import config.ThemeColors;

import java.util.List;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.Res;
import org.lanvalia.mediaserver.utils.DIDLContentScanner;

/**
 * 设备详情目录列表适配器
 * 根据不同的类别（容器、内容）展示不同的视图
 *
 */
public class DeviceServerDetailsAdapter extends ArrayAdapter<BrowseQueueItem>
{
	/**
	 * 视图类型（容器视图、内容视图）
	 * */
	private enum ViewType
	{
		/**
		 * The ordinals 0 and 1 serve as the adapter's view type ids, so they must stay below
		 * getViewTypeCount.
		 */
		TYPE_CONTAINER,
		TYPE_CONTENT
	}
	
	/**
	 * 视图持有者
	 * */
	private class DetailsHolder
	{
		TextView titleView;
		TextView subtitleView;
		ImageView iconView;
	}
	
	public DeviceServerDetailsAdapter(Context context, int resource)
	{
		super(context, resource);
	}

	/**
	 * 判断是否为当前播放歌曲，用于高亮处理
	 * */
	private boolean isCurrentTrack(BrowseQueueItem current)
	{
		// Returns false when no device is selected, when the entry has no item, or when no
		// resource has a non-blank value.
		DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
		if(deviceItem!=null)
		{
			DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
			String trackURI = deviceInfoExt.getDlnaTrackURI();
			String resURI = null;
			DIDLObject obj = current.getItem();
			if(obj!=null)
			{
				List<Res> resArr = obj.getResources();
				for(Res res : resArr)
				{
					String uri = res.getValue();
					if(uri!=null&&uri.trim().length()!=0)
					{
						resURI = uri;
						break;
					}
				}

				// Only the first non-blank resource is compared, and it must equal the device's
				// track URI exactly.
				if(resURI!=null&&trackURI!=null&&resURI.length()>0&&resURI.equals(trackURI))
				{
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * 绑定适配器视图
	 * */
	private void bindHolder(BrowseQueueItem current, DetailsHolder holder)
	{
		// Containers set only the title, since the container layout has no subtitle or icon view
		// and those holder fields stay null for it.
		if(current.isContainer())
			holder.titleView.setText(current.getContainer().getTitle());
		else
		{
			holder.titleView.setText(current.getItem().getTitle());
			holder.subtitleView.setText(current.getItem().getCreator());

			int iconSize = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
			ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(iconSize, iconSize);
			ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
					.setSkipMemoryCache(false)
					.setAsBitmap(true)
					.setPlaceHolderResId(R.drawable.global_images)
					.setErrorResId(R.drawable.global_images)
					.setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
					.setSize(overrideSize).build();
			GlideMgtUtil.loadStringRes(getContext(),holder.iconView, DIDLContentScanner.getImageUrl(current.getItem()),config,null);
		}
	}

	/**
	 * 设备容器视图
	 * */
	public View buildContainerView(BrowseQueueItem current, int position, View convertView, ViewGroup parent)
	{
		DetailsHolder holder;
		View view = convertView;
		if (view == null)
		{
			view = LayoutInflater.from(getContext()).inflate(R.layout.item_media_server_detail_container, null);
			holder = new DetailsHolder();
			holder.titleView = (TextView) view.findViewById(R.id.vsong_name);
			view.setTag(holder);
		}
		else
		{
			holder = (DetailsHolder) view.getTag();
		}
		// Container titles always use the subtitle color; only content rows can be highlighted.
		holder.titleView.setTextColor(ThemeColors.subtitleColor);
		bindHolder(current, holder);
		return view;
	}

	/**
	 * 设备内容视图
	 * */
	public View buildContentView(BrowseQueueItem current, int position, View convertView, ViewGroup parent)
	{
		DetailsHolder holder;
		View view = convertView;
		if(view==null)
		{
			view = LayoutInflater.from(getContext()).inflate(R.layout.item_media_server_detail_cxt, null);
			holder = new DetailsHolder();
			holder.iconView = (ImageView)view.findViewById(R.id.vsong_img);
			holder.titleView = (TextView)view.findViewById(R.id.vsong_name);
			holder.subtitleView = (TextView)view.findViewById(R.id.vsong_singername);
			view.setTag(holder);
		}
		else
		{
			holder = (DetailsHolder)view.getTag();
		}
		// The color is set on every bind because a recycled row may still carry the highlight of
		// another track.
		if(isCurrentTrack(current))
			holder.titleView.setTextColor(ThemeColors.activeTextColor);
		else
			holder.titleView.setTextColor(ThemeColors.subtitleColor);
		bindHolder(current, holder);
		return view;
	}

	public int getItemViewType(int position)
	{
		if(getItem(position).isContainer())
			return ViewType.TYPE_CONTAINER.ordinal();
		else
			return ViewType.TYPE_CONTENT.ordinal();
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		BrowseQueueItem current = getItem(position);
		// Converts the ordinal back through values(), which depends on getItemViewType returning a
		// valid ordinal.
		ViewType vt = ViewType.values()[getItemViewType(position)];
		switch (vt)
		{
		case TYPE_CONTAINER:
			return buildContainerView(current, position, convertView, parent);
		case TYPE_CONTENT:
			return buildContentView(current, position, convertView, parent);
		default:
			return null;
		}
	}

	/**
	 * Declaring two view types makes the list recycle rows only within a type, so each builder
	 * receives only views it inflated, and the holder cast and its fields match.
	 */
	public int getViewTypeCount()
	{
		return ViewType.values().length;
	}
}
