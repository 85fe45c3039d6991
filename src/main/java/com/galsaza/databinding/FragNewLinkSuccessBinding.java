/*
 * Binds the frag_new_link_success layout to typed fields: two RelativeLayouts, a FrameLayout, two
 * text views, two images and a nested EasyLinkStepBtmBinding. inflate builds the view tree and
 * hands its root to bind. bind finds each child by ID in a fixed order, wraps easy_link_step_btm
 * in its own binding, and passes everything to the private constructor. Both vcontent_layout_modeA
 * and vcontent_layout_modeB must be present in the layout, together with the paired hint texts and
 * images, or bind throws instead of returning. The root is cast to RelativeLayout for getRoot.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragNewLinkSuccessBinding implements ViewBinding {
  /**
   * Nested binding over the easy_link_step_btm subtree rather than the container view itself.
   */
  @NonNull
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  @NonNull
  public final RelativeLayout vcontentLayoutModeA;

  @NonNull
  public final RelativeLayout vcontentLayoutModeB;

  /**
   * Typed as FrameLayout; a vezlink_success_box view of another class makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final FrameLayout vezlinkSuccessBox;

  @NonNull
  public final TextView vezlinkSuccessHinta;

  @NonNull
  public final TextView vezlinkSuccessHintb;

  @NonNull
  public final ImageView vezlinkSuccessImga;

  @NonNull
  public final ImageView vezlinkSuccessImgb;

  /**
   * Private root, returned as-is by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  private FragNewLinkSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyLinkStepBtmBinding easyLinkStepBtm,
      @NonNull RelativeLayout vcontentLayoutModeA, @NonNull RelativeLayout vcontentLayoutModeB,
      @NonNull FrameLayout vezlinkSuccessBox, @NonNull TextView vezlinkSuccessHinta,
      @NonNull TextView vezlinkSuccessHintb, @NonNull ImageView vezlinkSuccessImga,
      @NonNull ImageView vezlinkSuccessImgb) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.vcontentLayoutModeA = vcontentLayoutModeA;
    this.vcontentLayoutModeB = vcontentLayoutModeB;
    this.vezlinkSuccessBox = vezlinkSuccessBox;
    this.vezlinkSuccessHinta = vezlinkSuccessHinta;
    this.vezlinkSuccessHintb = vezlinkSuccessHintb;
    this.vezlinkSuccessImga = vezlinkSuccessImga;
    this.vezlinkSuccessImgb = vezlinkSuccessImgb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNewLinkSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewLinkSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only generates LayoutParams; attach stays false so inflate returns the layout
    // root for bind rather than the parent.
    View root = inflater.inflate(R.layout.frag_new_link_success, parent, false);
    if (attachToParent) {
      // Taken only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNewLinkSuccessBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // Each null lookup breaks to the throw after this block with id naming the view just searched;
    // lookups go A before B, so if both mode layouts are absent, vcontent_layout_modeA is
    // reported.
    missingId: {
      View easy_link_step_btm;
      id = R.id.easy_link_step_btm;
      easy_link_step_btm = rootView.findViewById(id);
      if (easy_link_step_btm == null) {
        break missingId;
      }
      // Built before the seven remaining lookups and discarded if any of them fails.
      EasyLinkStepBtmBinding binding_easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easy_link_step_btm);

      id = R.id.vcontent_layout_modeA;
      RelativeLayout vcontentLayoutModeA = rootView.findViewById(id);
      if (vcontentLayoutModeA == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeB;
      RelativeLayout vcontentLayoutModeB = rootView.findViewById(id);
      if (vcontentLayoutModeB == null) {
        break missingId;
      }

      id = R.id.vezlink_success_box;
      FrameLayout vezlinkSuccessBox = rootView.findViewById(id);
      if (vezlinkSuccessBox == null) {
        break missingId;
      }

      id = R.id.vezlink_success_hinta;
      TextView vezlinkSuccessHinta = rootView.findViewById(id);
      if (vezlinkSuccessHinta == null) {
        break missingId;
      }

      id = R.id.vezlink_success_hintb;
      TextView vezlinkSuccessHintb = rootView.findViewById(id);
      if (vezlinkSuccessHintb == null) {
        break missingId;
      }

      id = R.id.vezlink_success_imga;
      ImageView vezlinkSuccessImga = rootView.findViewById(id);
      if (vezlinkSuccessImga == null) {
        break missingId;
      }

      id = R.id.vezlink_success_imgb;
      ImageView vezlinkSuccessImgb = rootView.findViewById(id);
      if (vezlinkSuccessImgb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a RelativeLayout.
      return new FragNewLinkSuccessBinding((RelativeLayout) rootView, binding_easyLinkStepBtm,
          vcontentLayoutModeA, vcontentLayoutModeB, vezlinkSuccessBox, vezlinkSuccessHinta,
          vezlinkSuccessHintb, vezlinkSuccessImga, vezlinkSuccessImgb);
    }
    // getResourceName returns the package:type/name form of the ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
