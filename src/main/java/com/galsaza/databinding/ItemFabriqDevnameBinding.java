/*
 * Binds the item_fabriq_devname layout, a RelativeLayout root with one text view, to a holder
 * whose fields are set once in bind and never reassigned.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemFabriqDevnameBinding implements ViewBinding {
   private final RelativeLayout rootView;

   public final RelativeLayout netsoundAddbtn;

   public final TextView vname;

   private ItemFabriqDevnameBinding(RelativeLayout rootView, RelativeLayout netsoundAddbtn, TextView vname) {
      this.rootView = rootView;
      this.netsoundAddbtn = netsoundAddbtn;
      this.vname = vname;
   }

   public static ItemFabriqDevnameBinding bind(View rootView) {
      // The root is cast rather than searched, so rootView and netsoundAddbtn end up as the same
      // object. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout netsoundAddbtn = (RelativeLayout)rootView;
      TextView vname = (TextView)rootView.findViewById(R.id.vname);
      if(vname == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vname)));
      } else {
         return new ItemFabriqDevnameBinding((RelativeLayout)rootView, netsoundAddbtn, vname);
      }
   }

   public static ItemFabriqDevnameBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ItemFabriqDevnameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing parent with attachToRoot false lets the parent supply layout params without adding
      // the view. The view is added below only on request, which needs a non-null parent.
      View root = inflater.inflate(R.layout.item_fabriq_devname, parent, false);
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
