/*
 * Binds the pop_nas_more layout. Both inflate overloads create the view tree and hand its root to
 * bind. bind resolves ten views by id in a fixed order, then builds the binding with the root cast
 * to RelativeLayout. The first lookup that returns null stops the sequence and raises a
 * NullPointerException naming the missing resource. All references are final once built, so a
 * binding stays tied to the one tree it was made from.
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

public final class PopNasMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nasMoreAddPlaylist;

  @NonNull
  public final TextView nasMoreAddQueue;

  @NonNull
  public final TextView nasMoreClose;

  @NonNull
  public final ImageView nasMoreCover;

  @NonNull
  public final TextView nasMoreLike;

  @NonNull
  public final TextView nasMoreSubtitle;

  @NonNull
  public final TextView nasMoreTitle;

  @NonNull
  public final View nasSplitDevice;

  @NonNull
  public final View nasSplitService;

  @NonNull
  public final View viewSplit;

  /**
   * Private; instances come only from bind, after each argument has been checked for null.
   */
  private PopNasMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView nasMoreAddPlaylist, @NonNull TextView nasMoreAddQueue,
      @NonNull TextView nasMoreClose, @NonNull ImageView nasMoreCover,
      @NonNull TextView nasMoreLike, @NonNull TextView nasMoreSubtitle,
      @NonNull TextView nasMoreTitle, @NonNull View nasSplitDevice, @NonNull View nasSplitService,
      @NonNull View viewSplit) {
    this.rootView = rootView;
    this.nasMoreAddPlaylist = nasMoreAddPlaylist;
    this.nasMoreAddQueue = nasMoreAddQueue;
    this.nasMoreClose = nasMoreClose;
    this.nasMoreCover = nasMoreCover;
    this.nasMoreLike = nasMoreLike;
    this.nasMoreSubtitle = nasMoreSubtitle;
    this.nasMoreTitle = nasMoreTitle;
    this.nasSplitDevice = nasSplitDevice;
    this.nasSplitService = nasSplitService;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopNasMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNasMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the inflater returns the layout's own root and not the
    // parent, while the parent still shapes its layout params.
    View root = inflater.inflate(R.layout.pop_nas_more, parent, false);
    // A true attachToParent with a null parent fails at addView, so the parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNasMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A null lookup breaks out of this block with id naming the failed view; only a fully
    // successful run reaches the return inside.
    missingId: {
      id = R.id.nas_more_add_playlist;
      TextView nasMoreAddPlaylist = rootView.findViewById(id);
      if (nasMoreAddPlaylist == null) {
        break missingId;
      }

      id = R.id.nas_more_add_queue;
      TextView nasMoreAddQueue = rootView.findViewById(id);
      if (nasMoreAddQueue == null) {
        break missingId;
      }

      id = R.id.nas_more_close;
      TextView nasMoreClose = rootView.findViewById(id);
      if (nasMoreClose == null) {
        break missingId;
      }

      id = R.id.nas_more_cover;
      // Assigning the generic findViewById result to ImageView casts it, so a non-image view
      // carrying this id fails with ClassCastException, not with the missing-view error.
      ImageView nasMoreCover = rootView.findViewById(id);
      if (nasMoreCover == null) {
        break missingId;
      }

      id = R.id.nas_more_like;
      TextView nasMoreLike = rootView.findViewById(id);
      if (nasMoreLike == null) {
        break missingId;
      }

      id = R.id.nas_more_subtitle;
      TextView nasMoreSubtitle = rootView.findViewById(id);
      if (nasMoreSubtitle == null) {
        break missingId;
      }

      id = R.id.nas_more_title;
      TextView nasMoreTitle = rootView.findViewById(id);
      if (nasMoreTitle == null) {
        break missingId;
      }

      id = R.id.nas_split_device;
      View nasSplitDevice = rootView.findViewById(id);
      if (nasSplitDevice == null) {
        break missingId;
      }

      id = R.id.nas_split_service;
      View nasSplitService = rootView.findViewById(id);
      if (nasSplitService == null) {
        break missingId;
      }

      // view_split is also looked up in other pop bindings, but the search is scoped to this
      // rootView, so it finds this layout's view.
      id = R.id.view_split;
      View viewSplit = rootView.findViewById(id);
      if (viewSplit == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a root of another type raises
      // ClassCastException rather than the missing-view message.
      return new PopNasMoreBinding((RelativeLayout) rootView, nasMoreAddPlaylist, nasMoreAddQueue,
          nasMoreClose, nasMoreCover, nasMoreLike, nasMoreSubtitle, nasMoreTitle, nasSplitDevice,
          nasSplitService, viewSplit);
    }
    // For instance, if the layout lacks nas_more_like, id is left at R.id.nas_more_like and the
    // message ends with that entry's full resource name; views checked later are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
