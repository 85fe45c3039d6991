/*
 * Binds the views of the frag_configure_ip layout to typed, final fields in one pass. inflate
 * turns the layout into views and hands the root to bind, which checks seventeen child IDs in a
 * fixed order, wraps the header in an ItemNavigationBarMuzo2Binding and passes everything to the
 * private constructor. Binding either yields an object with every field set or throws a
 * NullPointerException naming the first ID it could not find. getRoot returns the RelativeLayout
 * the layout was inflated into.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragConfigureIpBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to RelativeLayout; a root of another type ends
   * binding with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAutoCheck;

  @NonNull
  public final ImageView ivManualCheck;

  /**
   * The one EditText in this binding. vtvIpAddr is a separate TextView with its own ID, so text
   * typed here does not show up in that field on its own.
   */
  @NonNull
  public final EditText vetIpAddr;

  /**
   * Uses ItemNavigationBarMuzo2Binding, not the ItemNavigationBarBinding used by the other screens
   * in this package, so its fields differ from theirs.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  @NonNull
  public final RelativeLayout vlayoutAuto;

  @NonNull
  public final LinearLayout vlayoutCheck;

  @NonNull
  public final RelativeLayout vlayoutManual;

  @NonNull
  public final LinearLayout vlayoutManualInfo;

  @NonNull
  public final TextView vtvAutoLabel;

  @NonNull
  public final TextView vtvInfoLabel;

  @NonNull
  public final TextView vtvIpAddr;

  @NonNull
  public final TextView vtvIpAddrLabel;

  @NonNull
  public final TextView vtvManualIpLabel;

  @NonNull
  public final TextView vtvManualLabel;

  @NonNull
  public final TextView vtvRouter;

  @NonNull
  public final TextView vtvRouterLabel;

  @NonNull
  public final TextView vtvSubnetMask;

  @NonNull
  public final TextView vtvSubnetMaskLabel;

  /**
   * Private, so bind is the only way to get an instance, and every argument has passed a null
   * check first. Several parameters share a type, so the order here and in bind's call must stay
   * in step, since a swap would still compile.
   */
  private FragConfigureIpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAutoCheck,
      @NonNull ImageView ivManualCheck, @NonNull EditText vetIpAddr,
      @NonNull ItemNavigationBarMuzo2Binding vheader, @NonNull RelativeLayout vlayoutAuto,
      @NonNull LinearLayout vlayoutCheck, @NonNull RelativeLayout vlayoutManual,
      @NonNull LinearLayout vlayoutManualInfo, @NonNull TextView vtvAutoLabel,
      @NonNull TextView vtvInfoLabel, @NonNull TextView vtvIpAddr,
      @NonNull TextView vtvIpAddrLabel, @NonNull TextView vtvManualIpLabel,
      @NonNull TextView vtvManualLabel, @NonNull TextView vtvRouter,
      @NonNull TextView vtvRouterLabel, @NonNull TextView vtvSubnetMask,
      @NonNull TextView vtvSubnetMaskLabel) {
    this.rootView = rootView;
    this.ivAutoCheck = ivAutoCheck;
    this.ivManualCheck = ivManualCheck;
    this.vetIpAddr = vetIpAddr;
    this.vheader = vheader;
    this.vlayoutAuto = vlayoutAuto;
    this.vlayoutCheck = vlayoutCheck;
    this.vlayoutManual = vlayoutManual;
    this.vlayoutManualInfo = vlayoutManualInfo;
    this.vtvAutoLabel = vtvAutoLabel;
    this.vtvInfoLabel = vtvInfoLabel;
    this.vtvIpAddr = vtvIpAddr;
    this.vtvIpAddrLabel = vtvIpAddrLabel;
    this.vtvManualIpLabel = vtvManualIpLabel;
    this.vtvManualLabel = vtvManualLabel;
    this.vtvRouter = vtvRouter;
    this.vtvRouterLabel = vtvRouterLabel;
    this.vtvSubnetMask = vtvSubnetMask;
    this.vtvSubnetMaskLabel = vtvSubnetMaskLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragConfigureIpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes cannot be resolved against one and the
    // view stays detached until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragConfigureIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; adding to it happens below, which is why
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_configure_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragConfigureIpBinding bind(@NonNull View rootView) {
    // Each lookup writes its ID here before searching, so after a break id still names the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.iv_auto_check;
      ImageView ivAutoCheck = rootView.findViewById(id);
      if (ivAutoCheck == null) {
        break missingId;
      }

      id = R.id.iv_manual_check;
      ImageView ivManualCheck = rootView.findViewById(id);
      if (ivManualCheck == null) {
        break missingId;
      }

      id = R.id.vet_ip_addr;
      EditText vetIpAddr = rootView.findViewById(id);
      if (vetIpAddr == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header is wrapped as soon as it is found, before the remaining layouts are checked;
      // the wrapped object, not the raw view, is what the instance keeps.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      id = R.id.vlayout_auto;
      RelativeLayout vlayoutAuto = rootView.findViewById(id);
      if (vlayoutAuto == null) {
        break missingId;
      }

      id = R.id.vlayout_check;
      LinearLayout vlayoutCheck = rootView.findViewById(id);
      if (vlayoutCheck == null) {
        break missingId;
      }

      id = R.id.vlayout_manual;
      RelativeLayout vlayoutManual = rootView.findViewById(id);
      if (vlayoutManual == null) {
        break missingId;
      }

      id = R.id.vlayout_manual_info;
      LinearLayout vlayoutManualInfo = rootView.findViewById(id);
      if (vlayoutManualInfo == null) {
        break missingId;
      }

      id = R.id.vtv_auto_label;
      TextView vtvAutoLabel = rootView.findViewById(id);
      if (vtvAutoLabel == null) {
        break missingId;
      }

      id = R.id.vtv_info_label;
      TextView vtvInfoLabel = rootView.findViewById(id);
      if (vtvInfoLabel == null) {
        break missingId;
      }

      id = R.id.vtv_ip_addr;
      TextView vtvIpAddr = rootView.findViewById(id);
      if (vtvIpAddr == null) {
        break missingId;
      }

      id = R.id.vtv_ip_addr_label;
      TextView vtvIpAddrLabel = rootView.findViewById(id);
      if (vtvIpAddrLabel == null) {
        break missingId;
      }

      id = R.id.vtv_manual_ip_label;
      TextView vtvManualIpLabel = rootView.findViewById(id);
      if (vtvManualIpLabel == null) {
        break missingId;
      }

      id = R.id.vtv_manual_label;
      TextView vtvManualLabel = rootView.findViewById(id);
      if (vtvManualLabel == null) {
        break missingId;
      }

      id = R.id.vtv_router;
      TextView vtvRouter = rootView.findViewById(id);
      if (vtvRouter == null) {
        break missingId;
      }

      id = R.id.vtv_router_label;
      TextView vtvRouterLabel = rootView.findViewById(id);
      if (vtvRouterLabel == null) {
        break missingId;
      }

      id = R.id.vtv_subnet_mask;
      TextView vtvSubnetMask = rootView.findViewById(id);
      if (vtvSubnetMask == null) {
        break missingId;
      }

      id = R.id.vtv_subnet_mask_label;
      TextView vtvSubnetMaskLabel = rootView.findViewById(id);
      if (vtvSubnetMaskLabel == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which ends with ten TextView parameters in a
      // row, so a misplaced name here would bind the wrong view with no compile error.
      return new FragConfigureIpBinding((RelativeLayout) rootView, ivAutoCheck, ivManualCheck,
          vetIpAddr, binding_vheader, vlayoutAuto, vlayoutCheck, vlayoutManual, vlayoutManualInfo,
          vtvAutoLabel, vtvInfoLabel, vtvIpAddr, vtvIpAddrLabel, vtvManualIpLabel, vtvManualLabel,
          vtvRouter, vtvRouterLabel, vtvSubnetMask, vtvSubnetMaskLabel);
    }
    // Reached only through a break. Example: if vlayout_check is absent, the five lookups before
    // it succeed, id is R.id.vlayout_check, and the message ends in a name of the form
    // package:id/vlayout_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
