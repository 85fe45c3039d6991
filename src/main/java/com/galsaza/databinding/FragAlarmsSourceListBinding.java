/*
 * Binds the frag_alarms_source_list layout to three references: an EmptyRecyclerView, the
 * vcontent2 container and a nested header binding. inflate always passes its tree to bind, which
 * looks up each id in turn and throws on the first one absent, so callers either get a complete
 * object or an exception.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.EmptyRecyclerView;

public final class FragAlarmsSourceListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final EmptyRecyclerView recycleView;

  public final RelativeLayout vcontent2;

  public final ItemNavigationBarBinding vheader;

  private FragAlarmsSourceListBinding(RelativeLayout rootView, EmptyRecyclerView recycleView,
      RelativeLayout vcontent2, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.vcontent2 = vcontent2;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragAlarmsSourceListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragAlarmsSourceListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the new root reaches bind; a true attachToParent needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.frag_alarms_source_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAlarmsSourceListBinding bind(View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The first null lookup breaks out with id unchanged, so the message names exactly that view
    // and skips the later checks.
    missingId: {
      id = R.id.recycle_view;
      EmptyRecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.vcontent2;
      RelativeLayout vcontent2 = rootView.findViewById(id);
      if (vcontent2 == null) {
        break missingId;
      }

      // Only the header's presence is checked here; the view is then handed to
      // ItemNavigationBarBinding.bind.
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // rootView is cast without a check, so a root of another type throws ClassCastException once
      // all three lookups succeed.
      return new FragAlarmsSourceListBinding((RelativeLayout) rootView, recycleView, vcontent2,
          binding_vheader);
    }
    // getResourceName turns the failing id into a readable name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
