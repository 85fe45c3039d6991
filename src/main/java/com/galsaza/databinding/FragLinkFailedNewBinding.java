/*
 * Binds the view tree inflated from R.layout.frag_link_failed_new and exposes typed final
 * references to its RelativeLayout root and 18 child views, one of them wrapped in an
 * EasyLinkStepBtmNewBinding. Both inflate overloads end in bind, and the private constructor only
 * stores what bind found. bind resolves each id under the given root in a fixed order. It then
 * either returns a binding whose looked-up views are all non-null or throws an error naming the
 * first id it could not find.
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

public final class FragLinkFailedNewBinding implements ViewBinding {

  /**
   * Private, and reached only through getRoot, which returns it typed as RelativeLayout rather
   * than plain View.
   */
  private final RelativeLayout rootView;

  public final TextView cancelAll;

  /**
   * Holds a nested binding instead of a raw View, so callers reach the children under
   * R.id.easy_link_step_btm through that binding's own fields.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final ImageView imgFailed;

  public final LinearLayout lineFailNotice;

  public final LinearLayout ll4;

  public final TextView tip1;

  public final TextView tiptv1;

  public final TextView tiptv2;

  public final TextView tiptv3;

  public final TextView tiptv4;

  public final TextView tiptvv1;

  public final TextView tiptvv2;

  public final TextView tiptvv3;

  public final TextView tiptvv4;

  public final TextView txtDevAddFailed;

  public final RelativeLayout vezlinkFailedLayoutA;

  public final TextView vtxtConnect;

  public final TextView vtxtRetry;

  /**
   * Does no checking of its own, because bind has already rejected any null lookup before calling
   * it.
   */
  private FragLinkFailedNewBinding(RelativeLayout rootView, TextView cancelAll,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, ImageView imgFailed, LinearLayout lineFailNotice,
      LinearLayout ll4, TextView tip1, TextView tiptv1, TextView tiptv2, TextView tiptv3,
      TextView tiptv4, TextView tiptvv1, TextView tiptvv2, TextView tiptvv3, TextView tiptvv4,
      TextView txtDevAddFailed, RelativeLayout vezlinkFailedLayoutA, TextView vtxtConnect,
      TextView vtxtRetry) {
    this.rootView = rootView;
    this.cancelAll = cancelAll;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.imgFailed = imgFailed;
    this.lineFailNotice = lineFailNotice;
    this.ll4 = ll4;
    this.tip1 = tip1;
    this.tiptv1 = tiptv1;
    this.tiptv2 = tiptv2;
    this.tiptv3 = tiptv3;
    this.tiptv4 = tiptv4;
    this.tiptvv1 = tiptvv1;
    this.tiptvv2 = tiptvv2;
    this.tiptvv3 = tiptvv3;
    this.tiptvv4 = tiptvv4;
    this.txtDevAddFailed = txtDevAddFailed;
    this.vezlinkFailedLayoutA = vezlinkFailedLayoutA;
    this.vtxtConnect = vtxtConnect;
    this.vtxtRetry = vtxtRetry;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so layout parameters that need a parent are not applied
   * and the caller must add the root to a container.
   */
  public static FragLinkFailedNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkFailedNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand below. parent still lets the inflater
    // build LayoutParams for the root, and bind receives the layout root, whereas inflating with
    // attach would return the parent.
    View root = inflater.inflate(R.layout.frag_link_failed_new, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids, whether or not it was inflated here. The root
   * itself must be a RelativeLayout, or the final cast throws ClassCastException.
   */
  public static FragLinkFailedNewBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancel_all;
      // findViewById searches the root and its descendants. If a view with this id has another
      // type, the cast throws ClassCastException instead of reaching the missing-id path.
      TextView cancelAll = (TextView) rootView.findViewById(id);
      if (cancelAll == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found and before the later ids are
      // checked, so anything it throws escapes ahead of a later missing-id error.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.img_failed;
      ImageView imgFailed = (ImageView) rootView.findViewById(id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.line_fail_notice;
      LinearLayout lineFailNotice = (LinearLayout) rootView.findViewById(id);
      if (lineFailNotice == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayout ll4 = (LinearLayout) rootView.findViewById(id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.tip1;
      // For example, if the first five lookups succeed and tip1 is absent, id still holds
      // R.id.tip1 when the block is left. The message names tip1 even if later ids are missing
      // too.
      TextView tip1 = (TextView) rootView.findViewById(id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tiptv1;
      TextView tiptv1 = (TextView) rootView.findViewById(id);
      if (tiptv1 == null) {
        break missingId;
      }

      id = R.id.tiptv2;
      TextView tiptv2 = (TextView) rootView.findViewById(id);
      if (tiptv2 == null) {
        break missingId;
      }

      id = R.id.tiptv3;
      TextView tiptv3 = (TextView) rootView.findViewById(id);
      if (tiptv3 == null) {
        break missingId;
      }

      id = R.id.tiptv4;
      TextView tiptv4 = (TextView) rootView.findViewById(id);
      if (tiptv4 == null) {
        break missingId;
      }

      id = R.id.tiptvv1;
      TextView tiptvv1 = (TextView) rootView.findViewById(id);
      if (tiptvv1 == null) {
        break missingId;
      }

      id = R.id.tiptvv2;
      TextView tiptvv2 = (TextView) rootView.findViewById(id);
      if (tiptvv2 == null) {
        break missingId;
      }

      id = R.id.tiptvv3;
      TextView tiptvv3 = (TextView) rootView.findViewById(id);
      if (tiptvv3 == null) {
        break missingId;
      }

      id = R.id.tiptvv4;
      TextView tiptvv4 = (TextView) rootView.findViewById(id);
      if (tiptvv4 == null) {
        break missingId;
      }

      id = R.id.txt_dev_add_failed;
      TextView txtDevAddFailed = (TextView) rootView.findViewById(id);
      if (txtDevAddFailed == null) {
        break missingId;
      }

      id = R.id.vezlink_failed_layoutA;
      RelativeLayout vezlinkFailedLayoutA = (RelativeLayout) rootView.findViewById(id);
      if (vezlinkFailedLayoutA == null) {
        break missingId;
      }

      id = R.id.vtxt_connect;
      TextView vtxtConnect = (TextView) rootView.findViewById(id);
      if (vtxtConnect == null) {
        break missingId;
      }

      id = R.id.vtxt_retry;
      TextView vtxtRetry = (TextView) rootView.findViewById(id);
      if (vtxtRetry == null) {
        break missingId;
      }

      return new FragLinkFailedNewBinding((RelativeLayout) rootView, cancelAll,
          binding_easyLinkStepBtm, imgFailed, lineFailNotice, ll4, tip1, tiptv1, tiptv2, tiptv3,
          tiptv4, tiptvv1, tiptvv2, tiptvv3, tiptvv4, txtDevAddFailed, vezlinkFailedLayoutA,
          vtxtConnect, vtxtRetry);
    }
    // Turns the numeric id into its resource name in package:type/entry form, using the id set
    // just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind or inflate get either a full binding or
    // an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
