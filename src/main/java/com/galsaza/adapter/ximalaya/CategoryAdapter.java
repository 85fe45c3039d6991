/*
 * Fills a one-line row layout from one of three kinds of list entry, chosen by the mode set
 * through setMode. Mode 1 shows a category name with a square cover image. Mode 2 shows a province
 * name and mode 3 a category name from a different entry type, both with the icon hidden. Rows are
 * recycled through a holder kept in each row's tag, and getView reads the mode on every call.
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
import com.galsaza.model.ximalaya_new.XmlyNewCategoriesListItem;
import com.galsaza.model.ximalaya_new.XmlyNewZhiboItemInfo;
import com.galsaza.model.ximalaya_new.XmlyNewZhuboItemInfo;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends ImageResourceAdapter {
   Context context;
   List<XmlyNewBaseItem>items = new ArrayList<>();
   /**
    * Only 1, 2 and 3 fill the row. Any other value returns the row without changing it.
    */
   private int mode = 1;// 1 分类, 2 直播, 3 主播

   public CategoryAdapter(Context context2){
      this.context = context2;
   }

   public void setMode(int mode) {
      this.mode = mode;
   }

   public void setItems(List<XmlyNewBaseItem> items) {
      this.items = items;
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
   public View getView(int position, View convertView, ViewGroup parent) {

      CategoryViewHolder holder = null;


      if(convertView == null){
         holder = new CategoryViewHolder();
         LayoutInflater inflater = LayoutInflater.from(context);
         convertView = inflater.inflate(R.layout.item_ximalay_new_main,null);
         holder.icon = convertView.findViewById(R.id.vicon);
         holder.title = convertView.findViewById(R.id.vtitle);
         convertView.setTag(holder);

      }else{
         holder = (CategoryViewHolder) convertView.getTag();
      }

      // An entry whose class does not match the mode is skipped, so the row keeps whatever it
      // showed at its last bind.
      if(mode == 1){
         // Visibility is reset on every bind because a recycled row may come from a mode that hid
         // the icon.
         holder.icon.setVisibility(View.VISIBLE);
         Object itemi = items.get(position);
         if(itemi instanceof XmlyNewCategoriesListItem){
            XmlyNewCategoriesListItem item = (XmlyNewCategoriesListItem) itemi;
            holder.title.setText(item.category_name);
            // The pixel size of the width_60 dimension is used for both width and height, so every
            // category cover is decoded as the same square.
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
            // Category covers load on every bind, with no check of getEnabled().
            GlideMgtUtil.loadStringRes(context,holder.icon,item.cover_url_large,config,null);
         }
      }else if(mode == 2){
         holder.icon.setVisibility(View.GONE);
         Object itemi = items.get(position);
         if(itemi instanceof XmlyNewZhiboItemInfo){
            XmlyNewZhiboItemInfo item = (XmlyNewZhiboItemInfo) itemi;
            holder.title.setText(item.province_name);
         }
      }else if(mode == 3){
         holder.icon.setVisibility(View.GONE);
         Object itemi = items.get(position);
         if(itemi instanceof XmlyNewZhuboItemInfo){
            XmlyNewZhuboItemInfo item = (XmlyNewZhuboItemInfo) itemi;
            holder.title.setText(item.vcategory_name);
         }
      }


      return convertView;
   }

   static class CategoryViewHolder{
      ImageView icon = null;
      TextView title = null;
   }

}
