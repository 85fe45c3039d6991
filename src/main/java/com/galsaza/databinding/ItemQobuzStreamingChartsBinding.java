/*
 * Inflates the item_qobuz_streaming_charts layout and keeps direct references to its
 * RelativeLayout root and nine child views, so callers do not repeat lookups. Both inflate
 * overloads build the view tree and hand it to bind. bind finds every child by id in a fixed order
 * and calls the private constructor only after all of them are found, so a returned instance never
 * holds a null field. If a child is missing, binding stops with a NullPointerException that names
 * the absent id. getRoot returns the same view that bind received.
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

/**
 * A view Holder for item layout resource file item_qobuz_streaming_charts.xml.
 */
public final class ItemQobuzStreamingChartsBinding implements ViewBinding {
  /**
   * Root of the item, kept private and reachable only through getRoot, which gives it the static
   * type RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hiRes;

  @NonNull
  public final ImageView vcircle;

  @NonNull
  public final TextView vdesc;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vlayout1;

  @NonNull
  public final RelativeLayout vlayout2;

  @NonNull
  public final RelativeLayout vlayout3;

  @NonNull
  public final TextView vnum;

  @NonNull
  public final TextView vtitle;

  /**
   * Private so that bind is the only way to create an instance; bind checks every argument first,
   * which is what lets each public field be non-null.
   */
  private ItemQobuzStreamingChartsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView hiRes,
      @NonNull ImageView vcircle, @NonNull TextView vdesc, @NonNull ImageView vicon,
      @NonNull RelativeLayout vlayout1, @NonNull RelativeLayout vlayout2,
      @NonNull RelativeLayout vlayout3, @NonNull TextView vnum, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.hiRes = hiRes;
    this.vcircle = vcircle;
    this.vdesc = vdesc;
    this.vicon = vicon;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vlayout3 = vlayout3;
    this.vnum = vnum;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQobuzStreamingChartsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to produce LayoutParams
    // from, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQobuzStreamingChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the item's own root rather than
    // parent, while parent still supplies the LayoutParams. If attachToParent is true, parent must
    // be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_qobuz_streaming_charts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQobuzStreamingChartsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming exactly the view
    // that was not found. For example, if hi_res is found but vcircle is not, binding stops there,
    // the message names vcircle, and the later ids are never checked.
    missingId: {
      id = R.id.hi_res;
      ImageView hiRes = (ImageView) rootView.findViewById(id);
      if (hiRes == null) {
        break missingId;
      }

      id = R.id.vcircle;
      ImageView vcircle = (ImageView) rootView.findViewById(id);
      if (vcircle == null) {
        break missingId;
      }

      id = R.id.vdesc;
      TextView vdesc = (TextView) rootView.findViewById(id);
      if (vdesc == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = (ImageView) rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = (RelativeLayout) rootView.findViewById(id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = (RelativeLayout) rootView.findViewById(id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vlayout3;
      RelativeLayout vlayout3 = (RelativeLayout) rootView.findViewById(id);
      if (vlayout3 == null) {
        break missingId;
      }

      id = R.id.vnum;
      TextView vnum = (TextView) rootView.findViewById(id);
      if (vnum == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = (TextView) rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a RelativeLayout; any other root type fails
      // here with ClassCastException even when every child was found.
      return new ItemQobuzStreamingChartsBinding((RelativeLayout) rootView, hiRes, vcircle, vdesc,
          vicon, vlayout1, vlayout2, vlayout3, vnum, vtitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. This
    // line runs only after a break, because the success path returns inside the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
