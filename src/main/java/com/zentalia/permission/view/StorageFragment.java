/*
 * Shows a screen that asks for storage access and requests the write-external-storage permission
 * when the user taps the button. onCreateView inflates the layout, fills the texts from
 * SkinUtils.localize and hides the cancel link. It then styles the views through the private
 * applyTheme and the inherited applyTheme(root), and wires the click handlers. Tapping the button
 * finishes the host activity at once if the permission is already held, and otherwise opens the
 * system request. Once the result for that permission comes back, the host is finished whatever
 * the user chose.
 */
package com.zentalia.permission.view;

import android.Manifest;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.zalsabex.font.LPFontUtils;
import com.galsaza.Stream.R;

import config.ThemeColors;

public class StorageFragment extends BasePermissionFragment {


    private ImageView iconView;
    private TextView titleText;
    private TextView detailText;
    private Button nextButton;
    private TextView cancelText;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflated without a parent, so the container is not used here; the fragment system
        // attaches the returned root.
        View root = inflater.inflate(R.layout.fragment_storage, null);
        iconView = root.findViewById(R.id.img_storage);
        titleText = root.findViewById(R.id.tv_storage);
        detailText = root.findViewById(R.id.tv_storage_detail);
        nextButton = root.findViewById(R.id.btn_next);
        cancelText = root.findViewById(R.id.tv_cancel);
        // The cancel link starts hidden but still gets its text, styling and click listener below,
        // so showing it needs only a visibility change.
        cancelText.setVisibility(View.GONE);
        if (titleText != null) {
            titleText.setText(SkinUtils.localize("newAdddevice_Allow_storage_access"));
        }
        if (detailText != null) {
            detailText.setText(SkinUtils.localize("newadddevice_Storage__This_is_to_playback_music_files_stored_in_your_smartphone__"));
        }
        if (nextButton != null) {
            nextButton.setText(SkinUtils.localize("devicelist_OK"));
        }
        if (cancelText != null) {
            cancelText.setText(SkinUtils.localize("adddevice_Cancel_setup"));
        }
        // Per-view fonts and colours are set first, and the inherited overload taking the root
        // view runs afterwards on the whole tree.
        applyTheme();

        applyTheme(root);

        nextButton.setOnClickListener(this::onNextClick);
        cancelText.setOnClickListener(this::onCancelClick);

        return root;
    }

    /**
     * 点击下一步
     */
    private void onNextClick(View view) {
        requestStoragePermission();
    }

    /**
     * 点击取消
     */
    private void onCancelClick(View view) {
        closeActivity();
    }



    private void applyTheme(){

        LPFontUtils.getInstance().applyTextType(titleText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title);
        LPFontUtils.getInstance().applyTextType(detailText,LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().applyTextType(nextButton,LPFontUtils.LP_Enum_Text_Type.Text_Button);
        LPFontUtils.getInstance().applyTextType(cancelText,LPFontUtils.LP_Enum_Text_Type.Text_Button);

        if (titleText != null) {
            titleText.setTextColor(ThemeColors.cardColor);
        }

        if (detailText != null) {
            detailText.setTextColor(ThemeColors.cardColor);
        }

        if (titleText != null) {
            titleText.setTextColor(ThemeColors.cardColor);
        }

        if (iconView != null) {
            // The icon is tinted with the highlight colour; if no drawable is found, the image
            // from the layout stays.
            Drawable drawable_entry = SkinUtils.getDrawableWithTint("setup_icon_storage", ThemeColors.highlightColor);
            if (drawable_entry != null) {
                iconView.setImageDrawable(drawable_entry);
            }
        }
        // btn
        ColorStateList colorStateList = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        Drawable mapbtnDrawable = getResources().getDrawable(R.drawable.btn_background);
        // The background passes through mutateDrawable before tinting; on Android a drawable must
        // be mutated so that a tint does not reach other drawables loaded from the same resource.
        mapbtnDrawable = SkinUtils.mutateDrawable(mapbtnDrawable);
        // Without a colour state list the button keeps the untinted background.
        if (colorStateList != null) {
            mapbtnDrawable = SkinUtils.tintDrawable(mapbtnDrawable, colorStateList);
        }
        if (mapbtnDrawable != null && nextButton != null) {
            mapbtnDrawable.setBounds(0, 0, mapbtnDrawable.getMinimumWidth(), mapbtnDrawable.getMinimumHeight());
            nextButton.setBackground(mapbtnDrawable);
            nextButton.setTextColor(ThemeColors.listTextColor);
        }

        if (cancelText != null) {
            cancelText.setTextColor(ThemeColors.highlightColor);
        }
    }

    /**
     * 申请存储权限
     */
    public void requestStoragePermission() {
        Activity fa = getHostActivity();
        if (fa == null) return;
        // If the permission is already granted, no dialog is shown and the host activity closes
        // immediately.
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            fa.finish();
        } else {
            // Request code 2 is not checked in onRequestPermissionsResult, which reacts to the
            // permission name only.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Activity fa = getHostActivity();
        if (fa == null) return;
        // Finishes the host as soon as the storage permission appears in the results, whether it
        // was granted or denied. An empty result array, as when the request is interrupted, leaves
        // the screen open.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            int grantResult = grantResults[i];
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                fa.finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
