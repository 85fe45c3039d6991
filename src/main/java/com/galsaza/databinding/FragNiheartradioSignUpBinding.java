/*
 * Binds the sign-up form: four EditTexts, a CheckBox, two RadioButtons and a RadioGroup, two
 * TextViews, a Button, a LinearLayout body and a nested header binding. inflate loads the layout
 * and calls bind, which checks thirteen ids in alphabetical order and binds the header as soon as
 * its view is found. The first absent view ends the lookup with a NullPointerException naming its
 * id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragNiheartradioSignUpBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * This body must be a LinearLayout, while the login form's body is a RelativeLayout; both forms
   * use the ids body, iheart_accont_edit and iheart_password_edit, but each bind casts to its own
   * types only.
   */
  public final LinearLayout body;

  public final Button btnSignIn;

  public final CheckBox cbAgree;

  public final EditText etBirthYear;

  public final EditText etZipCode;

  public final EditText iheartAccontEdit;

  public final EditText iheartPasswordEdit;

  public final RadioButton radioFemale;

  public final RadioButton radioMale;

  public final TextView tvAgree;

  public final TextView tvLabel;

  public final ItemNavigationBarBinding vheader;

  public final RadioGroup vradioGroup;

  /**
   * Arguments are positional and four share EditText, two RadioButton and two TextView, so their
   * order must match the fields exactly.
   */
  private FragNiheartradioSignUpBinding(RelativeLayout rootView, LinearLayout body,
      Button btnSignIn, CheckBox cbAgree, EditText etBirthYear, EditText etZipCode,
      EditText iheartAccontEdit, EditText iheartPasswordEdit, RadioButton radioFemale,
      RadioButton radioMale, TextView tvAgree, TextView tvLabel, ItemNavigationBarBinding vheader,
      RadioGroup vradioGroup) {
    this.rootView = rootView;
    this.body = body;
    this.btnSignIn = btnSignIn;
    this.cbAgree = cbAgree;
    this.etBirthYear = etBirthYear;
    this.etZipCode = etZipCode;
    this.iheartAccontEdit = iheartAccontEdit;
    this.iheartPasswordEdit = iheartPasswordEdit;
    this.radioFemale = radioFemale;
    this.radioMale = radioMale;
    this.tvAgree = tvAgree;
    this.tvLabel = tvLabel;
    this.vheader = vheader;
    this.vradioGroup = vradioGroup;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragNiheartradioSignUpBinding inflate(LayoutInflater inflater) {
    // With no parent the root element's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  public static FragNiheartradioSignUpBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_niheartradio_sign_up, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragNiheartradioSignUpBinding bind(View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // Example: with cb_agree absent, body and btn_sign_in are found, id is R.id.cb_agree when
      // the block is left, and the ten later ids are not checked.
      id = R.id.body;
      LinearLayout body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      Button btnSignIn = rootView.findViewById(id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = rootView.findViewById(id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.et_birth_year;
      EditText etBirthYear = rootView.findViewById(id);
      if (etBirthYear == null) {
        break missingId;
      }

      id = R.id.et_zip_code;
      EditText etZipCode = rootView.findViewById(id);
      if (etZipCode == null) {
        break missingId;
      }

      id = R.id.iheart_accont_edit;
      EditText iheartAccontEdit = rootView.findViewById(id);
      if (iheartAccontEdit == null) {
        break missingId;
      }

      id = R.id.iheart_password_edit;
      EditText iheartPasswordEdit = rootView.findViewById(id);
      if (iheartPasswordEdit == null) {
        break missingId;
      }

      id = R.id.radio_female;
      RadioButton radioFemale = rootView.findViewById(id);
      if (radioFemale == null) {
        break missingId;
      }

      id = R.id.radio_male;
      RadioButton radioMale = rootView.findViewById(id);
      if (radioMale == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // An exception from this nested bind escapes before vradio_group is checked.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vradio_group;
      RadioGroup vradioGroup = rootView.findViewById(id);
      if (vradioGroup == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a RelativeLayout fails here
      // with ClassCastException.
      return new FragNiheartradioSignUpBinding((RelativeLayout) rootView, body, btnSignIn, cbAgree,
          etBirthYear, etZipCode, iheartAccontEdit, iheartPasswordEdit, radioFemale, radioMale,
          tvAgree, tvLabel, binding_vheader, vradioGroup);
    }
    // getResourceName maps the int id back to its package:type/entry name, so the message shows
    // the id as written in the layout rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
