/*
 * Holds typed references to a RelativeLayout root and the four TextViews inside it. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up every child by id, in
 * field order, and either returns a binding or throws on the first view it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DuerosCommunicationSampleBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView vtxt1;

  public final TextView vtxt2;

  public final TextView vtxt3;

  public final TextView vtxt4;

  private DuerosCommunicationSampleBinding(RelativeLayout rootView, TextView vtxt1, TextView vtxt2,
      TextView vtxt3, TextView vtxt4) {
    this.rootView = rootView;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
    this.vtxt4 = vtxt4;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DuerosCommunicationSampleBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  public static DuerosCommunicationSampleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the view. The addView below
    // does the attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dueros_communication_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DuerosCommunicationSampleBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return, to the error path
    // below.
    missingId: {
      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = rootView.findViewById(id);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt3;
      TextView vtxt3 = rootView.findViewById(id);
      if (vtxt3 == null) {
        break missingId;
      }

      id = R.id.vtxt4;
      TextView vtxt4 = rootView.findViewById(id);
      if (vtxt4 == null) {
        break missingId;
      }

      return new DuerosCommunicationSampleBinding((RelativeLayout) rootView, vtxt1, vtxt2, vtxt3,
          vtxt4);
    }
    // For example, if vtxt1 and vtxt2 are found but vtxt3 is not, id still equals R.id.vtxt3 here,
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
