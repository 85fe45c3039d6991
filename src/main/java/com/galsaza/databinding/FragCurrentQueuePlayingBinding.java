/*
 * Binds the views of the frag_current_queue_playing layout to typed fields: cancel controls, a
 * text view, a content area, a header and a list. inflate builds the layout and passes its root to
 * bind, which checks six child IDs in order, wraps the header in an ItemNavigationBarBinding and
 * builds the instance. The first missing ID ends binding with a NullPointerException that names
 * it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragCurrentQueuePlayingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A TextView with ID btn_cancel, separate from cancelBtn, a LinearLayout with ID cancel_btn;
   * both must exist for binding to succeed.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout cancelBtn;

  /**
   * The name matches its ID, emtpy_textview, as it stands; renaming one without the other breaks
   * the lookup in bind.
   */
  @NonNull
  public final TextView emtpyTextview;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist;

  /**
   * Refers to the same object as rootView, because bind fills it from the root instead of a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout vparentview;

  private FragCurrentQueuePlayingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull LinearLayout cancelBtn,
      @NonNull TextView emtpyTextview, @NonNull RelativeLayout vcontent,
      @NonNull ItemNavigationBarBinding vheader, @NonNull ListView vlist,
      @NonNull RelativeLayout vparentview) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.cancelBtn = cancelBtn;
    this.emtpyTextview = emtpyTextview;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vparentview = vparentview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCurrentQueuePlayingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left detached and the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCurrentQueuePlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attachToParent true adds the root by hand, so
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_current_queue_playing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCurrentQueuePlayingBinding bind(@NonNull View rootView) {
    // Holds the last ID searched, so a break leaves the missing view's ID here for the error
    // below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      LinearLayout cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.emtpy_textview;
      TextView emtpyTextview = rootView.findViewById(id);
      if (emtpyTextview == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // The root layout itself is the parent view.
      RelativeLayout vparentview = (RelativeLayout) rootView;

      // The root is cast to RelativeLayout only after all six lookups succeed, so a missing ID is
      // reported before a wrong root type.
      return new FragCurrentQueuePlayingBinding((RelativeLayout) rootView, btnCancel, cancelBtn,
          emtpyTextview, vcontent, binding_vheader, vlist, vparentview);
    }
    // Example: if vlist is absent, the five lookups before it succeed, id is R.id.vlist, and the
    // message ends in a name of the form package:id/vlist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
