/*
 * Binds the frag_new_link_password layout to typed fields: an EditText, a ToggleButton, a
 * ScrollView, an image, two RelativeLayouts, three text views and a nested EasyLinkStepBtmBinding.
 * inflate creates the tree and passes its root to bind. bind searches for the ten required
 * children in a fixed order and builds the instance through the private constructor only when all
 * are found. A missing child raises a NullPointerException naming its ID. The root is cast to
 * RelativeLayout, so a layout with any other root type cannot be bound.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragNewLinkPasswordBinding implements ViewBinding {
  /**
   * Nested binding for the easy_link_step_btm subtree, built from that container view in bind.
   */
  @NonNull
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  /**
   * Declared as EditText; if the view with ID vedit1 is of an unrelated class, the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final EditText vedit1;

  @NonNull
  public final ScrollView vezlinkConfigScrollbox;

  @NonNull
  public final ImageView vimg1;

  @NonNull
  public final RelativeLayout vlayout1;

  @NonNull
  public final RelativeLayout vlayout2;

  /**
   * Typed as ToggleButton, so the vtoggle1 view must be one or a subclass, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ToggleButton vtoggle1;

  @NonNull
  public final TextView vtxt0;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  /**
   * Private root, available to callers only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  private FragNewLinkPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyLinkStepBtmBinding easyLinkStepBtm, @NonNull EditText vedit1,
      @NonNull ScrollView vezlinkConfigScrollbox, @NonNull ImageView vimg1,
      @NonNull RelativeLayout vlayout1, @NonNull RelativeLayout vlayout2,
      @NonNull ToggleButton vtoggle1, @NonNull TextView vtxt0, @NonNull TextView vtxt1,
      @NonNull TextView vtxt2) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.vedit1 = vedit1;
    this.vezlinkConfigScrollbox = vezlinkConfigScrollbox;
    this.vimg1 = vimg1;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vtoggle1 = vtoggle1;
    this.vtxt0 = vtxt0;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNewLinkPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewLinkPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false on every call so that inflate returns the layout root; passing true would
    // return the parent, and bind would then search that parent instead.
    View root = inflater.inflate(R.layout.frag_new_link_password, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and then a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNewLinkPasswordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // A null lookup jumps past the return to the throw, with id still holding that view's ID; the
    // checks run from easy_link_step_btm through vtxt2, so if vimg1 and vtxt0 are both absent,
    // vimg1 is reported.
    missingId: {
      View easy_link_step_btm;
      id = R.id.easy_link_step_btm;
      easy_link_step_btm = rootView.findViewById(id);
      if (easy_link_step_btm == null) {
        break missingId;
      }
      // The nested binding is created before the other nine lookups; if one of them fails, it is
      // thrown away.
      EasyLinkStepBtmBinding binding_easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easy_link_step_btm);

      id = R.id.vedit1;
      EditText vedit1 = rootView.findViewById(id);
      if (vedit1 == null) {
        break missingId;
      }

      id = R.id.vezlink_config_scrollbox;
      ScrollView vezlinkConfigScrollbox = rootView.findViewById(id);
      if (vezlinkConfigScrollbox == null) {
        break missingId;
      }

      id = R.id.vimg1;
      ImageView vimg1 = rootView.findViewById(id);
      if (vimg1 == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = rootView.findViewById(id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = rootView.findViewById(id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vtoggle1;
      ToggleButton vtoggle1 = rootView.findViewById(id);
      if (vtoggle1 == null) {
        break missingId;
      }

      id = R.id.vtxt0;
      TextView vtxt0 = rootView.findViewById(id);
      if (vtxt0 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = rootView.findViewById(id);
      if (vtxt2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new FragNewLinkPasswordBinding((RelativeLayout) rootView, binding_easyLinkStepBtm,
          vedit1, vezlinkConfigScrollbox, vimg1, vlayout1, vlayout2, vtoggle1, vtxt0, vtxt1,
          vtxt2);
    }
    // getResourceName yields the package:type/name form of the ID so the message names the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
