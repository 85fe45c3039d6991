/*
 * Binds the frag_menu_content_right_fabriq layout to a holder of fifteen typed views plus its
 * RelativeLayout root. inflate builds the tree from the layout resource and always ends in bind,
 * which finds each view by ID in a fixed order. The holder is constructed only once all views are
 * present; a missing ID aborts with a NullPointerException that names it, so a holder never exists
 * with a null field. Besides the views it shares with the other menu bindings, this one requires
 * goto_update, new_update and update_icon.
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

public final class FragMenuContentRightFabriqBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Public fields are final and set once by the constructor, and holding the instance keeps all of
   * these views reachable for as long as it is held.
   */
  public final TextView gotoUpdate;

  public final RelativeLayout newUpdate;

  public final ImageView updateIcon;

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

  private FragMenuContentRightFabriqBinding(RelativeLayout rootView, TextView gotoUpdate,
      RelativeLayout newUpdate, ImageView updateIcon, Button vadd, Button vback,
      RelativeLayout vcontent, DragSortListView vdslv, DragLineView vdslvLines,
      RelativeLayout vfirstStartLayout, RelativeLayout vheader, ImageView vimgHint,
      TextView vimgKnow, Button vmore, TextView vpauseall, TextView vtitle) {
    this.rootView = rootView;
    this.gotoUpdate = gotoUpdate;
    this.newUpdate = newUpdate;
    this.updateIcon = updateIcon;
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
   * Convenience form with a null parent and no attaching; the returned root has no parent until
   * the caller adds it.
   */
  public static FragMenuContentRightFabriqBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragMenuContentRightFabriqBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here whatever the caller asked, so parent only supplies layout params
    // and the return value is the layout's root. addView below then does the attach, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_menu_content_right_fabriq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, so this accepts either a freshly inflated
   * root or one already in a hierarchy, as long as it holds every required ID.
   */
  public static FragMenuContentRightFabriqBinding bind(View rootView) {
    int id;
    // Each check breaks out of this block on null with id still set to the ID just looked up. For
    // example, if goto_update and new_update are found but update_icon is not, id equals
    // R.id.update_icon at the throw below.
    missingId: {
      id = R.id.goto_update;
      TextView gotoUpdate = rootView.findViewById(id);
      if (gotoUpdate == null) {
        break missingId;
      }

      id = R.id.new_update;
      RelativeLayout newUpdate = rootView.findViewById(id);
      if (newUpdate == null) {
        break missingId;
      }

      id = R.id.update_icon;
      ImageView updateIcon = rootView.findViewById(id);
      if (updateIcon == null) {
        break missingId;
      }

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

      // Reached only when all fifteen lookups succeed; the cast requires rootView to be a
      // RelativeLayout.
      return new FragMenuContentRightFabriqBinding((RelativeLayout) rootView, gotoUpdate, newUpdate,
          updateIcon, vadd, vback, vcontent, vdslv, vdslvLines, vfirstStartLayout, vheader,
          vimgHint, vimgKnow, vmore, vpauseall, vtitle);
    }
    // Resolves the ID to its resource name for the message; getResourceName throws
    // Resources.NotFoundException instead if the ID has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
