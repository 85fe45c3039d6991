/*
 * Binds popular-album entries to rows of the album-list layout, showing the title, play count and
 * last-update time. The cover loads only while getEnabled() is false. Rows are recycled through a
 * holder stored in the row's tag, and the more button is always hidden. A row tap sends the
 * position and the whole list to the listener set by setListener. The count and update prefixes
 * are localized once in the constructor and reused for every row.
 */
package com.galsaza.adapter.ximalaya;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.ximalaya.XimalayaApi;
import com.galsaza.adapter.ImageResourceAdapter;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListHotItem;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;

import java.util.ArrayList;
import java.util.List;

public class XmlyAlbumListAdapter extends ImageResourceAdapter {

   private Context context = null;

   private List<XmlyNewBaseItem>items = new ArrayList<>();

   int mode = 0;

   /**
    * These start empty and are filled in the constructor, so every row uses the same localized
    * text.
    */
   private String playCountPrefix = "";
   private String updatePrefix = "";

   ItemClickListener listener;

   public XmlyAlbumListAdapter(Context context2){
      context = context2;
      playCountPrefix = SkinUtils.localize("ximalaya_Play_count__");
      updatePrefix = SkinUtils.localize("ximalaya_Last_update");
   }

   public List<XmlyNewBaseItem> getItems() {
      return items;
   }

   public void setItems(List<XmlyNewBaseItem> items) {
      this.items = items;
   }

   public void setMode(int mode) {
      this.mode = mode;
   }

   public void setListener(ItemClickListener listener) {
      this.listener = listener;
   }

   @Override
   public int getCount() {
      return items == null ? 0 : items.size();
   }

   @Override
   public Object getItem(int position) {
      // Returns the position, not the entry.
      return position;
   }

   @Override
   public long getItemId(int position) {
      return position;
   }

   @Override
   public View getView(final int position, View convertView, ViewGroup parent) {
      AlbumListViewHolder holder = null;
      if(convertView == null){
         holder = new AlbumListViewHolder();
         LayoutInflater inflater = LayoutInflater.from(context);
         convertView = inflater.inflate(R.layout.item_ximalaya_new_albumlist, null);
         holder.icon = (ImageView) convertView.findViewById(R.id.vicon);
         holder.titleView = (TextView) convertView.findViewById(R.id.vtitle);
         holder.countView = (TextView) convertView.findViewById(R.id.vnum);
         holder.updateView = (TextView) convertView.findViewById(R.id.vupdtime);
         holder.moreButton = (Button) convertView.findViewById(R.id.vmore);
         holder.root = convertView;

         convertView.setTag(holder);
      }else{
         holder = (AlbumListViewHolder) convertView.getTag();
      }

      // Every entry must be an XmlyNewAlbumListHotItem, or this cast throws ClassCastException.
      XmlyNewAlbumListHotItem item = (XmlyNewAlbumListHotItem) items.get(position);
      // This is guarded in case the layout has no such view. GONE also removes the button's space
      // from the row.
      if(holder.moreButton != null){
         holder.moreButton.setVisibility(View.GONE);
      }

      holder.titleView.setTag(position);
      holder.titleView.setText(item.album_title);
      // The count follows its prefix with no separator, while the update time gets a space, so a
      // play_count of 1200 shows as the prefix followed directly by 1200.
      holder.countView.setText(playCountPrefix + item.play_count);
      holder.updateView.setText(updatePrefix + " " + XimalayaApi.formatTimestamp(item.updated_at));

      // Placeholder and error images both come from getImageResource() of the base adapter.
      if(!getEnabled()){
         ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                 .setSkipMemoryCache(false)
                 .setAsBitmap(true)
                 .setPlaceHolderResId(getImageResource())
                 .setErrorResId(getImageResource())
                 .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                 .build();
         GlideMgtUtil.loadStringRes(context,holder.icon,item.cover_url_large,config,null);
      }

      // A new listener is attached on each bind, so a recycled row reports the position of its
      // latest bind.
      holder.root.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if(listener != null){
               listener.onItemClick(position, getItems());
            }
         }
      });

      return convertView;
   }


   static class AlbumListViewHolder{
      public View root = null;
      public Button moreButton = null;

      public ImageView icon = null;
      public TextView titleView = null;
      public TextView countView = null;
      public TextView updateView = null;
   }

   public interface ItemClickListener{
      void onItemClick(int pos, List<XmlyNewBaseItem>items);
   }
}
