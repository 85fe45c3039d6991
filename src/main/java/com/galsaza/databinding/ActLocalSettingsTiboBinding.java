/*
 * Binds the act_local_settings_tibo layout, whose root is a FrameLayout, to seven typed child
 * fields. Either inflate overload produces the view tree and calls bind. bind looks up each child
 * by id in a fixed order and builds the holder only if all seven are found. The first absent id,
 * in that order, ends binding with a NullPointerException carrying its resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

/**
 * Unlike ActLocalSettingsBinding, vheader here is a plain RelativeLayout rather than a nested
 * binding, and the root is held only in the private rootView field.
 */
public final class ActLocalSettingsTiboBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout settingLinerlayou;

  public final ImageView vback;

  public final FrameLayout vcontent;

  public final RelativeLayout vheader;

  public final ListView vlist;

  public final ImageView vmore;

  public final TextView vtitle;

  private ActLocalSettingsTiboBinding(FrameLayout rootView, LinearLayout settingLinerlayou,
      ImageView vback, FrameLayout vcontent, RelativeLayout vheader, ListView vlist,
      ImageView vmore, TextView vtitle) {
    this.rootView = rootView;
    this.settingLinerlayou = settingLinerlayou;
    this.vback = vback;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vmore = vmore;
    this.vtitle = vtitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActLocalSettingsTiboBinding inflate(LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent container.
    return inflate(inflater, null, false);
  }

  public static ActLocalSettingsTiboBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by hand below, and a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.act_local_settings_tibo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActLocalSettingsTiboBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was not
    // found.
    missingId: {
      id = R.id.setting_linerlayou;
      // The generic findViewById result is cast to the declared type on assignment, so an id bound
      // to a different widget class throws ClassCastException instead of reaching the null check.
      LinearLayout settingLinerlayou = rootView.findViewById(id);
      if (settingLinerlayou == null) {
        break missingId;
      }

      id = R.id.vback;
      ImageView vback = rootView.findViewById(id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vcontent;
      FrameLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      return new ActLocalSettingsTiboBinding((FrameLayout) rootView, settingLinerlayou, vback,
          vcontent, vheader, vlist, vmore, vtitle);
    }
    // Reached only by a break; e.g. if vmore is absent after setting_linerlayou through vlist were
    // found, the message names the vmore id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
