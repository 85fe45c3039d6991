/*
 * Connects the act_dev_content_muzo2 layout to typed fields. inflate creates the tree and passes
 * its root to bind. bind resolves eleven child views by id, in a fixed order, into final public
 * fields kept next to the root. Two of these, the footer and the header, are included layouts, and
 * each is wrapped by its own binding class's bind. The object is built only after every lookup
 * succeeds. A missing id, or a root that is not a RelativeLayout, makes bind throw.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActDevContentMuzo2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  /**
   * Holds the result of ItemPresetContentFooterLayoutBinding.bind on the view found under
   * footer_view, not the raw view.
   */
  @NonNull
  public final ItemPresetContentFooterLayoutBinding footerView;

  @NonNull
  public final ImageView iconPresetDel;

  @NonNull
  public final RelativeLayout rlContentHeader;

  @NonNull
  public final RelativeLayout rlPresetDel;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * This is a RecyclerView here, unlike the ListView under the same vlist id in the
   * act_dev_content binding. Callers therefore need a RecyclerView adapter.
   */
  @NonNull
  public final RecyclerView vlist;

  /**
   * The constructor is private, so the only way to get an instance is through bind, after all
   * eleven views were found.
   */
  private ActDevContentMuzo2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout,
      @NonNull ItemPresetContentFooterLayoutBinding footerView,
      @NonNull ImageView iconPresetDel, @NonNull RelativeLayout rlContentHeader,
      @NonNull RelativeLayout rlPresetDel, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull TextView tvLabel3, @NonNull RelativeLayout vcontent,
      @NonNull ItemNavigationBarBinding vheader, @NonNull RecyclerView vlist) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.footerView = footerView;
    this.iconPresetDel = iconPresetDel;
    this.rlContentHeader = rlContentHeader;
    this.rlPresetDel = rlPresetDel;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDevContentMuzo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the caller must supply a non-null parent, because addView is
   * called on it directly.
   */
  @NonNull
  public static ActDevContentMuzo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_dev_content_muzo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDevContentMuzo2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in field order, so when several views are missing the message names the earliest
    // one. For example, bottom_layout is reported before footer_view.
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.footer_view;
      View footerView = rootView.findViewById(id);
      if (footerView == null) {
        break missingId;
      }
      // The footer is wrapped only after the null check above, so the nested bind is never handed
      // null.
      ItemPresetContentFooterLayoutBinding binding_footerView = ItemPresetContentFooterLayoutBinding.bind(footerView);

      id = R.id.icon_preset_del;
      ImageView iconPresetDel = rootView.findViewById(id);
      if (iconPresetDel == null) {
        break missingId;
      }

      id = R.id.rl_content_header;
      RelativeLayout rlContentHeader = rootView.findViewById(id);
      if (rlContentHeader == null) {
        break missingId;
      }

      id = R.id.rl_preset_del;
      RelativeLayout rlPresetDel = rootView.findViewById(id);
      if (rlPresetDel == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label3;
      TextView tvLabel3 = rootView.findViewById(id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      RecyclerView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root class throws
      // ClassCastException here, even after every id was found.
      return new ActDevContentMuzo2Binding((RelativeLayout) rootView, bottomLayout,
          binding_footerView, iconPresetDel, rlContentHeader, rlPresetDel, tvLabel1, tvLabel2,
          tvLabel3, vcontent, binding_vheader, vlist);
    }
    // getResourceName gives the full name, in the form package:id/tv_label2, so the message shows
    // which id the tree lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
