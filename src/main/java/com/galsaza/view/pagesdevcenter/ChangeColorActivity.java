/*
 * Lets the user pick one of three color skins, loads the chosen skin package asynchronously and
 * previews its colors on this screen. When Done is pressed, it saves the choice and hands the
 * loaded resources to the application's skin manager. The current skin type, read from saved
 * settings at construction, decides which radio button is disabled. Selecting a button changes
 * that type and starts a load. The load callback fills three fields that together mark a skin as
 * ready, and Done acts only when all three are set.
 */
package com.galsaza.view.pagesdevcenter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.skin.SkinColorSessions;
import com.galsaza.action.skin.SkinLoader;
import com.galsaza.action.skin.SkinPaths;
import com.zalsabex.SkinResources;
import com.galsaza.action.skin.SkinViews;
import com.galsaza.app.WAApplication;

public class ChangeColorActivity extends Activity {

    private TextView titleText = null;

    private Button backButton = null;

    private Button finishButton = null;

    private RadioGroup colorGroup = null;

    private RadioButton blackRadio = null;

    private RadioButton violetRadio = null;

    private RadioButton whiteRadio = null;

    /**
     * Read once at construction: 0 is black, 1 violet and 2 white, matching the radio handling
     * below. Each selection overwrites it immediately, before its load finishes.
     */
    private int skinType = SkinColorSessions.getSkinType();

    /**
     * This field and the two below stay null until a load succeeds. Done treats all three being
     * non-null as a ready skin.
     */
    private String skinResourcePath = null;

    private Resources skinResources = null;

    private String skinPackName = null;

    public void bindListeners() {

        colorGroup.setOnCheckedChangeListener(checkedListener);
        backButton.setOnClickListener(clickListener);
        finishButton.setOnClickListener(clickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_change_color_content);
        bindViews();
        bindListeners();
        initState();
    }

    @Override
    protected void onResume() {

        super.onResume();

        // All buttons are re-enabled first so that only the current skin's button ends up
        // disabled, which keeps the active choice from being picked again.
        blackRadio.setEnabled(true);
        violetRadio.setEnabled(true);
        whiteRadio.setEnabled(true);

        if (skinType == 0) {
            blackRadio.setEnabled(false);
        } else if (skinType == 1) {
            violetRadio.setEnabled(false);
        } else if (skinType == 2) {
            whiteRadio.setEnabled(false);
        }
        refreshSelection();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v == finishButton) {

                // Only when a skin has loaded does Done save the type, path and package name and
                // apply the resources. In that case the method returns before finish, so the
                // activity stays open. Without a loaded skin, Done simply closes.
                if (skinResourcePath != null && skinResources != null && skinPackName != null) {
                    
                    SkinColorSessions.saveSkinType(skinType);
                    SkinColorSessions.saveSkinResourcePath(skinResourcePath);
                    SkinColorSessions.saveSkinPackName(skinPackName);
                    
                    // Hand the loaded resources to the skin manager
                    if (skinResources != null) {
                        SkinPaths skinManager = WAApplication.applicationInstance.skinManager;
                        skinManager.setActiveSkinResources(skinResources);
                    }
                    return;
                }
                finish();
            } else {
                // Back, or any other view using this listener, closes without saving.
                finish();
            }
        }
    };

    RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            blackRadio.setEnabled(true);
            violetRadio.setEnabled(true);
            whiteRadio.setEnabled(true);

            // skinType changes here at once, while the path, resources and package name change
            // only in the load callback.
            String skinPath = null;
            if (checkedId == blackRadio.getId()) {
                skinType = 0;
                skinPath = SkinPaths.skinDirPath + "skin_black.apk";
                blackRadio.setEnabled(false);
            } else if (checkedId == violetRadio.getId()) {
                skinType = 1;
                skinPath = SkinPaths.skinDirPath + "skin_violet.apk";
                violetRadio.setEnabled(false);
            } else if (checkedId == whiteRadio.getId()) {
                skinType = 2;
                skinPath = SkinPaths.skinDirPath + "skin_white.apk";
                whiteRadio.setEnabled(false);
            }

            // Load the selected skin
            loadSkin(skinPath);
        }

    };

    private void loadSkin(String skinPath) {
        // onError and onStart do nothing, so a failed load leaves the previously loaded values, or
        // nulls, in place.
        SkinLoader.loadSkinAsync(this, skinPath, new SkinLoader.SkinLoadCallback() {
            @Override
            public void onLoaded(String loadedSkinPath, Resources loadedResources, String loadedPackName) {
                skinResourcePath = loadedSkinPath;
                skinResources = loadedResources;
                skinPackName = loadedPackName;
                // The preview is applied as soon as a load completes; nothing is persisted until
                // Done.
                applySkinColors(loadedResources, loadedPackName);
            }

            @Override
            public void onError() {
            }

            @Override
            public void onStart() {
            }
        });
    }


    public void refreshSelection() {
    }

    /**
     * Must run after setContentView. Besides finding views, it sets localized button text and
     * radio backgrounds chosen by skin resource names.
     */
    public void bindViews() {

        titleText = (TextView) this.findViewById(R.id.vtxt_title);
        backButton = (Button) this.findViewById(R.id.vbtn_back);
        finishButton = (Button) this.findViewById(R.id.vbtn_finish);
        colorGroup = (RadioGroup) this.findViewById(R.id.vradiobtn_group);
        blackRadio = (RadioButton) this.findViewById(R.id.vradiobtn_black);
        violetRadio = (RadioButton) this.findViewById(R.id.vradiobtn_violet);
        whiteRadio = (RadioButton) this.findViewById(R.id.vradiobtn_write);

        finishButton.setText(SkinUtils.localize("devicelist_Done"));
        SkinViews.setRadioBackground(blackRadio, "select_btn_black");
        SkinViews.setRadioBackground(violetRadio, "select_btn_violet");
        SkinViews.setRadioBackground(whiteRadio, "select_btn_white");
        backButton.setText(SkinUtils.formatTitle(SkinUtils.localize("devicelist_BACK")));

    }

    public void initState() {
        // do nothing
    }

    /**
     * Does nothing for null resources. Each color is resolved by name from the skin package, with
     * the app's own color id also supplied. The font color goes to the title and both buttons, and
     * the background color replaces the window background.
     */
    public void applySkinColors(Resources resources, String packageName) {
        if (resources != null) {
            // Resolve font color from the skin resources
            int fontColor = SkinResources.resolveColor(getApplication(), R.color.color_font_default, resources, "color_font_default",
                    packageName);

            // Resolve background color from the skin resources
            int bgColor = SkinResources.resolveColor(getApplication(), R.color.color_content_bg, resources, "color_content_bg", packageName);

            // Apply to labels
            titleText.setTextColor(fontColor);

            // Apply background color to the activity window
            getWindow().setBackgroundDrawable(new ColorDrawable(bgColor));

            // Apply to the buttons
            backButton.setTextColor(fontColor);
            finishButton.setTextColor(fontColor);
        }
    }



}
