/*
 * Binds the frag_link_connect_network_new_audiopro layout's eleven required children to typed
 * fields. The inflate overloads inflate the layout and hand its root to bind. bind looks up each
 * id in order, casts it, and throws naming the first id it cannot find. The step subtree is
 * wrapped in EasyLinkStepBtmNewBinding, not the EasyLinkStepBtmBinding used by the bigmo, plain
 * and stream bindings, so code written against one step binding does not fit the other.
 * swipeLayout and vlist are bound to the project's RefreshLayout and ExpendListView classes.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.custom_view.RefreshLayout;

public final class FragLinkConnectNetworkNewAudioproBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Nested binding of type EasyLinkStepBtmNewBinding, created from the easy_link_step_btm subtree
   * during bind.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final RelativeLayout lineDevName;

  /**
   * Typed only as View with no cast in bind, so any widget class under linev1 is accepted; the
   * same holds for linev2.
   */
  public final View linev1;

  public final View linev2;

  public final ImageView link;

  public final RefreshLayout swipeLayout;

  public final TextView tipaudiopro;

  public final TextView tvDevName;

  public final TextView tvLabel1;

  /**
   * A LinearLayout in this layout, while the bigmo and plain bindings cast the same id name to
   * RelativeLayout.
   */
  public final LinearLayout vconnetImgFlag;

  /**
   * Bound as ExpendListView; a plain ListView under vlist would make the cast in bind throw
   * ClassCastException.
   */
  public final ExpendListView vlist;

  private FragLinkConnectNetworkNewAudioproBinding(RelativeLayout rootView,
      EasyLinkStepBtmNewBinding easyLinkStepBtm,
      RelativeLayout lineDevName, View linev1, View linev2, ImageView link,
      RefreshLayout swipeLayout, TextView tipaudiopro, TextView tvDevName, TextView tvLabel1,
      LinearLayout vconnetImgFlag, ExpendListView vlist) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.lineDevName = lineDevName;
    this.linev1 = linev1;
    this.linev2 = linev2;
    this.link = link;
    this.swipeLayout = swipeLayout;
    this.tipaudiopro = tipaudiopro;
    this.tvDevName = tvDevName;
    this.tvLabel1 = tvLabel1;
    this.vconnetImgFlag = vconnetImgFlag;
    this.vlist = vlist;
  }

  /**
   * Each step runs only after the previous lookup succeeded, so a single null stops the chain with
   * id naming that view. The passed view must be a RelativeLayout, because the constructor call
   * casts it to one.
   */
  public static FragLinkConnectNetworkNewAudioproBinding bind(View view) {
    // id holds the view currently looked up, so the error names the missing one
    int id = R.id.easy_link_step_btm;
    View easyLinkStepBtmView = view.findViewById(R.id.easy_link_step_btm);
    if (easyLinkStepBtmView != null) {
      // Built before the remaining ten ids are checked; a later failure throws it away with the
      // exception.
      EasyLinkStepBtmNewBinding easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtmView);
      id = R.id.line_dev_name;
      RelativeLayout lineDevName = (RelativeLayout) view.findViewById(R.id.line_dev_name);
      if (lineDevName != null) {
        id = R.id.linev1;
        View linev1 = view.findViewById(R.id.linev1);
        if (linev1 != null) {
          id = R.id.linev2;
          View linev2 = view.findViewById(R.id.linev2);
          if (linev2 != null) {
            id = R.id.link;
            ImageView link = (ImageView) view.findViewById(R.id.link);
            if (link != null) {
              id = R.id.swipe_layout;
              RefreshLayout swipeLayout = (RefreshLayout) view.findViewById(R.id.swipe_layout);
              if (swipeLayout != null) {
                id = R.id.tipaudiopro;
                TextView tipaudiopro = (TextView) view.findViewById(R.id.tipaudiopro);
                if (tipaudiopro != null) {
                  id = R.id.tv_dev_name;
                  TextView tvDevName = (TextView) view.findViewById(R.id.tv_dev_name);
                  if (tvDevName != null) {
                    id = R.id.tv_label1;
                    TextView tvLabel1 = (TextView) view.findViewById(R.id.tv_label1);
                    if (tvLabel1 != null) {
                      id = R.id.vconnet_img_flag;
                      LinearLayout vconnetImgFlag = (LinearLayout) view.findViewById(R.id.vconnet_img_flag);
                      if (vconnetImgFlag != null) {
                        id = R.id.vlist;
                        ExpendListView vlist = (ExpendListView) view.findViewById(R.id.vlist);
                        if (vlist != null) {
                          // Only reached when all eleven lookups returned non-null views, so every
                          // field is set.
                          return new FragLinkConnectNetworkNewAudioproBinding((RelativeLayout) view,
                              easyLinkStepBtm, lineDevName, linev1, linev2, link, swipeLayout, tipaudiopro,
                              tvDevName, tvLabel1, vconnetImgFlag, vlist);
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
    // For example, if tv_label1 is absent, the chain stops with id equal to R.id.tv_label1, and
    // the message carries that resource's full name.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static FragLinkConnectNetworkNewAudioproBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkConnectNetworkNewAudioproBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the return value is the new root and not the parent; the
    // parent, when given, only supplies layout params.
    View view = inflater.inflate(R.layout.frag_link_connect_network_new_audiopro, parent, false);
    // Adding the view manually keeps the attach request; a null parent with true here throws a
    // NullPointerException.
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public RelativeLayout getRoot() {
    return this.rootView;
  }
}
