/*
 * Binds the titled_fragment_tab_activity_muzo2 layout, whose root is a FrameLayout, to a pager,
 * its title indicator and a LinearLayout named vminiheader. The inflate methods build the tree and
 * pass it to bind. bind checks the three children in a fixed order and returns a binding only when
 * all are present. Otherwise the first absent id is named in a NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.pagesmsccontent.RUDY_TitleIndicator;
import com.galsaza.view.pagesmsccontent.RUDY_ViewPagerCompat;

public final class TitledFragmentTabActivityMuzo2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RUDY_ViewPagerCompat pager;

  @NonNull
  public final RUDY_TitleIndicator pagerindicator;

  /**
   * Looked up last, so a missing vminiheader is reported only when the pager and indicator exist.
   */
  @NonNull
  public final LinearLayout vminiheader;

  private TitledFragmentTabActivityMuzo2Binding(@NonNull FrameLayout rootView,
      @NonNull RUDY_ViewPagerCompat pager, @NonNull RUDY_TitleIndicator pagerindicator,
      @NonNull LinearLayout vminiheader) {
    this.rootView = rootView;
    this.pager = pager;
    this.pagerindicator = pagerindicator;
    this.vminiheader = vminiheader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitledFragmentTabActivityMuzo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitledFragmentTabActivityMuzo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching happens solely through the
    // addView below.
    View root = inflater.inflate(R.layout.titled_fragment_tab_activity_muzo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitledFragmentTabActivityMuzo2Binding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // Trace: with pager present and pagerindicator absent, id holds the pagerindicator id at the
    // break, and vminiheader is not searched.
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

      id = R.id.vminiheader;
      LinearLayout vminiheader = rootView.findViewById(id);
      if (vminiheader == null) {
        break missingId;
      }

      // Unlike the layout with a LinearLayout root, this root must be a FrameLayout or the cast
      // throws ClassCastException.
      return new TitledFragmentTabActivityMuzo2Binding((FrameLayout) rootView, pager,
          pagerindicator, vminiheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
