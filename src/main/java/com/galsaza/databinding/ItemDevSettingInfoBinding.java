/*
 * Holds typed references to the views of the item_dev_setting_info layout, so callers use fields
 * instead of repeated id lookups. Both inflate overloads create the layout and pass its root to
 * bind. bind finds each required child by id, stops at the first one that is absent, and then
 * builds the holder. Every field is final and set once, in the private constructor.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemDevSettingInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vlineBottom;

  private ItemDevSettingInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull View vlineBottom) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vlineBottom = vlineBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevSettingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevSettingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the view is added separately below, so bind always gets the
    // inflated root itself. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.item_dev_setting_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevSettingInfoBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id that was looked up last.
    int id;
    // The labeled block is left by break on the first null lookup. For example, if tv_content is
    // found but tv_title is not, the code jumps straight to the exception and never looks up
    // vline_bottom.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vline_bottom;
      View vlineBottom = rootView.findViewById(id);
      if (vlineBottom == null) {
        break missingId;
      }

      // This cast runs only after all three lookups succeed. A root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ItemDevSettingInfoBinding((RelativeLayout) rootView, tvContent, tvTitle,
          vlineBottom);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
