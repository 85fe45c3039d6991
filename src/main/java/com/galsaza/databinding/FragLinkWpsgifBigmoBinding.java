/*
 * Binds the views of the frag_link_wpsgif_bigmo layout, four image and text views, two containers
 * and an included bottom view, to final fields. Both inflate overloads inflate that layout and
 * call bind on its root. bind checks the include first, then the remaining ids in field order. It
 * builds the instance through the private constructor only when every view was found; otherwise it
 * throws with the absent view's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkWpsgifBigmoBinding implements ViewBinding {
  /**
   * A third nested binding type, EasyLinkStepBtmBinding, is used for the easy_link_step_btm id
   * here.
   */
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  public final FrameLayout vcontentBox;

  public final LinearLayout vcontentLayoutModeF;

  public final ImageView vezlinkWpsBoxf;

  public final TextView vezlinkWpsHintf;

  public final ImageView vezlinkWpsLinef;

  public final ImageView vezlinkWpsLogof;

  private FragLinkWpsgifBigmoBinding(RelativeLayout rootView,
      EasyLinkStepBtmBinding easyLinkStepBtm, FrameLayout vcontentBox,
      LinearLayout vcontentLayoutModeF, ImageView vezlinkWpsBoxf,
      TextView vezlinkWpsHintf, ImageView vezlinkWpsLinef,
      ImageView vezlinkWpsLogof) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.vcontentBox = vcontentBox;
    this.vcontentLayoutModeF = vcontentLayoutModeF;
    this.vezlinkWpsBoxf = vezlinkWpsBoxf;
    this.vezlinkWpsHintf = vezlinkWpsHintf;
    this.vezlinkWpsLinef = vezlinkWpsLinef;
    this.vezlinkWpsLogof = vezlinkWpsLogof;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private final RelativeLayout rootView;

  /**
   * Passes a null parent and false, so the caller must attach getRoot() to a container itself.
   */
  public static FragLinkWpsgifBigmoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkWpsgifBigmoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes bind receive the layout root rather than the parent;
    // addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_link_wpsgif_bigmo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkWpsgifBigmoBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The include is checked first, so a layout lacking it reports easy_link_step_btm even if
      // every other view is also absent.
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      EasyLinkStepBtmBinding binding_easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.vcontent_box;
      FrameLayout vcontentBox = rootView.findViewById(id);
      if (vcontentBox == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeF;
      LinearLayout vcontentLayoutModeF = rootView.findViewById(id);
      if (vcontentLayoutModeF == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_boxf;
      ImageView vezlinkWpsBoxf = rootView.findViewById(id);
      if (vezlinkWpsBoxf == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_hintf;
      TextView vezlinkWpsHintf = rootView.findViewById(id);
      if (vezlinkWpsHintf == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_linef;
      ImageView vezlinkWpsLinef = rootView.findViewById(id);
      if (vezlinkWpsLinef == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_logof;
      ImageView vezlinkWpsLogof = rootView.findViewById(id);
      if (vezlinkWpsLogof == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass, so a non-RelativeLayout root fails here
      // with ClassCastException rather than with the missing-view message.
      return new FragLinkWpsgifBigmoBinding((RelativeLayout) rootView, binding_easyLinkStepBtm,
          vcontentBox, vcontentLayoutModeF, vezlinkWpsBoxf, vezlinkWpsHintf, vezlinkWpsLinef,
          vezlinkWpsLogof);
    }
    // The id still holds the value from the check that broke out, so the name identifies exactly
    // the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
