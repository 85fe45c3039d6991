/*
 * Binds the frag_menu_content_ttpod_viewheader layout, whose RelativeLayout root is exposed both
 * by getRoot and as vcontent, together with four required children: a header container, its image,
 * a play image and a preset button. Both inflate overloads route the inflated root into bind. bind
 * checks the children in order and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragMenuContentTtpodViewheaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final RelativeLayout vcontentHeader;

  @NonNull
  public final ImageView vcontentHeaderImg;

  @NonNull
  public final ImageView vplay;

  @NonNull
  public final Button vpreset;

  private FragMenuContentTtpodViewheaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vcontent, @NonNull RelativeLayout vcontentHeader,
      @NonNull ImageView vcontentHeaderImg, @NonNull ImageView vplay, @NonNull Button vpreset) {
    this.rootView = rootView;
    this.vcontent = vcontent;
    this.vcontentHeader = vcontentHeader;
    this.vcontentHeaderImg = vcontentHeaderImg;
    this.vplay = vplay;
    this.vpreset = vpreset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMenuContentTtpodViewheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMenuContentTtpodViewheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root rather than the parent;
    // attaching, when requested, is done separately below.
    View root = inflater.inflate(R.layout.frag_menu_content_ttpod_viewheader, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent set to true fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMenuContentTtpodViewheaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // A root that is not a RelativeLayout throws ClassCastException here, before id is ever
      // assigned.
      RelativeLayout vcontent = (RelativeLayout) rootView;

      // The lookups run header, header image, play, then preset, and the first null stops the
      // search. If both vcontent_header_img and vplay are missing, only vcontent_header_img is
      // reported.
      id = R.id.vcontent_header;
      RelativeLayout vcontentHeader = rootView.findViewById(id);
      if (vcontentHeader == null) {
        break missingId;
      }

      id = R.id.vcontent_header_img;
      ImageView vcontentHeaderImg = rootView.findViewById(id);
      if (vcontentHeaderImg == null) {
        break missingId;
      }

      id = R.id.vplay;
      ImageView vplay = rootView.findViewById(id);
      if (vplay == null) {
        break missingId;
      }

      id = R.id.vpreset;
      Button vpreset = rootView.findViewById(id);
      if (vpreset == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new FragMenuContentTtpodViewheaderBinding((RelativeLayout) rootView, vcontent,
          vcontentHeader, vcontentHeaderImg, vplay, vpreset);
    }
    // The numeric id is turned into its resource name so the exception message shows the name, not
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
