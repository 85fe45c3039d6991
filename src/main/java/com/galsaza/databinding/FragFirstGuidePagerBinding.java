/*
 * Holds final references to the four required children of the frag_first_guide_pager layout under
 * its RelativeLayout root. The inflate methods build the tree and pass it to bind. bind checks
 * each child in a fixed order and either returns a new binding or throws a NullPointerException
 * naming the first absent id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragFirstGuidePagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout centerPager;

  @NonNull
  public final TextView guidePagerHint;

  @NonNull
  public final ImageView guidePagerImg;

  @NonNull
  public final Button nextBtn;

  private FragFirstGuidePagerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout centerPager, @NonNull TextView guidePagerHint,
      @NonNull ImageView guidePagerImg, @NonNull Button nextBtn) {
    this.rootView = rootView;
    this.centerPager = centerPager;
    this.guidePagerHint = guidePagerHint;
    this.guidePagerImg = guidePagerImg;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view comes back detached and without
   * parent-derived layout parameters.
   */
  @NonNull
  public static FragFirstGuidePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFirstGuidePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_first_guide_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFirstGuidePagerBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    // The order is center_pager, guide_pager_hint, guide_pager_img, next_btn. id keeps the last
    // one tried, so after a break it names the missing view.
    missingId: {
      id = R.id.center_pager;
      LinearLayout centerPager = rootView.findViewById(id);
      if (centerPager == null) {
        break missingId;
      }

      id = R.id.guide_pager_hint;
      TextView guidePagerHint = rootView.findViewById(id);
      if (guidePagerHint == null) {
        break missingId;
      }

      id = R.id.guide_pager_img;
      ImageView guidePagerImg = rootView.findViewById(id);
      if (guidePagerImg == null) {
        break missingId;
      }

      id = R.id.next_btn;
      // findViewById casts to the assigned type. A view with this id that is not a Button throws
      // ClassCastException rather than the missing-id error.
      Button nextBtn = rootView.findViewById(id);
      if (nextBtn == null) {
        break missingId;
      }

      // The root is cast, not looked up. A non-RelativeLayout root fails here only after all four
      // children were found.
      return new FragFirstGuidePagerBinding((RelativeLayout) rootView, centerPager, guidePagerHint,
          guidePagerImg, nextBtn);
    }
    // The integer id is resolved to its resource name, so a missing next_btn is reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
