/*
 * Inflates or wraps the fragment_storage_settings layout and keeps typed references to a settings
 * button, storage image, cancel text, three storage text views and a plain reference view. The two
 * inflate overloads pass their root to bind. bind requires all seven ids to resolve before it
 * constructs the holder. It reports the first id that comes back null as a NullPointerException
 * carrying that id's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragmentStorageSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to RelativeLayout, so a root of another type throws
   * ClassCastException.
   */
  private final RelativeLayout rootView;

  public final Button btnSetting;

  public final ImageView imgStorage;

  public final TextView tvCancel;

  public final TextView tvStorage;

  public final TextView tvStorageDetail;

  public final TextView tvStorageSettings;

  /**
   * Declared as View, so the lookup accepts any view class with the v_ref id.
   */
  public final View vRef;

  private FragmentStorageSettingsBinding(RelativeLayout rootView, Button btnSetting,
      ImageView imgStorage, TextView tvCancel, TextView tvStorage, TextView tvStorageDetail,
      TextView tvStorageSettings, View vRef) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.imgStorage = imgStorage;
    this.tvCancel = tvCancel;
    this.tvStorage = tvStorage;
    this.tvStorageDetail = tvStorageDetail;
    this.tvStorageSettings = tvStorageSettings;
    this.vRef = vRef;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentStorageSettingsBinding inflate(LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentStorageSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The false flag keeps the returned view as the layout root for bind; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_storage_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentStorageSettingsBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Seven lookups run in field order; if both tv_storage_settings and v_ref are missing, only
    // tv_storage_settings is reported.
    missingId: {
      id = R.id.btn_setting;
      // findViewById infers the target type, so a btn_setting view that is not a Button throws
      // ClassCastException rather than taking the break.
      Button btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.img_storage;
      ImageView imgStorage = rootView.findViewById(id);
      if (imgStorage == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_storage;
      TextView tvStorage = rootView.findViewById(id);
      if (tvStorage == null) {
        break missingId;
      }

      id = R.id.tv_storage_detail;
      TextView tvStorageDetail = rootView.findViewById(id);
      if (tvStorageDetail == null) {
        break missingId;
      }

      id = R.id.tv_storage_settings;
      TextView tvStorageSettings = rootView.findViewById(id);
      if (tvStorageSettings == null) {
        break missingId;
      }

      id = R.id.v_ref;
      View vRef = rootView.findViewById(id);
      if (vRef == null) {
        break missingId;
      }

      return new FragmentStorageSettingsBinding((RelativeLayout) rootView, btnSetting, imgStorage,
          tvCancel, tvStorage, tvStorageDetail, tvStorageSettings, vRef);
    }
    // getResourceName converts the numeric id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
