/*
 * Binds the layout_search_head layout: a LinearLayout root with an EditText, an ImageView, a
 * TextView and a Button. The inflate overloads create the view tree and defer to bind. bind finds
 * the four children by id in the order et_search, icon_search, search_cancel, search_delete. It
 * either returns a binding exposing them as non-null public fields or throws a
 * NullPointerException naming the first id not found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutSearchHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as EditText, so the view with id et_search must be an EditText or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final Button searchDelete;

  private LayoutSearchHeadBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView iconSearch, @NonNull TextView searchCancel,
      @NonNull Button searchDelete) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.iconSearch = iconSearch;
    this.searchCancel = searchCancel;
    this.searchDelete = searchDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always yields the layout's own root, which is what bind expects
    // to receive; the parent, if any, only shapes its layout params.
    View root = inflater.inflate(R.layout.layout_search_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchHeadBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.icon_search;
      ImageView iconSearch = rootView.findViewById(id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      TextView searchCancel = rootView.findViewById(id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_delete;
      Button searchDelete = rootView.findViewById(id);
      if (searchDelete == null) {
        break missingId;
      }

      // Reached only after all four lookups returned views; the root cast matches the LinearLayout
      // type that getRoot reports.
      return new LayoutSearchHeadBinding((LinearLayout) rootView, etSearch, iconSearch,
          searchCancel, searchDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
