/*
 * Binds the genre detail layout: a pull-to-refresh scroll view from the imported library and an
 * included navigation header. The inflate overloads create the tree and delegate to bind. bind
 * finds each child, wraps the header with its own binding class, and returns a binding whose root
 * is the layout's RelativeLayout. A missing child ends in a NullPointerException naming that
 * child's resource.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.Stream.R;

public final class FragDeezerGenreDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PTRScrollView mainView;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragDeezerGenreDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull PTRScrollView mainView, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDeezerGenreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDeezerGenreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_deezer_genre_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDeezerGenreDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any null check jumps past the return to the error path, with id still holding
    // the id that failed.
    missingId: {
      id = R.id.main_view;
      // The lookup's type is inferred as PTRScrollView; a view with this id of another type fails
      // with a ClassCastException rather than a null.
      PTRScrollView mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragDeezerGenreDetailBinding((RelativeLayout) rootView, mainView,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
