/*
 * Binds the podcast detail screen: a RelativeLayout content area, a header bound through
 * ItemNavigationBarBinding, a PTRListView and an ImageView. inflate loads the layout detached and
 * attaches it by hand only on request, then bind checks the four ids in order, building the header
 * binding as soon as its view is found. The first id that yields no view ends the lookup and is
 * reported by resource name in a NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.Stream.R;

public final class FragNiheartradioPodcastDetailBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout vcontent;

  public final ItemNavigationBarBinding vheader;

  public final PTRListView vlist;

  public final ImageView vshadowPercent;

  private FragNiheartradioPodcastDetailBinding(RelativeLayout rootView, RelativeLayout vcontent,
      ItemNavigationBarBinding vheader, PTRListView vlist, ImageView vshadowPercent) {
    this.rootView = rootView;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vshadowPercent = vshadowPercent;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragNiheartradioPodcastDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragNiheartradioPodcastDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params that match parent without adding it,
    // so a caller can attach it later.
    View root = inflater.inflate(R.layout.frag_niheartradio_podcast_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragNiheartradioPodcastDetailBinding bind(View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.vcontent;
      RelativeLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Anything this nested bind throws escapes directly, so vlist and vshadow_percent are not
      // checked in that case.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      PTRListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vshadow_percent;
      ImageView vshadowPercent = rootView.findViewById(id);
      if (vshadowPercent == null) {
        break missingId;
      }

      // rootView is cast, not looked up; a root of any other type fails with ClassCastException
      // here, after all four lookups succeed.
      return new FragNiheartradioPodcastDetailBinding((RelativeLayout) rootView, vcontent,
          binding_vheader, vlist, vshadowPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
