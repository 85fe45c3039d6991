/*
 * Gathers the nine child views of the item_devicelist_deviceinfo layout, whose root is a
 * LinearLayout, into one holder with fixed fields. The inflate overloads create the layout and
 * hand the root to bind. bind checks each id in turn and builds the holder only when every view is
 * present. Otherwise it throws NullPointerException naming the first id it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemDevicelistDeviceinfoBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, and getRoot returns it with that type, so callers can use LinearLayout
   * methods without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dragHandleTitle;

  @NonNull
  public final ImageView ivLightingsettings;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final ImageView vbattery;

  @NonNull
  public final ImageView vdevFavList;

  @NonNull
  public final ImageView vdevRemoteControl;

  @NonNull
  public final ImageView vdevUpdateNew;

  @NonNull
  public final TextView vpercent;

  private ItemDevicelistDeviceinfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dragHandleTitle, @NonNull ImageView ivLightingsettings,
      @NonNull RelativeLayout leftLayout, @NonNull RelativeLayout rightLayout,
      @NonNull ImageView vbattery, @NonNull ImageView vdevFavList,
      @NonNull ImageView vdevRemoteControl, @NonNull ImageView vdevUpdateNew,
      @NonNull TextView vpercent) {
    this.rootView = rootView;
    this.dragHandleTitle = dragHandleTitle;
    this.ivLightingsettings = ivLightingsettings;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.vbattery = vbattery;
    this.vdevFavList = vdevFavList;
    this.vdevRemoteControl = vdevRemoteControl;
    this.vdevUpdateNew = vdevUpdateNew;
    this.vpercent = vpercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // A covariant override: it meets the ViewBinding contract while returning the narrower
    // LinearLayout type.
    return rootView;
  }

  @NonNull
  public static ItemDevicelistDeviceinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no layout params from a parent, and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevicelistDeviceinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. This keeps root pointing at the inflated
    // layout rather than at the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_devicelist_deviceinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevicelistDeviceinfoBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id that was looked up last.
    int id;
    // Nine lookups run in declaration order. For example, if the first four views exist but
    // vbattery does not, the break leaves id equal to R.id.vbattery, and vdev_fav_list through
    // vpercent are never searched.
    missingId: {
      id = R.id.drag_handle_title;
      // findViewById searches rootView and its descendants. Its generic return is cast to TextView
      // here, so a view of another class under this id throws ClassCastException.
      TextView dragHandleTitle = rootView.findViewById(id);
      if (dragHandleTitle == null) {
        break missingId;
      }

      id = R.id.iv_lightingsettings;
      ImageView ivLightingsettings = rootView.findViewById(id);
      if (ivLightingsettings == null) {
        break missingId;
      }

      id = R.id.left_layout;
      RelativeLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      RelativeLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.vbattery;
      ImageView vbattery = rootView.findViewById(id);
      if (vbattery == null) {
        break missingId;
      }

      id = R.id.vdev_fav_list;
      ImageView vdevFavList = rootView.findViewById(id);
      if (vdevFavList == null) {
        break missingId;
      }

      id = R.id.vdev_remote_control;
      ImageView vdevRemoteControl = rootView.findViewById(id);
      if (vdevRemoteControl == null) {
        break missingId;
      }

      id = R.id.vdev_update_new;
      ImageView vdevUpdateNew = rootView.findViewById(id);
      if (vdevUpdateNew == null) {
        break missingId;
      }

      id = R.id.vpercent;
      TextView vpercent = rootView.findViewById(id);
      if (vpercent == null) {
        break missingId;
      }

      // Only now is the root cast to LinearLayout. A root of any other type throws
      // ClassCastException, even though every child was found.
      return new ItemDevicelistDeviceinfoBinding((LinearLayout) rootView, dragHandleTitle,
          ivLightingsettings, leftLayout, rightLayout, vbattery, vdevFavList, vdevRemoteControl,
          vdevUpdateNew, vpercent);
    }
    // The error message uses the full resource name of the first missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
