/*
 * Binds the mixes layout, which nests three other bindings (a list container, a pull-down button
 * and a navigation header) alongside a LinearLayout and a ListView. The inflate overloads create
 * the tree and pass it to bind. bind resolves the five children in id order. Each included layout
 * is wrapped in its own binding right after it is found, before the next lookup. The first child
 * that is not found stops the search and produces an exception naming it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragDeezerMixesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field is the included layout's binding, not a View; its own views are reached through its
   * fields.
   */
  @NonNull
  public final FragRhapsodyListviewBinding container;

  @NonNull
  public final LayoutPulldownBtnBinding includePullDown;

  @NonNull
  public final LinearLayout layouPullDowm;

  @NonNull
  public final ListView typeList;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragDeezerMixesBinding(@NonNull RelativeLayout rootView,
      @NonNull FragRhapsodyListviewBinding container,
      @NonNull LayoutPulldownBtnBinding includePullDown, @NonNull LinearLayout layouPullDowm,
      @NonNull ListView typeList, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.container = container;
    this.includePullDown = includePullDown;
    this.layouPullDowm = layouPullDowm;
    this.typeList = typeList;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDeezerMixesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDeezerMixesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that the returned binding always wraps the layout
    // root. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_deezer_mixes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDeezerMixesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go container, include_pull_down, layou_pull_dowm, type_list, vheader. If type_list
    // is absent, the first two included bindings have already been built and are dropped, and the
    // message names type_list.
    missingId: {
      id = R.id.container;
      View container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }
      // The included layout is bound here, before the remaining lookups, so its binding exists
      // even when a later lookup fails.
      FragRhapsodyListviewBinding binding_container = FragRhapsodyListviewBinding.bind(container);

      id = R.id.include_pull_down;
      View includePullDown = rootView.findViewById(id);
      if (includePullDown == null) {
        break missingId;
      }
      LayoutPulldownBtnBinding binding_includePullDown = LayoutPulldownBtnBinding.bind(includePullDown);

      id = R.id.layou_pull_dowm;
      LinearLayout layouPullDowm = rootView.findViewById(id);
      if (layouPullDowm == null) {
        break missingId;
      }

      id = R.id.type_list;
      ListView typeList = rootView.findViewById(id);
      if (typeList == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The three nested bindings are stored in place of their raw views; the cast requires a
      // RelativeLayout root.
      return new FragDeezerMixesBinding((RelativeLayout) rootView, binding_container,
          binding_includePullDown, layouPullDowm, typeList, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
