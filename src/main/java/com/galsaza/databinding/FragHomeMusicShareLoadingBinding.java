/*
 * Binds the frag_home_music_share_loading layout to typed fields. inflate builds the view tree and
 * hands its root to bind. bind looks up four children by id, wraps the vheader child through
 * ItemNavigationBarBinding.bind, and keeps all of them for direct access. The root must be a
 * LinearLayout for the cast in bind to succeed.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.RaceLamp;

public final class FragHomeMusicShareLoadingBinding implements ViewBinding {
   /**
    * This is the same object bind received, and getRoot returns it, so the caller attaches or
    * shows this view, not a new one.
    */
   private final LinearLayout rootView;

   public final RaceLamp raceWave;

   public final TextView tv1;

   public final TextView tv2;

   /**
    * Nested binding for the header, built from the vheader view rather than kept as a raw View
    * reference.
    */
   public final ItemNavigationBarBinding vheader;

   private FragHomeMusicShareLoadingBinding(LinearLayout rootView, RaceLamp raceWave, TextView tv1, TextView tv2, ItemNavigationBarBinding vheader) {
      this.rootView = rootView;
      this.raceWave = raceWave;
      this.tv1 = tv1;
      this.tv2 = tv2;
      this.vheader = vheader;
   }

   public static FragHomeMusicShareLoadingBinding bind(View view) {
      // id of the view looked up last, reported if it is missing
      int id = R.id.race_wave;
      RaceLamp raceWave = (RaceLamp)view.findViewById(id);
      if(raceWave != null) {
         id = R.id.tv1;
         TextView tv1 = (TextView)view.findViewById(id);
         if(tv1 != null) {
            id = R.id.tv2;
            TextView tv2 = (TextView)view.findViewById(id);
            if(tv2 != null) {
               id = R.id.vheader;
               View headerView = view.findViewById(id);
               if(headerView != null) {
                  ItemNavigationBarBinding vheader = ItemNavigationBarBinding.bind(headerView);
                  return new FragHomeMusicShareLoadingBinding((LinearLayout)view, raceWave, tv1, tv2, vheader);
               }
            }
         }
      }

      // Reached only when a lookup returned null; each lookup runs only after the previous one
      // succeeded, so id names the first missing child, e.g. if race_wave and tv1 exist but tv2
      // does not, the message reports tv2's resource name.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static FragHomeMusicShareLoadingBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FragHomeMusicShareLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated with attachToRoot false so the layout root itself comes back, with parent only
      // supplying layout params; attaching is then done by hand, and attachToParent true needs a
      // non-null parent.
      View view = inflater.inflate(R.layout.frag_home_music_share_loading, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
