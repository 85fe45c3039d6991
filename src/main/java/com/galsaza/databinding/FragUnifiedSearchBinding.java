/*
 * Binds the frag_unified_search layout: a ClearEditText input, a RecyclerView, a
 * SwipeRefreshLayout, a TabLayout and a cancel TextView. Unlike the bindings that hold a header
 * include, every field here is a plain view. bind checks all five ids and either builds the whole
 * binding or throws. The inflate overloads build the layout first and then call bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ClearEditText;

public final class FragUnifiedSearchBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ClearEditText etInput;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refresh;

  public final TabLayout tabLayout;

  public final TextView tvCancel;

  private FragUnifiedSearchBinding(LinearLayout rootView, ClearEditText etInput,
      RecyclerView recyclerView, SwipeRefreshLayout refresh, TabLayout tabLayout, TextView tvCancel) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.tabLayout = tabLayout;
    this.tvCancel = tvCancel;
  }

  public static FragUnifiedSearchBinding bind(View rootView) {
    int id;
    // Each check must pass before the next id is tried. A single null jumps to the throw below, so
    // a partly filled binding is never created.
    missingId: {
      id = R.id.et_input;
      ClearEditText etInput = (ClearEditText) rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      // The cast comes before the null check. A missing view casts harmlessly as null, but a view
      // with this id and another class throws ClassCastException instead of the missing-view
      // NullPointerException.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      return new FragUnifiedSearchBinding((LinearLayout) rootView, etInput, recyclerView, refresh, tabLayout, tvCancel);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource entry, and that
    // exception would replace the message built here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragUnifiedSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragUnifiedSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_unified_search, parent, false);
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
