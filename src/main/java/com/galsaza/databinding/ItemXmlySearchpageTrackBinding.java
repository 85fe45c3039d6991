/*
 * Gives typed access to the seven required children of the item_xmly_searchpage_track layout:
 * TextViews for details, title, duration and nickname, ImageViews under vicon and vxmly_more, and
 * a plain View under vpos_tag, all under a RelativeLayout root. inflate builds the tree and passes
 * its root to bind. bind resolves the ids one by one and either returns an instance with all seven
 * fields set or throws naming the first missing id.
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

public final class ItemXmlySearchpageTrackBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView vdetails;

  public final ImageView vicon;

  public final View vposTag;

  public final TextView vtitle;

  public final TextView vxmlyDuration;

  public final ImageView vxmlyMore;

  public final TextView vxmlyNickname;

  /**
   * Private, so bind is the only caller and every argument has already been checked against null.
   */
  private ItemXmlySearchpageTrackBinding(RelativeLayout rootView, TextView vdetails,
      ImageView vicon, View vposTag, TextView vtitle, TextView vxmlyDuration, ImageView vxmlyMore,
      TextView vxmlyNickname) {
    this.rootView = rootView;
    this.vdetails = vdetails;
    this.vicon = vicon;
    this.vposTag = vposTag;
    this.vtitle = vtitle;
    this.vxmlyDuration = vxmlyDuration;
    this.vxmlyMore = vxmlyMore;
    this.vxmlyNickname = vxmlyNickname;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemXmlySearchpageTrackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, since addView is called on it
   * directly.
   */
  public static ItemXmlySearchpageTrackBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here keeps the inflater from attaching; the root is still returned so bind can
    // search it.
    View root = inflater.inflate(R.layout.item_xmly_searchpage_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is vdetails, vicon, vpos_tag, vtitle, vxmly_duration, vxmly_more, vxmly_nickname;
   * if vxmly_duration and vxmly_nickname are both missing, only vxmly_duration is reported.
   */
  public static ItemXmlySearchpageTrackBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.vdetails;
      TextView vdetails = rootView.findViewById(id);
      if (vdetails == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vpos_tag;
      View vposTag = rootView.findViewById(id);
      if (vposTag == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // Layout ids with underscores map to camel-case fields, for example vxmly_duration to
      // vxmlyDuration.
      id = R.id.vxmly_duration;
      TextView vxmlyDuration = rootView.findViewById(id);
      if (vxmlyDuration == null) {
        break missingId;
      }

      id = R.id.vxmly_more;
      // A view under vxmly_more that is not an ImageView throws ClassCastException here instead of
      // the missing-view exception.
      ImageView vxmlyMore = rootView.findViewById(id);
      if (vxmlyMore == null) {
        break missingId;
      }

      id = R.id.vxmly_nickname;
      TextView vxmlyNickname = rootView.findViewById(id);
      if (vxmlyNickname == null) {
        break missingId;
      }

      // All seven views are non-null at this point; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ItemXmlySearchpageTrackBinding((RelativeLayout) rootView, vdetails, vicon, vposTag,
          vtitle, vxmlyDuration, vxmlyMore, vxmlyNickname);
    }
    // getResourceName converts the id still held by id into a readable package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
