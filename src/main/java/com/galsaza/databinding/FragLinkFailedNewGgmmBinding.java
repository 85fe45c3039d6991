/*
 * Binds the view tree inflated from R.layout.frag_link_failed_new_ggmm and gives typed final
 * access to its RelativeLayout root and 23 child views, including an EasyLinkStepBtmNewBinding for
 * the view under R.id.easy_link_step_btm. inflate creates the tree and hands its root to bind.
 * bind looks up every id in a fixed order and passes the results to the private constructor. A
 * missing id stops the lookups and ends in a NullPointerException naming that id, so a returned
 * binding carries no null looked-up view.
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

public final class FragLinkFailedNewGgmmBinding implements ViewBinding {

  /**
   * Returned by getRoot as a RelativeLayout, since bind casts the bound root to that type.
   */
  private final RelativeLayout rootView;

  /**
   * Wraps the view found under R.id.easy_link_step_btm, so its children are read through the
   * nested binding rather than through further lookups here.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final ImageView imgFailed;

  public final LinearLayout ll4;

  public final LinearLayout ll5;

  public final LinearLayout llTip0;

  public final TextView tip1;

  public final TextView tiptv0;

  public final TextView tiptv1;

  public final TextView tiptv111;

  public final TextView tiptv2;

  public final TextView tiptv3;

  public final TextView tiptv4;

  public final TextView tiptv5;

  public final TextView tiptvv0;

  public final TextView tiptvv1;

  public final TextView tiptvv2;

  public final TextView tiptvv3;

  public final TextView tiptvv4;

  public final TextView tiptvv5;

  public final TextView txtDevAddFailed;

  public final RelativeLayout vezlinkFailedLayoutA;

  public final TextView vtxtConnect;

  public final TextView vtxtRetry;

  /**
   * Stores the references only, because bind has already verified that each looked-up view is
   * non-null.
   */
  private FragLinkFailedNewGgmmBinding(RelativeLayout rootView,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, ImageView imgFailed, LinearLayout ll4,
      LinearLayout ll5, LinearLayout llTip0, TextView tip1, TextView tiptv0, TextView tiptv1,
      TextView tiptv111, TextView tiptv2, TextView tiptv3, TextView tiptv4, TextView tiptv5,
      TextView tiptvv0, TextView tiptvv1, TextView tiptvv2, TextView tiptvv3, TextView tiptvv4,
      TextView tiptvv5, TextView txtDevAddFailed, RelativeLayout vezlinkFailedLayoutA,
      TextView vtxtConnect, TextView vtxtRetry) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.imgFailed = imgFailed;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.llTip0 = llTip0;
    this.tip1 = tip1;
    this.tiptv0 = tiptv0;
    this.tiptv1 = tiptv1;
    this.tiptv111 = tiptv111;
    this.tiptv2 = tiptv2;
    this.tiptv3 = tiptv3;
    this.tiptv4 = tiptv4;
    this.tiptv5 = tiptv5;
    this.tiptvv0 = tiptvv0;
    this.tiptvv1 = tiptvv1;
    this.tiptvv2 = tiptvv2;
    this.tiptvv3 = tiptvv3;
    this.tiptvv4 = tiptvv4;
    this.tiptvv5 = tiptvv5;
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
   * Uses no parent and does not attach, so the caller must place getRoot() into a container
   * itself.
   */
  public static FragLinkFailedNewGgmmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkFailedNewGgmmBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Keeps attachToRoot false so the inflater returns the layout root, not the parent, while
    // parent still supplies LayoutParams. Attaching is done separately below.
    View root = inflater.inflate(R.layout.frag_link_failed_new_ggmm, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, and each id must resolve somewhere in its subtree, the root
   * included, to a view of the cast type.
   */
  public static FragLinkFailedNewGgmmBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This lookup comes first, so the nested binding is created before any other id is checked,
      // and anything its bind throws escapes before any missing-id error from this method.
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.img_failed;
      ImageView imgFailed = (ImageView) rootView.findViewById(id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayout ll4 = (LinearLayout) rootView.findViewById(id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.ll5;
      LinearLayout ll5 = (LinearLayout) rootView.findViewById(id);
      if (ll5 == null) {
        break missingId;
      }

      id = R.id.ll_tip0;
      LinearLayout llTip0 = (LinearLayout) rootView.findViewById(id);
      if (llTip0 == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = (TextView) rootView.findViewById(id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tiptv0;
      // A view that exists with the right id but the wrong class throws ClassCastException here
      // rather than taking the missing-id path.
      TextView tiptv0 = (TextView) rootView.findViewById(id);
      if (tiptv0 == null) {
        break missingId;
      }

      id = R.id.tiptv1;
      TextView tiptv1 = (TextView) rootView.findViewById(id);
      if (tiptv1 == null) {
        break missingId;
      }

      // Lookups follow the written order, not numeric order. If tiptv0 and tiptv111 were both
      // absent, the error would name tiptv0, which is checked earlier.
      id = R.id.tiptv111;
      TextView tiptv111 = (TextView) rootView.findViewById(id);
      if (tiptv111 == null) {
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

      id = R.id.tiptv5;
      TextView tiptv5 = (TextView) rootView.findViewById(id);
      if (tiptv5 == null) {
        break missingId;
      }

      id = R.id.tiptvv0;
      TextView tiptvv0 = (TextView) rootView.findViewById(id);
      if (tiptvv0 == null) {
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

      id = R.id.tiptvv5;
      TextView tiptvv5 = (TextView) rootView.findViewById(id);
      if (tiptvv5 == null) {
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

      // Reached only after all 23 lookups have returned non-null views. The final cast of rootView
      // can still throw ClassCastException.
      return new FragLinkFailedNewGgmmBinding((RelativeLayout) rootView, binding_easyLinkStepBtm,
          imgFailed, ll4, ll5, llTip0, tip1, tiptv0, tiptv1, tiptv111, tiptv2, tiptv3, tiptv4,
          tiptv5, tiptvv0, tiptvv1, tiptvv2, tiptvv3, tiptvv4, tiptvv5, txtDevAddFailed,
          vezlinkFailedLayoutA, vtxtConnect, vtxtRetry);
    }
    // id holds the last id assigned before the break, so getResourceName reports the view that was
    // actually missing rather than a later one.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that does not match this binding instead of returning a partial object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
