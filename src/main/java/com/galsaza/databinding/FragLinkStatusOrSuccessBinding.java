/*
 * Collects the required views of the frag_link_status_or_success layout: four buttons, the binding
 * of an included layout, two images, four linear layouts, two relative layouts, six text views and
 * a frame layout. A caller gets the object through inflate, which inflates the layout and passes
 * the result to bind, or by calling bind on a tree it already has. bind checks twenty ids in
 * order. A single absent id aborts the whole binding with a NullPointerException carrying that
 * view's resource name, so a partly filled binding is never returned.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkStatusOrSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddAnother;

  @NonNull
  public final Button btnNotNow;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final Button btnSkip;

  /**
   * Holds the object returned by EasyLinkVaroBtnBinding.bind for the included view, not the View
   * itself.
   */
  @NonNull
  public final EasyLinkVaroBtnBinding easyLinkStepBtm;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final ImageView ivWating;

  @NonNull
  public final LinearLayout lineAddAnother;

  @NonNull
  public final LinearLayout lineFail;

  @NonNull
  public final LinearLayout lineSucHint;

  @NonNull
  public final LinearLayout lineWait;

  @NonNull
  public final RelativeLayout rlRetry;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  @NonNull
  public final TextView tvProgressHint;

  @NonNull
  public final RelativeLayout vcontentLayout;

  /**
   * Typed as FrameLayout here, while the same id is a RelativeLayout in
   * FragLinkSelectSpeakerSoundlogicBinding. Each binding takes the type from its own layout, so
   * code that handles both must not assume either type.
   */
  @NonNull
  public final FrameLayout vezlinkSuccessBox;

  @NonNull
  public final TextView vezlinkSuccessHintb;

  /**
   * Private, so every instance comes from bind with all twenty references non-null.
   */
  private FragLinkStatusOrSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAddAnother, @NonNull Button btnNotNow, @NonNull Button btnRetry,
      @NonNull Button btnSkip, @NonNull EasyLinkVaroBtnBinding easyLinkStepBtm,
      @NonNull ImageView ivSuccess, @NonNull ImageView ivWating,
      @NonNull LinearLayout lineAddAnother, @NonNull LinearLayout lineFail,
      @NonNull LinearLayout lineSucHint, @NonNull LinearLayout lineWait,
      @NonNull RelativeLayout rlRetry, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull TextView tvLabel3, @NonNull TextView tvLabel4, @NonNull TextView tvProgressHint,
      @NonNull RelativeLayout vcontentLayout, @NonNull FrameLayout vezlinkSuccessBox,
      @NonNull TextView vezlinkSuccessHintb) {
    this.rootView = rootView;
    this.btnAddAnother = btnAddAnother;
    this.btnNotNow = btnNotNow;
    this.btnRetry = btnRetry;
    this.btnSkip = btnSkip;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.ivSuccess = ivSuccess;
    this.ivWating = ivWating;
    this.lineAddAnother = lineAddAnother;
    this.lineFail = lineFail;
    this.lineSucHint = lineSucHint;
    this.lineWait = lineWait;
    this.rlRetry = rlRetry;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvProgressHint = tvProgressHint;
    this.vcontentLayout = vcontentLayout;
    this.vezlinkSuccessBox = vezlinkSuccessBox;
    this.vezlinkSuccessHintb = vezlinkSuccessHintb;
  }

  /**
   * Narrows ViewBinding's View return type to the RelativeLayout that bind cast the root to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with a null parent and no attaching.
   */
  @NonNull
  public static FragLinkStatusOrSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkStatusOrSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a non-null parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.frag_link_status_or_success, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView before bind
    // is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkStatusOrSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks decides which id is reported. If btn_retry and tv_label4 are
      // both absent, the break comes at btn_retry, the third check, and tv_label4 is never looked
      // up.
      id = R.id.btn_add_another;
      Button btnAddAnother = rootView.findViewById(id);
      if (btnAddAnother == null) {
        break missingId;
      }

      id = R.id.btn_not_now;
      Button btnNotNow = rootView.findViewById(id);
      if (btnNotNow == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      Button btnSkip = rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Binding the included view here means any exception from EasyLinkVaroBtnBinding.bind
      // surfaces before iv_success and the later ids are checked.
      EasyLinkVaroBtnBinding binding_easyLinkStepBtm = EasyLinkVaroBtnBinding.bind(easyLinkStepBtm);

      id = R.id.iv_success;
      ImageView ivSuccess = rootView.findViewById(id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.iv_wating;
      ImageView ivWating = rootView.findViewById(id);
      if (ivWating == null) {
        break missingId;
      }

      id = R.id.line_add_another;
      LinearLayout lineAddAnother = rootView.findViewById(id);
      if (lineAddAnother == null) {
        break missingId;
      }

      id = R.id.line_fail;
      LinearLayout lineFail = rootView.findViewById(id);
      if (lineFail == null) {
        break missingId;
      }

      id = R.id.line_suc_hint;
      LinearLayout lineSucHint = rootView.findViewById(id);
      if (lineSucHint == null) {
        break missingId;
      }

      id = R.id.line_wait;
      LinearLayout lineWait = rootView.findViewById(id);
      if (lineWait == null) {
        break missingId;
      }

      id = R.id.rl_retry;
      RelativeLayout rlRetry = rootView.findViewById(id);
      if (rlRetry == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label3;
      TextView tvLabel3 = rootView.findViewById(id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_label4;
      TextView tvLabel4 = rootView.findViewById(id);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = R.id.tv_progress_hint;
      TextView tvProgressHint = rootView.findViewById(id);
      if (tvProgressHint == null) {
        break missingId;
      }

      id = R.id.vcontent_layout;
      RelativeLayout vcontentLayout = rootView.findViewById(id);
      if (vcontentLayout == null) {
        break missingId;
      }

      // findViewById returns a generic type, so if this id were on a view that is not a
      // FrameLayout, the assignment would throw ClassCastException instead of reaching the null
      // check.
      id = R.id.vezlink_success_box;
      FrameLayout vezlinkSuccessBox = rootView.findViewById(id);
      if (vezlinkSuccessBox == null) {
        break missingId;
      }

      id = R.id.vezlink_success_hintb;
      TextView vezlinkSuccessHintb = rootView.findViewById(id);
      if (vezlinkSuccessHintb == null) {
        break missingId;
      }

      // Casting the root assumes the bound tree's top view is a RelativeLayout. Any other root
      // type throws ClassCastException here, after all twenty lookups have succeeded.
      return new FragLinkStatusOrSuccessBinding((RelativeLayout) rootView, btnAddAnother, btnNotNow,
          btnRetry, btnSkip, binding_easyLinkStepBtm, ivSuccess, ivWating, lineAddAnother, lineFail,
          lineSucHint, lineWait, rlRetry, tvLabel1, tvLabel2, tvLabel3, tvLabel4, tvProgressHint,
          vcontentLayout, vezlinkSuccessBox, vezlinkSuccessHintb);
    }
    // The block label missingId and this local variable share a name but live in separate
    // namespaces, so both compile. For example, with btn_skip absent, the message becomes the
    // prefix followed by a name in the package:id/btn_skip form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
