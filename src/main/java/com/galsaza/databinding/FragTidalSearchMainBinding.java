/*
 * Wraps the search screen layout so callers get typed references to its four radio buttons, radio
 * group, content and hint views, and two nested bindings, instead of repeating view lookups.
 * Either inflate overload inflates the layout and hands the root to bind. bind looks up every
 * required id in a fixed order and stops at the first absent one with a NullPointerException that
 * names it. A returned instance therefore has every field set, and it is read through its public
 * final fields and getRoot.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragTidalSearchMainBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to the
   * layout's outer RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton radioFour;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioThree;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final LinearLayout tabhostLayout;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final TextView vemptyHint;

  /**
   * Holds a nested binding rather than a view: bind builds it from the container found under
   * vgridview_layout, so that container's children are reached through this field.
   */
  @NonNull
  public final FragXmlyPagesearchBaseBinding vgridviewLayout;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final TextView vsearchMsg;

  @NonNull
  public final RelativeLayout vsearchToast;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the assignments just store those references.
   */
  private FragTidalSearchMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton radioFour, @NonNull RadioButton radioOne,
      @NonNull RadioButton radioThree, @NonNull RadioButton radioTwo,
      @NonNull RadioGroup radiogroup, @NonNull LinearLayout tabhostLayout,
      @NonNull RelativeLayout vcontent, @NonNull TextView vemptyHint,
      @NonNull FragXmlyPagesearchBaseBinding vgridviewLayout,
      @NonNull ItemNavigationBarBinding vheader, @NonNull TextView vsearchMsg,
      @NonNull RelativeLayout vsearchToast) {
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
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTidalSearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without parent layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTidalSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, because inflating with true
    // would return the parent instead of the layout root, and bind needs the root; the parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.frag_tidal_search_main, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTidalSearchMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and the block is
    // left, id still names the absent view. For example, if radio_four is found but radio_one is
    // not, the message reports radio_one and the later ids are never checked.
    missingId: {
      id = R.id.radio_four;
      RadioButton radioFour = rootView.findViewById(id);
      if (radioFour == null) {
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

      id = R.id.radiogroup;
      RadioGroup radiogroup = rootView.findViewById(id);
      if (radiogroup == null) {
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

      id = R.id.vemptyHint;
      TextView vemptyHint = rootView.findViewById(id);
      if (vemptyHint == null) {
        break missingId;
      }

      id = R.id.vgridview_layout;
      View vgridviewLayout = rootView.findViewById(id);
      if (vgridviewLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, before the remaining ids
      // are looked up.
      FragXmlyPagesearchBaseBinding binding_vgridviewLayout = FragXmlyPagesearchBaseBinding.bind(vgridviewLayout);

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vsearch_msg;
      TextView vsearchMsg = rootView.findViewById(id);
      if (vsearchMsg == null) {
        break missingId;
      }

      id = R.id.vsearch_Toast;
      RelativeLayout vsearchToast = rootView.findViewById(id);
      if (vsearchToast == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; another root type would throw
      // ClassCastException here, after all lookups had succeeded.
      return new FragTidalSearchMainBinding((RelativeLayout) rootView, radioFour, radioOne,
          radioThree, radioTwo, radiogroup, tabhostLayout, vcontent, vemptyHint,
          binding_vgridviewLayout, binding_vheader, vsearchMsg, vsearchToast);
    }
    // Reached only through a break; getResourceName turns the stored int id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
