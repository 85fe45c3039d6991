/*
 * Holds typed references to the views of the frag_ble_list_zolo layout so callers can reach them
 * without their own lookups. The inflate overloads build the view tree and pass its root to bind.
 * bind resolves each required id, wraps the nested step-bottom view in its own binding, and calls
 * the private constructor. Each field is set once there. If the layout lacks any of the listed
 * ids, bind throws instead of returning a partly filled object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.RefreshLayout;

public final class FragBleListZoloBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  @NonNull
  public final RelativeLayout hint;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RefreshLayout swipeLayout;

  @NonNull
  public final ImageView tip1;

  @NonNull
  public final TextView vezlinkWpsHinta;

  private FragBleListZoloBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm, @NonNull RelativeLayout hint,
      @NonNull ListView listView, @NonNull RefreshLayout swipeLayout, @NonNull ImageView tip1,
      @NonNull TextView vezlinkWpsHinta) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.hint = hint;
    this.listView = listView;
    this.swipeLayout = swipeLayout;
    this.tip1 = tip1;
    this.vezlinkWpsHinta = vezlinkWpsHinta;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBleListZoloBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the XML layout params of the root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBleListZoloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand afterwards. If attachToParent is true, parent
    // must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.frag_ble_list_zolo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBleListZoloBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this labeled block leaves id holding the id whose lookup failed. For
    // example, if tip1 is the first view absent, id equals R.id.tip1 when the block exits.
    missingId: {
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.hint;
      // The cast assumes the layout gives this id a matching widget type. A different type throws
      // ClassCastException, not the missing-view exception below.
      RelativeLayout hint = (RelativeLayout) rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = (ListView) rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      RefreshLayout swipeLayout = (RefreshLayout) rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tip1;
      ImageView tip1 = (ImageView) rootView.findViewById(id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_hinta;
      TextView vezlinkWpsHinta = (TextView) rootView.findViewById(id);
      if (vezlinkWpsHinta == null) {
        break missingId;
      }

      return new FragBleListZoloBinding((RelativeLayout) rootView, binding_easyLinkStepBtm, hint,
          listView, swipeLayout, tip1, vezlinkWpsHinta);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
