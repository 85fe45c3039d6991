/*
 * Confirmation screen shown after a device has been named. onCreate sets the localized title and
 * three optional labels, wires the back and next images, and keeps the optional "fromWPS" extra.
 * Each onResume reads the application's last device into the static device field and, when it is
 * present, formats its name into the success message.
 */
package com.galsaza.view.pagesdevcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

public class AliasSuccessActivity extends Activity {
    /**
     * Static, so it is shared by every instance and overwritten on each onResume.
     */
    public static DeviceItem device;
    private TextView titleView = null;
    private ImageView backImage, nextImage;
    private TextView successText = null;

    private TextView labelView1, labelView2, labelView3;
    /**
     * Value of the "fromWPS" intent extra, if present.
     */
    String fromWps = "";

    /**
     * Back and next both just finish the screen.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backImage) {
                finish();
            } else if (v == nextImage) {
                finish();
            }
        }
    };

    public void setClickListeners() {
        backImage.setOnClickListener(clickListener);
        nextImage.setOnClickListener(clickListener);
    }

    public void initViews() {
        titleView = (TextView) findViewById(R.id.vtitle);
        backImage = (ImageView) findViewById(R.id.iv_back);
        nextImage = (ImageView) findViewById(R.id.iv_next);
        successText = (TextView) findViewById(R.id.tv_suc_txt);
        labelView1 = (TextView) findViewById(R.id.vtxt_label1);
        labelView2 = (TextView) findViewById(R.id.vtxt_label2);
        labelView3 = (TextView) findViewById(R.id.vtxt_label3);


        titleView.setText(SkinUtils.localize("adddevice_Name_Device"));
        if (labelView1 != null) {
            labelView1.setText(SkinUtils.localize("BETTER DESIGN"));
        }
        if (labelView2 != null) {
            labelView2.setText(SkinUtils.localize("BETTER EXPERIENCE"));
        }
        if (labelView3 != null) {
            labelView3.setText(SkinUtils.localize("BETTER VALUE"));
        }
    }

    public void onLayoutReady() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_device_rename_success);
        initViews();
        setClickListeners();
        onLayoutReady();
        Intent intent = getIntent();
        // Without the extra, fromWps keeps its empty default.
        if (intent != null && intent.hasExtra("fromWPS")) {
            fromWps = intent.getStringExtra("fromWPS");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen directly instead of taking the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read here rather than in onCreate, so the message follows lastDevice each time the
        // screen comes back; when it is null the text keeps its layout value.
        device = WAApplication.applicationInstance.lastDevice;
        if (device != null) {
            successText.setText(String.format(SkinUtils.localize("rename_success_and_added"), device.Name));
        }
    }
}
