/*
 * Binds the views of the frag_link_connect_network_bigmo layout to typed final fields, so callers
 * can reach them without looking each one up. Either inflate overload inflates the layout and
 * hands the new root to bind. bind looks up thirteen child ids in a fixed order, casts each one to
 * its declared widget type, and builds the instance only once every lookup has succeeded. The
 * easy_link_step_btm subtree gets its own EasyLinkStepBtmBinding instead of a single widget field.
 * A missing child ends the chain with an exception naming that id, so a returned instance never
 * holds a null field.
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

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.RefreshLayout;

public final class FragLinkConnectNetworkBigmoBinding implements ViewBinding {
  /**
   * The layout root itself, not one of its children; bind gets it by casting the passed view to
   * RelativeLayout, and only getRoot exposes it.
   */
  private final RelativeLayout rootView;

  /**
   * Nested binding for the easy_link_step_btm subtree; its widgets are reached through this
   * object's own fields.
   */
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  public final ImageView ivDevIcon;

  public final ImageView ivLine;

  public final ImageView ivLine2;

  public final ImageView ivLogo;

  public final ImageView ivPhoneIcon;

  public final ImageView ivWifiIcon;

  public final RefreshLayout swipeLayout;

  public final TextView txtNetworkLabelHead;

  public final RelativeLayout vconnetImgFlag;

  /**
   * A LinearLayout in this layout, while the plain and stream bindings cast their vheader to
   * RelativeLayout; the cast in bind must match whatever this layout declares.
   */
  public final LinearLayout vheader;

  public final ListView vlist;

  public final ImageView wifiMidbox;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private FragLinkConnectNetworkBigmoBinding(RelativeLayout rootView,
      EasyLinkStepBtmBinding easyLinkStepBtm, ImageView ivDevIcon,
      ImageView ivLine, ImageView ivLine2, ImageView ivLogo,
      ImageView ivPhoneIcon, ImageView ivWifiIcon, RefreshLayout swipeLayout,
      TextView txtNetworkLabelHead, RelativeLayout vconnetImgFlag, LinearLayout vheader,
      ListView vlist, ImageView wifiMidbox) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.ivDevIcon = ivDevIcon;
    this.ivLine = ivLine;
    this.ivLine2 = ivLine2;
    this.ivLogo = ivLogo;
    this.ivPhoneIcon = ivPhoneIcon;
    this.ivWifiIcon = ivWifiIcon;
    this.swipeLayout = swipeLayout;
    this.txtNetworkLabelHead = txtNetworkLabelHead;
    this.vconnetImgFlag = vconnetImgFlag;
    this.vheader = vheader;
    this.vlist = vlist;
    this.wifiMidbox = wifiMidbox;
  }

  /**
   * Each lookup runs only if the one before it succeeded, so the first absent id ends the search.
   * findViewById searches the passed view and its descendants. A view found under an id but of
   * another class makes that cast throw ClassCastException, not the missing-view exception.
   */
  public static FragLinkConnectNetworkBigmoBinding bind(View view) {
    // id holds the view currently looked up, so the error names the missing one
    int id = R.id.easy_link_step_btm;
    View easyLinkStepBtmView = view.findViewById(R.id.easy_link_step_btm);
    if (easyLinkStepBtmView != null) {
      // Bound before the remaining ids are checked; if a later lookup fails, this nested binding
      // is dropped along with the exception.
      EasyLinkStepBtmBinding easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easyLinkStepBtmView);
      id = R.id.iv_dev_icon;
      ImageView ivDevIcon = (ImageView) view.findViewById(R.id.iv_dev_icon);
      if (ivDevIcon != null) {
        id = R.id.iv_line;
        ImageView ivLine = (ImageView) view.findViewById(R.id.iv_line);
        if (ivLine != null) {
          id = R.id.iv_line2;
          ImageView ivLine2 = (ImageView) view.findViewById(R.id.iv_line2);
          if (ivLine2 != null) {
            id = R.id.iv_logo;
            ImageView ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
            if (ivLogo != null) {
              id = R.id.iv_phone_icon;
              ImageView ivPhoneIcon = (ImageView) view.findViewById(R.id.iv_phone_icon);
              if (ivPhoneIcon != null) {
                id = R.id.iv_wifi_icon;
                ImageView ivWifiIcon = (ImageView) view.findViewById(R.id.iv_wifi_icon);
                if (ivWifiIcon != null) {
                  id = R.id.swipe_layout;
                  RefreshLayout swipeLayout = (RefreshLayout) view.findViewById(R.id.swipe_layout);
                  if (swipeLayout != null) {
                    id = R.id.txt_network_label_head;
                    TextView txtNetworkLabelHead = (TextView) view.findViewById(R.id.txt_network_label_head);
                    if (txtNetworkLabelHead != null) {
                      id = R.id.vconnet_img_flag;
                      RelativeLayout vconnetImgFlag = (RelativeLayout) view.findViewById(R.id.vconnet_img_flag);
                      if (vconnetImgFlag != null) {
                        id = R.id.vheader;
                        LinearLayout vheader = (LinearLayout) view.findViewById(R.id.vheader);
                        if (vheader != null) {
                          id = R.id.vlist;
                          ListView vlist = (ListView) view.findViewById(R.id.vlist);
                          if (vlist != null) {
                            id = R.id.wifi_midbox;
                            ImageView wifiMidbox = (ImageView) view.findViewById(R.id.wifi_midbox);
                            if (wifiMidbox != null) {
                              // The root cast needs the passed view to be a RelativeLayout; any
                              // other type throws ClassCastException here, even when all thirteen
                              // children were found.
                              return new FragLinkConnectNetworkBigmoBinding((RelativeLayout) view,
                                  easyLinkStepBtm, ivDevIcon, ivLine, ivLine2, ivLogo, ivPhoneIcon, ivWifiIcon,
                                  swipeLayout, txtNetworkLabelHead, vconnetImgFlag, vheader, vlist, wifiMidbox);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null. For example, if iv_line2 is absent, id was last
    // set to R.id.iv_line2, and getResourceName turns it into a package:id/iv_line2 style name for
    // the message.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a parent.
   */
  public static FragLinkConnectNetworkBigmoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkConnectNetworkBigmoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater: with true, LayoutInflater returns the parent rather
    // than the new root, and bind needs the root. A non-null parent still supplies layout params.
    View view = inflater.inflate(R.layout.frag_link_connect_network_bigmo, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public RelativeLayout getRoot() {
    return this.rootView;
  }
}
