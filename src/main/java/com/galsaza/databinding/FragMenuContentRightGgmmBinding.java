/*
 * Binds the frag_menu_content_right_ggmm layout. inflate creates the view tree and passes its root
 * to bind, which resolves twelve required views by ID and hands them, with the RelativeLayout
 * root, to the private constructor. Lookups run in a fixed order, and the first one that returns
 * null ends binding with a NullPointerException carrying that view's resource name, so a returned
 * holder always has all fields non-null. The field set matches the varo binding; only the layout
 * resource differs.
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

public final class FragMenuContentRightGgmmBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot typed as RelativeLayout.
   */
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

  /**
   * Private so that every instance comes from bind, which has already rejected null views.
   */
  private FragMenuContentRightGgmmBinding(RelativeLayout rootView, Button vadd, Button vback,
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
   * Without a parent, the layout's root receives no layout params and is left unattached.
   */
  public static FragMenuContentRightGgmmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragMenuContentRightGgmmBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false and calling addView separately means parent, when given, shapes the layout
    // params while the method still returns the layout root. attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.frag_menu_content_right_ggmm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragMenuContentRightGgmmBinding bind(View rootView) {
    int id;
    // Single exit for the lookups: a break skips the constructor call and lands on the error path
    // with id naming the view not found. For example, if vadd and vback are found but vcontent is
    // not, the message names vcontent.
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

      // The cast to RelativeLayout throws ClassCastException when bind is given any other kind of
      // root.
      return new FragMenuContentRightGgmmBinding((RelativeLayout) rootView, vadd, vback, vcontent,
          vdslv, vdslvLines, vfirstStartLayout, vheader, vimgHint, vimgKnow, vmore, vpauseall,
          vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
