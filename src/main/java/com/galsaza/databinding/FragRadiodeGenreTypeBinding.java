/*
 * Holds typed references to the views of the frag_radiode_genre_type layout: a radio group with
 * two radio buttons and a header bound through its own ItemNavigationBarBinding. Both inflate
 * overloads end in bind. bind finds each view by id and throws at the first one that is absent;
 * otherwise it builds the holder with the root cast to RelativeLayout.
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

public final class FragRadiodeGenreTypeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RadioButton radioOne;

  public final RadioButton radioTwo;

  public final RadioGroup rgTab;

  /**
   * Nested binding for the header include; the header's child views are reached through this
   * object.
   */
  public final ItemNavigationBarBinding vheader;

  private FragRadiodeGenreTypeBinding(RelativeLayout rootView, RadioButton radioOne,
      RadioButton radioTwo, RadioGroup rgTab, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.rgTab = rgTab;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragRadiodeGenreTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout params, then adds the
   * root itself when asked; attachToParent true with a null parent fails at addView.
   */
  public static FragRadiodeGenreTypeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_radiode_genre_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragRadiodeGenreTypeBinding bind(View rootView) {
    int id;
    // Lookups run in a fixed order and the labelled block exits on the first null, so id still
    // holds the failing id; if radio_one is found but radio_two is not, the message names
    // radio_two.
    missingId: {
      id = R.id.radio_one;
      RadioButton radioOne = (RadioButton) rootView.findViewById(id);
      if (radioOne == null) {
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
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragRadiodeGenreTypeBinding(
          (RelativeLayout) rootView,
          radioOne,
          radioTwo,
          rgTab,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
