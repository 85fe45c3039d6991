/*
 * View binding for the title bar layout: a RelativeLayout root holding a bottomLine view, left and
 * right action LinearLayouts and a title TextView. inflate creates the tree and bind resolves the
 * children by id, also exposing the root itself as rootContainer, and throws NullPointerException
 * naming the first missing id.
 */
package com.zentalia.wiimu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalia.wiimu.common.Dimens;
import com.zentalia.wiimu.common.ViewIds;

public final class CommonLayoutTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final LinearLayout leftActionContainer;

  @NonNull
  public final LinearLayout rightActionContainer;

  /**
   * Refers to the same RelativeLayout as getRoot, since bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView title;

  private CommonLayoutTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull View bottomLine,
      @NonNull LinearLayout leftActionContainer, @NonNull LinearLayout rightActionContainer,
      @NonNull RelativeLayout rootContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.leftActionContainer = leftActionContainer;
    this.rightActionContainer = rightActionContainer;
    this.rootContainer = rootContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; the addView below attaches, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(Dimens.common_layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutTitleBarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Order is bottom_line, left_action_container, right_action_container, title; id is updated
    // before each lookup, so a break names that step, e.g. a layout lacking only
    // right_action_container reports right_action_container.
    missingId: {
      id = ViewIds.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = ViewIds.left_action_container;
      LinearLayout leftActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftActionContainer == null) {
        break missingId;
      }

      id = ViewIds.right_action_container;
      LinearLayout rightActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightActionContainer == null) {
        break missingId;
      }

      // The root needs no lookup, so id is not changed here; a root that is not a RelativeLayout
      // throws ClassCastException at this cast, after the first three lookups have passed.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CommonLayoutTitleBarBinding((RelativeLayout) rootView, bottomLine,
          leftActionContainer, rightActionContainer, rootContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
