/*
 * Wraps the frag_menu_content_right layout in a typed holder. inflate turns the layout resource
 * into a view tree and hands its root to bind. bind then looks up nineteen child views by ID and
 * passes them, with the root, to the private constructor. Every lookup is required, so either all
 * fields are set to non-null views or no instance is made and an exception names the first ID not
 * found. The root must be a RelativeLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.views.view.dslv.DragLineView;
import com.views.view.dslv.DragSortListView;
import com.galsaza.Stream.R;

public final class FragMenuContentRightBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and handed out only through getRoot, so callers get it
   * with its RelativeLayout type.
   */
  private final RelativeLayout rootView;

  public final ListView rissTips;

  public final RelativeLayout rootUpdateLayout;

  public final Button vadd;

  public final Button vback;

  public final RelativeLayout vcontent;

  public final DragSortListView vdslv;

  public final DragLineView vdslvLines;

  public final RelativeLayout vfirstStartLayout;

  public final RelativeLayout vheader;

  /**
   * The four ViewStub fields point at the stubs as they were found at bind time. Once a stub is
   * inflated it takes itself out of the hierarchy, so these references no longer sit in the tree,
   * and a second bind on the same root would fail on their IDs.
   */
  public final ViewStub viewstubDiscoveringProduct;

  public final ViewStub viewstubGrantPermission;

  public final ViewStub viewstubHelpLayout;

  public final ViewStub viewstubUpdateLayout;

  public final ImageView vimgHint;

  public final TextView vimgKnow;

  public final View vline;

  public final Button vmore;

  public final TextView vpauseall;

  public final TextView vtitle;

  /**
   * Only bind calls this, after checking that every argument is non-null, so each public field
   * stays non-null for the life of the instance.
   */
  private FragMenuContentRightBinding(RelativeLayout rootView, ListView rissTips,
      RelativeLayout rootUpdateLayout, Button vadd, Button vback, RelativeLayout vcontent,
      DragSortListView vdslv, DragLineView vdslvLines, RelativeLayout vfirstStartLayout,
      RelativeLayout vheader, ViewStub viewstubDiscoveringProduct, ViewStub viewstubGrantPermission,
      ViewStub viewstubHelpLayout, ViewStub viewstubUpdateLayout, ImageView vimgHint,
      TextView vimgKnow, View vline, Button vmore, TextView vpauseall, TextView vtitle) {
    this.rootView = rootView;
    this.rissTips = rissTips;
    this.rootUpdateLayout = rootUpdateLayout;
    this.vadd = vadd;
    this.vback = vback;
    this.vcontent = vcontent;
    this.vdslv = vdslv;
    this.vdslvLines = vdslvLines;
    this.vfirstStartLayout = vfirstStartLayout;
    this.vheader = vheader;
    this.viewstubDiscoveringProduct = viewstubDiscoveringProduct;
    this.viewstubGrantPermission = viewstubGrantPermission;
    this.viewstubHelpLayout = viewstubHelpLayout;
    this.viewstubUpdateLayout = viewstubUpdateLayout;
    this.vimgHint = vimgHint;
    this.vimgKnow = vimgKnow;
    this.vline = vline;
    this.vmore = vmore;
    this.vpauseall = vpauseall;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no layout params from a container and is
   * not attached anywhere; the caller must add getRoot() to a hierarchy itself.
   */
  public static FragMenuContentRightBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragMenuContentRightBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false, so inflate returns the layout's own root rather
    // than parent, while parent is still used to build layout params from the XML. Attaching is
    // done by hand below, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.frag_menu_content_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and id is set before each one so that, when a lookup returns
   * null, the break leaves id holding exactly the ID that was missing.
   */
  public static FragMenuContentRightBinding bind(View rootView) {
    int id;
    // Labeled block used as a single exit for every failed lookup: a break skips the return and
    // falls through to the error path after the block.
    missingId: {
      id = R.id.riss_tips;
      ListView rissTips = rootView.findViewById(id);
      if (rissTips == null) {
        break missingId;
      }

      id = R.id.root_update_layout;
      RelativeLayout rootUpdateLayout = rootView.findViewById(id);
      if (rootUpdateLayout == null) {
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

      id = R.id.viewstub_discovering_product;
      ViewStub viewstubDiscoveringProduct = rootView.findViewById(id);
      if (viewstubDiscoveringProduct == null) {
        break missingId;
      }

      id = R.id.viewstub_grant_permission;
      ViewStub viewstubGrantPermission = rootView.findViewById(id);
      if (viewstubGrantPermission == null) {
        break missingId;
      }

      id = R.id.viewstub_help_layout;
      ViewStub viewstubHelpLayout = rootView.findViewById(id);
      if (viewstubHelpLayout == null) {
        break missingId;
      }

      id = R.id.viewstub_update_layout;
      ViewStub viewstubUpdateLayout = rootView.findViewById(id);
      if (viewstubUpdateLayout == null) {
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

      id = R.id.vline;
      View vline = rootView.findViewById(id);
      if (vline == null) {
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

      // Reached only after all nineteen lookups succeed; the cast throws ClassCastException if the
      // view passed to bind is not a RelativeLayout.
      return new FragMenuContentRightBinding((RelativeLayout) rootView, rissTips, rootUpdateLayout,
          vadd, vback, vcontent, vdslv, vdslvLines, vfirstStartLayout, vheader,
          viewstubDiscoveringProduct, viewstubGrantPermission, viewstubHelpLayout,
          viewstubUpdateLayout, vimgHint, vimgKnow, vline, vmore, vpauseall, vtitle);
    }
    // Turns the int ID into its full resource name (package:type/entry) for the message. For
    // example, if riss_tips and root_update_layout are found but vadd is absent, the exception
    // names vadd's ID and not any later ID that might also be missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
