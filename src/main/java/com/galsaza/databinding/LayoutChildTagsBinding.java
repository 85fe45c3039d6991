/*
 * Binds a LinearLayout whose only required child is an ExpendGridView for child tags; inflate
 * builds the tree detached, optionally attaches it, and bind looks up the grid, throwing a
 * NullPointerException with the id's resource name if it is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ExpendGridView;

public final class LayoutChildTagsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ExpendGridView childTagsGrid;

  private LayoutChildTagsBinding(LinearLayout rootView, ExpendGridView childTagsGrid) {
    this.rootView = rootView;
    this.childTagsGrid = childTagsGrid;
  }

  public static LayoutChildTagsBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // With one lookup the labeled block has a single exit, so a missing view is always reported as
    // child_tags_grid.
    missingId: {
      id = R.id.child_tags_grid;
      ExpendGridView childTagsGrid = (ExpendGridView) rootView.findViewById(id);
      if (childTagsGrid == null) {
        break missingId;
      }

      return new LayoutChildTagsBinding((LinearLayout) rootView, childTagsGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutChildTagsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutChildTagsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_child_tags, parent, false);
    // Because the view is attached only after inflation with attachToRoot false, the returned root
    // is the inflated view rather than the parent, so bind always receives this layout's root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
