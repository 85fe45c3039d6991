/*
 * Binds the views of layout frag_directez4_wifi_list to typed public fields: a Button, a nested
 * EasyLinkStepBtmNewBinding, two TextViews, a RefreshLayout and a ListView. Both inflate overloads
 * end in bind, which checks the six required children in order and throws on the first one it
 * cannot find. A returned binding therefore holds non-null references to every field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.RefreshLayout;

public final class FragDirectez4WifiListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  @NonNull
  public final TextView otherNetwork;

  /**
   * Typed as the project's RefreshLayout, so the view at R.id.swipe_layout must be of that class
   * for the lookup's assignment to succeed.
   */
  @NonNull
  public final RefreshLayout swipeLayout;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final ListView vlist;

  private FragDirectez4WifiListBinding(@NonNull RelativeLayout rootView, @NonNull Button btnContinue,
      @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm, @NonNull TextView otherNetwork,
      @NonNull RefreshLayout swipeLayout, @NonNull TextView tvLabel1, @NonNull ListView vlist) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.otherNetwork = otherNetwork;
    this.swipeLayout = swipeLayout;
    this.tvLabel1 = tvLabel1;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDirectez4WifiListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_* attributes stay unresolved until it is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDirectez4WifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only shapes layout params, and attaching is done by
    // hand so the inflated layout is what bind receives.
    View root = inflater.inflate(R.layout.frag_directez4_wifi_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDirectez4WifiListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    // Each lookup first records its ID, so after a break id is the first absent one. For example,
    // if vlist alone is missing, all five earlier views are found, id equals R.id.vlist, and the
    // method goes on to throw.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Wraps the included sub-layout in its own binding as soon as it is found; its contents are
      // not checked here.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.other_network;
      TextView otherNetwork = rootView.findViewById(id);
      if (otherNetwork == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      RefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so another root class fails with ClassCastException
      // even after every child was found.
      return new FragDirectez4WifiListBinding((RelativeLayout) rootView, btnContinue,
          binding_easyLinkStepBtm, otherNetwork, swipeLayout, tvLabel1, vlist);
    }
    // Runs only after a break, naming the missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
