/*
 * Binds a LinearLayout-rooted layout and exposes its button, title text, list view and the root
 * again as a named layout field. bind checks the three children in order and throws with the first
 * missing id. If all are present it builds the holder, and both inflate overloads end in bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ExpendListView;

public final class RhapsodyViewRelatedPostsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRelatedPosts;

  @NonNull
  public final LinearLayout layoutViewRelatedPosts;

  @NonNull
  public final TextView tvRelatedposts;

  @NonNull
  public final ExpendListView vlistRelatedPost;

  private RhapsodyViewRelatedPostsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRelatedPosts, @NonNull LinearLayout layoutViewRelatedPosts,
      @NonNull TextView tvRelatedposts, @NonNull ExpendListView vlistRelatedPost) {
    this.rootView = rootView;
    this.btnRelatedPosts = btnRelatedPosts;
    this.layoutViewRelatedPosts = layoutViewRelatedPosts;
    this.tvRelatedposts = tvRelatedposts;
    this.vlistRelatedPost = vlistRelatedPost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyViewRelatedPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyViewRelatedPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true, the parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.rhapsody_view_related_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyViewRelatedPostsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_related_posts;
      Button btnRelatedPosts = rootView.findViewById(id);
      if (btnRelatedPosts == null) {
        break missingId;
      }

      // The root itself fills this field rather than a child lookup, so layoutViewRelatedPosts and
      // getRoot() return the same view and need no missing-id check; a root that is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout layoutViewRelatedPosts = (LinearLayout) rootView;

      id = R.id.tv_relatedposts;
      TextView tvRelatedposts = rootView.findViewById(id);
      if (tvRelatedposts == null) {
        break missingId;
      }

      id = R.id.vlist_related_post;
      ExpendListView vlistRelatedPost = rootView.findViewById(id);
      if (vlistRelatedPost == null) {
        break missingId;
      }

      // Reaching this line means all three lookups returned non-null views, which the @NonNull
      // fields rely on.
      return new RhapsodyViewRelatedPostsBinding((LinearLayout) rootView, btnRelatedPosts,
          layoutViewRelatedPosts, tvRelatedposts, vlistRelatedPost);
    }
    // If the button and text view are found but the list is not, id still equals
    // R.id.vlist_related_post, so that name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
