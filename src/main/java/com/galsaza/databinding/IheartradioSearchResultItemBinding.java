/*
 * Binds five views of the iheartradio_search_result_item layout: two TextViews, two ImageViews and
 * a nested RelativeLayout under a RelativeLayout root. inflate builds the tree and gives the root
 * to bind. bind resolves each id in turn and constructs the binding only when all five are
 * present. Otherwise it throws a NullPointerException naming the first id that could not be found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

/**
 * The `iheartradio_search_result_item.xml` data access class.
 */
public final class IheartradioSearchResultItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView vimg;

  @NonNull
  public final RelativeLayout vlinearlayout;

  @NonNull
  public final ImageView vmore;

  private IheartradioSearchResultItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull ImageView vimg,
      @NonNull RelativeLayout vlinearlayout, @NonNull ImageView vmore) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
    this.vimg = vimg;
    this.vlinearlayout = vlinearlayout;
    this.vmore = vmore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IheartradioSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IheartradioSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the inflated root, with parent used only for layout
    // params. Attaching is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.iheartradio_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IheartradioSearchResultItemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // Lookup order is subtitle, title, vimg, vlinearlayout, vmore. The first null ends the
      // block, and only that id is reported.
      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // Unlike the other ids, this one comes from the R class of the com.youth.banner package. The
      // title TextView is found only if the layout assigns that exact id.
      id = com.youth.banner.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vimg;
      ImageView vimg = rootView.findViewById(id);
      if (vimg == null) {
        break missingId;
      }

      id = R.id.vlinearlayout;
      RelativeLayout vlinearlayout = rootView.findViewById(id);
      if (vlinearlayout == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new IheartradioSearchResultItemBinding((RelativeLayout) rootView, subtitle, title,
          vimg, vlinearlayout, vmore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
