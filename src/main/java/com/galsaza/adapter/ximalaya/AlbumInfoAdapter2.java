/*
 * Binds a list of album entries to rows of the album-list layout for a ListView-style adapter,
 * reusing each row's child views through a holder kept in the row's tag. getView fills in the
 * title, play count and last-update text from each entry, loads the cover only while getEnabled()
 * is false, and colors the title by comparing the entry with the album info of the application's
 * current device. Taps on the row and taps on the more button go to two separate listener
 * interfaces, and each is passed the position and the whole list. setItems and the listener
 * setters take effect at the next bind.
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
import com.galsaza.adapter.ImageResourceAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumInfo;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class AlbumInfoAdapter2 extends ImageResourceAdapter {

   private Context context = null;
   /**
    * setItems replaces this list by reference. A null list makes getCount report zero rows.
    */
   private List<AlbumInfo> items = new ArrayList<>();
   /**
    * When true, getView hides the more button with INVISIBLE, so the button still takes up its
    * space in the row.
    */
   private boolean hideMore = false;

   public List<AlbumInfo> getItems() {
      return items;
   }

   /** The same list as getItems. */
   public List<AlbumInfo> getData() {
      return getItems();
   }

   public void setHideMore(boolean hideMore) {
      this.hideMore = hideMore;
   }

   public void setItems(List<AlbumInfo> items) {
      this.items = items;
   }

   public AlbumInfoAdapter2(Context context2){
      context = context2;
   }

   @Override
   public int getCount() {
      return items == null ? 0 : items.size();
   }

   @Override
   public Object getItem(int position) {
      // Returns the position itself, not the entry. A caller that wants the album must read
      // getItems().get(position).
      return position;
   }

   @Override
   public long getItemId(int position) {
      return position;
   }

   @Override
   public View getView(final int position, View convertView, ViewGroup parent){
      AlbumInfoViewHolder holder = null;
      // A null convertView means a fresh row, so the layout is inflated and its child views are
      // cached in a new holder. Otherwise the holder saved in the tag is reused and no
      // findViewById lookups are needed.
      if(convertView == null){
         holder = new AlbumInfoViewHolder();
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
         holder = (AlbumInfoViewHolder) convertView.getTag();
      }

      // Every entry must be an XmlyNewAlbumInfo, or this cast throws ClassCastException.
      XmlyNewAlbumInfo item = (XmlyNewAlbumInfo) items.get(position);
      holder.moreButton.setVisibility(View.VISIBLE);
      holder.titleView.setTag(position);
      holder.titleView.setText(item.title);
      // The label and the count are joined with no separator, so a plays_count of 1200 shows as
      // the localized label followed directly by 1200.
      holder.countView.setText(SkinUtils.localize("ximalaya_Play_count__") + item.plays_count);
      holder.updateView.setText(SkinUtils.localize("ximalaya_Last_update") + item.create_at);

      // The cover is fetched only while getEnabled() is false. Both the placeholder and the error
      // image come from getImageResource().
      if(!getEnabled()){
         ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                 .setSkipMemoryCache(false)
                 .setAsBitmap(true)
                 .setPlaceHolderResId(getImageResource())
                 .setErrorResId(getImageResource())
                 .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                 .build();
         GlideMgtUtil.loadStringRes(context,holder.icon,item.albumArtURI,config,null);
      }

      // This is set on every bind because rows are recycled, and it overrides the VISIBLE set a
      // few lines above.
      holder.moreButton.setVisibility(hideMore ? View.INVISIBLE : View.VISIBLE);
      // A new listener is attached on each bind, so a recycled row reports the position of its
      // latest bind rather than the position it was created for.
      holder.moreButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if(clickListener != null ){
               clickListener.onAlbumClick(position, items);
            }
         }
      });

      holder.root.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if(itemListener != null){
               itemListener.onAlbumItemClick(position, getItems());
            }
         }
      });


      // The title gets the active color only when title, album and artist all equal the current
      // device's album info. When there is no current device, the color is not changed.
      DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
      if(deviceItem != null){
         DeviceInfoExt infoExt = deviceItem.devInfoExt;
         if(infoExt.albumInfo.title.equals(item.title)
                 && infoExt.albumInfo.album.equals(item.album)
                 && infoExt.albumInfo.artist.equals(item.artist)){
            holder.titleView.setTextColor(ThemeColors.activeTextColor);
         }else{
            holder.titleView.setTextColor(ThemeColors.subtitleColor);
         }
      }



      return convertView;
   }

   static class AlbumInfoViewHolder{
      public View root = null;
      public Button moreButton = null;

      public ImageView icon = null;
      public TextView titleView = null;
      public TextView countView = null;
      public TextView updateView = null;
   }

   AlbumItemClickListener itemListener;

   public interface AlbumItemClickListener{
      void onAlbumItemClick(int pos, List<AlbumInfo>items);
   }

   public void setItemListener(AlbumItemClickListener itemListener){
      this.itemListener = itemListener;
   }

   AlbumClickListener clickListener;

   public interface AlbumClickListener{
      void onAlbumClick(int pos, List<AlbumInfo>items);
   }

   public void setClickListener(AlbumClickListener listener){
      this.clickListener = listener;
   }
}
