/*
 * Gives typed access to the views of the dlg_operate_group_device layout: title and subtitle
 * texts, an icon, a cancel text, a header line, containers and a MaxHeightScrollView. inflate
 * builds the tree and passes the root to bind. bind looks up all eleven children in declaration
 * order and throws a NullPointerException naming the first one it cannot find. The root itself
 * must be a LinearLayout, because bind casts it to that type.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.MaxHeightScrollView;

public final class DlgOperateGroupDeviceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout endLayout;

  public final ImageView ivIcon;

  /**
   * Unlike getRoot(), this field is filled by an ID search. It is whichever view findViewById
   * returns for root_layout, and that can be the root itself if the root carries that ID.
   */
  public final LinearLayout rootLayout;

  public final LinearLayout titleLayout;

  public final TextView tvSubTitle;

  public final View vHeaderLine;

  public final TextView vcancel;

  public final LinearLayout vlinearlayout1;

  public final MaxHeightScrollView vscrollview1;

  public final TextView vtitle;

  public final TextView vtitle2;

  private DlgOperateGroupDeviceBinding(LinearLayout rootView, LinearLayout endLayout,
      ImageView ivIcon, LinearLayout rootLayout, LinearLayout titleLayout, TextView tvSubTitle,
      View vHeaderLine, TextView vcancel, LinearLayout vlinearlayout1,
      MaxHeightScrollView vscrollview1, TextView vtitle, TextView vtitle2) {
    this.rootView = rootView;
    this.endLayout = endLayout;
    this.ivIcon = ivIcon;
    this.rootLayout = rootLayout;
    this.titleLayout = titleLayout;
    this.tvSubTitle = tvSubTitle;
    this.vHeaderLine = vHeaderLine;
    this.vcancel = vcancel;
    this.vlinearlayout1 = vlinearlayout1;
    this.vscrollview1 = vscrollview1;
    this.vtitle = vtitle;
    this.vtitle2 = vtitle2;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DlgOperateGroupDeviceBinding inflate(LayoutInflater inflater) {
    // A null parent means the root's layout params from the XML are not applied when the tree is
    // inflated.
    return inflate(inflater, null, false);
  }

  public static DlgOperateGroupDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is forced to false so that adding to parent happens only in the step below, and only
    // when the caller asks for it.
    View root = inflater.inflate(R.layout.dlg_operate_group_device, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DlgOperateGroupDeviceBinding bind(View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // A failed lookup breaks out with id still holding the ID just searched. Example: if
    // end_layout, iv_icon and root_layout are found but title_layout is missing, the message names
    // title_layout, and tv_sub_title through vtitle2 are never checked.
    missingId: {
      id = R.id.end_layout;
      LinearLayout endLayout = rootView.findViewById(id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.v_header_line;
      View vHeaderLine = rootView.findViewById(id);
      if (vHeaderLine == null) {
        break missingId;
      }

      id = R.id.vcancel;
      TextView vcancel = rootView.findViewById(id);
      if (vcancel == null) {
        break missingId;
      }

      id = R.id.vlinearlayout1;
      LinearLayout vlinearlayout1 = rootView.findViewById(id);
      if (vlinearlayout1 == null) {
        break missingId;
      }

      id = R.id.vscrollview1;
      // findViewById is generic, so if a view with this ID exists but is not a
      // MaxHeightScrollView, the assignment throws a ClassCastException rather than reaching the
      // missing-view path.
      MaxHeightScrollView vscrollview1 = rootView.findViewById(id);
      if (vscrollview1 == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vtitle2;
      TextView vtitle2 = rootView.findViewById(id);
      if (vtitle2 == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups succeed; the cast then requires the root to
      // be a LinearLayout.
      return new DlgOperateGroupDeviceBinding((LinearLayout) rootView, endLayout, ivIcon,
          rootLayout, titleLayout, tvSubTitle, vHeaderLine, vcancel, vlinearlayout1, vscrollview1,
          vtitle, vtitle2);
    }
    // The ID is turned into its resource name so the exception says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
