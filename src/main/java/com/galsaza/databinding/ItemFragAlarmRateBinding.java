/*
 * Binds the item_frag_alarm_rate layout, a RelativeLayout root with one image and one text view.
 * bind checks both children and builds the holder only when both are present.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemFragAlarmRateBinding implements ViewBinding {
   private final RelativeLayout rootView;

   public final ImageView itemRateImage;

   public final TextView itemRateText;

   private ItemFragAlarmRateBinding(RelativeLayout rootView, ImageView itemRateImage, TextView itemRateText) {
      this.rootView = rootView;
      this.itemRateImage = itemRateImage;
      this.itemRateText = itemRateText;
   }

   public static ItemFragAlarmRateBinding bind(View rootView) {
      // id of the view looked up last, reported if it is missing
      int id = R.id.item_rate_image;
      ImageView itemRateImage = (ImageView)rootView.findViewById(R.id.item_rate_image);
      if(itemRateImage != null) {
         id = R.id.item_rate_text;
         // Reached only if item_rate_image was found. id now holds R.id.item_rate_text, so a
         // missing text view is reported by its own name rather than the image's.
         TextView itemRateText = (TextView)rootView.findViewById(R.id.item_rate_text);
         if(itemRateText != null) {
            return new ItemFragAlarmRateBinding((RelativeLayout)rootView, itemRateImage, itemRateText);
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   public static ItemFragAlarmRateBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ItemFragAlarmRateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // With attachToParent true, the view is added to parent after inflation, so parent must be
      // non-null in that case. The returned binding's getRoot is that same view.
      View root = inflater.inflate(R.layout.item_frag_alarm_rate, parent, false);
      if(attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
