/*
 * Gives typed access to the views of the frag_menu_content_right_varo layout. Either inflate path
 * creates the tree from that resource and calls bind. bind looks up twelve views by ID, one after
 * another, and builds the holder only after every one is found; otherwise it throws a
 * NullPointerException naming the first absent ID. The root passed to bind must be a
 * RelativeLayout, and getRoot returns it with that type.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.views.view.dslv.DragLineView;
import com.views.view.dslv.DragSortListView;
import com.galsaza.Stream.R;

/**
 * Fields are final and public, so callers read views directly, and none can be null in a
 * constructed instance.
 */
public final class FragMenuContentRightVaroBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button vadd;

  public final Button vback;

  public final RelativeLayout vcontent;

  public final DragSortListView vdslv;

  public final DragLineView vdslvLines;

  public final RelativeLayout vfirstStartLayout;

  public final RelativeLayout vheader;

  public final ImageView vimgHint;

  public final TextView vimgKnow;

  public final Button vmore;

  public final TextView vpauseall;

  public final TextView vtitle;

  private FragMenuContentRightVaroBinding(RelativeLayout rootView, Button vadd, Button vback,
      RelativeLayout vcontent, DragSortListView vdslv, DragLineView vdslvLines,
      RelativeLayout vfirstStartLayout, RelativeLayout vheader, ImageView vimgHint,
      TextView vimgKnow, Button vmore, TextView vpauseall, TextView vtitle) {
    this.rootView = rootView;
    this.vadd = vadd;
    this.vback = vback;
    this.vcontent = vcontent;
    this.vdslv = vdslv;
    this.vdslvLines = vdslvLines;
    this.vfirstStartLayout = vfirstStartLayout;
    this.vheader = vheader;
    this.vimgHint = vimgHint;
    this.vimgKnow = vimgKnow;
    this.vmore = vmore;
    this.vpauseall = vpauseall;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without parent-derived layout params; callers attach getRoot()
   * themselves.
   */
  public static FragMenuContentRightVaroBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragMenuContentRightVaroBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the return value is the layout's own root. Attaching happens
    // below through addView, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_menu_content_right_varo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which ID is reported when more than one is missing: only the
   * first null one, in the order below, reaches the message.
   */
  public static FragMenuContentRightVaroBinding bind(View rootView) {
    int id;
    // id is written before each lookup so that breaking out of this block leaves it equal to the
    // ID that returned null.
    missingId: {
      id = R.id.vadd;
      Button vadd = rootView.findViewById(id);
      if (vadd == null) {
        break missingId;
      }

      id = R.id.vback;
      Button vback = rootView.findViewById(id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vdslv;
      DragSortListView vdslv = rootView.findViewById(id);
      if (vdslv == null) {
        break missingId;
      }

      id = R.id.vdslv_lines;
      DragLineView vdslvLines = rootView.findViewById(id);
      if (vdslvLines == null) {
        break missingId;
      }

      id = R.id.vfirst_start_layout;
      RelativeLayout vfirstStartLayout = rootView.findViewById(id);
      if (vfirstStartLayout == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vimg_hint;
      ImageView vimgHint = rootView.findViewById(id);
      if (vimgHint == null) {
        break missingId;
      }

      id = R.id.vimg_know;
      TextView vimgKnow = rootView.findViewById(id);
      if (vimgKnow == null) {
        break missingId;
      }

      id = R.id.vmore;
      Button vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vpauseall;
      TextView vpauseall = rootView.findViewById(id);
      if (vpauseall == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // Runs only after all twelve checks pass; the cast fails if rootView is not a
      // RelativeLayout.
      return new FragMenuContentRightVaroBinding((RelativeLayout) rootView, vadd, vback, vcontent,
          vdslv, vdslvLines, vfirstStartLayout, vheader, vimgHint, vimgKnow, vmore, vpauseall,
          vtitle);
    }
    // Converts the numeric ID into its resource name so the exception message identifies the view
    // by its layout ID instead of an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
