/*
 * Binds the views of the frag_link_connect_network_telefunken layout to typed final fields so
 * callers reach them without repeated lookups. Either inflate overload builds the view tree and
 * hands it to bind, while bind alone wraps a tree that already exists. bind resolves every
 * required id first, including a nested binding for the included step bar. It throws a
 * NullPointerException naming the first id it cannot find, so none of the looked-up fields is ever
 * null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkConnectNetworkTelefunkenBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to RelativeLayout, so the layout's top element
   * must be one or a ClassCastException is thrown.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding rather than the raw view, built by
   * EasyLinkStepBtmTelefunkenBinding.bind on the view found under easy_link_step_btm.
   */
  @NonNull
  public final EasyLinkStepBtmTelefunkenBinding easyLinkStepBtm;

  @NonNull
  public final ImageView ivDevIcon;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivLine2;

  @NonNull
  public final ImageView ivPhoneIcon;

  @NonNull
  public final ImageView ivWifiIcon;

  @NonNull
  public final LinearLayout layoutConnectDevice;

  @NonNull
  public final TextView title;

  @NonNull
  public final ListView vlist;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null.
   */
  private FragLinkConnectNetworkTelefunkenBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyLinkStepBtmTelefunkenBinding easyLinkStepBtm, @NonNull ImageView ivDevIcon,
      @NonNull ImageView ivLine, @NonNull ImageView ivLine2, @NonNull ImageView ivPhoneIcon,
      @NonNull ImageView ivWifiIcon, @NonNull LinearLayout layoutConnectDevice,
      @NonNull TextView title, @NonNull ListView vlist) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.ivDevIcon = ivDevIcon;
    this.ivLine = ivLine;
    this.ivLine2 = ivLine2;
    this.ivPhoneIcon = ivPhoneIcon;
    this.ivWifiIcon = ivWifiIcon;
    this.layoutConnectDevice = layoutConnectDevice;
    this.title = title;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container and is left detached.
   */
  @NonNull
  public static FragLinkConnectNetworkTelefunkenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkConnectNetworkTelefunkenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand afterwards still lets the
    // parent supply layout params, while attaching stays the caller's choice; when attachToParent
    // is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.frag_link_connect_network_telefunken, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkConnectNetworkTelefunkenBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, which
    // skips the constructor call and lands on the error path below.
    missingId: {
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The nested bind runs its own lookups and can throw for views missing inside the included
      // layout.
      EasyLinkStepBtmTelefunkenBinding binding_easyLinkStepBtm = EasyLinkStepBtmTelefunkenBinding.bind(easyLinkStepBtm);

      id = R.id.iv_dev_icon;
      ImageView ivDevIcon = (ImageView) rootView.findViewById(id);
      if (ivDevIcon == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = (ImageView) rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_line2;
      ImageView ivLine2 = (ImageView) rootView.findViewById(id);
      if (ivLine2 == null) {
        break missingId;
      }

      id = R.id.iv_phone_icon;
      ImageView ivPhoneIcon = (ImageView) rootView.findViewById(id);
      if (ivPhoneIcon == null) {
        break missingId;
      }

      id = R.id.iv_wifi_icon;
      ImageView ivWifiIcon = (ImageView) rootView.findViewById(id);
      if (ivWifiIcon == null) {
        break missingId;
      }

      id = R.id.layout_connect_device;
      LinearLayout layoutConnectDevice = (LinearLayout) rootView.findViewById(id);
      if (layoutConnectDevice == null) {
        break missingId;
      }

      // This id comes from the com.youth.banner R class, not com.galsaza.Stream.R, so the title
      // view in this layout must carry that resource id.
      id = com.youth.banner.R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = (ListView) rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      return new FragLinkConnectNetworkTelefunkenBinding((RelativeLayout) rootView,
          binding_easyLinkStepBtm, ivDevIcon, ivLine, ivLine2, ivPhoneIcon, ivWifiIcon,
          layoutConnectDevice, title, vlist);
    }
    // getResourceName turns the integer id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
