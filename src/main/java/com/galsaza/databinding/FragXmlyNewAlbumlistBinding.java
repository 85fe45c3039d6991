/*
 * Binds the R.layout.frag_xmly_new_albumlist layout, whose root is taken as a RelativeLayout, to
 * the id_emptylable TextView and to two nested bindings built from included views:
 * ItemTabRadiogroup3RadiobtnsBinding for id_tabgroup and ItemNavigationBarBinding for vheader.
 * Both inflate overloads end in bind, which looks up the three ids in that order and throws
 * NullPointerException naming the first one that finds no view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragXmlyNewAlbumlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idEmptylable;

  @NonNull
  public final ItemTabRadiogroup3RadiobtnsBinding idTabgroup;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragXmlyNewAlbumlistBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView idEmptylable, @NonNull ItemTabRadiogroup3RadiobtnsBinding idTabgroup,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.idEmptylable = idEmptylable;
    this.idTabgroup = idTabgroup;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragXmlyNewAlbumlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragXmlyNewAlbumlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_xmly_new_albumlist, parent, false);
    // attachToParent true needs a non-null parent, because addView is then called on it. Attaching
    // comes before bind, so a bind failure leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragXmlyNewAlbumlistBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.id_emptylable;
      TextView idEmptylable = rootView.findViewById(id);
      if (idEmptylable == null) {
        break missingId;
      }

      id = R.id.id_tabgroup;
      View idTabgroup = rootView.findViewById(id);
      if (idTabgroup == null) {
        break missingId;
      }
      // Each included view is found as a plain View and then bound by its own class. An exception
      // from that bind call propagates directly and never reaches the message below.
      ItemTabRadiogroup3RadiobtnsBinding binding_idTabgroup = ItemTabRadiogroup3RadiobtnsBinding.bind(idTabgroup);

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragXmlyNewAlbumlistBinding((RelativeLayout) rootView, idEmptylable,
          binding_idTabgroup, binding_vheader);
    }
    // id holds the id of the lookup that failed, and it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
