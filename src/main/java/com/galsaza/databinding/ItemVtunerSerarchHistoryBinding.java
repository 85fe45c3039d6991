/*
 * Binds a row with one label and one image, vtunerSearchHistory and vtunerSearchHistoryDel, under
 * a RelativeLayout root. inflate creates the tree from item_vtuner_serarch_history and delegates
 * to bind. bind finds both children by id, label first, and throws naming the missing one. With
 * only two lookups, the error path always names one of those two ids.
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

public final class ItemVtunerSerarchHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vtunerSearchHistory;

  @NonNull
  public final ImageView vtunerSearchHistoryDel;

  private ItemVtunerSerarchHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vtunerSearchHistory, @NonNull ImageView vtunerSearchHistoryDel) {
    this.rootView = rootView;
    this.vtunerSearchHistory = vtunerSearchHistory;
    this.vtunerSearchHistoryDel = vtunerSearchHistoryDel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVtunerSerarchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVtunerSerarchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here is used only to build the root's layout params. Attach is false, so
    // the layout root is what is returned.
    View root = inflater.inflate(R.layout.item_vtuner_serarch_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVtunerSerarchHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.vtuner_search_history;
      TextView vtunerSearchHistory = rootView.findViewById(id);
      if (vtunerSearchHistory == null) {
        break missingId;
      }

      // Reached only when the label was found. If both views are absent, the label's id is the one
      // reported.
      id = R.id.vtuner_search_history_del;
      ImageView vtunerSearchHistoryDel = rootView.findViewById(id);
      if (vtunerSearchHistoryDel == null) {
        break missingId;
      }

      return new ItemVtunerSerarchHistoryBinding((RelativeLayout) rootView, vtunerSearchHistory,
          vtunerSearchHistoryDel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
