/*
 * Binds the frag_link_connect_network_varo layout, the largest of these layouts, to fifteen typed
 * view fields plus its root. Both inflate overloads create the tree and pass it to bind; bind can
 * also be called directly on a tree already in place. bind looks up each id in a fixed order,
 * wraps the included step bar in an EasyLinkStepBtmBinding, and only calls the private constructor
 * once every lookup has succeeded. A missing view stops the sequence and raises a
 * NullPointerException carrying that view's resource name.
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
import com.galsaza.view.custom_view.RefreshLayout;

public final class FragLinkConnectNetworkVaroBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the argument of bind cast to RelativeLayout, so the layout's
   * outermost element has to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed access into the included step bar; it is created by EasyLinkStepBtmBinding.bind, not by
   * a lookup in this class.
   */
  @NonNull
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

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
  public final RelativeLayout lineDevName;

  /**
   * The app's own RefreshLayout type, so the view with id swipe_layout must be that class or one
   * of its subclasses, or the cast in bind fails.
   */
  @NonNull
  public final RefreshLayout swipeLayout;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView txtNetworkLabelHead;

  @NonNull
  public final RelativeLayout vconnetImgFlag;

  @NonNull
  public final LinearLayout vheader;

  @NonNull
  public final ListView vlist;

  @NonNull
  public final ImageView wifiMidbox;

  /**
   * Only bind calls this, after checking all sixteen arguments, so the public fields can be read
   * without null checks.
   */
  private FragLinkConnectNetworkVaroBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyLinkStepBtmBinding easyLinkStepBtm, @NonNull ImageView ivDevIcon,
      @NonNull ImageView ivLine, @NonNull ImageView ivLine2, @NonNull ImageView ivPhoneIcon,
      @NonNull ImageView ivWifiIcon, @NonNull RelativeLayout lineDevName,
      @NonNull RefreshLayout swipeLayout, @NonNull TextView tvDevName, @NonNull TextView tvLabel1,
      @NonNull TextView txtNetworkLabelHead, @NonNull RelativeLayout vconnetImgFlag,
      @NonNull LinearLayout vheader, @NonNull ListView vlist, @NonNull ImageView wifiMidbox) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.ivDevIcon = ivDevIcon;
    this.ivLine = ivLine;
    this.ivLine2 = ivLine2;
    this.ivPhoneIcon = ivPhoneIcon;
    this.ivWifiIcon = ivWifiIcon;
    this.lineDevName = lineDevName;
    this.swipeLayout = swipeLayout;
    this.tvDevName = tvDevName;
    this.tvLabel1 = tvLabel1;
    this.txtNetworkLabelHead = txtNetworkLabelHead;
    this.vconnetImgFlag = vconnetImgFlag;
    this.vheader = vheader;
    this.vlist = vlist;
    this.wifiMidbox = wifiMidbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the inflated root without a parent and without layout params from one.
   */
  @NonNull
  public static FragLinkConnectNetworkVaroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkConnectNetworkVaroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout params; the view is attached by the addView call
    // below, and a null parent with attachToParent true makes that call throw.
    View root = inflater.inflate(R.layout.frag_link_connect_network_varo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkConnectNetworkVaroBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by name.
    int id;
    // Reaching the end of this block means every view was found; any break leaves id set to the
    // lookup that failed. For example, if tv_dev_name is absent, the eight lookups before it
    // succeed, id becomes R.id.tv_dev_name, and the message names tv_dev_name.
    missingId: {
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The nested bind resolves the step bar's own child views and may throw on its own if one of
      // them is absent.
      EasyLinkStepBtmBinding binding_easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easyLinkStepBtm);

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

      id = R.id.line_dev_name;
      RelativeLayout lineDevName = (RelativeLayout) rootView.findViewById(id);
      if (lineDevName == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      // A view under this id that is not a RefreshLayout raises a ClassCastException here rather
      // than the missing-view error.
      RefreshLayout swipeLayout = (RefreshLayout) rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_dev_name;
      TextView tvDevName = (TextView) rootView.findViewById(id);
      if (tvDevName == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = (TextView) rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.txt_network_label_head;
      TextView txtNetworkLabelHead = (TextView) rootView.findViewById(id);
      if (txtNetworkLabelHead == null) {
        break missingId;
      }

      id = R.id.vconnet_img_flag;
      RelativeLayout vconnetImgFlag = (RelativeLayout) rootView.findViewById(id);
      if (vconnetImgFlag == null) {
        break missingId;
      }

      id = R.id.vheader;
      LinearLayout vheader = (LinearLayout) rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = (ListView) rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.wifi_midbox;
      ImageView wifiMidbox = (ImageView) rootView.findViewById(id);
      if (wifiMidbox == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups, so a wrong root type is reported only
      // when every child view exists.
      return new FragLinkConnectNetworkVaroBinding((RelativeLayout) rootView,
          binding_easyLinkStepBtm, ivDevIcon, ivLine, ivLine2, ivPhoneIcon, ivWifiIcon, lineDevName,
          swipeLayout, tvDevName, tvLabel1, txtNetworkLabelHead, vconnetImgFlag, vheader, vlist,
          wifiMidbox);
    }
    // Builds the message from the resource name of the failed id; an id unknown to these resources
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
