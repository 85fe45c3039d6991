/*
 * Binds the tag item layout, exposing its single featured_tag text view under a RelativeLayout
 * root. inflate creates the view and bind checks that featured_tag is present before it builds the
 * binding. If it is absent, bind throws with the resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class RhapsodyTagItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView featuredTag;

  private RhapsodyTagItemBinding(RelativeLayout rootView, TextView featuredTag) {
    this.rootView = rootView;
    this.featuredTag = featuredTag;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RhapsodyTagItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RhapsodyTagItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Not attaching during inflate keeps the returned view as the tag item root; a requested
    // attach happens next, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.rhapsody_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RhapsodyTagItemBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // With only one lookup, a break here always means featured_tag is missing.
    missingId: {
      id = R.id.featured_tag;
      TextView featuredTag = rootView.findViewById(id);
      if (featuredTag == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a RelativeLayout.
      return new RhapsodyTagItemBinding((RelativeLayout) rootView, featuredTag);
    }
    // The exception text is the prefix followed by the resource name of featured_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
