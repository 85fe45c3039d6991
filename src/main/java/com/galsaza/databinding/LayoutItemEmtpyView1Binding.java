/*
 * Binds layout_item_emtpy_view1, a RelativeLayout tree with three text views and an image, to
 * final public fields. inflate builds the tree and calls bind, which looks up the four children by
 * id in order and throws a NullPointerException naming the first one missing. The root itself is
 * also exposed as emtpyLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutItemEmtpyView1Binding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect the same
   * view.
   */
  public final RelativeLayout emtpyLayout;

  public final TextView emtpyTextview;

  public final TextView emtpyTextviewTip2;

  public final TextView emtpyTextviewTip3;

  public final ImageView imgEmpty;

  private LayoutItemEmtpyView1Binding(RelativeLayout rootView,
      RelativeLayout emtpyLayout, TextView emtpyTextview,
      TextView emtpyTextviewTip2, TextView emtpyTextviewTip3,
      ImageView imgEmpty) {
    this.rootView = rootView;
    this.emtpyLayout = emtpyLayout;
    this.emtpyTextview = emtpyTextview;
    this.emtpyTextviewTip2 = emtpyTextviewTip2;
    this.emtpyTextviewTip3 = emtpyTextviewTip3;
    this.imgEmpty = imgEmpty;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutItemEmtpyView1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it; the
   * inflater itself never attaches.
   */
  public static LayoutItemEmtpyView1Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_emtpy_view1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutItemEmtpyView1Binding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // Taken from the root by cast rather than by lookup, so it can never be the missing view; a
      // root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout emtpyLayout = (RelativeLayout) rootView;

      id = R.id.emtpy_textview;
      TextView emtpyTextview = (TextView) rootView.findViewById(id);
      if (emtpyTextview == null) {
        break missingId;
      }

      // If both tip texts are missing, tip2 is checked first, so the message names
      // emtpy_textview_tip2.
      id = R.id.emtpy_textview_tip2;
      TextView emtpyTextviewTip2 = (TextView) rootView.findViewById(id);
      if (emtpyTextviewTip2 == null) {
        break missingId;
      }

      id = R.id.emtpy_textview_tip3;
      TextView emtpyTextviewTip3 = (TextView) rootView.findViewById(id);
      if (emtpyTextviewTip3 == null) {
        break missingId;
      }

      id = R.id.img_empty;
      ImageView imgEmpty = (ImageView) rootView.findViewById(id);
      if (imgEmpty == null) {
        break missingId;
      }

      return new LayoutItemEmtpyView1Binding((RelativeLayout) rootView, emtpyLayout, emtpyTextview,
          emtpyTextviewTip2, emtpyTextviewTip3, imgEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
