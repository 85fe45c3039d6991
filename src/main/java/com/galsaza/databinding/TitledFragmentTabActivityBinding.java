/*
 * Binds the titled_fragment_tab_activity layout, a LinearLayout root holding a pager and its title
 * indicator, to typed fields. Both inflate methods call bind once the tree exists. bind looks up
 * the pager first and then the indicator, and throws naming the first id it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.pagesmsccontent.RUDY_TitleIndicator;
import com.galsaza.view.pagesmsccontent.RUDY_ViewPagerCompat;

public final class TitledFragmentTabActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RUDY_ViewPagerCompat pager;

  @NonNull
  public final RUDY_TitleIndicator pagerindicator;

  private TitledFragmentTabActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RUDY_ViewPagerCompat pager, @NonNull RUDY_TitleIndicator pagerindicator) {
    this.rootView = rootView;
    this.pager = pager;
    this.pagerindicator = pagerindicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitledFragmentTabActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitledFragmentTabActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.titled_fragment_tab_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitledFragmentTabActivityBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // The generic findViewById result is cast to the field type on assignment, so a view of
    // another class under the same id throws ClassCastException instead of breaking to the
    // missing-id message.
    missingId: {
      id = R.id.pager;
      RUDY_ViewPagerCompat pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pagerindicator;
      RUDY_TitleIndicator pagerindicator = rootView.findViewById(id);
      if (pagerindicator == null) {
        break missingId;
      }

      // Constructed only when both the pager and the indicator were found; the root must be a
      // LinearLayout.
      return new TitledFragmentTabActivityBinding((LinearLayout) rootView, pager, pagerindicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
