/*
 * Gives typed access to the frag_device_upgrade layout. Its RelativeLayout root holds a back
 * button, a finish button, a progress wheel and several containers. It also holds three groups
 * named download, reboot and update, each with a layout, an image, an AutofitTextView and a
 * percent TextView. inflate builds the tree and passes its root to bind, which resolves each child
 * by ID in a fixed order. The first ID that cannot be found ends the lookup with a
 * NullPointerException naming it. Every reference is kept in a final field for the life of that
 * tree.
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

import androidx.viewbinding.ViewBinding;

import com.views.view.progress.ProgressWheel;
import com.galsaza.Stream.R;

import me.grantland.widget.AutofitTextView;

public final class FragDeviceUpgradeBinding implements ViewBinding {
  /**
   * Refers to the same object as context, because both are the root given to bind.
   */
  private final RelativeLayout rootView;

  public final Button btnBack;

  /**
   * Not a child lookup: bind assigns the root view itself here, so it is never null once bind
   * returns.
   */
  public final RelativeLayout context;

  public final TextView hint;

  public final Button idBtnFinish;

  public final LinearLayout idDownloadLayout;

  public final ImageView idImgDownload;

  public final ImageView idImgReboot;

  public final ImageView idImgUpdate;

  /**
   * findViewById is generic, so if the layout declares another class under this ID, the assignment
   * in bind throws ClassCastException rather than breaking out as a missing view.
   */
  public final ProgressWheel idProgresswheel;

  public final LinearLayout idRebootLayout;

  public final AutofitTextView idTxtDownload;

  public final TextView idTxtDownloadPrecent;

  public final AutofitTextView idTxtReboot;

  public final TextView idTxtRebootPrecent;

  public final AutofitTextView idTxtUpdate;

  public final TextView idTxtUpdatePrecent;

  public final LinearLayout idUpdateLayout;

  public final ImageView vbg;

  public final RelativeLayout vlayout1;

  public final RelativeLayout vlayout2;

  public final RelativeLayout vlayout3;

  public final RelativeLayout vlayout4;

  public final LinearLayout vlayout41;

  public final TextView vtxt1;

  /**
   * Private; bind is the only caller, and it passes the root twice, once as rootView and once as
   * context.
   */
  private FragDeviceUpgradeBinding(RelativeLayout rootView, Button btnBack, RelativeLayout context,
      TextView hint, Button idBtnFinish, LinearLayout idDownloadLayout, ImageView idImgDownload,
      ImageView idImgReboot, ImageView idImgUpdate, ProgressWheel idProgresswheel,
      LinearLayout idRebootLayout, AutofitTextView idTxtDownload, TextView idTxtDownloadPrecent,
      AutofitTextView idTxtReboot, TextView idTxtRebootPrecent, AutofitTextView idTxtUpdate,
      TextView idTxtUpdatePrecent, LinearLayout idUpdateLayout, ImageView vbg,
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
    this.vbg = vbg;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vlayout3 = vlayout3;
    this.vlayout4 = vlayout4;
    this.vlayout41 = vlayout41;
    this.vtxt1 = vtxt1;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragDeviceUpgradeBinding inflate(LayoutInflater inflater) {
    // A null parent means the root is inflated without layout params from a container and left
    // unattached.
    return inflate(inflater, null, false);
  }

  public static FragDeviceUpgradeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true, addView runs afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_device_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDeviceUpgradeBinding bind(View rootView) {
    int id;
    // id is reassigned before each search, so after a break it names the view that was missing.
    // The checks run top to bottom, so a layout missing several views reports only the earliest in
    // this order.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // No lookup or null check here. The cast throws ClassCastException if the root is not a
      // RelativeLayout, which happens after btn_back has been found but before hint is checked.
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
      AutofitTextView idTxtDownload = rootView.findViewById(id);
      if (idTxtDownload == null) {
        break missingId;
      }

      id = R.id.id_txt_download_precent;
      TextView idTxtDownloadPrecent = rootView.findViewById(id);
      if (idTxtDownloadPrecent == null) {
        break missingId;
      }

      id = R.id.id_txt_reboot;
      AutofitTextView idTxtReboot = rootView.findViewById(id);
      if (idTxtReboot == null) {
        break missingId;
      }

      id = R.id.id_txt_reboot_precent;
      TextView idTxtRebootPrecent = rootView.findViewById(id);
      if (idTxtRebootPrecent == null) {
        break missingId;
      }

      id = R.id.id_txt_update;
      AutofitTextView idTxtUpdate = rootView.findViewById(id);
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

      // The resource is vlayout4_1, but the field drops the underscore and is named vlayout41.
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

      // Reached only when all twenty-three ID lookups succeeded; the same root object fills both
      // rootView and context.
      return new FragDeviceUpgradeBinding((RelativeLayout) rootView, btnBack, context, hint,
          idBtnFinish, idDownloadLayout, idImgDownload, idImgReboot, idImgUpdate, idProgresswheel,
          idRebootLayout, idTxtDownload, idTxtDownloadPrecent, idTxtReboot, idTxtRebootPrecent,
          idTxtUpdate, idTxtUpdatePrecent, idUpdateLayout, vbg, vlayout1, vlayout2, vlayout3,
          vlayout4, vlayout41, vtxt1);
    }
    // id holds the ID at which the lookup stopped. For example, if the seven IDs from btn_back
    // through id_img_update are present but id_progresswheel is not, the message ends in
    // id/id_progresswheel.
    String missingId = rootView.getResources().getResourceName(id);
    // The local missingId can share the label's name because Java keeps labels and variables in
    // separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
