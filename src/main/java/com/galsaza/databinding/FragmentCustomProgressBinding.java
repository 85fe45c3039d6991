/*
 * Binds four views of one fragment layout, which holds a content frame, a progress section and a
 * text view, to final public fields. inflate inflates without attaching, adds the result to the
 * parent if asked, and calls bind. bind searches for the ids in field order and returns an
 * instance when all four are present. Otherwise it throws NullPointerException naming the first
 * missing id. One of the four ids is the platform's android.R.id.empty, not an app id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragmentCustomProgressBinding implements ViewBinding {
  public final FrameLayout contentContainer;

  /**
   * Found under the platform id android.R.id.empty, so the layout must use that id for this view.
   */
  public final TextView empty;

  public final LinearLayout progressContainer;

  public final TextView progressText;

  private final RelativeLayout rootView;

  /**
   * Only bind calls this, after all four lookups succeed.
   */
  private FragmentCustomProgressBinding(RelativeLayout rootView, FrameLayout contentContainer,
      TextView empty, LinearLayout progressContainer, TextView progressText) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.empty = empty;
    this.progressContainer = progressContainer;
    this.progressText = progressText;
  }

  @Override
  public RelativeLayout getRoot() {
    // Returns the inflated layout, not any parent it was added to.
    return rootView;
  }

  public static FragmentCustomProgressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCustomProgressBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached; inflating with true would return the parent, and bind would search the
    // container.
    View root = inflater.inflate(R.layout.fragment_custom_progress, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCustomProgressBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      FrameLayout contentContainer = rootView.findViewById(R.id.content_container);
      if (contentContainer == null) {
        id = R.id.content_container;
        break missingId;
      }

      // Uses the platform id, so if this view is missing, getResourceName produces a name such as
      // "android:id/empty" instead of one under the app package.
      TextView empty = rootView.findViewById(android.R.id.empty);
      if (empty == null) {
        id = android.R.id.empty;
        break missingId;
      }

      LinearLayout progressContainer = rootView.findViewById(R.id.progress_container);
      if (progressContainer == null) {
        id = R.id.progress_container;
        break missingId;
      }

      TextView progressText = rootView.findViewById(R.id.progress_text);
      if (progressText == null) {
        id = R.id.progress_text;
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four views are found.
      return new FragmentCustomProgressBinding((RelativeLayout) rootView, contentContainer, empty, progressContainer, progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
