/*
 * Holds the views of the frag_radiode_search_main layout: a four-button radio group inside a tab
 * host layout, a content area, empty-hint and search-message texts, a toast container, and two
 * nested bindings for the grid area and the header. Both inflate paths end in bind. bind resolves
 * the views one after another and throws at the first absent id. A holder is created only once all
 * twelve lookups succeed, and its fields never change afterwards.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragRadiodeSearchMainBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RadioButton radioFour;

  public final RadioButton radioOne;

  public final RadioButton radioThree;

  public final RadioButton radioTwo;

  public final RadioGroup radiogroup;

  public final LinearLayout tabhostLayout;

  public final RelativeLayout vcontent;

  public final TextView vemptyHint;

  /**
   * Nested binding over an included layout; its inner views are reached through
   * FragXmlyPagesearchBaseBinding, not through fields of this class.
   */
  public final FragXmlyPagesearchBaseBinding vgridviewLayout;

  public final ItemNavigationBarBinding vheader;

  public final TextView vsearchMsg;

  public final RelativeLayout vsearchToast;

  private FragRadiodeSearchMainBinding(RelativeLayout rootView, RadioButton radioFour,
      RadioButton radioOne, RadioButton radioThree, RadioButton radioTwo, RadioGroup radiogroup,
      LinearLayout tabhostLayout, RelativeLayout vcontent, TextView vemptyHint,
      FragXmlyPagesearchBaseBinding vgridviewLayout, ItemNavigationBarBinding vheader,
      TextView vsearchMsg, RelativeLayout vsearchToast) {
    this.rootView = rootView;
    this.radioFour = radioFour;
    this.radioOne = radioOne;
    this.radioThree = radioThree;
    this.radioTwo = radioTwo;
    this.radiogroup = radiogroup;
    this.tabhostLayout = tabhostLayout;
    this.vcontent = vcontent;
    this.vemptyHint = vemptyHint;
    this.vgridviewLayout = vgridviewLayout;
    this.vheader = vheader;
    this.vsearchMsg = vsearchMsg;
    this.vsearchToast = vsearchToast;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached for the caller to place.
   */
  public static FragRadiodeSearchMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent only after inflation with attachToRoot false, so the returned
   * binding wraps the inflated root either way.
   */
  public static FragRadiodeSearchMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_radiode_search_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragRadiodeSearchMainBinding bind(View rootView) {
    int id;
    // Lookups follow name order, starting with radio_four; the first null ends the block with id
    // still holding that view's id.
    missingId: {
      id = R.id.radio_four;
      RadioButton radioFour = (RadioButton) rootView.findViewById(id);
      if (radioFour == null) {
        break missingId;
      }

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

      id = R.id.radiogroup;
      RadioGroup radiogroup = (RadioGroup) rootView.findViewById(id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.tabhost_layout;
      LinearLayout tabhostLayout = (LinearLayout) rootView.findViewById(id);
      if (tabhostLayout == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = (RelativeLayout) rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vemptyHint;
      TextView vemptyHint = (TextView) rootView.findViewById(id);
      if (vemptyHint == null) {
        break missingId;
      }

      id = R.id.vgridview_layout;
      View vgridviewLayout = rootView.findViewById(id);
      if (vgridviewLayout == null) {
        break missingId;
      }
      // The grid area is bound as soon as it is found, so a failure inside
      // FragXmlyPagesearchBaseBinding.bind surfaces before vheader and the later views are
      // checked.
      FragXmlyPagesearchBaseBinding binding_vgridviewLayout = FragXmlyPagesearchBaseBinding.bind(vgridviewLayout);

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Same nested pattern for the header; its views come from ItemNavigationBarBinding.bind.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vsearch_msg;
      TextView vsearchMsg = (TextView) rootView.findViewById(id);
      if (vsearchMsg == null) {
        break missingId;
      }

      // The resource name vsearch_Toast is mixed case, and the lookup matches it exactly as
      // written.
      id = R.id.vsearch_Toast;
      RelativeLayout vsearchToast = (RelativeLayout) rootView.findViewById(id);
      if (vsearchToast == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. The argument order must match the private
      // constructor, which takes radioFour first.
      return new FragRadiodeSearchMainBinding((RelativeLayout) rootView, radioFour, radioOne,
          radioThree, radioTwo, radiogroup, tabhostLayout, vcontent, vemptyHint,
          binding_vgridviewLayout, binding_vheader, vsearchMsg, vsearchToast);
    }
    // Only reached through a break, so id is always the first view, in lookup order, that could
    // not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
