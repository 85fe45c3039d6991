/*
 * Wraps a combobox_item row whose only child of interest is one text view. inflate builds the tree
 * and passes it to bind, which finds id_txt or throws a NullPointerException naming it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ComboboxItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTxt;

  private ComboboxItemBinding(@NonNull LinearLayout rootView, @NonNull TextView idTxt) {
    this.rootView = rootView;
    this.idTxt = idTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComboboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComboboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching; when attachToParent is true, parent must not be null
    // for addView.
    View root = inflater.inflate(R.layout.combobox_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComboboxItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.id_txt;
      TextView idTxt = rootView.findViewById(id);
      if (idTxt == null) {
        break missingId;
      }

      // This needs a LinearLayout root; any other root type throws a ClassCastException.
      return new ComboboxItemBinding((LinearLayout) rootView, idTxt);
    }
    // With a single lookup, id can only be id_txt when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
