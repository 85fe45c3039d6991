/*
 * Binds the item_alexa_setting_lan layout, with a LinearLayout root holding a clickable row, a
 * label, an auto-fitting text view and an icon. bind looks up four children in a fixed order, and
 * the first missing one is named in a NullPointerException. inflate creates the tree, optionally
 * adds it to a parent, and returns bind's result.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

import me.grantland.widget.AutofitTextView;

public final class ItemAlexaSettingLanBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final LinearLayout chooseLan;

  public final TextView chooseLanTxt;

  public final AutofitTextView currLan;

  public final ImageView ivMore;

  private ItemAlexaSettingLanBinding(LinearLayout rootView, LinearLayout chooseLan,
      TextView chooseLanTxt, AutofitTextView currLan, ImageView ivMore) {
    this.rootView = rootView;
    this.chooseLan = chooseLan;
    this.chooseLanTxt = chooseLanTxt;
    this.currLan = currLan;
    this.ivMore = ivMore;
  }

  public static ItemAlexaSettingLanBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.choose_lan;
      LinearLayout chooseLan = rootView.findViewById(id);
      if (chooseLan == null) {
        break missingId;
      }

      id = R.id.choose_lan_txt;
      TextView chooseLanTxt = rootView.findViewById(id);
      if (chooseLanTxt == null) {
        break missingId;
      }

      id = R.id.curr_lan;
      // findViewById casts to the declared type at this assignment, so a view with this id that is
      // not an AutofitTextView throws ClassCastException here instead of breaking to the error
      // path.
      AutofitTextView currLan = rootView.findViewById(id);
      if (currLan == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      return new ItemAlexaSettingLanBinding((LinearLayout) rootView, chooseLan, chooseLanTxt,
          currLan, ivMore);
    }
    // getResourceName turns the numeric id kept in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemAlexaSettingLanBinding inflate(LayoutInflater inflater) {
    // Convenience form for a standalone root: no parent for layout parameters and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static ItemAlexaSettingLanBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_alexa_setting_lan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
