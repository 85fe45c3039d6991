/*
 * Shows a static text page chosen by the integer extra "type". 1 loads the impressum layout and
 * texts, 2 loads the declaration layout and texts, and a missing extra is treated as 1. onCreate
 * sets the layout before initViews looks up views in it, then wires the back button and calls the
 * empty onInitFinished hook.
 */
package com.galsaza.view.pagesmsccontent;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;

public class ImpressumAndDeclarationInfo extends Activity {

    private Button backButton;
    private TextView titleView;
    private TextView bannerTitleView;

    private TextView detailView;

    private int type = -1;//1:版权 2:声明

    public void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public void initViews() {
        backButton = (Button) this.findViewById(R.id.vback);
        titleView = (TextView) this.findViewById(R.id.vtitle);
        // This title id comes from the banner library's resources and is filled only for type 1.
        bannerTitleView = (TextView) this.findViewById(com.youth.banner.R.id.title);
        detailView = (TextView) this.findViewById(R.id.detail);


        if (type == 1) {
            titleView.setText(SkinUtils.localize("setting_IMPRESSUM_001"));
            bannerTitleView.setText(SkinUtils.localize("setting_IMPRESSUM_001"));
            detailView.setText(SkinUtils.localize("setting_IMPRESSUM_002"));
        } else if (type == 2) {
            titleView.setText(SkinUtils.localize("setting_DECLARATION_001"));
            detailView.setText(SkinUtils.localize("setting_DECLARATION_002"));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = this.getIntent().getIntExtra("type", 1);
        if (type == 1) {
            setContentView(R.layout.layout_impressum);

        } else if (type == 2) {
            setContentView(R.layout.layout_declaration);
        }
        initViews();
        bindListeners();
        onInitFinished();
    }

    /**
     * Empty hook that runs last in onCreate, after the views and listeners are set up.
     */
    public void onInitFinished() {

    }
}
