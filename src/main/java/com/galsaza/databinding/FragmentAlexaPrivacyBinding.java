/*
 * Binds the views of one fragment layout to final public fields, so callers get them without
 * searching by id. inflate inflates the layout without attaching it, adds it to the parent if
 * asked, and passes the root to bind. bind searches for eleven ids in the order the fields are
 * declared and builds a new instance when all are found. Otherwise it stops at the first missing
 * id and throws NullPointerException with that id's resource name. There are no child bindings
 * here: every field is a plain view reference.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.GifView;

public final class FragmentAlexaPrivacyBinding implements ViewBinding {
  /**
   * findViewById returns its generic type through an unchecked cast, so a view of another class
   * under alexa_gif fails with ClassCastException at the assignment in bind, not with the
   * missing-view error.
   */
  public final GifView alexaGif;

  public final RelativeLayout btmLayout;

  public final Button btnNext;

  public final RelativeLayout centerLayout;

  public final ImageView imgSetting;

  public final ImageView ivAlexa;

  /**
   * Typed RelativeLayout, so the view with id ll_header must be a RelativeLayout, or the
   * assignment in bind throws ClassCastException.
   */
  public final RelativeLayout llHeader;

  public final TextView tvDeviceName;

  public final TextView tvLabel1;

  public final TextView tvMore;

  public final TextView tvPrivacy;

  /**
   * The view handed to bind; getRoot exposes it, and no lookup fills it.
   */
  private final RelativeLayout rootView;

  /**
   * Only bind calls this, and only after eleven non-null lookups, so no field can hold null.
   */
  private FragmentAlexaPrivacyBinding(RelativeLayout rootView, GifView alexaGif,
      RelativeLayout btmLayout, Button btnNext, RelativeLayout centerLayout, ImageView imgSetting,
      ImageView ivAlexa, RelativeLayout llHeader, TextView tvDeviceName, TextView tvLabel1,
      TextView tvMore, TextView tvPrivacy) {
    this.rootView = rootView;
    this.alexaGif = alexaGif;
    this.btmLayout = btmLayout;
    this.btnNext = btnNext;
    this.centerLayout = centerLayout;
    this.imgSetting = imgSetting;
    this.ivAlexa = ivAlexa;
    this.llHeader = llHeader;
    this.tvDeviceName = tvDeviceName;
    this.tvLabel1 = tvLabel1;
    this.tvMore = tvMore;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  public RelativeLayout getRoot() {
    // Returns the inflated layout even after inflate attached it to a parent.
    return rootView;
  }

  public static FragmentAlexaPrivacyBinding inflate(LayoutInflater inflater) {
    // No parent, so the inflated root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static FragmentAlexaPrivacyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes attach false even with a parent: inflating with true would return the parent, and
    // bind would then cast and search the container instead of the layout.
    View root = inflater.inflate(R.layout.fragment_alexa_privacy, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true with a null parent throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree, including one inflated elsewhere; ids are searched within rootView's
   * subtree, so a tree holding only some of them fails at the first absent one in declaration
   * order.
   */
  public static FragmentAlexaPrivacyBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      GifView alexaGif = rootView.findViewById(R.id.alexa_gif);
      if (alexaGif == null) {
        id = R.id.alexa_gif;
        break missingId;
      }

      RelativeLayout btmLayout = rootView.findViewById(R.id.btm_layout);
      if (btmLayout == null) {
        id = R.id.btm_layout;
        break missingId;
      }

      Button btnNext = rootView.findViewById(R.id.btn_next);
      if (btnNext == null) {
        id = R.id.btn_next;
        break missingId;
      }

      RelativeLayout centerLayout = rootView.findViewById(R.id.center_layout);
      if (centerLayout == null) {
        id = R.id.center_layout;
        break missingId;
      }

      ImageView imgSetting = rootView.findViewById(R.id.img_setting);
      if (imgSetting == null) {
        id = R.id.img_setting;
        break missingId;
      }

      ImageView ivAlexa = rootView.findViewById(R.id.iv_alexa);
      if (ivAlexa == null) {
        id = R.id.iv_alexa;
        break missingId;
      }

      RelativeLayout llHeader = rootView.findViewById(R.id.ll_header);
      if (llHeader == null) {
        id = R.id.ll_header;
        break missingId;
      }

      TextView tvDeviceName = rootView.findViewById(R.id.tv_device_name);
      if (tvDeviceName == null) {
        id = R.id.tv_device_name;
        break missingId;
      }

      TextView tvLabel1 = rootView.findViewById(R.id.tv_label1);
      if (tvLabel1 == null) {
        id = R.id.tv_label1;
        break missingId;
      }

      TextView tvMore = rootView.findViewById(R.id.tv_more);
      if (tvMore == null) {
        id = R.id.tv_more;
        break missingId;
      }

      TextView tvPrivacy = rootView.findViewById(R.id.tv_privacy);
      if (tvPrivacy == null) {
        id = R.id.tv_privacy;
        break missingId;
      }

      // The RelativeLayout cast comes last, so a wrongly typed root is reported only when all
      // eleven ids are present.
      return new FragmentAlexaPrivacyBinding((RelativeLayout) rootView, alexaGif, btmLayout, btnNext, centerLayout, imgSetting, ivAlexa, llHeader, tvDeviceName, tvLabel1, tvMore, tvPrivacy);
    }
    // getResourceName turns the numeric id into its package, type and entry name, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
