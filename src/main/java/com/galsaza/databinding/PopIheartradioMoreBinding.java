/*
 * Holds typed references to the nine child views of the pop_iheartradio_more layout under a
 * RelativeLayout root. Both inflate overloads end in bind, which resolves the nine IDs one by one
 * and returns a new binding only if all are found, otherwise throwing with the first missing ID's
 * resource name. Three of the fields are plain View, so their lookups accept any view type.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class PopIheartradioMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView, so the view with this ID must be a TextView or subclass; findViewById's
   * generic result is cast at the assignment in bind, and a different type fails there with
   * ClassCastException.
   */
  @NonNull
  public final TextView iheartradioMoreClose;

  @NonNull
  public final ImageView iheartradioMoreCover;

  @NonNull
  public final TextView iheartradioMoreFavorite;

  @NonNull
  public final TextView iheartradioMorePreset;

  @NonNull
  public final TextView iheartradioMoreSubtitle;

  @NonNull
  public final TextView iheartradioMoreTitle;

  @NonNull
  public final View iheartradioSplitDevice;

  @NonNull
  public final View iheartradioSplitService;

  @NonNull
  public final View viewSplit;

  private PopIheartradioMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView iheartradioMoreClose, @NonNull ImageView iheartradioMoreCover,
      @NonNull TextView iheartradioMoreFavorite, @NonNull TextView iheartradioMorePreset,
      @NonNull TextView iheartradioMoreSubtitle, @NonNull TextView iheartradioMoreTitle,
      @NonNull View iheartradioSplitDevice, @NonNull View iheartradioSplitService,
      @NonNull View viewSplit) {
    this.rootView = rootView;
    this.iheartradioMoreClose = iheartradioMoreClose;
    this.iheartradioMoreCover = iheartradioMoreCover;
    this.iheartradioMoreFavorite = iheartradioMoreFavorite;
    this.iheartradioMorePreset = iheartradioMorePreset;
    this.iheartradioMoreSubtitle = iheartradioMoreSubtitle;
    this.iheartradioMoreTitle = iheartradioMoreTitle;
    this.iheartradioSplitDevice = iheartradioSplitDevice;
    this.iheartradioSplitService = iheartradioSplitService;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopIheartradioMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the resulting root has no parent
    // until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopIheartradioMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from it
    // without adding the view; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.pop_iheartradio_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopIheartradioMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup so the throw below can report exactly which view failed;
    // for example, a layout lacking iheartradio_more_preset stops after three successful lookups
    // and reports that ID.
    missingId: {
      id = R.id.iheartradio_more_close;
      TextView iheartradioMoreClose = rootView.findViewById(id);
      if (iheartradioMoreClose == null) {
        break missingId;
      }

      id = R.id.iheartradio_more_cover;
      ImageView iheartradioMoreCover = rootView.findViewById(id);
      if (iheartradioMoreCover == null) {
        break missingId;
      }

      id = R.id.iheartradio_more_favorite;
      TextView iheartradioMoreFavorite = rootView.findViewById(id);
      if (iheartradioMoreFavorite == null) {
        break missingId;
      }

      id = R.id.iheartradio_more_preset;
      TextView iheartradioMorePreset = rootView.findViewById(id);
      if (iheartradioMorePreset == null) {
        break missingId;
      }

      id = R.id.iheartradio_more_subtitle;
      TextView iheartradioMoreSubtitle = rootView.findViewById(id);
      if (iheartradioMoreSubtitle == null) {
        break missingId;
      }

      id = R.id.iheartradio_more_title;
      TextView iheartradioMoreTitle = rootView.findViewById(id);
      if (iheartradioMoreTitle == null) {
        break missingId;
      }

      id = R.id.iheartradio_split_device;
      View iheartradioSplitDevice = rootView.findViewById(id);
      if (iheartradioSplitDevice == null) {
        break missingId;
      }

      id = R.id.iheartradio_split_service;
      View iheartradioSplitService = rootView.findViewById(id);
      if (iheartradioSplitService == null) {
        break missingId;
      }

      id = R.id.view_split;
      View viewSplit = rootView.findViewById(id);
      if (viewSplit == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast to RelativeLayout throws
      // ClassCastException for any other root type.
      return new PopIheartradioMoreBinding((RelativeLayout) rootView, iheartradioMoreClose,
          iheartradioMoreCover, iheartradioMoreFavorite, iheartradioMorePreset,
          iheartradioMoreSubtitle, iheartradioMoreTitle, iheartradioSplitDevice,
          iheartradioSplitService, viewSplit);
    }
    // Converts the numeric ID into a name of the form <package>:id/entry so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
