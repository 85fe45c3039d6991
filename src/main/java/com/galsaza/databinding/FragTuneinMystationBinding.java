/*
 * Binds the my-station layout, exposing an empty-state TextView, a ListView and a nested
 * navigation bar binding. inflate turns the layout into views and hands the root to bind. bind
 * resolves the three required ids in a fixed order and builds the nested binding once its
 * container is found. A missing id stops it with a NullPointerException that names the first view
 * not found.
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

public final class FragTuneinMystationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idLableEmpty;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist;

  private FragTuneinMystationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView idLableEmpty, @NonNull ItemNavigationBarBinding vheader,
      @NonNull ListView vlist) {
    this.rootView = rootView;
    this.idLableEmpty = idLableEmpty;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTuneinMystationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTuneinMystationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value the layout root, which is what bind needs.
    View root = inflater.inflate(R.layout.frag_tunein_mystation, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTuneinMystationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Because id is reassigned before every lookup, a missing vheader leaves id at R.id.vheader,
    // so the message names it and vlist is never looked up.
    missingId: {
      id = R.id.id_lable_empty;
      TextView idLableEmpty = rootView.findViewById(id);
      if (idLableEmpty == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // The cast requires the inflated layout's root to be a RelativeLayout.
      return new FragTuneinMystationBinding((RelativeLayout) rootView, idLableEmpty, binding_vheader,
          vlist);
    }
    // Runs only after a break; the id is converted to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
