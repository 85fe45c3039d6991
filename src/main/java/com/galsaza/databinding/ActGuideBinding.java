/*
 * Binds the act_guide layout: a ViewPager, a LinearLayout and four ImageViews under a
 * RelativeLayout root. inflate creates the layout and delegates to bind. bind finds each id in a
 * fixed order and either returns a fully populated instance or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.galsaza.Stream.R;

public final class ActGuideBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Looked up by id like the four point views, so a layout that lacks list_point fails in bind
   * before any point is checked.
   */
  public final LinearLayout listPoint;

  public final ImageView point1;

  public final ImageView point2;

  public final ImageView point3;

  public final ImageView point4;

  /**
   * Looked up last, so an absent pager is reported only when all five earlier views exist.
   */
  public final ViewPager viewpagerImg;

  private ActGuideBinding(RelativeLayout rootView, LinearLayout listPoint, ImageView point1,
      ImageView point2, ImageView point3, ImageView point4, ViewPager viewpagerImg) {
    this.rootView = rootView;
    this.listPoint = listPoint;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.point4 = point4;
    this.viewpagerImg = viewpagerImg;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it;
   * inflation itself never attaches.
   */
  public static ActGuideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null rootView fails at the first findViewById; a root that is not a RelativeLayout passes
   * every lookup and then fails at the cast in the return.
   */
  public static ActGuideBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves id on the lookup that failed; for example, if point_3 is absent, the
    // message names R.id.point_3 and point_4 and viewpager_img are never looked up.
    missingId: {
      id = R.id.list_point;
      LinearLayout listPoint = rootView.findViewById(id);
      if (listPoint == null) {
        break missingId;
      }

      id = R.id.point_1;
      ImageView point1 = rootView.findViewById(id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point_2;
      ImageView point2 = rootView.findViewById(id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point_3;
      ImageView point3 = rootView.findViewById(id);
      if (point3 == null) {
        break missingId;
      }

      id = R.id.point_4;
      ImageView point4 = rootView.findViewById(id);
      if (point4 == null) {
        break missingId;
      }

      id = R.id.viewpager_img;
      ViewPager viewpagerImg = rootView.findViewById(id);
      if (viewpagerImg == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null.
      return new ActGuideBinding((RelativeLayout) rootView, listPoint, point1, point2, point3,
          point4, viewpagerImg);
    }
    // Converts the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
