/*
 * Holds the views of the item_douban_chlsgroup_detail layout: two images, a number text, a button,
 * a title, and the root itself exposed as vheader. inflate builds the layout and passes the root
 * to bind. bind looks up the children in order and reuses the root where no lookup is needed. It
 * throws on the first child it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemDoubanChlsgroupDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vbeat;

  @NonNull
  public final ImageView vcover;

  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final TextView vnum;

  /**
   * vpreset is typed as Button, so the view with R.id.vpreset must be a Button or a subclass of
   * it.
   */
  @NonNull
  public final Button vpreset;

  @NonNull
  public final TextView vtitle;

  private ItemDoubanChlsgroupDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView vbeat, @NonNull ImageView vcover, @NonNull RelativeLayout vheader,
      @NonNull TextView vnum, @NonNull Button vpreset, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vbeat = vbeat;
    this.vcover = vcover;
    this.vheader = vheader;
    this.vnum = vnum;
    this.vpreset = vpreset;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoubanChlsgroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoubanChlsgroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the parent's layout params are used during inflation. addView attaches the view
    // afterwards when requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_douban_chlsgroup_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoubanChlsgroupDetailBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id that was looked up last.
    int id;
    // If vbeat and vcover exist but vnum does not, id holds R.id.vnum at the break, so the message
    // names vnum and vpreset and vtitle are skipped.
    missingId: {
      id = R.id.vbeat;
      ImageView vbeat = rootView.findViewById(id);
      if (vbeat == null) {
        break missingId;
      }

      id = R.id.vcover;
      ImageView vcover = rootView.findViewById(id);
      if (vcover == null) {
        break missingId;
      }

      // vheader is the root view itself, cast without a lookup, so vheader and getRoot() are the
      // same object. A root that is not a RelativeLayout fails here, before vnum is searched.
      RelativeLayout vheader = (RelativeLayout) rootView;

      id = R.id.vnum;
      TextView vnum = rootView.findViewById(id);
      if (vnum == null) {
        break missingId;
      }

      id = R.id.vpreset;
      Button vpreset = rootView.findViewById(id);
      if (vpreset == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      return new ItemDoubanChlsgroupDetailBinding((RelativeLayout) rootView, vbeat, vcover,
          vheader, vnum, vpreset, vtitle);
    }
    // Turns the last attempted id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
