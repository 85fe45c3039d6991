/*
 * Shows a list of tags, where each row has a tag name beside a cover image loaded at a fixed
 * square size. Rows are recycled through a holder kept in the row's tag. All entries given to
 * setItems must be XmlyNewTagListItem.
 */
package com.galsaza.adapter.ximalaya;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.adapter.ImageResourceAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;
import com.galsaza.model.ximalaya_new.XmlyNewTagListItem;

import java.util.ArrayList;
import java.util.List;

public class TagListAdapter extends ImageResourceAdapter {

   List<XmlyNewBaseItem>items = new ArrayList<>();
   Context context;

   public TagListAdapter(Context context2){
      this.context = context2;
   }

   public List<XmlyNewBaseItem> getItems() {
      return items;
   }

   public void setItems(List<XmlyNewBaseItem> items) {
      this.items = items;
   }

   @Override
   public int getCount() {
      // A null list gives zero rows.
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
   public View getView(int position, View convertView, ViewGroup parent) {

      TagViewHolder holder = null;

      if(convertView == null){
         holder = new TagViewHolder();
         LayoutInflater inflater = LayoutInflater.from(context);
         convertView = inflater.inflate(R.layout.item_ximalaya_taglist, null);
         holder.icon = convertView.findViewById(R.id.vicon);
         holder.title = convertView.findViewById(R.id.vtitle);
         convertView.setTag(holder);
      }else{
         holder = (TagViewHolder) convertView.getTag();
      }

      // This cast throws ClassCastException if an entry is of any other class.
      XmlyNewTagListItem item = (XmlyNewTagListItem) items.get(position);
      holder.title.setText(item.tag_name);

      // The pixel size of the width_60 dimension is used for both sides of the override, so every
      // cover decodes to the same square.
      int size = 1* WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
      ImageLoadConfig.OverrideSize ovs = new ImageLoadConfig.OverrideSize(size,size);
      ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
              .setSkipMemoryCache(false)
              .setAsBitmap(true)
              .setPlaceHolderResId(R.drawable.global_images)
              .setErrorResId(R.drawable.global_images)
              .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
              .setSize(ovs)
              .build();
      // The cover is requested on every bind with no check of getEnabled(), so a recycled row
      // always asks for its new entry's image.
      GlideMgtUtil.loadStringRes(context,holder.icon,item.cover_url_large,config,null);


      return convertView;
   }

   static class TagViewHolder{
      ImageView icon = null;
      TextView title = null;
   }
}
