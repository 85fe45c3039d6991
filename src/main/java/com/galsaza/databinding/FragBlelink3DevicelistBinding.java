/*
 * Holds typed references to the views of the frag_blelink3_devicelist layout, whose root is a
 * FrameLayout. Inflating ends in bind, which looks up six required views, including an androidx
 * RecyclerView and a RefreshLayout. It wraps the nested step view in an EasyLinkBle3StepBtmBinding
 * and passes everything to the private constructor. A missing view stops construction with a
 * NullPointerException naming its id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.RefreshLayout;

public final class FragBlelink3DevicelistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSetup;

  @NonNull
  public final EasyLinkBle3StepBtmBinding easyLinkStepBtm;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final TextView tvLabel1;

  private FragBlelink3DevicelistBinding(@NonNull FrameLayout rootView, @NonNull Button btnSetup,
      @NonNull EasyLinkBle3StepBtmBinding easyLinkStepBtm,
      @NonNull RelativeLayout layoutBottom, @NonNull RecyclerView recycleView,
      @NonNull RefreshLayout refreshLayout, @NonNull TextView tvLabel1) {
    this.rootView = rootView;
    this.btnSetup = btnSetup;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.layoutBottom = layoutBottom;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.tvLabel1 = tvLabel1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink3DevicelistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3DevicelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose, so the parent, when given, only supplies layout params.
    // Attaching is left to the next step.
    View root = inflater.inflate(R.layout.frag_blelink3_devicelist, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    // The root is added before bind inspects it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3DevicelistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_setup;
      Button btnSetup = rootView.findViewById(id);
      if (btnSetup == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The nested binding is built before layout_bottom and the later ids are checked, so it runs
      // even when one of those is absent.
      EasyLinkBle3StepBtmBinding binding_easyLinkStepBtm = EasyLinkBle3StepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      // The recycle_view id must point to a RecyclerView or a subclass of it for this typed lookup
      // to hold it.
      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      RefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast runs only after all six views are found and
      // throws ClassCastException otherwise.
      return new FragBlelink3DevicelistBinding((FrameLayout) rootView, btnSetup,
          binding_easyLinkStepBtm, layoutBottom, recycleView, refreshLayout, tvLabel1);
    }
    // For example, if layout_bottom is missing, id holds the layout_bottom id at the break, and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
