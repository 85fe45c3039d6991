/*
 * Lists menu strings plus one trailing "add" row, and reports taps through OnMenuListener. Tapping
 * the add row calls onAddClick, tapping a regular row calls onItemSelected with its text, and
 * tapping a row's icon calls onItemClick with its position. Every row uses the same view type,
 * which is also the layout that gets inflated. A null or empty list shows no rows, not even the
 * add row.
 */
package com.zentalia.lpmstuneinui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.k.state.MusicManager;
import com.zentalia.lpmstuneinui.TuneInResIds;
import com.zentalia.lpmstuneinui.TuneInViewIds;
import com.zentalia.lpmstuneinui.TuneInViewType;

import java.util.List;

public class TuneInMenuAdapter extends RecyclerView.Adapter<TuneInMenuAdapter.MenuViewHolder> {
   private Context context;
   private List<String> items;
   /**
    * May be null; clicks are then ignored.
    */
   private TuneInMenuAdapter.OnMenuListener listener;

   public TuneInMenuAdapter(Context context) {
      this.context = context;
   }

   /**
    * Holders are recycled, so both branches reset icon visibility, text gravity and text rather
    * than relying on earlier binds.
    */
   @Override
   public void onBindViewHolder(TuneInMenuAdapter.MenuViewHolder holder, int position) {
      // The first row never shows a divider above it.
      byte visibility = View.VISIBLE;
      if(position == 0) {
         visibility = View.GONE;
      }

      holder.divider.setVisibility(visibility);
      // The extra last row has no icon and shows a centered label.
      if(position >= this.items.size()) {
         holder.icon.setVisibility(View.GONE);
         holder.text.setGravity(Gravity.CENTER);
         holder.text.setText(MusicManager.getStringRes(TuneInResIds.addLabel));
      } else {
         holder.icon.setVisibility(View.VISIBLE);
         holder.text.setGravity(Gravity.START);
         holder.text.setText((CharSequence)this.items.get(position));
         // The icon listener is set only on regular rows; on the add row the icon is GONE, so a
         // listener left over from an earlier bind cannot be tapped.
         holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if(TuneInMenuAdapter.this.listener != null) {
                  TuneInMenuAdapter.this.listener.onItemClick(position);
               }

            }
         });
      }

      // The listeners capture the position at bind time, so if the items change they match only
      // after a rebind.
      holder.itemRoot.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if(TuneInMenuAdapter.this.listener != null) {
               // Compares against the current items at click time to pick between the add action
               // and a regular selection.
               if(position >= TuneInMenuAdapter.this.items.size()) {
                  TuneInMenuAdapter.this.listener.onAddClick();
               } else {
                  TuneInMenuAdapter.this.listener.onItemSelected(TuneInMenuAdapter.this.items.get(position));
               }
            }

         }
      });
   }

   @Override
   public TuneInMenuAdapter.MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new TuneInMenuAdapter.MenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
   }

   public void setItems(List<String> items) {
      this.items = items;
   }

   public void setListener(TuneInMenuAdapter.OnMenuListener listener) {
      this.listener = listener;
   }

   @Override
   public int getItemCount() {
      // Three items give 4 rows, the last being the add row; an empty or null list gives 0.
      byte empty = 0;
      int count = empty;
      if(this.items != null) {
         count = empty;
         if(!this.items.isEmpty()) {
            count = this.items.size() + 1;
         }
      }

      return count;
   }

   @Override
   public int getItemViewType(int position) {
      // One view type for every row, doubling as the layout resource ID used in
      // onCreateViewHolder.
      return TuneInViewType.menuItem;
   }

   public interface OnMenuListener {
      void onAddClick();

      void onItemClick(int position);

      void onItemSelected(String item);
   }

   /**
    * Looks up the row's root, icon, label and divider once, so binding does no view lookups.
    */
   public static class MenuViewHolder extends RecyclerView.ViewHolder {
      public ImageView icon;
      public TextView text;
      public View divider;
      public View itemRoot;

      public MenuViewHolder(View view) {
         super(view);
         this.itemRoot = view.findViewById(TuneInViewIds.menuItemRoot);
         this.icon = (ImageView)view.findViewById(TuneInViewIds.menuItemIcon);
         this.text = (TextView)view.findViewById(TuneInViewIds.menuItemText);
         this.divider = view.findViewById(TuneInViewIds.menuItemDivider);
      }
   }
}
