/*
 * Exposes the nine child views of the frag_homewerks_feedback_confirm layout as final fields.
 * inflate produces the view tree and passes its root to bind. bind looks up each child by id in
 * turn and stops on the first null, throwing with the missing view's resource name. Otherwise it
 * wraps the LinearLayout root and the children in a new instance returned to the caller.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragHomewerksFeedbackConfirmBinding implements ViewBinding {
   /**
    * Cast from bind's argument; the layout's root must be a LinearLayout.
    */
   private final LinearLayout rootView;

   public final TextView btnSkip;

   /**
    * Holds only a reference to the call image; no click handling is set up in this class.
    */
   public final ImageView ivCall;

   public final TextView vback;

   public final RelativeLayout vbackRl;

   public final TextView vtv1;

   public final TextView vtv2;

   public final TextView vtv3;

   public final TextView vtv4;

   public final TextView vtv5;

   /**
    * Only bind calls this, after every lookup returned non-null.
    */
   private FragHomewerksFeedbackConfirmBinding(LinearLayout rootView, TextView btnSkip, ImageView ivCall, TextView vback, RelativeLayout vbackRl, TextView vtv1, TextView vtv2, TextView vtv3, TextView vtv4, TextView vtv5) {
      this.rootView = rootView;
      this.btnSkip = btnSkip;
      this.ivCall = ivCall;
      this.vback = vback;
      this.vbackRl = vbackRl;
      this.vtv1 = vtv1;
      this.vtv2 = vtv2;
      this.vtv3 = vtv3;
      this.vtv4 = vtv4;
      this.vtv5 = vtv5;
   }

   /**
    * The nine checks are nested, so one missing child skips every later lookup; each result is
    * cast to its field's widget class, which throws ClassCastException for a view of the wrong
    * type.
    */
   public static FragHomewerksFeedbackConfirmBinding bind(View view) {
      // id of the view looked up last, reported if it is missing
      int id = R.id.btn_skip;
      TextView btnSkip = (TextView)view.findViewById(id);
      if(btnSkip != null) {
         id = R.id.iv_call;
         ImageView ivCall = (ImageView)view.findViewById(id);
         if(ivCall != null) {
            id = R.id.vback;
            TextView vback = (TextView)view.findViewById(id);
            if(vback != null) {
               id = R.id.vback_rl;
               RelativeLayout vbackRl = (RelativeLayout)view.findViewById(id);
               if(vbackRl != null) {
                  id = R.id.vtv1;
                  TextView vtv1 = (TextView)view.findViewById(id);
                  if(vtv1 != null) {
                     id = R.id.vtv2;
                     TextView vtv2 = (TextView)view.findViewById(id);
                     if(vtv2 != null) {
                        id = R.id.vtv3;
                        TextView vtv3 = (TextView)view.findViewById(id);
                        if(vtv3 != null) {
                           id = R.id.vtv4;
                           TextView vtv4 = (TextView)view.findViewById(id);
                           if(vtv4 != null) {
                              id = R.id.vtv5;
                              TextView vtv5 = (TextView)view.findViewById(id);
                              if(vtv5 != null) {
                                 return new FragHomewerksFeedbackConfirmBinding((LinearLayout)view, btnSkip, ivCall, vback, vbackRl, vtv1, vtv2, vtv3, vtv4, vtv5);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Example: with btn_skip, iv_call and vback present but vback_rl absent, id is still
      // R.id.vback_rl here and the message names it.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static FragHomewerksFeedbackConfirmBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FragHomewerksFeedbackConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false returns the layout root for bind, and addView attaches
      // it only when asked, so a null parent is allowed only with attachToParent false.
      View view = inflater.inflate(R.layout.frag_homewerks_feedback_confirm, parent, false);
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
