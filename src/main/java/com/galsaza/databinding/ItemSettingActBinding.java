/*
 * Binds the item_setting_act layout. It exposes a divider view, an inner RelativeLayout container,
 * title and description text and an image, beside the private RelativeLayout root. Creation goes
 * through inflate or bind. bind looks up all five IDs in sequence, stops at the first one that is
 * missing, and otherwise passes them to the private constructor. Every field is final and set
 * once, so a binding stays tied to the one view tree it was built from.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemSettingActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so any view class with this ID satisfies bind.
   */
  @NonNull
  public final View divide;

  @NonNull
  public final RelativeLayout vcontainer;

  @NonNull
  public final TextView vdesc;

  @NonNull
  public final ImageView vmore;

  @NonNull
  public final TextView vtitle;

  private ItemSettingActBinding(@NonNull RelativeLayout rootView, @NonNull View divide,
      @NonNull RelativeLayout vcontainer, @NonNull TextView vdesc, @NonNull ImageView vmore,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.divide = divide;
    this.vcontainer = vcontainer;
    this.vdesc = vdesc;
    this.vmore = vmore;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingActBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a binding whose root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the layout parameters here. The next step attaches the view
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_setting_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingActBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.divide;
      View divide = rootView.findViewById(id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.vcontainer;
      RelativeLayout vcontainer = rootView.findViewById(id);
      if (vcontainer == null) {
        break missingId;
      }

      id = R.id.vdesc;
      TextView vdesc = rootView.findViewById(id);
      if (vdesc == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout. vcontainer is a separate lookup result, not
      // derived from this cast.
      return new ItemSettingActBinding((RelativeLayout) rootView, divide, vcontainer, vdesc, vmore,
          vtitle);
    }
    // With divide and vcontainer found but vdesc absent, id holds vdesc. getResourceName turns it
    // into the package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
