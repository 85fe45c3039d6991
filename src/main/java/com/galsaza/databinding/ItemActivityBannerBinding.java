/*
 * Binds the eleven required child views of the item_activity_banner layout to typed final fields.
 * An inflate overload produces the tree from the layout and passes it to bind. bind finds each
 * view by id in declaration order and returns a binding only if every one is present. Otherwise it
 * throws a NullPointerException naming the first missing id. Callers then use the fields directly
 * and get the RelativeLayout root from getRoot.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemActivityBannerBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot.
   */
  private final RelativeLayout rootView;

  public final ImageView ivActivityLogo;

  public final ImageView ivClose;

  public final ImageView ivGoodsLogo;

  public final ImageView ivShopLink;

  /**
   * A nested RelativeLayout found by id, separate from the root.
   */
  public final RelativeLayout rlDiscountContainer;

  public final TextView tvDateRange;

  public final TextView tvDiscountPrice;

  public final TextView tvDiscountState;

  public final TextView tvGoodsName;

  public final TextView tvOriginPrice;

  public final TextView tvTimeRange;

  private ItemActivityBannerBinding(RelativeLayout rootView,
      ImageView ivActivityLogo, ImageView ivClose, ImageView ivGoodsLogo,
      ImageView ivShopLink, RelativeLayout rlDiscountContainer,
      TextView tvDateRange, TextView tvDiscountPrice,
      TextView tvDiscountState, TextView tvGoodsName,
      TextView tvOriginPrice, TextView tvTimeRange) {
    this.rootView = rootView;
    this.ivActivityLogo = ivActivityLogo;
    this.ivClose = ivClose;
    this.ivGoodsLogo = ivGoodsLogo;
    this.ivShopLink = ivShopLink;
    this.rlDiscountContainer = rlDiscountContainer;
    this.tvDateRange = tvDateRange;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvDiscountState = tvDiscountState;
    this.tvGoodsName = tvGoodsName;
    this.tvOriginPrice = tvOriginPrice;
    this.tvTimeRange = tvTimeRange;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemActivityBannerBinding inflate(LayoutInflater inflater) {
    // Produces a tree with no parent, so it is not attached to anything and root layout parameters
    // are not resolved against a container.
    return inflate(inflater, null, false);
  }

  public static ItemActivityBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The explicit addView below attaches instead, so
    // bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_activity_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemActivityBannerBinding bind(View rootView) {
    int id;
    // A null from any of the eleven lookups breaks out of this block with id still set to that
    // lookup's id. For example, if tv_discount_price is absent, id holds R.id.tv_discount_price
    // when the break happens, and the lookups after it never run.
    missingId: {
      id = R.id.iv_activity_logo;
      ImageView ivActivityLogo = rootView.findViewById(id);
      if (ivActivityLogo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_goods_logo;
      ImageView ivGoodsLogo = rootView.findViewById(id);
      if (ivGoodsLogo == null) {
        break missingId;
      }

      id = R.id.iv_shop_link;
      ImageView ivShopLink = rootView.findViewById(id);
      if (ivShopLink == null) {
        break missingId;
      }

      id = R.id.rl_discount_container;
      // Any missing view, image or text alike, ends binding. None of the eleven children is
      // optional.
      RelativeLayout rlDiscountContainer = rootView.findViewById(id);
      if (rlDiscountContainer == null) {
        break missingId;
      }

      id = R.id.tv_date_range;
      TextView tvDateRange = rootView.findViewById(id);
      if (tvDateRange == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = rootView.findViewById(id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount_state;
      TextView tvDiscountState = rootView.findViewById(id);
      if (tvDiscountState == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = rootView.findViewById(id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_time_range;
      TextView tvTimeRange = rootView.findViewById(id);
      if (tvTimeRange == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every lookup has succeeded. A root of
      // another type fails with ClassCastException instead of the missing-view error.
      return new ItemActivityBannerBinding((RelativeLayout) rootView, ivActivityLogo, ivClose,
          ivGoodsLogo, ivShopLink, rlDiscountContainer, tvDateRange, tvDiscountPrice,
          tvDiscountState, tvGoodsName, tvOriginPrice, tvTimeRange);
    }
    // getResourceName converts the id into "package:type/entry" form, so the exception names the
    // view, for instance ending in ":id/tv_discount_price".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
