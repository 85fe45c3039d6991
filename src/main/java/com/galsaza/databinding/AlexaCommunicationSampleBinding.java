/*
 * Ties the alexa_communication_sample layout, rooted in a ScrollView, to a holder exposing one
 * LinearLayout and four text views. Both inflate overloads feed the new tree into bind. bind
 * resolves each child by id in order and either returns a complete holder or throws, naming the
 * first id it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class AlexaCommunicationSampleBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Holds the LinearLayout found by R.id.rl_vtxt3; the vtxt3 text view is a separate lookup with
   * its own id.
   */
  @NonNull
  public final LinearLayout rlVtxt3;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  @NonNull
  public final TextView vtxt4;

  private AlexaCommunicationSampleBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout rlVtxt3, @NonNull TextView vtxt1, @NonNull TextView vtxt2,
      @NonNull TextView vtxt3, @NonNull TextView vtxt4) {
    this.rootView = rootView;
    this.rlVtxt3 = rlVtxt3;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
    this.vtxt4 = vtxt4;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind received, typed more narrowly than the View the interface
    // declares.
    return rootView;
  }

  @NonNull
  public static AlexaCommunicationSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlexaCommunicationSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout's own root rather than the
    // parent, which bind requires. Adding to the parent happens below only when requested.
    View root = inflater.inflate(R.layout.alexa_communication_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlexaCommunicationSampleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // For example, if vtxt3 is missing, id holds R.id.vtxt3 at the break. The exception text is
    // then the fixed prefix followed by that id's resource name in package:type/entry form.
    missingId: {
      id = R.id.rl_vtxt3;
      LinearLayout rlVtxt3 = (LinearLayout) rootView.findViewById(id);
      if (rlVtxt3 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = (TextView) rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = (TextView) rootView.findViewById(id);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt3;
      TextView vtxt3 = (TextView) rootView.findViewById(id);
      if (vtxt3 == null) {
        break missingId;
      }

      id = R.id.vtxt4;
      TextView vtxt4 = (TextView) rootView.findViewById(id);
      if (vtxt4 == null) {
        break missingId;
      }

      // The cast assumes the top view is a ScrollView; a different root type raises
      // ClassCastException instead of the missing-view error.
      return new AlexaCommunicationSampleBinding((ScrollView) rootView, rlVtxt3, vtxt1, vtxt2,
          vtxt3, vtxt4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
