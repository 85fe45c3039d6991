/*
 * Holds the RelativeLayout root of a larger item layout and 23 required children: ten TextViews,
 * seven RelativeLayouts, five ImageViews and one Button. The inflate overloads inflate the layout
 * and pass its root to bind. Bind looks up all 23 ids one after another and stops at the first
 * that findViewById cannot resolve. Only when every lookup succeeds does bind call the private
 * constructor, so all fields of a returned holder are non-null and fixed for its lifetime.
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

import com.galsaza.Stream.R;

public final class ItemTidalMymusicTracksBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView vartist4;

  public final RelativeLayout vbox1;

  public final RelativeLayout vbox2;

  public final RelativeLayout vbox3;

  public final RelativeLayout vbox4;

  public final TextView vdescription1;

  public final TextView vdescription3;

  public final TextView vduration4;

  public final ImageView vicon1;

  public final ImageView vicon2;

  public final ImageView vicon3;

  public final ImageView vicon4;

  public final RelativeLayout vlayout4;

  public final Button vmore4;

  public final TextView vnum4;

  public final RelativeLayout vrightLayout4;

  public final RelativeLayout vsquarelayout3;

  public final TextView vtitle1;

  public final TextView vtitle2;

  public final TextView vtitle3;

  public final TextView vtitle4;

  public final ImageView vtrans;

  public final TextView vtxtTracks1;

  /**
   * Arguments are positional and many share a type, so swapping two TextViews or two
   * RelativeLayouts here or in the call from bind still compiles but binds the wrong views; keep
   * the order identical in both places.
   */
  private ItemTidalMymusicTracksBinding(RelativeLayout rootView, TextView vartist4,
      RelativeLayout vbox1, RelativeLayout vbox2, RelativeLayout vbox3, RelativeLayout vbox4,
      TextView vdescription1, TextView vdescription3, TextView vduration4, ImageView vicon1,
      ImageView vicon2, ImageView vicon3, ImageView vicon4, RelativeLayout vlayout4, Button vmore4,
      TextView vnum4, RelativeLayout vrightLayout4, RelativeLayout vsquarelayout3, TextView vtitle1,
      TextView vtitle2, TextView vtitle3, TextView vtitle4, ImageView vtrans,
      TextView vtxtTracks1) {
    this.rootView = rootView;
    this.vartist4 = vartist4;
    this.vbox1 = vbox1;
    this.vbox2 = vbox2;
    this.vbox3 = vbox3;
    this.vbox4 = vbox4;
    this.vdescription1 = vdescription1;
    this.vdescription3 = vdescription3;
    this.vduration4 = vduration4;
    this.vicon1 = vicon1;
    this.vicon2 = vicon2;
    this.vicon3 = vicon3;
    this.vicon4 = vicon4;
    this.vlayout4 = vlayout4;
    this.vmore4 = vmore4;
    this.vnum4 = vnum4;
    this.vrightLayout4 = vrightLayout4;
    this.vsquarelayout3 = vsquarelayout3;
    this.vtitle1 = vtitle1;
    this.vtitle2 = vtitle2;
    this.vtitle3 = vtitle3;
    this.vtitle4 = vtitle4;
    this.vtrans = vtrans;
    this.vtxtTracks1 = vtxtTracks1;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemTidalMymusicTracksBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTidalMymusicTracksBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when non-null, only lends layout params; attachToRoot stays false so the
    // inflater returns the item root that bind expects.
    View root = inflater.inflate(R.layout.item_tidal_mymusic_tracks, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, after the layout
      // has already been inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTidalMymusicTracksBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in this fixed order, so when several views are absent only the first one
      // here is reported.
      id = R.id.vartist4;
      // findViewById casts to the declared type, so a view with this id that is not a TextView
      // throws ClassCastException rather than taking the missing-id path.
      TextView vartist4 = rootView.findViewById(id);
      if (vartist4 == null) {
        break missingId;
      }

      id = R.id.vbox1;
      RelativeLayout vbox1 = rootView.findViewById(id);
      if (vbox1 == null) {
        break missingId;
      }

      id = R.id.vbox2;
      RelativeLayout vbox2 = rootView.findViewById(id);
      if (vbox2 == null) {
        break missingId;
      }

      id = R.id.vbox3;
      RelativeLayout vbox3 = rootView.findViewById(id);
      if (vbox3 == null) {
        break missingId;
      }

      id = R.id.vbox4;
      RelativeLayout vbox4 = rootView.findViewById(id);
      if (vbox4 == null) {
        break missingId;
      }

      id = R.id.vdescription1;
      TextView vdescription1 = rootView.findViewById(id);
      if (vdescription1 == null) {
        break missingId;
      }

      id = R.id.vdescription3;
      TextView vdescription3 = rootView.findViewById(id);
      if (vdescription3 == null) {
        break missingId;
      }

      id = R.id.vduration4;
      TextView vduration4 = rootView.findViewById(id);
      if (vduration4 == null) {
        break missingId;
      }

      id = R.id.vicon1;
      ImageView vicon1 = rootView.findViewById(id);
      if (vicon1 == null) {
        break missingId;
      }

      id = R.id.vicon2;
      ImageView vicon2 = rootView.findViewById(id);
      if (vicon2 == null) {
        break missingId;
      }

      id = R.id.vicon3;
      ImageView vicon3 = rootView.findViewById(id);
      if (vicon3 == null) {
        break missingId;
      }

      id = R.id.vicon4;
      ImageView vicon4 = rootView.findViewById(id);
      if (vicon4 == null) {
        break missingId;
      }

      id = R.id.vlayout4;
      RelativeLayout vlayout4 = rootView.findViewById(id);
      if (vlayout4 == null) {
        break missingId;
      }

      // vmore4 is the only Button looked up; the view with this id must be a Button or a subclass
      // of it.
      id = R.id.vmore4;
      Button vmore4 = rootView.findViewById(id);
      if (vmore4 == null) {
        break missingId;
      }

      id = R.id.vnum4;
      TextView vnum4 = rootView.findViewById(id);
      if (vnum4 == null) {
        break missingId;
      }

      // This id keeps camelCase as written, unlike vtxt_tracks1 below, whose field name drops the
      // underscore.
      id = R.id.vrightLayout4;
      RelativeLayout vrightLayout4 = rootView.findViewById(id);
      if (vrightLayout4 == null) {
        break missingId;
      }

      id = R.id.vsquarelayout3;
      RelativeLayout vsquarelayout3 = rootView.findViewById(id);
      if (vsquarelayout3 == null) {
        break missingId;
      }

      id = R.id.vtitle1;
      TextView vtitle1 = rootView.findViewById(id);
      if (vtitle1 == null) {
        break missingId;
      }

      id = R.id.vtitle2;
      TextView vtitle2 = rootView.findViewById(id);
      if (vtitle2 == null) {
        break missingId;
      }

      id = R.id.vtitle3;
      TextView vtitle3 = rootView.findViewById(id);
      if (vtitle3 == null) {
        break missingId;
      }

      id = R.id.vtitle4;
      TextView vtitle4 = rootView.findViewById(id);
      if (vtitle4 == null) {
        break missingId;
      }

      id = R.id.vtrans;
      ImageView vtrans = rootView.findViewById(id);
      if (vtrans == null) {
        break missingId;
      }

      id = R.id.vtxt_tracks1;
      TextView vtxtTracks1 = rootView.findViewById(id);
      if (vtxtTracks1 == null) {
        break missingId;
      }

      // rootView is cast only after all 23 lookups pass, so a root that is not a RelativeLayout
      // but has every child present throws ClassCastException here.
      return new ItemTidalMymusicTracksBinding((RelativeLayout) rootView, vartist4, vbox1, vbox2,
          vbox3, vbox4, vdescription1, vdescription3, vduration4, vicon1, vicon2, vicon3, vicon4,
          vlayout4, vmore4, vnum4, vrightLayout4, vsquarelayout3, vtitle1, vtitle2, vtitle3, vtitle4,
          vtrans, vtxtTracks1);
    }
    // Reached only by a break, so id holds the first unresolved id: if vartist4 through vicon4 are
    // found but vlayout4 is absent, the message carries the full resource name of R.id.vlayout4.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though no null was dereferenced, so a caller catching it
    // finds the missing id only in the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
