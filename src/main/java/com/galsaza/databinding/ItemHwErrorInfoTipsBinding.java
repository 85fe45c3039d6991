/*
 * Binds the item_hw_error_info_tips layout to typed fields for its root and four child views.
 * inflate builds the tree from the layout and passes its root to bind. bind looks up riss_tips_rl,
 * vtipsClose, vtipsSubTitle and vtipsTitle in that order and throws at the first one that is
 * absent. The root itself, which must be a RelativeLayout, is exposed both through getRoot and as
 * remoteBatteryTips.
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
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemHwErrorInfoTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same view as rootView; bind assigns it from the root rather than by lookup.
   */
  @NonNull
  public final RelativeLayout remoteBatteryTips;

  @NonNull
  public final RelativeLayout rissTipsRl;

  @NonNull
  public final ImageView vtipsClose;

  @NonNull
  public final TextView vtipsSubTitle;

  @NonNull
  public final TextView vtipsTitle;

  private ItemHwErrorInfoTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout remoteBatteryTips, @NonNull RelativeLayout rissTipsRl,
      @NonNull ImageView vtipsClose, @NonNull TextView vtipsSubTitle,
      @NonNull TextView vtipsTitle) {
    this.rootView = rootView;
    this.remoteBatteryTips = remoteBatteryTips;
    this.rissTipsRl = rissTipsRl;
    this.vtipsClose = vtipsClose;
    this.vtipsSubTitle = vtipsSubTitle;
    this.vtipsTitle = vtipsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHwErrorInfoTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false the root is returned detached. When it is true, parent must be
   * non-null, because addView is called on it after inflation.
   */
  @NonNull
  public static ItemHwErrorInfoTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hw_error_info_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHwErrorInfoTipsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      RelativeLayout remoteBatteryTips = (RelativeLayout) rootView;

      // No binding object exists until every lookup succeeds, so a failed bind never yields a
      // partly filled binding.
      id = R.id.riss_tips_rl;
      RelativeLayout rissTipsRl = (RelativeLayout) rootView.findViewById(id);
      if (rissTipsRl == null) {
        break missingId;
      }

      id = R.id.vtipsClose;
      ImageView vtipsClose = (ImageView) rootView.findViewById(id);
      if (vtipsClose == null) {
        break missingId;
      }

      id = R.id.vtipsSubTitle;
      TextView vtipsSubTitle = (TextView) rootView.findViewById(id);
      if (vtipsSubTitle == null) {
        break missingId;
      }

      id = R.id.vtipsTitle;
      TextView vtipsTitle = (TextView) rootView.findViewById(id);
      if (vtipsTitle == null) {
        break missingId;
      }

      return new ItemHwErrorInfoTipsBinding((RelativeLayout) rootView, remoteBatteryTips, rissTipsRl,
          vtipsClose, vtipsSubTitle, vtipsTitle);
    }
    // id still holds the value set just before the failing lookup, for example R.id.vtipsTitle if
    // only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
