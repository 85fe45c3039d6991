/*
 * Binds the views of the layout_mesh_wireless_wlan_list_view layout to typed final fields. These
 * are two buttons, three RelativeLayout containers, a RecyclerView and three TextViews under a
 * LinearLayout root. The inflate methods create the root, add it to a parent on request and pass
 * it to bind. bind checks nine required IDs in a fixed order, builds the object only when all of
 * them are found, and otherwise throws, naming the first missing ID. The binding keeps only these
 * references.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutMeshWirelessWlanListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RelativeLayout licenseLayout;

  @NonNull
  public final RelativeLayout listLayout;

  /**
   * The RecyclerView found under list_view; the binding only holds it, so any adapter or layout
   * manager has to be set by the code that uses the binding.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvInfo3;

  /**
   * Private and reached only from bind once all nine child views are known to be non-null.
   */
  private LayoutMeshWirelessWlanListViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull RelativeLayout btnLayout, @NonNull Button btnNext,
      @NonNull RelativeLayout licenseLayout, @NonNull RelativeLayout listLayout,
      @NonNull RecyclerView listView, @NonNull TextView tvInfo1, @NonNull TextView tvInfo2,
      @NonNull TextView tvInfo3) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLayout = btnLayout;
    this.btnNext = btnNext;
    this.licenseLayout = licenseLayout;
    this.listLayout = listLayout;
    this.listView = listView;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInfo3 = tvInfo3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeshWirelessWlanListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the new root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeshWirelessWlanListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the root is added at most once, by addView
    // below. A non-null parent still supplies the root's layout params. With attachToParent true,
    // parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_mesh_wireless_wlan_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeshWirelessWlanListViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Nine lookups run in order from btn_cancel to tv_info3, and id holds the ID being tried. For
    // example, if list_view is missing, the sixth check breaks with id equal to R.id.list_view,
    // and tv_info1 through tv_info3 are never looked up.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      RelativeLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.license_layout;
      RelativeLayout licenseLayout = rootView.findViewById(id);
      if (licenseLayout == null) {
        break missingId;
      }

      id = R.id.list_layout;
      RelativeLayout listLayout = rootView.findViewById(id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = rootView.findViewById(id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = rootView.findViewById(id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_info3;
      TextView tvInfo3 = rootView.findViewById(id);
      if (tvInfo3 == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root and throws ClassCastException for any other root type.
      return new LayoutMeshWirelessWlanListViewBinding((LinearLayout) rootView, btnCancel,
          btnLayout, btnNext, licenseLayout, listLayout, listView, tvInfo1, tvInfo2, tvInfo3);
    }
    // The exception message uses the resource name of the first missing view, not its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
