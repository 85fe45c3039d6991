/*
 * Binds the item_radiode_type layout: a RelativeLayout root with a catalog TextView, a nested
 * RelativeLayout and a song-name TextView. inflate produces the view tree and hands it to bind.
 * bind looks up the three children in order and constructs the binding only when every one is
 * present. A missing child becomes a NullPointerException that names its id.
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

/**
 * A view Holder for item layout resource file item_radiode_type.xml.
 */
public final class ItemRadiodeTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView catalog;

  @NonNull
  public final RelativeLayout vlinearlayout;

  @NonNull
  public final TextView vsongName;

  private ItemRadiodeTypeBinding(@NonNull RelativeLayout rootView, @NonNull TextView catalog,
      @NonNull RelativeLayout vlinearlayout, @NonNull TextView vsongName) {
    this.rootView = rootView;
    this.catalog = catalog;
    this.vlinearlayout = vlinearlayout;
    this.vsongName = vsongName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadiodeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the item unattached, with no parent LayoutParams applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadiodeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so root is the item itself, and adds it afterwards if
    // asked. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_radiode_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadiodeTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order is catalog, vlinearlayout, vsong_name, and the first one not found sets the id
    // that is reported.
    missingId: {
      id = R.id.catalog;
      TextView catalog = (TextView) rootView.findViewById(id);
      if (catalog == null) {
        break missingId;
      }

      id = R.id.vlinearlayout;
      RelativeLayout vlinearlayout = (RelativeLayout) rootView.findViewById(id);
      if (vlinearlayout == null) {
        break missingId;
      }

      // The resource id vsong_name feeds the field vsongName.
      id = R.id.vsong_name;
      TextView vsongName = (TextView) rootView.findViewById(id);
      if (vsongName == null) {
        break missingId;
      }

      // Fails with ClassCastException if the bound view's own type is not RelativeLayout.
      return new ItemRadiodeTypeBinding((RelativeLayout) rootView, catalog, vlinearlayout,
          vsongName);
    }
    // Runs only after a break; getResourceName turns the recorded numeric id into a readable name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
