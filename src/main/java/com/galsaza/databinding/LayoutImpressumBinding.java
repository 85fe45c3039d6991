/*
 * Binds the layout_impressum tree, rooted in a ScrollView, to two text views, a LinearLayout
 * container and a nested binding for its header. bind looks up each id in order and wraps the
 * header view with ItemNavigationBarBinding.bind. It throws a NullPointerException naming the
 * first id not found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutImpressumBinding implements ViewBinding {
  private final ScrollView rootView;

  public final TextView detail;

  public final TextView title;

  public final LinearLayout vcontent;

  /**
   * A nested binding rather than a plain view, so the header's own children are reached through
   * vheader's fields.
   */
  public final ItemNavigationBarBinding vheader;

  private LayoutImpressumBinding(ScrollView rootView, TextView detail,
      TextView title, LinearLayout vcontent,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.detail = detail;
    this.title = title;
    this.vcontent = vcontent;
    this.vheader = vheader;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static LayoutImpressumBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutImpressumBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_impressum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutImpressumBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.detail;
      TextView detail = (TextView) rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }

      // This id is taken from the com.youth.banner R class rather than the app's R; findViewById
      // matches on the int value, so the title view needs an id equal to it.
      id = com.youth.banner.R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vcontent;
      LinearLayout vcontent = (LinearLayout) rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Kept as a plain View here; only its presence is checked before it is passed on to the
      // nested bind, which does its own lookups.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new LayoutImpressumBinding((ScrollView) rootView, detail, title, vcontent,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
