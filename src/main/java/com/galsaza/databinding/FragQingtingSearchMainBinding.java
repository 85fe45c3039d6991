/*
 * Holds the views of the frag_qingting_search_main layout: four radio buttons and a radiogroup, a
 * tab container, the content area, an empty hint, a pull-to-refresh list, a search message with
 * its container, and the header wrapped in ItemNavigationBarBinding. bind resolves twelve ids one
 * after another and builds the header binding partway through. Only when all twelve are found does
 * it call the private constructor, whose thirteen arguments are the root plus those twelve.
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

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.Stream.R;

public final class FragQingtingSearchMainBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * The four buttons are declared and checked in the alphabetical order of their ids (four, one,
   * three, two), not in numeric order.
   */
  public final RadioButton radioFour;

  public final RadioButton radioOne;

  public final RadioButton radioThree;

  public final RadioButton radioTwo;

  public final RadioGroup radiogroup;

  public final LinearLayout tabhostLayout;

  public final RelativeLayout vcontent;

  public final TextView vemptyHint;

  /**
   * Typed as a binding, so the header's children are reached through vheader rather than as fields
   * here.
   */
  public final ItemNavigationBarBinding vheader;

  /**
   * A PTRListView from the pull-to-refresh library, not a plain ListView.
   */
  public final PTRListView vlist;

  public final TextView vsearchMsg;

  public final RelativeLayout vsearchToast;

  private FragQingtingSearchMainBinding(RelativeLayout rootView, RadioButton radioFour,
      RadioButton radioOne, RadioButton radioThree, RadioButton radioTwo, RadioGroup radiogroup,
      LinearLayout tabhostLayout, RelativeLayout vcontent, TextView vemptyHint,
      ItemNavigationBarBinding vheader, PTRListView vlist, TextView vsearchMsg,
      RelativeLayout vsearchToast) {
    this.rootView = rootView;
    this.radioFour = radioFour;
    this.radioOne = radioOne;
    this.radioThree = radioThree;
    this.radioTwo = radioTwo;
    this.radiogroup = radiogroup;
    this.tabhostLayout = tabhostLayout;
    this.vcontent = vcontent;
    this.vemptyHint = vemptyHint;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vsearchMsg = vsearchMsg;
    this.vsearchToast = vsearchToast;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragQingtingSearchMainBinding inflate(LayoutInflater inflater) {
    // Uses no parent, so the inflated root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  public static FragQingtingSearchMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so root stays the layout's RelativeLayout. The manual addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_qingting_search_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragQingtingSearchMainBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Checks follow the order of the fields; if radio_one and vlist are both missing, radio_one
      // is reported because id still holds it at the break.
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

      id = R.id.vheader;
      // Only presence is checked here; the header's inner views are left to
      // ItemNavigationBarBinding.bind, which is called before vlist is looked up.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      PTRListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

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

      return new FragQingtingSearchMainBinding((RelativeLayout) rootView, radioFour, radioOne,
          radioThree, radioTwo, radiogroup, tabhostLayout, vcontent, vemptyHint, binding_vheader,
          vlist, vsearchMsg, vsearchToast);
    }
    // getResourceName turns the stored id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
