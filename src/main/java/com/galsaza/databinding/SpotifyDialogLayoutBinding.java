/*
 * Binds the spotify_dialog_layout layout: a RelativeLayout root with a LinearLayout, a message
 * text, a title text and an OK text. bind looks each one up by id in order and throws naming the
 * first missing one, so a returned binding has all four set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class SpotifyDialogLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout linearLayout1;

  public final TextView message;

  public final TextView title;

  public final TextView tvOk;

  private SpotifyDialogLayoutBinding(RelativeLayout rootView,
      LinearLayout linearLayout1, TextView message, TextView title,
      TextView tvOk) {
    this.rootView = rootView;
    this.linearLayout1 = linearLayout1;
    this.message = message;
    this.title = title;
    this.tvOk = tvOk;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SpotifyDialogLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SpotifyDialogLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spotify_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SpotifyDialogLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      // The message and title ids come from two library R classes rather than the app's R. The
      // lookups find the views only if those constants equal the ids the layout assigns them.
      id = com.lzy.imagepicker.R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = com.youth.banner.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new SpotifyDialogLayoutBinding((RelativeLayout) rootView, linearLayout1, message,
          title, tvOk);
    }
    // getResourceName turns the failing numeric id into its full resource name, which is appended
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
