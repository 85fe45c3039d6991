/*
 * Binds the frag_menu_favorite layout: an empty-state label, a content container, a nested header
 * binding and a list. inflate builds the view tree and passes its root to bind. bind looks up each
 * required child by id in order, wraps the header view with ItemNavigationBarBinding.bind, and
 * creates the instance only when nothing is missing. Otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragMenuFavoriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idLableEmpty;

  @NonNull
  public final RelativeLayout vcontent;

  /**
   * A nested binding rather than a view, created from the child whose id is vheader.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist;

  private FragMenuFavoriteBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView idLableEmpty, @NonNull RelativeLayout vcontent,
      @NonNull ItemNavigationBarBinding vheader, @NonNull ListView vlist) {
    this.rootView = rootView;
    this.idLableEmpty = idLableEmpty;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMenuFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMenuFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root; attaching, when asked,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.frag_menu_favorite, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMenuFavoriteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id_lable_empty is checked first, so if it is missing, no other id is examined or reported.
      id = R.id.id_lable_empty;
      TextView idLableEmpty = rootView.findViewById(id);
      if (idLableEmpty == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Kept as a plain View because it is only passed to the nested binding's bind method.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Runs before vlist is checked, so an exception from the nested bind would surface before a
      // missing vlist is reported.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new FragMenuFavoriteBinding((RelativeLayout) rootView, idLableEmpty, vcontent,
          binding_vheader, vlist);
    }
    // Reports the failing id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
