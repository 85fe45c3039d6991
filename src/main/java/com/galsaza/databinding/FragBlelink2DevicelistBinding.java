/*
 * Binds the frag_blelink2_devicelist layout, which holds a RecyclerView inside a custom
 * RefreshLayout, a bottom bar with a button, two text views and the step-bottom include. The
 * inflate overloads build the tree, and bind validates it. bind resolves each id in a fixed order,
 * delegates the include to EasyLinkStepBtmNewBinding.bind, and then calls the private constructor.
 * The first missing id aborts the bind with a NullPointerException naming that id, so no partial
 * binding escapes.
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
import com.galsaza.view.custom_view.RefreshLayout;

public final class FragBlelink2DevicelistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * A nested binding whose fields come from the include's own bind. Any views it requires are
   * checked when this binding is created.
   */
  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * Typed as the androidx RecyclerView. A layout declaring a different list widget under this id
   * fails at the cast in bind.
   */
  @NonNull
  public final RecyclerView recycleView;

  /**
   * The project's own RefreshLayout class. The cast in bind requires the layout to declare exactly
   * that class or a subclass of it.
   */
  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  private FragBlelink2DevicelistBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm,
      @NonNull LinearLayout layoutBottom, @NonNull RecyclerView recycleView,
      @NonNull RefreshLayout refreshLayout, @NonNull TextView tvInfo1, @NonNull TextView tvInfo2) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.layoutBottom = layoutBottom;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink2DevicelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink2DevicelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand only when asked. parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.frag_blelink2_devicelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink2DevicelistBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = (Button) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Runs only after the include was found. Exceptions thrown from the nested bind propagate
      // unchanged, bypassing this class's own missing-id message.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = (LinearLayout) rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = (RecyclerView) rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      RefreshLayout refreshLayout = (RefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = (TextView) rootView.findViewById(id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = (TextView) rootView.findViewById(id);
      if (tvInfo2 == null) {
        break missingId;
      }

      // Arguments follow constructor order. The two TextViews, tvInfo1 then tvInfo2, share a type,
      // so swapping them would compile and misassign the fields.
      return new FragBlelink2DevicelistBinding((RelativeLayout) rootView, btnNext,
          binding_easyLinkStepBtm, layoutBottom, recycleView, refreshLayout, tvInfo1, tvInfo2);
    }
    // Reached only by a break from the block above. For example, with refresh_layout absent, id
    // holds R.id.refresh_layout, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
