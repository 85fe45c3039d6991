/*
 * Binds the item_airplay_of_audio_output layout: a RelativeLayout root and six required children,
 * namely three TextViews, two ImageViews and a LinearLayout. The inflate overloads build the tree
 * from that layout and delegate to bind. bind finds each child by id in order and builds the
 * binding only once all six are found. Otherwise it throws a NullPointerException naming the first
 * absent id. getRoot hands back the root as a RelativeLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemAirplayOfAudioOutputBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Like the other view fields, set once in the constructor and never null, because bind refuses
   * to build a binding with any child missing.
   */
  public final TextView airplayChange;

  public final ImageView airplayChoose;

  public final TextView airplaySpeakerNames;

  public final TextView airplayTitle;

  public final ImageView airplayVolume;

  /**
   * A LinearLayout found by id inside the root.
   */
  public final LinearLayout centerContainer;

  private ItemAirplayOfAudioOutputBinding(RelativeLayout rootView,
      TextView airplayChange, ImageView airplayChoose,
      TextView airplaySpeakerNames, TextView airplayTitle,
      ImageView airplayVolume, LinearLayout centerContainer) {
    this.rootView = rootView;
    this.airplayChange = airplayChange;
    this.airplayChoose = airplayChoose;
    this.airplaySpeakerNames = airplaySpeakerNames;
    this.airplayTitle = airplayTitle;
    this.airplayVolume = airplayVolume;
    this.centerContainer = centerContainer;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemAirplayOfAudioOutputBinding inflate(LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), giving a detached tree.
    return inflate(inflater, null, false);
  }

  public static ItemAirplayOfAudioOutputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind always gets the new root. Attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_airplay_of_audio_output, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAirplayOfAudioOutputBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the view that was absent. A layout
    // missing airplayVolume, for example, exits here with id equal to R.id.airplayVolume, and
    // centerContainer is never looked up.
    missingId: {
      id = R.id.airplayChange;
      TextView airplayChange = rootView.findViewById(id);
      if (airplayChange == null) {
        break missingId;
      }

      id = R.id.airplayChoose;
      ImageView airplayChoose = rootView.findViewById(id);
      if (airplayChoose == null) {
        break missingId;
      }

      id = R.id.airplaySpeakerNames;
      TextView airplaySpeakerNames = rootView.findViewById(id);
      if (airplaySpeakerNames == null) {
        break missingId;
      }

      id = R.id.airplayTitle;
      TextView airplayTitle = rootView.findViewById(id);
      if (airplayTitle == null) {
        break missingId;
      }

      id = R.id.airplayVolume;
      ImageView airplayVolume = rootView.findViewById(id);
      if (airplayVolume == null) {
        break missingId;
      }

      id = R.id.centerContainer;
      LinearLayout centerContainer = rootView.findViewById(id);
      if (centerContainer == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups succeed. A root that is not a
      // RelativeLayout throws ClassCastException here.
      return new ItemAirplayOfAudioOutputBinding((RelativeLayout) rootView, airplayChange,
          airplayChoose, airplaySpeakerNames, airplayTitle, airplayVolume, centerContainer);
    }
    // getResourceName gives the "package:type/entry" form of the leftover id, so the message ends
    // with, for example, ":id/airplayVolume".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
