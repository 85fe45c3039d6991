/*
 * View binding for the dialog content layout whose root is a DialogPlusLayout holding header,
 * content and footer FrameLayout containers. inflate builds the tree and bind resolves the three
 * containers by id, throwing NullPointerException with the resource name of the first one not
 * found.
 */
package com.zentalia.wiimu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalia.wiimu.common.Dimens;
import com.zentalia.wiimu.common.ViewIds;
import com.zentalia.wiimu.common.widget.dialog.DialogPlusLayout;

public final class CommonDialogContentBinding implements ViewBinding {
  @NonNull
  private final DialogPlusLayout rootView;

  /**
   * Same object as the root returned by getRoot, since bind assigns the cast rootView to both.
   */
  @NonNull
  public final DialogPlusLayout dialogLayout;

  @NonNull
  public final FrameLayout ffFooterContainer;

  @NonNull
  public final FrameLayout ffHeaderContainer;

  @NonNull
  public final FrameLayout flContentContainer;

  private CommonDialogContentBinding(@NonNull DialogPlusLayout rootView,
      @NonNull DialogPlusLayout dialogLayout, @NonNull FrameLayout ffFooterContainer,
      @NonNull FrameLayout ffHeaderContainer, @NonNull FrameLayout flContentContainer) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.ffFooterContainer = ffFooterContainer;
    this.ffHeaderContainer = ffHeaderContainer;
    this.flContentContainer = flContentContainer;
  }

  @Override
  @NonNull
  public DialogPlusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Given a parent, the inflater derives layout params from it; attachment happens only through
    // addView below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(Dimens.common_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogContentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The root itself is the dialogLayout, so this needs no lookup, and it throws
      // ClassCastException before any id check if the root is another type.
      DialogPlusLayout dialogLayout = (DialogPlusLayout) rootView;

      // Lookup order is footer, header, content; on a null, break leaves id on that container,
      // e.g. a missing ff_header_container after a found footer makes the message name
      // ff_header_container.
      id = ViewIds.ff_footer_container;
      FrameLayout ffFooterContainer = ViewBindings.findChildViewById(rootView, id);
      if (ffFooterContainer == null) {
        break missingId;
      }

      id = ViewIds.ff_header_container;
      FrameLayout ffHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (ffHeaderContainer == null) {
        break missingId;
      }

      id = ViewIds.fl_content_container;
      FrameLayout flContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContentContainer == null) {
        break missingId;
      }

      return new CommonDialogContentBinding((DialogPlusLayout) rootView, dialogLayout,
          ffFooterContainer, ffHeaderContainer, flContentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
