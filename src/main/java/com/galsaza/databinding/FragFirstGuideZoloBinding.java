package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

/**
 * View binding for the {@code frag_first_guide_zolo.xml} layout file.
 */
public final class FragFirstGuideZoloBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout listPoint;

  @NonNull
  public final ImageView point1;

  @NonNull
  public final ImageView point2;

  @NonNull
  public final ImageView point3;

  @NonNull
  public final ViewPager viewpagerImg;

  private FragFirstGuideZoloBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout listPoint, @NonNull ImageView point1, @NonNull ImageView point2,
      @NonNull ImageView point3, @NonNull ViewPager viewpagerImg) {
    this.rootView = rootView;
    this.listPoint = listPoint;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.viewpagerImg = viewpagerImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent and binds it.
   */
  @NonNull
  public static FragFirstGuideZoloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; if {@code attachToParent} is true, the new view hierarchy
   * is attached to {@code parent}.
   */
  @NonNull
  public static FragFirstGuideZoloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, so bind always
    // receives that root and never the parent.
    View root = inflater.inflate(R.layout.frag_first_guide_zolo, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code rootView} to a new instance of {@link FragFirstGuideZoloBinding}.
   *
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static FragFirstGuideZoloBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.list_point;
      // findViewById searches rootView and all its descendants and returns the first match. Each
      // id therefore needs to be unique within this layout's tree.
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

      id = R.id.viewpager_img;
      ViewPager viewpagerImg = rootView.findViewById(id);
      if (viewpagerImg == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new FragFirstGuideZoloBinding((RelativeLayout) rootView, listPoint, point1, point2,
          point3, viewpagerImg);
    }
    // getResourceName yields the full "package:type/entry" name of the first id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
