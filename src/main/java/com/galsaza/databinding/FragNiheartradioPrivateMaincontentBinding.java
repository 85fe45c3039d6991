/*
 * Binds a screen made of a FrameLayout container, two LinearLayouts, a RadioGroup, three
 * RadioButtons, a PTRListView, two ImageViews, a RelativeLayout and a nested header binding.
 * inflate loads the layout and calls bind, which checks the twelve ids in alphabetical order and
 * builds the header binding right after its view is found. The first absent view stops the lookup,
 * and its id's resource name goes into a NullPointerException; on success every field refers to a
 * view inside the root's tree.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.Stream.R;

public final class FragNiheartradioPrivateMaincontentBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FrameLayout container;

  public final LinearLayout layoutSlideMenu;

  /**
   * Fields follow the alphabetical id order, so radioThree comes before radioTwo here and in the
   * constructor; keep that order when passing arguments by position.
   */
  public final RadioButton radioOne;

  public final RadioButton radioThree;

  public final RadioButton radioTwo;

  public final LinearLayout tabhostLayout;

  public final PTRListView vcomboxList;

  public final ItemNavigationBarBinding vheader;

  public final ImageView vivSlidemenu;

  public final RadioGroup vradioGroup;

  public final ImageView vshadowPercent;

  public final RelativeLayout vslidecontent;

  /**
   * All parameters are positional, and several share a type (three RadioButton, two LinearLayout,
   * two ImageView, two RelativeLayout), so the compiler cannot catch two of them passed in each
   * other's place.
   */
  private FragNiheartradioPrivateMaincontentBinding(RelativeLayout rootView,
      FrameLayout container, LinearLayout layoutSlideMenu, RadioButton radioOne,
      RadioButton radioThree, RadioButton radioTwo, LinearLayout tabhostLayout,
      PTRListView vcomboxList, ItemNavigationBarBinding vheader, ImageView vivSlidemenu,
      RadioGroup vradioGroup, ImageView vshadowPercent, RelativeLayout vslidecontent) {
    this.rootView = rootView;
    this.container = container;
    this.layoutSlideMenu = layoutSlideMenu;
    this.radioOne = radioOne;
    this.radioThree = radioThree;
    this.radioTwo = radioTwo;
    this.tabhostLayout = tabhostLayout;
    this.vcomboxList = vcomboxList;
    this.vheader = vheader;
    this.vivSlidemenu = vivSlidemenu;
    this.vradioGroup = vradioGroup;
    this.vshadowPercent = vshadowPercent;
    this.vslidecontent = vslidecontent;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragNiheartradioPrivateMaincontentBinding inflate(LayoutInflater inflater) {
    // With no parent the inflater builds no layout params, so the root element's layout_
    // attributes are ignored.
    return inflate(inflater, null, false);
  }

  public static FragNiheartradioPrivateMaincontentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_niheartradio_private_maincontent, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragNiheartradioPrivateMaincontentBinding bind(View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // Example: a layout lacking radio_two passes the first four checks, leaves the block with id
      // equal to R.id.radio_two, and later ids such as tabhost_layout are never looked up.
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout_slide_menu;
      LinearLayout layoutSlideMenu = rootView.findViewById(id);
      if (layoutSlideMenu == null) {
        break missingId;
      }

      id = R.id.radio_one;
      RadioButton radioOne = rootView.findViewById(id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.radio_three;
      RadioButton radioThree = rootView.findViewById(id);
      if (radioThree == null) {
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

      id = R.id.vcombox_list;
      PTRListView vcomboxList = rootView.findViewById(id);
      if (vcomboxList == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // An exception from this nested bind escapes before viv_slidemenu and the remaining ids are
      // checked.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.viv_slidemenu;
      ImageView vivSlidemenu = rootView.findViewById(id);
      if (vivSlidemenu == null) {
        break missingId;
      }

      id = R.id.vradio_group;
      RadioGroup vradioGroup = rootView.findViewById(id);
      if (vradioGroup == null) {
        break missingId;
      }

      id = R.id.vshadow_percent;
      ImageView vshadowPercent = rootView.findViewById(id);
      if (vshadowPercent == null) {
        break missingId;
      }

      id = R.id.vslidecontent;
      RelativeLayout vslidecontent = rootView.findViewById(id);
      if (vslidecontent == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root is cast rather than found, so a
      // root that is not a RelativeLayout fails here with ClassCastException.
      return new FragNiheartradioPrivateMaincontentBinding((RelativeLayout) rootView, container,
          layoutSlideMenu, radioOne, radioThree, radioTwo, tabhostLayout, vcomboxList,
          binding_vheader, vivSlidemenu, vradioGroup, vshadowPercent, vslidecontent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
