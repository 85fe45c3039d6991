/*
 * Adapts a list of LPPlayMusicList to a RecyclerView in one of two modes chosen by setData. In
 * mixed mode each list is one row with the "MixedView" view type. Otherwise each entry of the
 * first list is a row whose view type comes from that list's TuneInHeader layout. View types are
 * layout resource IDs from the factory, inflated in onCreateViewHolder and passed back to the
 * factory. setData must run before the other methods, and neither it nor appendList notifies the
 * RecyclerView.
 */
package com.zentalia.lpmstuneinui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.factory.ViewHolderFactory;
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder;

import java.util.List;

public class TuneInListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
   private ViewHolderFactory factory;
   /**
    * Null until setData is called; most methods below either guard for that or assume it is set.
    */
   private List<LPPlayMusicList> data;
   // true: one row per list; false: one row per item of the first list
   private boolean mixed;

   public TuneInListAdapter(ViewHolderFactory factory) {
      this.factory = factory;
   }

   /**
    * Grows the first list in place, so it needs data with a non-null first list, and the caller
    * must notify the change.
    */
   public void appendList(LPPlayMusicList list) {
      this.data.get(0).getList().addAll(list.getList());
   }

   /**
    * Returns null when data is null or empty, or when its first list is null; otherwise it returns
    * that list's header cast to TuneInHeader.
    */
   public TuneInHeader getHeader2() {
      TuneInHeader none = null;
      TuneInHeader header = none;
      if(this.data != null) {
         if(this.data.isEmpty()) {
            header = none;
         } else {
            header = none;
            if(this.data.get(0) != null) {
               header = (TuneInHeader)this.data.get(0).getHeader();
            }
         }
      }

      return header;
   }

   /**
    * Returns null unless the first list exists and has at least one entry.
    */
   public TuneInPlayItem getFirstItem() {
      Object none = null;
      TuneInPlayItem item;
      if(this.data != null && !this.data.isEmpty() && this.data.get(0) != null && this.data.get(0).getList() != null && !this.data.get(0).getList().isEmpty()) {
         item = (TuneInPlayItem)this.data.get(0).getList().get(0);
      } else {
         item = (TuneInPlayItem)none;
      }

      return item;
   }

   @Override
   public void onBindViewHolder(BaseViewHolder holder, int position) {
      int index = position;
      if(!this.mixed) {
         index = 0;
      }

      holder.bind(this.data.get(index), position);
   }

   @Override
   public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The view type is a layout resource ID, inflated here without attaching to the parent.
      return this.factory.createViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false), viewType);
   }

   public void setData(List<LPPlayMusicList> data, boolean mixed) {
      this.data = data;
      this.mixed = mixed;
   }

   public List<LPPlayMusicList> getData() {
      return this.data;
   }

   @Override
   public int getItemCount() {
      // Mixed mode with 3 lists gives 3 rows. Non-mixed mode with a first list of 10 entries gives
      // 10 rows. A null data list, an empty one, or a missing first list gives 0.
      byte empty = 0;
      int count = empty;
      if(this.data != null) {
         if(this.mixed) {
            count = this.data.size();
         } else {
            count = empty;
            if(!this.data.isEmpty() && this.data.get(0) != null) {
               count = empty;
               if(this.data.get(0).getList() != null) {
                  count = this.data.get(0).getList().size();
               }
            }
         }
      }

      return count;
   }

   @Override
   public int getItemViewType(int position) {
      int layoutId;
      if(this.mixed) {
         layoutId = this.factory.getViewType("MixedView");
      } else {
         // Needs a non-empty data list whose first header is a TuneInHeader; getItemCount
         // returning 0 for an empty list keeps this from being called then.
         layoutId = this.factory.getViewType(((TuneInHeader)this.data.get(0).getHeader()).getLayout());
      }

      return layoutId;
   }
}
