/*
 * Binds a layout with three radio buttons and a header; the header is wrapped in
 * ItemNavigationBarBinding rather than the Iot variant the other bindings here use. bind checks
 * radio_btn_1 to radio_btn_3 and then the header, and throws on the first one absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragIotLightGeneralLightBinding
    implements ViewBinding {

  /**
   * A LinearLayout root; bind's cast fails for any other root type.
   */
  private final LinearLayout rootView;

  /**
   * The three radio buttons are separate required fields; this class does not group them or track
   * which is checked.
   */
  public final RadioButton radioBtn1;

  public final RadioButton radioBtn2;

  public final RadioButton radioBtn3;

  public final ItemNavigationBarBinding vheader;

  private FragIotLightGeneralLightBinding(LinearLayout rootView,
      RadioButton radioBtn1, RadioButton radioBtn2,
      RadioButton radioBtn3, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.radioBtn1 = radioBtn1;
    this.radioBtn2 = radioBtn2;
    this.radioBtn3 = radioBtn3;
    this.vheader = vheader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragIotLightGeneralLightBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragIotLightGeneralLightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-bind path as the other bindings here; only the layout id differs.
    View root = inflater.inflate(R.layout.frag_iot_light_general_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragIotLightGeneralLightBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.radio_btn_1;
      RadioButton radioBtn1 = rootView.findViewById(id);
      if (radioBtn1 == null) {
        break missingId;
      }

      id = R.id.radio_btn_2;
      RadioButton radioBtn2 = rootView.findViewById(id);
      if (radioBtn2 == null) {
        break missingId;
      }

      id = R.id.radio_btn_3;
      RadioButton radioBtn3 = rootView.findViewById(id);
      if (radioBtn3 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragIotLightGeneralLightBinding((LinearLayout) rootView, radioBtn1, radioBtn2,
          radioBtn3, binding_vheader);
    }
    // With radio_btn_2 missing, the message names radio_btn_2 even if radio_btn_3 and the header
    // are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
