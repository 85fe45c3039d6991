/*
 * Wraps the rhapsody_homepage_listener_network layout in a ViewBinding with typed, final
 * references to its views. inflate builds the view tree from that layout and passes its root to
 * bind. bind can also be called directly on a view inflated elsewhere, and it finds an ImageView,
 * an ImageButton and two TextViews by id. The root RelativeLayout is both what getRoot returns and
 * the listenerNetwork field, so both name one object. A missing child or a root of the wrong type
 * stops binding with an exception, so no partly filled binding is ever returned.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class RhapsodyHomepageListenerNetworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for a child with this
   * id.
   */
  @NonNull
  public final RelativeLayout listenerNetwork;

  @NonNull
  public final ImageView listenerNetworkImg;

  @NonNull
  public final ImageButton listenerNetworkPlay;

  @NonNull
  public final TextView listenerNetworkTitle;

  @NonNull
  public final TextView tvListenerNetwork;

  private RhapsodyHomepageListenerNetworkBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout listenerNetwork, @NonNull ImageView listenerNetworkImg,
      @NonNull ImageButton listenerNetworkPlay, @NonNull TextView listenerNetworkTitle,
      @NonNull TextView tvListenerNetwork) {
    this.rootView = rootView;
    this.listenerNetwork = listenerNetwork;
    this.listenerNetworkImg = listenerNetworkImg;
    this.listenerNetworkPlay = listenerNetworkPlay;
    this.listenerNetworkTitle = listenerNetworkTitle;
    this.tvListenerNetwork = tvListenerNetwork;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyHomepageListenerNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to take the root's layout parameters from, and
    // the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyHomepageListenerNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so the addView below is the only place attachment
    // happens, while parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.rhapsody_homepage_listener_network, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null, despite the
      // @Nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyHomepageListenerNetworkBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    missingId: {
      // Unchecked cast: a root that is not a RelativeLayout throws ClassCastException before any
      // lookup runs.
      RelativeLayout listenerNetwork = (RelativeLayout) rootView;

      // Each id is stored before its lookup, so a break leaves it naming the failed view; for
      // example, a missing play button leaves id at listener_network_play.
      id = R.id.listener_network_img;
      ImageView listenerNetworkImg = rootView.findViewById(id);
      if (listenerNetworkImg == null) {
        break missingId;
      }

      id = R.id.listener_network_play;
      ImageButton listenerNetworkPlay = rootView.findViewById(id);
      if (listenerNetworkPlay == null) {
        break missingId;
      }

      id = R.id.listener_network_title;
      TextView listenerNetworkTitle = rootView.findViewById(id);
      if (listenerNetworkTitle == null) {
        break missingId;
      }

      id = R.id.tv_listener_network;
      TextView tvListenerNetwork = rootView.findViewById(id);
      if (tvListenerNetwork == null) {
        break missingId;
      }

      return new RhapsodyHomepageListenerNetworkBinding((RelativeLayout) rootView, listenerNetwork,
          listenerNetworkImg, listenerNetworkPlay, listenerNetworkTitle, tvListenerNetwork);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
