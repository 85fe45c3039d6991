/*
 * Keeps direct references to the views of the act_device_upgrade layout. These include back and
 * finish buttons, a ProgressWheel, and three groups of LinearLayout, ImageView, AutofitTextView
 * and percent TextView named for download, update and reboot, plus hint, background, warning and
 * nested container views. inflate builds the tree and passes its root to bind. bind looks up 25
 * children by id and reuses the root itself as context. Either every reference is filled or
 * construction fails with an exception, so callers never see a partly bound instance.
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

public final class ActDeviceUpgradeBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object stored in context, since bind passes the root for
     * both.
     */
    private final RelativeLayout rootView;

    public final Button btnBack;

    /**
     * Not a child view: bind sets it to the root cast to RelativeLayout, so context == getRoot()
     * always holds.
     */
    public final RelativeLayout context;

    public final TextView hint;

    public final Button idBtnFinish;

    public final LinearLayout idDownloadLayout;

    public final ImageView idImgDownload;

    public final ImageView idImgReboot;

    public final ImageView idImgUpdate;

    /**
     * Typed as the library ProgressWheel, so the layout must declare that widget class under
     * id_progresswheel.
     */
    public final ProgressWheel idProgresswheel;

    public final LinearLayout idRebootLayout;

    /**
     * AutofitTextView from the me.grantland widget library; the layout must use that class for
     * id_txt_download, as for the update and reboot labels.
     */
    public final AutofitTextView idTxtDownload;

    /**
     * Name spelled Precent, matching the resource id id_txt_download_precent.
     */
    public final TextView idTxtDownloadPrecent;

    public final AutofitTextView idTxtReboot;

    public final TextView idTxtRebootPrecent;

    public final AutofitTextView idTxtUpdate;

    public final TextView idTxtUpdatePrecent;

    public final LinearLayout idUpdateLayout;

    public final TextView tvLabelHint;

    public final ImageView vbg;

    public final RelativeLayout vlayout1;

    public final RelativeLayout vlayout2;

    public final RelativeLayout vlayout3;

    public final RelativeLayout vlayout4;

    /**
     * Bound from the resource id vlayout4_1; the underscore is dropped in the field name.
     */
    public final LinearLayout vlayout41;

    public final TextView vtxt1;

    public final RelativeLayout warnLayout;

    /**
     * Only bind calls this, passing the root twice, once as rootView and once as context.
     */
    private ActDeviceUpgradeBinding(RelativeLayout rootView, Button btnBack,
                                    RelativeLayout context, TextView hint, Button idBtnFinish,
                                    LinearLayout idDownloadLayout, ImageView idImgDownload,
                                    ImageView idImgReboot, ImageView idImgUpdate,
                                    ProgressWheel idProgresswheel, LinearLayout idRebootLayout,
                                    AutofitTextView idTxtDownload, TextView idTxtDownloadPrecent,
                                    AutofitTextView idTxtReboot, TextView idTxtRebootPrecent,
                                    AutofitTextView idTxtUpdate, TextView idTxtUpdatePrecent,
                                    LinearLayout idUpdateLayout, TextView tvLabelHint,
                                    ImageView vbg, RelativeLayout vlayout1,
                                    RelativeLayout vlayout2, RelativeLayout vlayout3,
                                    RelativeLayout vlayout4, LinearLayout vlayout41,
                                    TextView vtxt1, RelativeLayout warnLayout) {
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
        this.tvLabelHint = tvLabelHint;
        this.vbg = vbg;
        this.vlayout1 = vlayout1;
        this.vlayout2 = vlayout2;
        this.vlayout3 = vlayout3;
        this.vlayout4 = vlayout4;
        this.vlayout41 = vlayout41;
        this.vtxt1 = vtxt1;
        this.warnLayout = warnLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActDeviceUpgradeBinding inflate(LayoutInflater inflater) {
        // Uses no parent and no attachment, so the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    public static ActDeviceUpgradeBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so root is always the layout's own root view, as
        // bind requires.
        View root = inflater.inflate(R.layout.act_device_upgrade, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws a NullPointerException here, before binding
            // starts.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActDeviceUpgradeBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Lookups run in field order, and the first null breaks out to the throw below. Only a
        // completed pass reaches the return.
        missingId: {
            id = R.id.btn_back;
            Button btnBack = rootView.findViewById(R.id.btn_back);
            if (btnBack == null) {
                break missingId;
            }

            // The root is reused instead of looked up, so no null check applies. This cast runs
            // after btnBack is found, so a non-RelativeLayout root fails here with a
            // ClassCastException even if later views are also missing.
            RelativeLayout context = (RelativeLayout) rootView;

            id = R.id.hint;
            TextView hint = rootView.findViewById(R.id.hint);
            if (hint == null) {
                break missingId;
            }

            id = R.id.id_btn_finish;
            Button idBtnFinish = rootView.findViewById(R.id.id_btn_finish);
            if (idBtnFinish == null) {
                break missingId;
            }

            id = R.id.id_download_layout;
            LinearLayout idDownloadLayout = rootView.findViewById(R.id.id_download_layout);
            if (idDownloadLayout == null) {
                break missingId;
            }

            id = R.id.id_img_download;
            ImageView idImgDownload = rootView.findViewById(R.id.id_img_download);
            if (idImgDownload == null) {
                break missingId;
            }

            id = R.id.id_img_reboot;
            ImageView idImgReboot = rootView.findViewById(R.id.id_img_reboot);
            if (idImgReboot == null) {
                break missingId;
            }

            id = R.id.id_img_update;
            ImageView idImgUpdate = rootView.findViewById(R.id.id_img_update);
            if (idImgUpdate == null) {
                break missingId;
            }

            id = R.id.id_progresswheel;
            // findViewById infers its result type from the variable, so a view with this id but of
            // another class throws a ClassCastException instead of taking the missing-view path.
            ProgressWheel idProgresswheel = rootView.findViewById(R.id.id_progresswheel);
            if (idProgresswheel == null) {
                break missingId;
            }

            id = R.id.id_reboot_layout;
            LinearLayout idRebootLayout = rootView.findViewById(R.id.id_reboot_layout);
            if (idRebootLayout == null) {
                break missingId;
            }

            id = R.id.id_txt_download;
            // The same type rule applies: the view at id_txt_download must be an AutofitTextView,
            // not a plain TextView, or the assignment fails with a cast error.
            AutofitTextView idTxtDownload = rootView.findViewById(R.id.id_txt_download);
            if (idTxtDownload == null) {
                break missingId;
            }

            id = R.id.id_txt_download_precent;
            TextView idTxtDownloadPrecent = rootView.findViewById(R.id.id_txt_download_precent);
            if (idTxtDownloadPrecent == null) {
                break missingId;
            }

            id = R.id.id_txt_reboot;
            AutofitTextView idTxtReboot = rootView.findViewById(R.id.id_txt_reboot);
            if (idTxtReboot == null) {
                break missingId;
            }

            id = R.id.id_txt_reboot_precent;
            TextView idTxtRebootPrecent = rootView.findViewById(R.id.id_txt_reboot_precent);
            if (idTxtRebootPrecent == null) {
                break missingId;
            }

            id = R.id.id_txt_update;
            AutofitTextView idTxtUpdate = rootView.findViewById(R.id.id_txt_update);
            if (idTxtUpdate == null) {
                break missingId;
            }

            id = R.id.id_txt_update_precent;
            TextView idTxtUpdatePrecent = rootView.findViewById(R.id.id_txt_update_precent);
            if (idTxtUpdatePrecent == null) {
                break missingId;
            }

            id = R.id.id_update_layout;
            LinearLayout idUpdateLayout = rootView.findViewById(R.id.id_update_layout);
            if (idUpdateLayout == null) {
                break missingId;
            }

            id = R.id.tv_label_hint;
            TextView tvLabelHint = rootView.findViewById(R.id.tv_label_hint);
            if (tvLabelHint == null) {
                break missingId;
            }

            id = R.id.vbg;
            ImageView vbg = rootView.findViewById(R.id.vbg);
            if (vbg == null) {
                break missingId;
            }

            id = R.id.vlayout1;
            RelativeLayout vlayout1 = rootView.findViewById(R.id.vlayout1);
            if (vlayout1 == null) {
                break missingId;
            }

            id = R.id.vlayout2;
            RelativeLayout vlayout2 = rootView.findViewById(R.id.vlayout2);
            if (vlayout2 == null) {
                break missingId;
            }

            id = R.id.vlayout3;
            RelativeLayout vlayout3 = rootView.findViewById(R.id.vlayout3);
            if (vlayout3 == null) {
                break missingId;
            }

            id = R.id.vlayout4;
            RelativeLayout vlayout4 = rootView.findViewById(R.id.vlayout4);
            if (vlayout4 == null) {
                break missingId;
            }

            // The resource id vlayout4_1 is looked up here, but the value is stored as vlayout41.
            id = R.id.vlayout4_1;
            LinearLayout vlayout41 = rootView.findViewById(R.id.vlayout4_1);
            if (vlayout41 == null) {
                break missingId;
            }

            id = R.id.vtxt1;
            TextView vtxt1 = rootView.findViewById(R.id.vtxt1);
            if (vtxt1 == null) {
                break missingId;
            }

            id = R.id.warn_layout;
            RelativeLayout warnLayout = rootView.findViewById(R.id.warn_layout);
            if (warnLayout == null) {
                break missingId;
            }

            // All 25 lookups have succeeded by this point. The root cast repeats the one made for
            // context, so it cannot fail here.
            return new ActDeviceUpgradeBinding((RelativeLayout) rootView, btnBack, context, hint, idBtnFinish,
                    idDownloadLayout, idImgDownload, idImgReboot, idImgUpdate, idProgresswheel, idRebootLayout,
                    idTxtDownload, idTxtDownloadPrecent, idTxtReboot, idTxtRebootPrecent, idTxtUpdate,
                    idTxtUpdatePrecent, idUpdateLayout, tvLabelHint, vbg, vlayout1, vlayout2, vlayout3, vlayout4,
                    vlayout41, vtxt1, warnLayout);
        }
        // Resolves the id of the first absent view to its package-qualified name for the message.
        // For example, a missing warn_layout produces a message ending in "id/warn_layout".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
