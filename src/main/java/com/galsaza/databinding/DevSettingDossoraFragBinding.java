/*
 * Binds a settings screen layout whose root is a FrameLayout. It exposes two RelativeLayout
 * sections, two images, two texts and two action texts, plus a nested binding for an included
 * navigation bar. inflate builds the tree and passes it to bind. bind fetches the children in
 * order and wraps the header view in its own ItemNavigationBarBinding before it checks the
 * remaining views. The first missing id stops the method with an exception that names it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DevSettingDossoraFragBinding implements ViewBinding {
  /**
   * This is the screen's root; getRoot returns it and it is cast from the inflated view only after
   * every child lookup succeeds.
   */
  private final FrameLayout rootView;

  public final RelativeLayout devSettingLayoutA;

  public final RelativeLayout devSettingLayoutB;

  public final ImageView imgSetting;

  public final ImageView imgWriteName;

  public final TextView txtDevSettingDossoraContent;

  public final TextView txtDevSettingDossoraName;

  /**
   * This holds a binding rather than a view; the header view itself is reached through it.
   */
  public final ItemNavigationBarBinding vheader;

  public final TextView vtxtReset;

  public final TextView vtxtSignOut;

  private DevSettingDossoraFragBinding(FrameLayout rootView, RelativeLayout devSettingLayoutA,
      RelativeLayout devSettingLayoutB, ImageView imgSetting, ImageView imgWriteName,
      TextView txtDevSettingDossoraContent, TextView txtDevSettingDossoraName,
      ItemNavigationBarBinding vheader, TextView vtxtReset, TextView vtxtSignOut) {
    this.rootView = rootView;
    this.devSettingLayoutA = devSettingLayoutA;
    this.devSettingLayoutB = devSettingLayoutB;
    this.imgSetting = imgSetting;
    this.imgWriteName = imgWriteName;
    this.txtDevSettingDossoraContent = txtDevSettingDossoraContent;
    this.txtDevSettingDossoraName = txtDevSettingDossoraName;
    this.vheader = vheader;
    this.vtxtReset = vtxtReset;
    this.vtxtSignOut = vtxtSignOut;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DevSettingDossoraFragBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used during inflation only for layout params; adding to it is done here, so
   * attachToParent true needs a non-null parent.
   */
  public static DevSettingDossoraFragBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dev_setting_dossora_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DevSettingDossoraFragBinding bind(View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.dev_setting_layoutA;
      RelativeLayout devSettingLayoutA = rootView.findViewById(id);
      if (devSettingLayoutA == null) {
        break missingId;
      }

      id = R.id.dev_setting_layoutB;
      RelativeLayout devSettingLayoutB = rootView.findViewById(id);
      if (devSettingLayoutB == null) {
        break missingId;
      }

      id = R.id.img_setting;
      ImageView imgSetting = rootView.findViewById(id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.img_write_name;
      ImageView imgWriteName = rootView.findViewById(id);
      if (imgWriteName == null) {
        break missingId;
      }

      id = R.id.txt_dev_setting_dossora_content;
      TextView txtDevSettingDossoraContent = rootView.findViewById(id);
      if (txtDevSettingDossoraContent == null) {
        break missingId;
      }

      id = R.id.txt_dev_setting_dossora_name;
      TextView txtDevSettingDossoraName = rootView.findViewById(id);
      if (txtDevSettingDossoraName == null) {
        break missingId;
      }

      id = R.id.vheader;
      // The header is fetched as a plain View because its typed children are resolved by the
      // nested binding, not here.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The nested bind runs before vtxt_reset and vtxt_signOut are checked, so anything it throws
      // leaves this method before those two lookups.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vtxt_reset;
      TextView vtxtReset = rootView.findViewById(id);
      if (vtxtReset == null) {
        break missingId;
      }

      id = R.id.vtxt_signOut;
      TextView vtxtSignOut = rootView.findViewById(id);
      if (vtxtSignOut == null) {
        break missingId;
      }

      // The nested binding, not the raw header view, is stored, so callers see the header's own
      // typed fields.
      return new DevSettingDossoraFragBinding((FrameLayout) rootView, devSettingLayoutA,
          devSettingLayoutB, imgSetting, imgWriteName, txtDevSettingDossoraContent,
          txtDevSettingDossoraName, binding_vheader, vtxtReset, vtxtSignOut);
    }
    // For example, if vtxt_signOut alone is missing, every earlier lookup passes and the message
    // ends in "<package>:id/vtxt_signOut".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
