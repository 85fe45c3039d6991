/*
 * Binds the views of the act_device_upgrade_orbitsound layout into one holder of typed, final
 * references. Callers either inflate the layout through inflate, which passes the new root to
 * bind, or pass a root they already inflated straight to bind. bind looks up each required id in a
 * fixed order under the root. It stops at the first id it cannot find and throws a
 * NullPointerException that names that resource. Only when every lookup succeeds does it call the
 * private constructor, so every public field of a returned instance is non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.views.view.progress.ProgressWheel;
import com.galsaza.Stream.R;

public final class ActDeviceUpgradeOrbitsoundBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object as the public context
   * field.
   */
  private final RelativeLayout rootView;

  public final Button btnBack;

  /**
   * Not looked up by id: bind casts the root itself to RelativeLayout, so this field and rootView
   * refer to one view.
   */
  public final RelativeLayout context;

  public final TextView hint;

  public final Button idBtnFinish;

  public final LinearLayout idDownloadLayout;

  public final ImageView idImgDownload;

  public final ImageView idImgReboot;

  public final ImageView idImgUpdate;

  /**
   * ProgressWheel is a custom view type; bind finds it with the same generic findViewById call as
   * the platform widgets, and the assignment fixes its type.
   */
  public final ProgressWheel idProgresswheel;

  public final LinearLayout idRebootLayout;

  public final TextView idTxtDownload;

  public final TextView idTxtDownloadPrecent;

  public final TextView idTxtReboot;

  public final TextView idTxtRebootPrecent;

  public final TextView idTxtUpdate;

  public final TextView idTxtUpdatePrecent;

  public final LinearLayout idUpdateLayout;

  public final ProgressBar pgDownload;

  public final ProgressBar pgReboot;

  public final ProgressBar pgUpdate;

  public final ImageView vbg;

  public final RelativeLayout vlayout1;

  public final RelativeLayout vlayout2;

  public final RelativeLayout vlayout3;

  public final RelativeLayout vlayout4;

  public final LinearLayout vlayout41;

  public final TextView vtxt1;

  /**
   * Private, so instances come only from bind after each view has been checked; the arguments are
   * stored as given, with no checks of their own.
   */
  private ActDeviceUpgradeOrbitsoundBinding(RelativeLayout rootView, Button btnBack,
      RelativeLayout context, TextView hint, Button idBtnFinish, LinearLayout idDownloadLayout,
      ImageView idImgDownload, ImageView idImgReboot, ImageView idImgUpdate,
      ProgressWheel idProgresswheel, LinearLayout idRebootLayout, TextView idTxtDownload,
      TextView idTxtDownloadPrecent, TextView idTxtReboot, TextView idTxtRebootPrecent,
      TextView idTxtUpdate, TextView idTxtUpdatePrecent, LinearLayout idUpdateLayout,
      ProgressBar pgDownload, ProgressBar pgReboot, ProgressBar pgUpdate, ImageView vbg,
      RelativeLayout vlayout1, RelativeLayout vlayout2, RelativeLayout vlayout3,
      RelativeLayout vlayout4, LinearLayout vlayout41, TextView vtxt1) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.context = context;
    this.hint = hint;
    this.idBtnFinish = idBtnFinish;
    this.idDownloadLayout = idDownloadLayout;
    this.idImgDownload = idImgDownload;
    this.idImgReboot = idImgReboot;
    this.idImgUpdate = idImgUpdate;
    this.idProgresswheel = idProgresswheel;
    this.idRebootLayout = idRebootLayout;
    this.idTxtDownload = idTxtDownload;
    this.idTxtDownloadPrecent = idTxtDownloadPrecent;
    this.idTxtReboot = idTxtReboot;
    this.idTxtRebootPrecent = idTxtRebootPrecent;
    this.idTxtUpdate = idTxtUpdate;
    this.idTxtUpdatePrecent = idTxtUpdatePrecent;
    this.idUpdateLayout = idUpdateLayout;
    this.pgDownload = pgDownload;
    this.pgReboot = pgReboot;
    this.pgUpdate = pgUpdate;
    this.vbg = vbg;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vlayout3 = vlayout3;
    this.vlayout4 = vlayout4;
    this.vlayout41 = vlayout41;
    this.vtxt1 = vtxt1;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the root's concrete type
   * without a cast.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static ActDeviceUpgradeOrbitsoundBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActDeviceUpgradeOrbitsoundBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the parent generate layout params for the root while
    // attachment is decided below; when attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.act_device_upgrade_orbitsound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so freshly inflated and caller-supplied roots go through
    // the same checks.
    return bind(root);
  }

  /**
   * rootView must be non-null and a RelativeLayout: a null root fails at the first findViewById,
   * and a root of another class fails with ClassCastException at the cast for context.
   */
  public static ActDeviceUpgradeOrbitsoundBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the throw,
    // with id still holding the failed lookup; for example, if hint is absent, id equals R.id.hint
    // and the message names that resource.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds R.id.btn_back; a wrong root class throws
      // ClassCastException, not the NullPointerException for an absent view.
      RelativeLayout context = (RelativeLayout) rootView;

      id = R.id.hint;
      TextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.id_btn_finish;
      Button idBtnFinish = rootView.findViewById(id);
      if (idBtnFinish == null) {
        break missingId;
      }

      id = R.id.id_download_layout;
      LinearLayout idDownloadLayout = rootView.findViewById(id);
      if (idDownloadLayout == null) {
        break missingId;
      }

      id = R.id.id_img_download;
      ImageView idImgDownload = rootView.findViewById(id);
      if (idImgDownload == null) {
        break missingId;
      }

      id = R.id.id_img_reboot;
      ImageView idImgReboot = rootView.findViewById(id);
      if (idImgReboot == null) {
        break missingId;
      }

      id = R.id.id_img_update;
      ImageView idImgUpdate = rootView.findViewById(id);
      if (idImgUpdate == null) {
        break missingId;
      }

      id = R.id.id_progresswheel;
      ProgressWheel idProgresswheel = rootView.findViewById(id);
      if (idProgresswheel == null) {
        break missingId;
      }

      id = R.id.id_reboot_layout;
      LinearLayout idRebootLayout = rootView.findViewById(id);
      if (idRebootLayout == null) {
        break missingId;
      }

      id = R.id.id_txt_download;
      TextView idTxtDownload = rootView.findViewById(id);
      if (idTxtDownload == null) {
        break missingId;
      }

      id = R.id.id_txt_download_precent;
      TextView idTxtDownloadPrecent = rootView.findViewById(id);
      if (idTxtDownloadPrecent == null) {
        break missingId;
      }

      id = R.id.id_txt_reboot;
      TextView idTxtReboot = rootView.findViewById(id);
      if (idTxtReboot == null) {
        break missingId;
      }

      id = R.id.id_txt_reboot_precent;
      TextView idTxtRebootPrecent = rootView.findViewById(id);
      if (idTxtRebootPrecent == null) {
        break missingId;
      }

      id = R.id.id_txt_update;
      TextView idTxtUpdate = rootView.findViewById(id);
      if (idTxtUpdate == null) {
        break missingId;
      }

      id = R.id.id_txt_update_precent;
      TextView idTxtUpdatePrecent = rootView.findViewById(id);
      if (idTxtUpdatePrecent == null) {
        break missingId;
      }

      id = R.id.id_update_layout;
      LinearLayout idUpdateLayout = rootView.findViewById(id);
      if (idUpdateLayout == null) {
        break missingId;
      }

      id = R.id.pg_download;
      ProgressBar pgDownload = rootView.findViewById(id);
      if (pgDownload == null) {
        break missingId;
      }

      id = R.id.pg_reboot;
      ProgressBar pgReboot = rootView.findViewById(id);
      if (pgReboot == null) {
        break missingId;
      }

      id = R.id.pg_update;
      ProgressBar pgUpdate = rootView.findViewById(id);
      if (pgUpdate == null) {
        break missingId;
      }

      id = R.id.vbg;
      ImageView vbg = rootView.findViewById(id);
      if (vbg == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = rootView.findViewById(id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = rootView.findViewById(id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vlayout3;
      RelativeLayout vlayout3 = rootView.findViewById(id);
      if (vlayout3 == null) {
        break missingId;
      }

      id = R.id.vlayout4;
      RelativeLayout vlayout4 = rootView.findViewById(id);
      if (vlayout4 == null) {
        break missingId;
      }

      // The field name vlayout41 drops the underscore of the resource name vlayout4_1.
      id = R.id.vlayout4_1;
      LinearLayout vlayout41 = rootView.findViewById(id);
      if (vlayout41 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is cast again for the
      // rootView argument, giving the same object as context.
      return new ActDeviceUpgradeOrbitsoundBinding((RelativeLayout) rootView, btnBack, context,
          hint, idBtnFinish, idDownloadLayout, idImgDownload, idImgReboot, idImgUpdate,
          idProgresswheel, idRebootLayout, idTxtDownload, idTxtDownloadPrecent, idTxtReboot,
          idTxtRebootPrecent, idTxtUpdate, idTxtUpdatePrecent, idUpdateLayout, pgDownload, pgReboot,
          pgUpdate, vbg, vlayout1, vlayout2, vlayout3, vlayout4, vlayout41, vtxt1);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable resource name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id is reported; the ids after it are never looked up, so one failure
    // can hide others.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
