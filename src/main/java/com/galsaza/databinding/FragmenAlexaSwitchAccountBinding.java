/*
 * Exposes typed handles to the fragmen_alexa_switch_account layout: skip and switch buttons, two
 * images, a header container and two text views. inflate creates the tree from the layout resource
 * and then defers to bind, which resolves the seven ids in declaration order and builds the
 * instance only if all of them are present. The class holds references only and attaches no click
 * handlers, so button behavior is wired by whoever uses the binding. A root that is not a
 * RelativeLayout, or any missing id, makes bind throw.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragmenAlexaSwitchAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only a reference is kept; nothing in this class sets a click listener, so callers attach one
   * to this button and to btnSwitch.
   */
  @NonNull
  public final Button btnSkip;

  @NonNull
  public final Button btnSwitch;

  @NonNull
  public final ImageView imgAlexa;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final RelativeLayout llHeader;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvHint;

  private FragmenAlexaSwitchAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSkip, @NonNull Button btnSwitch, @NonNull ImageView imgAlexa,
      @NonNull ImageView imgSetting, @NonNull RelativeLayout llHeader,
      @NonNull TextView tvDeviceName, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.btnSwitch = btnSwitch;
    this.imgAlexa = imgAlexa;
    this.imgSetting = imgSetting;
    this.llHeader = llHeader;
    this.tvDeviceName = tvDeviceName;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmenAlexaSwitchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params; the caller must add it to a
    // container or return it as a fragment view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmenAlexaSwitchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params; real attachment happens in the
    // addView call below.
    View root = inflater.inflate(R.layout.fragmen_alexa_switch_account, parent, false);
    // A true attachToParent needs a non-null parent, since addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmenAlexaSwitchAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // Lookups start at btn_skip; if only btn_switch is absent, btn_skip passes and the thrown
      // message names btn_switch.
      id = R.id.btn_skip;
      Button btnSkip = rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      Button btnSwitch = rootView.findViewById(id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.img_alexa;
      ImageView imgAlexa = rootView.findViewById(id);
      if (imgAlexa == null) {
        break missingId;
      }

      id = R.id.img_setting;
      ImageView imgSetting = rootView.findViewById(id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.ll_header;
      // findViewById's generic result is cast to the declared type on assignment, so the element
      // under ll_header must be a RelativeLayout or this line throws ClassCastException.
      RelativeLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout.
      return new FragmenAlexaSwitchAccountBinding((RelativeLayout) rootView, btnSkip, btnSwitch,
          imgAlexa, imgSetting, llHeader, tvDeviceName, tvHint);
    }
    // id still holds the failed lookup's id, so the message names exactly the view that was not
    // found, for example "...:id/tv_hint".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
