package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ExpendGridView;

/**
 * View binding for item_qobuz_gridview_01: a group title, its "more" link, the grid and the text under it.
 */
public final class ItemQobuzGridview01Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpendGridView vgrid01;

  @NonNull
  public final TextView vgroup01;

  @NonNull
  public final TextView vgroupmore;

  @NonNull
  public final TextView vmore01;

  private ItemQobuzGridview01Binding(@NonNull LinearLayout rootView, @NonNull ExpendGridView vgrid01,
      @NonNull TextView vgroup01, @NonNull TextView vgroupmore, @NonNull TextView vmore01) {
    this.rootView = rootView;
    this.vgrid01 = vgrid01;
    this.vgroup01 = vgroup01;
    this.vgroupmore = vgroupmore;
    this.vmore01 = vmore01;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQobuzGridview01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQobuzGridview01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_qobuz_gridview_01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQobuzGridview01Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vgrid01;
      ExpendGridView vgrid01 = rootView.findViewById(id);
      if (vgrid01 == null) {
        break missingId;
      }

      id = R.id.vgroup01;
      TextView vgroup01 = rootView.findViewById(id);
      if (vgroup01 == null) {
        break missingId;
      }

      id = R.id.vgroupmore;
      TextView vgroupmore = rootView.findViewById(id);
      if (vgroupmore == null) {
        break missingId;
      }

      id = R.id.vmore01;
      TextView vmore01 = rootView.findViewById(id);
      if (vmore01 == null) {
        break missingId;
      }

      return new ItemQobuzGridview01Binding((LinearLayout) rootView, vgrid01, vgroup01, vgroupmore, vmore01);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
