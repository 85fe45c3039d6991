/*
 * Binds the frag_remote_searching layout: a SimpleProgressBar, three buttons (can-not-find, next,
 * previous), two labels and a title on a ConstraintLayout root. Either inflate overload inflates
 * the layout and defers to bind. bind verifies the seven ids in declaration order and constructs
 * the binding only when each one resolves. The fields are final and public, so holders read the
 * views directly and cannot replace them.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;

public final class FragRemoteSearchingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleProgressBar animLoad;

  @NonNull
  public final Button btnCanNotFind;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrev;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvTitle;

  private FragRemoteSearchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleProgressBar animLoad, @NonNull Button btnCanNotFind, @NonNull Button btnNext,
      @NonNull Button btnPrev, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.animLoad = animLoad;
    this.btnCanNotFind = btnCanNotFind;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returning ConstraintLayout narrows the ViewBinding return type, so callers need no cast to
    // use the root as that layout.
    return rootView;
  }

  @NonNull
  public static FragRemoteSearchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRemoteSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only informs the inflated root's layout params; the explicit addView below
    // attaches it, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_remote_searching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRemoteSearchingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.anim_load;
      // Checked first, so a layout missing this progress bar and any later view is reported as
      // missing anim_load.
      SimpleProgressBar animLoad = rootView.findViewById(id);
      if (animLoad == null) {
        break missingId;
      }

      id = R.id.btn_can_not_find;
      Button btnCanNotFind = rootView.findViewById(id);
      if (btnCanNotFind == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      Button btnPrev = rootView.findViewById(id);
      if (btnPrev == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; the three consecutive Button
      // arguments would still compile if swapped, crossing btnCanNotFind, btnNext and btnPrev.
      return new FragRemoteSearchingBinding((ConstraintLayout) rootView, animLoad, btnCanNotFind,
          btnNext, btnPrev, tvLabel1, tvLabel2, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
