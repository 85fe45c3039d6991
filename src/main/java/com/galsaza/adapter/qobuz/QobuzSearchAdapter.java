/*
 * Renders a mixed search result list using eight row types: a search box, two group-header styles,
 * and album, track, artist, article and playlist rows. getItemViewType picks the type from each
 * item's class and its local_type field. getView inflates that type's layout and fills it in a
 * branch for the same type, so both must agree on the type numbers. Two optional listeners receive
 * positions: RowClickListener for taps on any row and MoreClickListener for the more button on
 * track rows. The list starts null, so getCount reports 0 until setItems provides one.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.search.SearchAlbumsItem;
import com.galsaza.model.qobuz.search.SearchArticlesItem;
import com.galsaza.model.qobuz.search.SearchArtistsItem;
import com.galsaza.model.qobuz.search.SearchBoxItem;
import com.galsaza.model.qobuz.search.SearchPlaylistsItem;
import com.galsaza.model.qobuz.search.SearchTracksItem;
import com.galsaza.utils.DurationFormatter;
import com.zentalia.wiimu.common.utils.StringUtils2;
import config.ThemeColors;

import java.util.List;

public class QobuzSearchAdapter extends BaseQobuzAdapter {
	private Context context = null;
	/**
	 * Null until setItems is called; getCount treats null as empty, so the list never asks for a
	 * row before then.
	 */
	private List<QobuzBaseItem> items = null;
	private Fragment fragment = null;
	/**
	 * Either listener may stay null; a click is ignored while its listener is null.
	 */
	RowClickListener rowClickListener;
	MoreClickListener moreClickListener;
	
	public QobuzSearchAdapter(Context c,Fragment fm) {
		context = c;
		fragment = fm;
	}
	
	public void setItems(List<QobuzBaseItem> items) {
		this.items = items;
	}

	public void setRowClickListener(RowClickListener listener)
	{
		rowClickListener = listener;
	}
	
	public void setMoreClickListener(MoreClickListener listener)
	{
		moreClickListener = listener;
	}
	
	@Override
	public int getViewTypeCount() {
		// The types are numbered 0 to 7. The ListView expects every value from getItemViewType to
		// fall in that range, because it keeps recycled rows in separate pools for each type.
		return 8;
	}
	
	// a local_type of -1 falls back to the default row type of the item's class
	@Override
	public int getItemViewType(int position) {
		// The type numbers are 0 search box, 1 and 2 group headers, 3 album, 4 track, 5 artist, 6
		// article and 7 playlist. A local_type other than -1 is returned as it is, which lets an
		// item of any result class ask for a header row.
		QobuzBaseItem item = items.get(position);
		if(item instanceof SearchAlbumsItem) {
			SearchAlbumsItem a = (SearchAlbumsItem)item;
			if(a.local_type == -1)
				return 3;
			return a.local_type;
		}
		else if(item instanceof SearchArticlesItem) {
			SearchArticlesItem a = (SearchArticlesItem)item;
			if(a.local_type == -1)
				return 6;
			return a.local_type;
		}
		else if(item instanceof SearchArtistsItem) {
			SearchArtistsItem a = (SearchArtistsItem)item;
			if(a.local_type == -1)
				return 5;
			return a.local_type;
		}
		else if(item instanceof SearchTracksItem) {
			SearchTracksItem a = (SearchTracksItem)item;
			if(a.local_type == -1)
				return 4;
			return a.local_type;
		}
		else if(item instanceof SearchPlaylistsItem) {
			SearchPlaylistsItem a = (SearchPlaylistsItem)item;
			if(a.local_type == -1)
				return 7;
			return a.local_type;
		}
		else if(item instanceof SearchBoxItem) {
			// The search box always uses type 0; it has no local_type check.
			return 0;
		}
		// Items of any other class get whatever the base class returns.
		return super.getItemViewType(position);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The type is worked out once and used both to choose the layout and to choose the fill
		// branch. The ListView hands back only a recycled row of the same type, so the cached
		// holder's views match this layout.
		int type = getItemViewType(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			switch (type) {
				case 0: {
					viewHolder = new ViewHolder();
					convertView = LayoutInflater.from(context).inflate(R.layout.item_ttpod_search_box, null);
					viewHolder.rootView = convertView;
					viewHolder.searchBoxLayout = (RelativeLayout) convertView.findViewById(R.id.vsearch_box);
					
					// The button gets the localized "search" text as both its label and its hint.
					// The type 0 fill below then replaces the label with the item's searchText.
					Button button = (Button) convertView.findViewById(R.id.vearch_btn);	
					button.setText(SkinUtils.localize("search_Search"));
					viewHolder.searchButton = (Button) convertView.findViewById(R.id.vearch_btn);
					if (viewHolder.searchButton != null) {
						viewHolder.searchButton.setTextColor(Color.BLACK);
						viewHolder.searchButton.setHintTextColor(WAApplication.applicationInstance.getResources().getColor(R.color.gray));
						viewHolder.searchButton.setHint(SkinUtils.localize("search_Search"));
					}
					
					break;
				}

				// Both header styles share one layout. They differ only in how they are coloured
				// later.
				case 1:
				case 2: {
					viewHolder = new ViewHolder();
					convertView = LayoutInflater.from(context).inflate(R.layout.item_qobuz_search_group, null);
					viewHolder.rootView = convertView;
					viewHolder.titleView = (TextView) convertView.findViewById(R.id.vtxt1);	
					break;
				}
	
				case 3: {
					viewHolder = new ViewHolder();
					convertView = LayoutInflater.from(context).inflate(R.layout.item_qobuz_search_album, null);
					viewHolder.rootView = convertView;
					viewHolder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
					viewHolder.titleView = (TextView) convertView.findViewById(R.id.vtxt1);
					viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.vtxt2);
					viewHolder.detailView = (TextView) convertView.findViewById(R.id.vtxt3);
					viewHolder.extraView = (TextView) convertView.findViewById(R.id.vtxt4);
					break;
				}
	
				case 4: {
					viewHolder = new ViewHolder();
					convertView = LayoutInflater.from(context).inflate(R.layout.item_qobuz_search_tracks, null);
					viewHolder.rootView = convertView;
					viewHolder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
					viewHolder.titleView = (TextView) convertView.findViewById(R.id.vtxt1);
					viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.vtxt2);
					viewHolder.detailView = (TextView) convertView.findViewById(R.id.vtxt3);
					viewHolder.extraView = (TextView) convertView.findViewById(R.id.vtxt4);
					viewHolder.extraTextView = (TextView) convertView.findViewById(R.id.vtxt5);
					viewHolder.moreView = (ImageView)convertView.findViewById(R.id.vmore);
					break;
				}
	
				case 5: {
					viewHolder = new ViewHolder();
					convertView = LayoutInflater.from(context).inflate(R.layout.item_qobuz_search_artist, null);
					viewHolder.rootView = convertView;
					viewHolder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
					viewHolder.titleView = (TextView) convertView.findViewById(R.id.vtxt1);
					viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.vtxt2);
					break;
				}

				case 6: {
					viewHolder = new ViewHolder();
					// An article row keeps only its root view. Its fill branch sets nothing, so
					// the row shows the layout as inflated.
					convertView = LayoutInflater.from(context).inflate(R.layout.item_qobuz_search_articles, null);
					viewHolder.rootView = convertView;
				
					break;
				}
				case 7: {
					viewHolder = new ViewHolder();
					convertView = LayoutInflater.from(context).inflate(R.layout.item_qobuz_search_playlists, null);
					viewHolder.rootView = convertView;
					viewHolder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
					viewHolder.titleView = (TextView) convertView.findViewById(R.id.vtxt1);
					viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.vtxt2);
					viewHolder.detailView = (TextView) convertView.findViewById(R.id.vtxt3);
					viewHolder.extraView = (TextView) convertView.findViewById(R.id.vtxt4);
					break;
				}
			}
			// The holder is stored on the view so that later binds of this type skip the
			// findViewById calls.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		QobuzBaseItem item = items.get(position);
		
		// These views are null for layouts that lack them, such as the search box and article
		// rows, so the default colours are applied only where they exist.
		if(viewHolder.titleView != null)
			viewHolder.titleView.setTextColor(ThemeColors.subtitleColor);
		
		if(viewHolder.subtitleView != null)
			viewHolder.subtitleView.setTextColor(ThemeColors.hintColor);
				
		// A type 1 header gets a gray background, and its title switches to the hint color,
		// replacing the colour set just above. Type 2 headers keep the subtitle color and the
		// layout's background.
		if(type == 1) {
			viewHolder.rootView.setBackgroundColor(context.getResources().getColor(R.color.vlist_sperator_gray_a60));
			viewHolder.titleView.setTextColor(ThemeColors.hintColor);
			
			if(item instanceof SearchAlbumsItem) {
				// Header rows reuse the result classes. Each branch reads the title through
				// AlbumInfo, so every one of these classes is used as an AlbumInfo.
				AlbumInfo s = (SearchAlbumsItem)item;
				viewHolder.titleView.setText(s.title);
			}
			else if(item instanceof SearchTracksItem) {
				AlbumInfo s = (SearchTracksItem)item;
				viewHolder.titleView.setText(s.title);
			}
			else if(item instanceof SearchArtistsItem) {
				AlbumInfo s = (SearchArtistsItem)item;
				viewHolder.titleView.setText(s.title);
			}
			else if(item instanceof SearchArticlesItem) {
				AlbumInfo s = (SearchArticlesItem)item;
				viewHolder.titleView.setText(s.title);
			}
			else if(item instanceof SearchPlaylistsItem) {
				AlbumInfo s = (SearchPlaylistsItem)item;
				viewHolder.titleView.setText(s.title);
			}
		}
		else if(type == 3) {
			SearchAlbumsItem itemAlbums =  (SearchAlbumsItem)item ;
			viewHolder.titleView.setText(itemAlbums.title);
			viewHolder.subtitleView.setText(itemAlbums.artist_name);
			
			// The detail line shows the localized hi-res label only for hi-res albums. Otherwise
			// it is hidden and cleared, so a recycled row keeps no old text.
			if(itemAlbums.hires) {
				viewHolder.detailView.setVisibility(View.VISIBLE);
				viewHolder.detailView.setText(SkinUtils.localize("HI_RES").toUpperCase());
			}			
			else {
				viewHolder.detailView.setVisibility(View.GONE);
				viewHolder.detailView.setText("");
			}
			
			// The genre line is shown only when a genre name is present.
			if(StringUtils2.isEmpty(itemAlbums.genre_name))
			{
				viewHolder.extraView.setVisibility(View.GONE);
				viewHolder.extraView.setText("");
			}
			else
			{
				viewHolder.extraView.setVisibility(View.VISIBLE);
				viewHolder.extraView.setText(itemAlbums.genre_name);
			}
			
			loadImage(fragment, viewHolder.iconView, itemAlbums.image_large);
		}
		else if(type == 5) {
			SearchArtistsItem artistsItem =  (SearchArtistsItem)item ;
			viewHolder.titleView.setText(artistsItem.name);
			// albums_count is a string. An empty value counts as 0, and any other value must parse
			// as an integer. A count of 0 or 1 uses the singular word: "1" gives "1 album", and
			// "12" gives "12 albums" in the lowercased localized forms.
			int c = 0;
			if(!StringUtils2.isEmpty(artistsItem.albums_count))
				c = Integer.parseInt(artistsItem.albums_count);
			String albumS = c <= 1? SkinUtils.localize("qobuz_album").toLowerCase():SkinUtils.localize("qobuz_Albums").toLowerCase();
			viewHolder.subtitleView.setText(c+" "+albumS);
			loadImage(fragment, viewHolder.iconView, artistsItem.picture);
		}
		else if(type == 4) {
			SearchTracksItem trackItem =  (SearchTracksItem)item ;
			viewHolder.titleView.setText(trackItem.title);
			viewHolder.subtitleView.setText(trackItem.album_artist_name);
			
			// A non-displayable track shows the unavailable label even if it is also not
			// streamable, because displayable is checked first.
			if(trackItem.displayable == false)
			{
				viewHolder.detailView.setVisibility(View.VISIBLE);
				viewHolder.detailView.setText("Unavailale");
			}
			else if(trackItem.streamable == false)
			{
				viewHolder.detailView.setVisibility(View.VISIBLE);
				viewHolder.detailView.setText("Extract");
			}
			else 
			{
				viewHolder.detailView.setVisibility(View.GONE);
				viewHolder.detailView.setText("");
			}
			
			if(trackItem.hires)
			{
				viewHolder.extraView.setVisibility(View.VISIBLE);
				viewHolder.extraView.setText(SkinUtils.localize("HI-RES").toUpperCase());
			}	
			else 
			{
				viewHolder.extraView.setVisibility(View.GONE);
				viewHolder.extraView.setText("");
			}	
			
			viewHolder.extraTextView.setText(trackItem.album_genre_name);
			
			// The playing highlight is applied only while a device is connected. In that case
			// every title is recoloured: the playing colour if isCurrentTrack matches, otherwise
			// white. With no device, the title keeps the theme color set earlier.
			if (WAApplication.applicationInstance.currentDevice != null) {
				int playingColor = context.getResources().getColor(R.color.song_title_fg);
				if (isCurrentTrack(trackItem)) {
					viewHolder.titleView.setTextColor(playingColor);
				} else {
					int normalColor = context.getResources().getColor(R.color.white);
					viewHolder.titleView.setTextColor(normalColor);
				}
			}
			loadImage(fragment, viewHolder.iconView, trackItem.album_image_large);
			
			// Set again on every bind, so a recycled track row reports its current position to the
			// more listener, separately from the row click.
			viewHolder.moreView.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View arg0) {
					if(moreClickListener != null)
						moreClickListener.onMoreClick(position);
					
				}
				
			});
		}
		else if(type == 2) {
			// Fills a type 2 header the same way as type 1, only without the background and colour
			// changes.
			if(item instanceof SearchAlbumsItem) {
				AlbumInfo s = (SearchAlbumsItem)item;
				viewHolder.titleView.setText(s.title);
			}
			else if(item instanceof SearchTracksItem) {
				AlbumInfo s = (SearchTracksItem)item;
				viewHolder.titleView.setText(s.title);
			}
			else if(item instanceof SearchArtistsItem) {
				AlbumInfo s = (SearchArtistsItem)item;
				viewHolder.titleView.setText(s.title);
			}
			else if(item instanceof SearchArticlesItem) {
				AlbumInfo s = (SearchArticlesItem)item;
				viewHolder.titleView.setText(s.title);
			}
			else if(item instanceof SearchPlaylistsItem) {
				AlbumInfo s = (SearchPlaylistsItem)item;
				viewHolder.titleView.setText(s.title);
			}
		}
		else if(type == 6)
		{
		}
		else if(type == 7)
		{
			SearchPlaylistsItem playlistsItem =  (SearchPlaylistsItem)item ;
			viewHolder.titleView.setText(playlistsItem.name);
			// The subtitle prefixes the owner's name with "By ", and the detail line shows
			// tracks_count.
			viewHolder.subtitleView.setText("By "+playlistsItem.owner_name);
			viewHolder.detailView.setText(playlistsItem.tracks_count);
			viewHolder.detailView.setTextColor(ThemeColors.hintColor);
			
			// A duration of 0 leaves the text blank. Any other value is formatted by
			// DurationFormatter.
			if(playlistsItem.duration != 0)
			{
				String durationTime = DurationFormatter.format(playlistsItem.duration);
				viewHolder.extraView.setText(durationTime);
			}
			else 
			{
				viewHolder.extraView.setText("");
			}

			viewHolder.extraView.setTextColor(ThemeColors.hintColor);
			
			// setCompoundDrawables draws a drawable using the bounds it already has, unlike
			// setCompoundDrawablesWithIntrinsicBounds. Each icon is set only when the named lookup
			// returns one.
			Drawable drawable = SkinUtils.getDrawableWithTint("sourcemanage_qobuz_015_default", ThemeColors.subtitleColor);
			if(drawable != null)
				viewHolder.detailView.setCompoundDrawables(drawable, null, null, null);
			
			Drawable drawable1 = SkinUtils.getDrawableWithTint("sourcemanage_qobuz_016_default", ThemeColors.subtitleColor);
			if(drawable1 != null)
				viewHolder.extraView.setCompoundDrawables(drawable1, null, null, null);
		    
			// Only the first entry of image_300 is used. With a null or empty array, no image load
			// is started for this bind.
			String[] ary = playlistsItem.image_300;
			if(ary != null && ary.length > 0)
				loadImage(fragment, viewHolder.iconView, ary[0]);
		}
		else if(type == 0)
		{
			SearchBoxItem searchBoxItem = (SearchBoxItem)item;
			// The button label shows the item's current search text in place of the localized
			// default.
			viewHolder.searchButton.setText(searchBoxItem.searchText);
		}
		
		// Every case branch sets rootView, so all rows, headers and the search box included,
		// report their position on click.
		if(viewHolder.rootView != null)
		{
			viewHolder.rootView.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View arg0) {
					if(rowClickListener != null)
						rowClickListener.onRowClick(position);
				}
				
			});
		}
		
		return convertView;
	}

	/**
	 * One holder class serves all eight layouts. Fields a layout does not use stay null, which is
	 * why the shared colour code checks them first.
	 */
	public class ViewHolder {
		public RelativeLayout searchBoxLayout = null;
		public View rootView = null;
		public ImageView iconView = null;
		public TextView titleView = null;
		public TextView subtitleView = null;
		public TextView detailView = null;
		public TextView extraView = null;
		public TextView extraTextView = null;
		public ImageView moreView = null;
		public Button searchButton = null;
	}

	public static interface RowClickListener
	{
		public void onRowClick(int position);
	}
	
	public static interface MoreClickListener
	{
		public void onMoreClick(int position);
	}
}
