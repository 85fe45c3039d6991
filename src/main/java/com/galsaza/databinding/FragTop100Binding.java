/*
 * Binds the top 100 layout, whose root is a LinearLayout rather than the RelativeLayout used by
 * the screens above. It exposes two TextViews, an ExpendListView and a RelativeLayout as direct
 * views, with no nested bindings. The inflate overloads create the layout root and pass it to
 * bind. bind checks the four ids in order and throws a NullPointerException naming the first one
 * missing.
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
import com.galsaza.view.custom_view.ExpendListView;

public final class FragTop100Binding implements ViewBinding {
  /**
   * The root type here is LinearLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView grounpTracks2;

  @NonNull
  public final ExpendListView listviewTop;

  @NonNull
  public final TextView seeAllTop100;

  @NonNull
  public final RelativeLayout vtitleTracks;

  private FragTop100Binding(@NonNull LinearLayout rootView, @NonNull TextView grounpTracks2,
      @NonNull ExpendListView listviewTop, @NonNull TextView seeAllTop100,
      @NonNull RelativeLayout vtitleTracks) {
    this.rootView = rootView;
    this.grounpTracks2 = grounpTracks2;
    this.listviewTop = listviewTop;
    this.seeAllTop100 = seeAllTop100;
    this.vtitleTracks = vtitleTracks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTop100Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTop100Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself; the manual attach
    // follows.
    View root = inflater.inflate(R.layout.frag_top_100, parent, false);
    // parent must be non-null when attaching, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTop100Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each id is stored before its lookup. If grounp_tracks2 and listview_top are found but
    // see_all_top100 is not, the exception names see_all_top100 and vtitle_tracks is never
    // searched.
    missingId: {
      id = R.id.grounp_tracks2;
      TextView grounpTracks2 = rootView.findViewById(id);
      if (grounpTracks2 == null) {
        break missingId;
      }

      id = R.id.listview_top;
      // The assignment casts the found view to ExpendListView, so a view of another class here
      // would throw ClassCastException before the null check.
      ExpendListView listviewTop = rootView.findViewById(id);
      if (listviewTop == null) {
        break missingId;
      }

      id = R.id.see_all_top100;
      TextView seeAllTop100 = rootView.findViewById(id);
      if (seeAllTop100 == null) {
        break missingId;
      }

      id = R.id.vtitle_tracks;
      RelativeLayout vtitleTracks = rootView.findViewById(id);
      if (vtitleTracks == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new FragTop100Binding((LinearLayout) rootView, grounpTracks2, listviewTop,
          seeAllTop100, vtitleTracks);
    }
    // Reached only by a break; the stored id becomes the resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
