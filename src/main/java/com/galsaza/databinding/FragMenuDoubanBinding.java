/*
 * Binds the frag_menu_douban layout: a user icon, a content container, a nested header binding, a
 * sign-in area, a list and a current-user label. inflate builds the view tree and passes its root
 * to bind. bind finds each child by id in a fixed order. For the header element, bind wraps the
 * found view with ItemNavigationBarBinding.bind and keeps that binding instead of the view. The
 * first missing id aborts with a NullPointerException that names it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.Stream.R;

public final class FragMenuDoubanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView vUserIcon;

  @NonNull
  public final RelativeLayout vcontent;

  /**
   * Holds a nested binding, not a view; it is built from the child whose id is vheader.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final LinearLayout vlayoutSignIn;

  @NonNull
  public final ListView vlist;

  @NonNull
  public final TextView vtvCurrUser;

  private FragMenuDoubanBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView vUserIcon, @NonNull RelativeLayout vcontent,
      @NonNull ItemNavigationBarBinding vheader, @NonNull LinearLayout vlayoutSignIn,
      @NonNull ListView vlist, @NonNull TextView vtvCurrUser) {
    this.rootView = rootView;
    this.vUserIcon = vUserIcon;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlayoutSignIn = vlayoutSignIn;
    this.vlist = vlist;
    this.vtvCurrUser = vtvCurrUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMenuDoubanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMenuDoubanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind receives the layout root; the optional attach is done by
    // hand afterwards.
    View root = inflater.inflate(R.layout.frag_menu_douban, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMenuDoubanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names the view that was absent.
      id = R.id.vUserIcon;
      RoundImageView vUserIcon = rootView.findViewById(id);
      if (vUserIcon == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Fetched as a plain View because it is only handed on to ItemNavigationBarBinding.bind, not
      // stored itself.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The nested bind runs before vlayoutSignIn and the later children are checked, so anything
      // it throws surfaces ahead of a missing-view error for those children.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlayoutSignIn;
      LinearLayout vlayoutSignIn = rootView.findViewById(id);
      if (vlayoutSignIn == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vtv_curr_user;
      TextView vtvCurrUser = rootView.findViewById(id);
      if (vtvCurrUser == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root is cast to RelativeLayout
      // and throws ClassCastException if it is another type.
      return new FragMenuDoubanBinding((RelativeLayout) rootView, vUserIcon, vcontent,
          binding_vheader, vlayoutSignIn, vlist, vtvCurrUser);
    }
    // The id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
