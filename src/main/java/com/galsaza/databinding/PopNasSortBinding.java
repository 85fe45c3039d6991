/*
 * Gives typed access to the six views of the pop_nas_sort layout, five TextViews and one plain
 * View. bind checks each id in order. It either builds the binding around the RelativeLayout root
 * or throws, naming the first id it could not find.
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

public final class PopNasSortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nasSortBy;

  @NonNull
  public final TextView nasSortCancel;

  @NonNull
  public final TextView nasSortDefault;

  @NonNull
  public final TextView nasSortTitle;

  @NonNull
  public final TextView nasSortTrackNumber;

  /**
   * viewSplit is typed only as View, so without a cast just the View methods are available on it.
   */
  @NonNull
  public final View viewSplit;

  /**
   * Private; bind is the only path to an instance, so all six fields are always non-null.
   */
  private PopNasSortBinding(@NonNull RelativeLayout rootView, @NonNull TextView nasSortBy,
      @NonNull TextView nasSortCancel, @NonNull TextView nasSortDefault,
      @NonNull TextView nasSortTitle, @NonNull TextView nasSortTrackNumber,
      @NonNull View viewSplit) {
    this.rootView = rootView;
    this.nasSortBy = nasSortBy;
    this.nasSortCancel = nasSortCancel;
    this.nasSortDefault = nasSortDefault;
    this.nasSortTitle = nasSortTitle;
    this.nasSortTrackNumber = nasSortTrackNumber;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopNasSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNasSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent for layout params but is never allowed to attach, so bind
    // receives this layout's root and not the parent.
    View root = inflater.inflate(R.layout.pop_nas_sort, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNasSortBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out of this block and leaves id set to the missing view's id for the
    // error below.
    missingId: {
      id = R.id.nas_sort_by;
      TextView nasSortBy = rootView.findViewById(id);
      if (nasSortBy == null) {
        break missingId;
      }

      id = R.id.nas_sort_cancel;
      TextView nasSortCancel = rootView.findViewById(id);
      if (nasSortCancel == null) {
        break missingId;
      }

      id = R.id.nas_sort_default;
      TextView nasSortDefault = rootView.findViewById(id);
      if (nasSortDefault == null) {
        break missingId;
      }

      id = R.id.nas_sort_title;
      TextView nasSortTitle = rootView.findViewById(id);
      if (nasSortTitle == null) {
        break missingId;
      }

      id = R.id.nas_sort_track_number;
      TextView nasSortTrackNumber = rootView.findViewById(id);
      if (nasSortTrackNumber == null) {
        break missingId;
      }

      id = R.id.view_split;
      View viewSplit = rootView.findViewById(id);
      if (viewSplit == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after every lookup has passed.
      return new PopNasSortBinding((RelativeLayout) rootView, nasSortBy, nasSortCancel,
          nasSortDefault, nasSortTitle, nasSortTrackNumber, viewSplit);
    }
    // If, say, nas_sort_track_number is missing, the five lookups before it succeed, id holds
    // R.id.nas_sort_track_number, and its full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
