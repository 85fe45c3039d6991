/*
 * Binds the item_douban_chlsgroup layout: a LinearLayout root holding an inner layout, a header, a
 * title, and an ExpendGridView grid. The inflate overloads create the view tree and delegate to
 * bind. bind fetches the four children in turn and builds the holder only when all are present.
 * Otherwise it throws with the first missing resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ExpendGridView;

public final class ItemDoubanChlsgroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout idLayout;

  /**
   * Typed as the app's own ExpendGridView, so the view under R.id.vgrid must be that class or a
   * subclass of it.
   */
  @NonNull
  public final ExpendGridView vgrid;

  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final TextView vtitle;

  private ItemDoubanChlsgroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idLayout, @NonNull ExpendGridView vgrid,
      @NonNull RelativeLayout vheader, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.idLayout = idLayout;
    this.vgrid = vgrid;
    this.vheader = vheader;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoubanChlsgroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, no attachment, and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoubanChlsgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below, not the inflater, performs attachment, so root is always the inflated
    // layout's own root.
    View root = inflater.inflate(R.layout.item_douban_chlsgroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoubanChlsgroupBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id that was looked up last.
    int id;
    // Children are resolved as id_layout, vgrid, vheader, vtitle. If vgrid is absent, the break
    // leaves id at R.id.vgrid, and vheader and vtitle are never looked up.
    missingId: {
      id = R.id.id_layout;
      LinearLayout idLayout = rootView.findViewById(id);
      if (idLayout == null) {
        break missingId;
      }

      id = R.id.vgrid;
      // The generic findViewById result is cast to ExpendGridView here. Another view class under
      // this id throws ClassCastException.
      ExpendGridView vgrid = rootView.findViewById(id);
      if (vgrid == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs only after all four children are found.
      return new ItemDoubanChlsgroupBinding((LinearLayout) rootView, idLayout, vgrid, vheader,
          vtitle);
    }
    // Reached only via break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
