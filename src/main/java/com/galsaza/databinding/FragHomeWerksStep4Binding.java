/*
 * Holds typed references to the views of the frag_home_werks_step4 layout. inflate turns the
 * layout into a view tree and passes the root to bind. bind finds eight children by id in a fixed
 * order and, once all are present, stores them with the root in a new instance. Callers then reach
 * the views through the public fields and getRoot.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragHomeWerksStep4Binding implements ViewBinding {
   /**
    * Cast from the view passed to bind, so that view must be a LinearLayout or a
    * ClassCastException is thrown.
    */
   private final LinearLayout rootView;

   public final TextView btnSkip;

   public final TextView vback;

   public final RelativeLayout vbackRl;

   public final Button vbtn1;

   public final ImageView vimg1;

   public final RelativeLayout vlayout1;

   public final TextView vtv1;

   public final TextView vtv2;

   private FragHomeWerksStep4Binding(LinearLayout rootView, TextView btnSkip, TextView vback, RelativeLayout vbackRl, Button vbtn1, ImageView vimg1, RelativeLayout vlayout1, TextView vtv1, TextView vtv2) {
      this.rootView = rootView;
      this.btnSkip = btnSkip;
      this.vback = vback;
      this.vbackRl = vbackRl;
      this.vbtn1 = vbtn1;
      this.vimg1 = vimg1;
      this.vlayout1 = vlayout1;
      this.vtv1 = vtv1;
      this.vtv2 = vtv2;
   }

   /**
    * Each findViewById result is cast to the field's type, so a child with the right id but
    * another widget class fails with ClassCastException rather than the missing-view error.
    */
   public static FragHomeWerksStep4Binding bind(View view) {
      // id of the view looked up last, reported if it is missing
      int id = R.id.btn_skip;
      TextView btnSkip = (TextView)view.findViewById(id);
      if(btnSkip != null) {
         id = R.id.vback;
         TextView vback = (TextView)view.findViewById(id);
         if(vback != null) {
            id = R.id.vback_rl;
            RelativeLayout vbackRl = (RelativeLayout)view.findViewById(id);
            if(vbackRl != null) {
               id = R.id.vbtn1;
               Button vbtn1 = (Button)view.findViewById(id);
               if(vbtn1 != null) {
                  id = R.id.vimg1;
                  ImageView vimg1 = (ImageView)view.findViewById(id);
                  if(vimg1 != null) {
                     id = R.id.vlayout1;
                     RelativeLayout vlayout1 = (RelativeLayout)view.findViewById(id);
                     if(vlayout1 != null) {
                        id = R.id.vtv1;
                        TextView vtv1 = (TextView)view.findViewById(id);
                        if(vtv1 != null) {
                           id = R.id.vtv2;
                           TextView vtv2 = (TextView)view.findViewById(id);
                           if(vtv2 != null) {
                              return new FragHomeWerksStep4Binding((LinearLayout)view, btnSkip, vback, vbackRl, vbtn1, vimg1, vlayout1, vtv1, vtv2);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Control falls through here only on a null lookup, and id still holds that lookup's id,
      // e.g. with btn_skip, vback and vback_rl present but vbtn1 absent, the message names vbtn1.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static FragHomeWerksStep4Binding inflate(LayoutInflater inflater) {
      // No parent and no attaching: the root gets no parent layout params and stays detached until
      // the caller adds it.
      return inflate(inflater, null, false);
   }

   public static FragHomeWerksStep4Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Always inflated detached, with parent only informing the layout params; addView then
      // attaches the view when asked, so parent may be null only when attachToParent is false.
      View view = inflater.inflate(R.layout.frag_home_werks_step4, parent, false);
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
