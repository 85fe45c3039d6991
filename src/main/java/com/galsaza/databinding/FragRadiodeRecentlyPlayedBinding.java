/*
 * Gives typed access to the frag_radiode_recently_played layout: a radio group holding three radio
 * buttons plus a header with its own ItemNavigationBarBinding. The inflate methods create the view
 * tree and hand it to bind. bind locates each required view, fails fast with a
 * NullPointerException on the first missing one, and otherwise stores them all in final fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragRadiodeRecentlyPlayedBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RadioButton radioOne;

  public final RadioButton radioThree;

  public final RadioButton radioTwo;

  public final RadioGroup rgTab;

  /**
   * Nested binding for the included header layout rather than a bare View.
   */
  public final ItemNavigationBarBinding vheader;

  private FragRadiodeRecentlyPlayedBinding(RelativeLayout rootView, RadioButton radioOne,
      RadioButton radioThree, RadioButton radioTwo, RadioGroup rgTab,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.radioOne = radioOne;
    this.radioThree = radioThree;
    this.radioTwo = radioTwo;
    this.rgTab = rgTab;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragRadiodeRecentlyPlayedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false and the root is added manually; with attachToParent false,
   * parent only supplies layout params and may be null.
   */
  public static FragRadiodeRecentlyPlayedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_radiode_recently_played, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragRadiodeRecentlyPlayedBinding bind(View rootView) {
    int id;
    // Order here is radio_one, radio_three, radio_two, not numeric; if both radio_three and
    // radio_two are missing, the message names radio_three.
    missingId: {
      id = R.id.radio_one;
      RadioButton radioOne = (RadioButton) rootView.findViewById(id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.radio_three;
      RadioButton radioThree = (RadioButton) rootView.findViewById(id);
      if (radioThree == null) {
        break missingId;
      }

      id = R.id.radio_two;
      RadioButton radioTwo = (RadioButton) rootView.findViewById(id);
      if (radioTwo == null) {
        break missingId;
      }

      id = R.id.rg_tab;
      RadioGroup rgTab = (RadioGroup) rootView.findViewById(id);
      if (rgTab == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Wraps the found header view; this happens before the constructor call, so a failure inside
      // it prevents the holder from being built.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Casting rootView assumes the layout root is a RelativeLayout, matching getRoot's return
      // type.
      return new FragRadiodeRecentlyPlayedBinding((RelativeLayout) rootView, radioOne, radioThree,
          radioTwo, rgTab, binding_vheader);
    }
    // The message combines the fixed prefix with the resource name, e.g. ending in id/radio_two
    // when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
