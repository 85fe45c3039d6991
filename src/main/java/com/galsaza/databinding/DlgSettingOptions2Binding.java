/*
 * Binds dlg_setting_options_2: a RelativeLayout root with an ImageButton, a LinearLayout and a
 * ListView. inflate builds the tree and hands it to bind. bind resolves the three children by ID
 * in field order and passes them to the private constructor. The object then serves those same
 * views for its whole life.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgSettingOptions2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imgSwitch;

  @NonNull
  public final LinearLayout popLayout;

  /**
   * Shares the vlist ID with DlgPresetKeyNewBinding, where the field is a SwipeMenuListView. Each
   * binding searches only from its own root, so here the ID is resolved within this layout.
   */
  @NonNull
  public final ListView vlist;

  private DlgSettingOptions2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton imgSwitch, @NonNull LinearLayout popLayout, @NonNull ListView vlist) {
    this.rootView = rootView;
    this.imgSwitch = imgSwitch;
    this.popLayout = popLayout;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSettingOptions2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSettingOptions2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching follows and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_setting_options_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSettingOptions2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.img_switch;
      ImageButton imgSwitch = rootView.findViewById(id);
      if (imgSwitch == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      LinearLayout popLayout = rootView.findViewById(id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.vlist;
      // Typed as ListView, so a view with this ID of another type makes the assignment throw
      // ClassCastException rather than break out.
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new DlgSettingOptions2Binding((RelativeLayout) rootView, imgSwitch, popLayout, vlist);
    }
    // For example, if pop_layout is absent, img_switch has already been found, id is
    // R.id.pop_layout, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
