/*
 * Wraps the item_devicename_layout views: a header area, a line under it, a back container with
 * its button, and a name text. These are kept in final fields set by a private constructor. The
 * inflate overloads create the layout and delegate to bind. bind resolves the five children by id
 * and throws on the first one it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemDevicenameLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final View headerEndLine;

  @NonNull
  public final RelativeLayout rlBack;

  /**
   * vback is typed as Button, so the view with this id must be a Button or a subclass of it.
   */
  @NonNull
  public final Button vback;

  @NonNull
  public final TextView vname;

  private ItemDevicenameLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout header, @NonNull View headerEndLine, @NonNull RelativeLayout rlBack,
      @NonNull Button vback, @NonNull TextView vname) {
    this.rootView = rootView;
    this.header = header;
    this.headerEndLine = headerEndLine;
    this.rlBack = rlBack;
    this.vback = vback;
    this.vname = vname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevicenameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevicenameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's only role during inflation is to supply layout params. It is joined afterwards
    // by addView only when attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.item_devicename_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevicenameLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id that was looked up last.
    int id;
    // Lookups go header, header_end_line, rl_back, vback, vname. If rl_back is absent, id equals
    // R.id.rl_back at the break, so the error names rl_back and the last two lookups never run.
    missingId: {
      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_end_line;
      View headerEndLine = rootView.findViewById(id);
      if (headerEndLine == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = rootView.findViewById(id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.vback;
      Button vback = rootView.findViewById(id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vname;
      TextView vname = rootView.findViewById(id);
      if (vname == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root happens only after all five children are found.
      return new ItemDevicenameLayoutBinding((RelativeLayout) rootView, header, headerEndLine,
          rlBack, vback, vname);
    }
    // Reached only by break; it converts the last id tried into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
