/*
 * Binds the frag_radiode_main layout: a FrameLayout content area, a two-button radio group and a
 * header wrapped in ItemNavigationBarBinding. Either inflate overload calls bind. bind checks the
 * five required views in sequence and either returns a fully populated holder or throws naming the
 * first absent id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragRadiodeMainBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Plain container view; this binding only holds the reference and puts nothing inside it.
   */
  public final FrameLayout content;

  public final RadioButton radioOne;

  public final RadioButton radioTwo;

  public final RadioGroup rgTab;

  public final ItemNavigationBarBinding vheader;

  private FragRadiodeMainBinding(RelativeLayout rootView, FrameLayout content,
      RadioButton radioOne, RadioButton radioTwo, RadioGroup rgTab,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.content = content;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.rgTab = rgTab;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: no parent and no attaching, so the caller must place getRoot() into a
   * hierarchy itself.
   */
  public static FragRadiodeMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; when attachToParent is true the root is added with addView
   * afterwards, which needs a non-null parent.
   */
  public static FragRadiodeMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_radiode_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragRadiodeMainBinding bind(View rootView) {
    int id;
    // content is checked first, so a layout missing both content and rg_tab reports content.
    missingId: {
      id = R.id.content;
      FrameLayout content = (FrameLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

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
      // The header's own views are resolved inside ItemNavigationBarBinding.bind, which may fail
      // there independently of this method's checks.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragRadiodeMainBinding((RelativeLayout) rootView, content, radioOne, radioTwo,
          rgTab, binding_vheader);
    }
    // Reached only by a break; id is always assigned before then, because the first lookup sets
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
