/*
 * Gives typed access to the views of one inflated layout. inflate builds the view tree from the
 * layout resource and passes it to bind. bind looks up each required id under the root and passes
 * the results to the private constructor. The object holds the root plus nine child references,
 * one of them a nested binding for the included header, all fixed at construction. bind throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.GifView;

public final class FragDuerosLoginSuccessNearBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to LinearLayout, so binding a tree
   * with any other root type throws ClassCastException at the constructor call, after all lookups
   * succeed.
   */
  private final LinearLayout rootView;

  /**
   * Holds the included header's own binding, built from the view with id device_name_header, not
   * that raw View.
   */
  public final LayoutDuerosDeviceNameBinding deviceNameHeader;

  public final GifView gif;

  public final Button vbtn1;

  public final ImageView vimg1;

  public final ImageView vimg2;

  public final ImageView vimg3;

  public final ImageView vimg4;

  public final TextView vtxt5;

  public final TextView vtxt6;

  private FragDuerosLoginSuccessNearBinding(LinearLayout rootView,
      LayoutDuerosDeviceNameBinding deviceNameHeader, GifView gif, Button vbtn1, ImageView vimg1,
      ImageView vimg2, ImageView vimg3, ImageView vimg4, TextView vtxt5, TextView vtxt6) {
    this.rootView = rootView;
    this.deviceNameHeader = deviceNameHeader;
    this.gif = gif;
    this.vbtn1 = vbtn1;
    this.vimg1 = vimg1;
    this.vimg2 = vimg2;
    this.vimg3 = vimg3;
    this.vimg4 = vimg4;
    this.vtxt5 = vtxt5;
    this.vtxt6 = vtxt6;
  }

  /**
   * Returns the same object that was passed to bind, narrowed to LinearLayout, so callers can
   * attach it or set it as content.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is attached nowhere.
   */
  public static FragDuerosLoginSuccessNearBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDuerosLoginSuccessNearBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build the root's layout
    // params from it, while attaching is left to the explicit addView. If attachToParent is true
    // and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.frag_dueros_login_success_near, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDuerosLoginSuccessNearBinding bind(View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Any null lookup breaks out of this labelled block to the error path; the constructor is
    // reached only when all nine are found. Lookups run in a fixed order, so if both gif and vtxt6
    // are absent the message names gif.
    missingId: {
      id = R.id.device_name_header;
      View deviceNameHeader = rootView.findViewById(id);
      if (deviceNameHeader == null) {
        break missingId;
      }
      // The header's binding is built before gif is looked up, so any exception it throws
      // propagates ahead of later lookups.
      LayoutDuerosDeviceNameBinding binding_deviceNameHeader = LayoutDuerosDeviceNameBinding.bind(deviceNameHeader);

      id = R.id.gif;
      // findViewById searches the root and its descendants. The typed assignment relies on its
      // generic return, so a view of the wrong class under this id throws ClassCastException
      // instead of taking the break.
      GifView gif = rootView.findViewById(id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.vbtn1;
      Button vbtn1 = rootView.findViewById(id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.vimg1;
      ImageView vimg1 = rootView.findViewById(id);
      if (vimg1 == null) {
        break missingId;
      }

      id = R.id.vimg2;
      ImageView vimg2 = rootView.findViewById(id);
      if (vimg2 == null) {
        break missingId;
      }

      id = R.id.vimg3;
      ImageView vimg3 = rootView.findViewById(id);
      if (vimg3 == null) {
        break missingId;
      }

      id = R.id.vimg4;
      ImageView vimg4 = rootView.findViewById(id);
      if (vimg4 == null) {
        break missingId;
      }

      id = R.id.vtxt5;
      TextView vtxt5 = rootView.findViewById(id);
      if (vtxt5 == null) {
        break missingId;
      }

      id = R.id.vtxt6;
      TextView vtxt6 = rootView.findViewById(id);
      if (vtxt6 == null) {
        break missingId;
      }

      return new FragDuerosLoginSuccessNearBinding((LinearLayout) rootView,
          binding_deviceNameHeader, gif, vbtn1, vimg1, vimg2, vimg3, vimg4, vtxt5, vtxt6);
    }
    // Converts the id left by the failed lookup into its full resource name, of the form
    // package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
