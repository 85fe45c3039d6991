/*
 * Exposes the frag_qingting_main layout: two radio buttons with a RadioGroup, a tab container, a
 * content area, and two children wrapped in their own bindings. inflate creates the tree and calls
 * bind. bind checks seven ids in a fixed order, builds the nested bindings as it goes, and
 * constructs the instance only when every one is found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragQingtingMainBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * radioOne and radioTwo are looked up independently of vradioGroup; bind does not check that
   * they sit inside it.
   */
  public final RadioButton radioOne;

  public final RadioButton radioTwo;

  public final LinearLayout tabhostLayout;

  public final RelativeLayout vcontent;

  public final ItemNavigationBarBinding vheader;

  public final FragXmlyPagesearchBaseBinding vlistviewLayout;

  public final RadioGroup vradioGroup;

  private FragQingtingMainBinding(RelativeLayout rootView, RadioButton radioOne,
      RadioButton radioTwo, LinearLayout tabhostLayout, RelativeLayout vcontent,
      ItemNavigationBarBinding vheader, FragXmlyPagesearchBaseBinding vlistviewLayout,
      RadioGroup vradioGroup) {
    this.rootView = rootView;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.tabhostLayout = tabhostLayout;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlistviewLayout = vlistviewLayout;
    this.vradioGroup = vradioGroup;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragQingtingMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragQingtingMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here keeps root pointing at the inflated layout, which bind needs to cast to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.frag_qingting_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragQingtingMainBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run in this order, so if radio_two and vradio_group are both missing, the
      // exception names radio_two.
      id = R.id.radio_one;
      RadioButton radioOne = rootView.findViewById(id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.radio_two;
      RadioButton radioTwo = rootView.findViewById(id);
      if (radioTwo == null) {
        break missingId;
      }

      id = R.id.tabhost_layout;
      LinearLayout tabhostLayout = rootView.findViewById(id);
      if (tabhostLayout == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Fetched as a plain View because it is only passed on to ItemNavigationBarBinding.bind; if
      // it is absent, the break fires before that call.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlistview_layout;
      View vlistviewLayout = rootView.findViewById(id);
      if (vlistviewLayout == null) {
        break missingId;
      }
      FragXmlyPagesearchBaseBinding binding_vlistviewLayout = FragXmlyPagesearchBaseBinding.bind(vlistviewLayout);

      // vradio_group is checked last, after both nested bindings already exist; if the group is
      // missing, those bindings are discarded and the exception is thrown.
      id = R.id.vradio_group;
      RadioGroup vradioGroup = rootView.findViewById(id);
      if (vradioGroup == null) {
        break missingId;
      }

      return new FragQingtingMainBinding((RelativeLayout) rootView, radioOne, radioTwo,
          tabhostLayout, vcontent, binding_vheader, binding_vlistviewLayout, vradioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
