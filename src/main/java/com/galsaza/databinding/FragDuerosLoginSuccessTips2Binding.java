/*
 * Gives typed access to the views of one inflated layout. inflate creates the tree and passes it
 * to bind, which resolves seven required ids under the root and passes them to the private
 * constructor. The header is held as a nested binding and the other references are plain views.
 * The object is immutable after construction. A missing id ends bind with a NullPointerException
 * that names it.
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

public final class FragDuerosLoginSuccessTips2Binding implements ViewBinding {
  /**
   * Set from the view passed to bind, after a cast to LinearLayout that throws ClassCastException
   * if the root has another type.
   */
  private final LinearLayout rootView;

  /**
   * Built by the header layout's own bind from the view with id device_name_header.
   */
  public final LayoutDuerosDeviceNameBinding deviceNameHeader;

  public final GifView gif;

  public final Button vbtn1;

  public final ImageView vimg1;

  public final ImageView vimg2;

  public final ImageView vimg3;

  public final TextView vtxtCloseMicrophone;

  private FragDuerosLoginSuccessTips2Binding(LinearLayout rootView,
      LayoutDuerosDeviceNameBinding deviceNameHeader, GifView gif, Button vbtn1, ImageView vimg1,
      ImageView vimg2, ImageView vimg3, TextView vtxtCloseMicrophone) {
    this.rootView = rootView;
    this.deviceNameHeader = deviceNameHeader;
    this.gif = gif;
    this.vbtn1 = vbtn1;
    this.vimg1 = vimg1;
    this.vimg2 = vimg2;
    this.vimg3 = vimg3;
    this.vtxtCloseMicrophone = vtxtCloseMicrophone;
  }

  /**
   * Returns the exact root instance given to bind, typed as LinearLayout.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root is inflated with no container layout params and stays detached.
   */
  public static FragDuerosLoginSuccessTips2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDuerosLoginSuccessTips2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false, and attaching is done
    // once, by addView. A null parent with attachToParent true makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.frag_dueros_login_success_tips2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDuerosLoginSuccessTips2Binding bind(View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // A null result from any lookup breaks to the error path below, and the first absent id in
    // this order is the one reported. For example, with vimg2 and vimg3 both absent, the message
    // names vimg2.
    missingId: {
      id = R.id.device_name_header;
      View deviceNameHeader = rootView.findViewById(id);
      if (deviceNameHeader == null) {
        break missingId;
      }
      LayoutDuerosDeviceNameBinding binding_deviceNameHeader = LayoutDuerosDeviceNameBinding.bind(deviceNameHeader);

      id = R.id.gif;
      // The typed assignment relies on findViewById's generic return. A view of another class
      // under this id throws ClassCastException, not the NullPointerException below.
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

      id = R.id.vtxt_close_microphone;
      TextView vtxtCloseMicrophone = rootView.findViewById(id);
      if (vtxtCloseMicrophone == null) {
        break missingId;
      }

      return new FragDuerosLoginSuccessTips2Binding((LinearLayout) rootView,
          binding_deviceNameHeader, gif, vbtn1, vimg1, vimg2, vimg3, vtxtCloseMicrophone);
    }
    // Resolves the last id tried to its full package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
