/*
 * Gives typed access to the views of the frag_ls_qualitychoose layout: three buttons, each with a
 * matching text view, plus a nested header binding. Both inflate overloads delegate to bind. bind
 * checks the header first, then each button and its text view in order. It builds the instance
 * only when all are present.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLsQualitychooseBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * A nested binding over the vheader child, so the header's inner views are reached through it.
   */
  public final ItemNavigationBarBinding vheader;

  public final Button vqualityFd;

  public final TextView vqualityFda;

  public final Button vqualityHd;

  public final TextView vqualityHda;

  public final Button vqualitySd;

  public final TextView vqualitySda;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private FragLsQualitychooseBinding(RelativeLayout rootView, ItemNavigationBarBinding vheader,
      Button vqualityFd, TextView vqualityFda, Button vqualityHd, TextView vqualityHda,
      Button vqualitySd, TextView vqualitySda) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vqualityFd = vqualityFd;
    this.vqualityFda = vqualityFda;
    this.vqualityHd = vqualityHd;
    this.vqualityHda = vqualityHda;
    this.vqualitySd = vqualitySd;
    this.vqualitySda = vqualitySda;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLsQualitychooseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null for addView to succeed.
   */
  public static FragLsQualitychooseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always passes false so the layout's root is returned for bind; attaching is done afterwards
    // only if the caller asked for it.
    View root = inflater.inflate(R.layout.frag_ls_qualitychoose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLsQualitychooseBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Because vheader is checked and wrapped first, its nested binding exists before any button is
    // searched. If only vquality_sda is absent, id holds R.id.vquality_sda when the break happens.
    missingId: {
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vquality_fd;
      Button vqualityFd = rootView.findViewById(id);
      if (vqualityFd == null) {
        break missingId;
      }

      id = R.id.vquality_fda;
      TextView vqualityFda = rootView.findViewById(id);
      if (vqualityFda == null) {
        break missingId;
      }

      id = R.id.vquality_hd;
      Button vqualityHd = rootView.findViewById(id);
      if (vqualityHd == null) {
        break missingId;
      }

      id = R.id.vquality_hda;
      TextView vqualityHda = rootView.findViewById(id);
      if (vqualityHda == null) {
        break missingId;
      }

      id = R.id.vquality_sd;
      Button vqualitySd = rootView.findViewById(id);
      if (vqualitySd == null) {
        break missingId;
      }

      id = R.id.vquality_sda;
      TextView vqualitySda = rootView.findViewById(id);
      if (vqualitySda == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new FragLsQualitychooseBinding((RelativeLayout) rootView, binding_vheader, vqualityFd,
          vqualityFda, vqualityHd, vqualityHda, vqualitySd, vqualitySda);
    }
    // Produces a readable name such as package:id/vquality_sda for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
