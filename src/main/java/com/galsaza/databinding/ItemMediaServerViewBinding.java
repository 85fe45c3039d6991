/*
 * Binds the item_media_server_view layout, a RelativeLayout root with one required TextView;
 * inflate builds the tree and bind finds vtitle or throws naming its id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemMediaServerViewBinding implements ViewBinding {
   private final RelativeLayout rootView;

   public final TextView vtitle;

   /**
    * Private: bind is the only way to create an instance.
    */
   private ItemMediaServerViewBinding(RelativeLayout rootView, TextView vtitle) {
      this.rootView = rootView;
      this.vtitle = vtitle;
   }

   @Override
   public RelativeLayout getRoot() {
      return rootView;
   }

   public static ItemMediaServerViewBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ItemMediaServerViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      // The parent only informs LayoutParams here; addView attaches when attachToParent is true,
      // which needs a non-null parent.
      View root = inflater.inflate(R.layout.item_media_server_view, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

   /**
    * Has a single lookup, so the exception can only ever name vtitle; the root must also be a
    * RelativeLayout for the cast.
    */
   public static ItemMediaServerViewBinding bind(View rootView) {
      int id;
      missingId: {
        id = R.id.vtitle;
        TextView vtitle = rootView.findViewById(id);
        if (vtitle == null) {
          break missingId;
        }

        return new ItemMediaServerViewBinding((RelativeLayout) rootView, vtitle);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
