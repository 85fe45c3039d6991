/*
 * Binds the frag_ble_list layout: a RelativeLayout root holding the bottom-step section, a bottom
 * LinearLayout, a ListView, a custom RefreshLayout and three text views. Each inflate overload
 * creates the tree and delegates to bind. bind checks the seven ids in order, wraps the step
 * section in its own binding, and builds the object only when all are present. Otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.RefreshLayout;

public final class FragBleListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RefreshLayout swipeLayout;

  @NonNull
  public final TextView tvNoFound;

  @NonNull
  public final TextView txtDivide;

  @NonNull
  public final TextView txtHint;

  /**
   * Private, so construction goes through bind, which has already checked each view argument for
   * null.
   */
  private FragBleListBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm, @NonNull LinearLayout layoutBottom,
      @NonNull ListView listView, @NonNull RefreshLayout swipeLayout, @NonNull TextView tvNoFound,
      @NonNull TextView txtDivide, @NonNull TextView txtHint) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.layoutBottom = layoutBottom;
    this.listView = listView;
    this.swipeLayout = swipeLayout;
    this.tvNoFound = tvNoFound;
    this.txtDivide = txtDivide;
    this.txtHint = txtHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is then called on it.
   */
  @NonNull
  public static FragBleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, so bind
    // searches the right tree; attaching happens by hand afterward.
    View root = inflater.inflate(R.layout.frag_ble_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBleListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The nested section is bound before layout_bottom and the later ids are looked up.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      // The generic findViewById casts to the declared type, so a view under swipe_layout that is
      // not a RefreshLayout throws ClassCastException here rather than leading to the missing-id
      // exception.
      RefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_no_found;
      TextView tvNoFound = rootView.findViewById(id);
      if (tvNoFound == null) {
        break missingId;
      }

      id = R.id.txt_divide;
      TextView txtDivide = rootView.findViewById(id);
      if (txtDivide == null) {
        break missingId;
      }

      id = R.id.txt_hint;
      TextView txtHint = rootView.findViewById(id);
      if (txtHint == null) {
        break missingId;
      }

      // Throws ClassCastException if the outermost element of the layout is not a RelativeLayout.
      return new FragBleListBinding((RelativeLayout) rootView, binding_easyLinkStepBtm, layoutBottom,
          listView, swipeLayout, tvNoFound, txtDivide, txtHint);
    }
    // getResourceName gives the package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
