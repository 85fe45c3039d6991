/*
 * Binds the 2.4 GHz change screen, a LinearLayout root with two Buttons, two RelativeLayouts and
 * two TextViews. inflate builds the tree detached, adds it to a parent when asked, and hands it to
 * bind, which finds each of the six ids in a fixed order and constructs the binding only once all
 * are present.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutChange24ghzViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnDone;

  public final RelativeLayout btnLayout;

  public final Button btnNext;

  public final RelativeLayout licenseLayout;

  public final TextView tvInfo1;

  public final TextView tvInfo2;

  private LayoutChange24ghzViewBinding(LinearLayout rootView, Button btnDone,
      RelativeLayout btnLayout, Button btnNext, RelativeLayout licenseLayout, TextView tvInfo1,
      TextView tvInfo2) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnLayout = btnLayout;
    this.btnNext = btnNext;
    this.licenseLayout = licenseLayout;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
  }

  public static LayoutChange24ghzViewBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null result at any step breaks to the throw below with id left on that view; for example,
    // a layout lacking license_layout fails after btn_done, btn_layout and btn_next have been
    // found, and tv_info1 and tv_info_2 are skipped.
    missingId: {
      id = R.id.btn_done;
      Button btnDone = (Button) rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      RelativeLayout btnLayout = (RelativeLayout) rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = (Button) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.license_layout;
      RelativeLayout licenseLayout = (RelativeLayout) rootView.findViewById(id);
      if (licenseLayout == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = (TextView) rootView.findViewById(id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info_2;
      TextView tvInfo2 = (TextView) rootView.findViewById(id);
      if (tvInfo2 == null) {
        break missingId;
      }

      // The root is cast without any lookup, so a root that is not a LinearLayout throws a
      // ClassCastException even when all its children exist.
      return new LayoutChange24ghzViewBinding((LinearLayout) rootView, btnDone, btnLayout, btnNext,
          licenseLayout, tvInfo1, tvInfo2);
    }
    // The id is resolved to its resource name to make the message readable; the label and this
    // variable share the name missingId, which Java allows because labels and variables live in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutChange24ghzViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutChange24ghzViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_change_24ghz_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
