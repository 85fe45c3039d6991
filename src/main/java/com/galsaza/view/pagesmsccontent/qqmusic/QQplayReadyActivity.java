/*
 * Presents an intermediate screen before an external music app is launched. The screen shows
 * localized instructions, a looping four-frame animation and an HTML hint with tinted inline
 * images. onCreate inflates the layout and then calls initViews, bindListeners and applyTheme in
 * that order, because the later two dereference the view fields that initViews assigns. After that
 * it fetches the external app's launch intent. The "next" button starts that intent and closes
 * this screen. The checkbox writes a static flag on FragMenuContentLT. Back and the web link
 * either close the screen or open a browser view.
 */
package com.galsaza.view.pagesmsccontent.qqmusic;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.HtmlImageUtils;
import com.galsaza.view.custom_view.GifView;
import com.galsaza.view.pagesmsccontent.FragMenuContentLT;

import config.ThemeColors;

public class QQplayReadyActivity extends Activity {
    private TextView titleView;
    private TextView webLinkView;
    private TextView newHintView;
    private ImageView newAnimView;
    private ImageView backIcon;
    private CheckBox againCheckBox;
    private Button nextButton;
    private LinearLayout backLayout;
    private Intent launchIntent;
    private RelativeLayout rootLayout;
    private RelativeLayout headerLayout;
    private GifView gifView;
    private TextView textLabel1;
    private TextView textLabel2;
    private TextView textLabel3;
    private TextView textLabel4;

    /**
     * Starts the frame animation and applies theme colors to the layouts and texts. It then tints
     * mutated copies of the button background and back-arrow drawables with a selected/pressed
     * color state list. When createColorStateList returns null, the mutated drawable is applied
     * without a tint.
     */
    public void applyTheme() {
        //帧动画
        startFrameAnimation();

        rootLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
        headerLayout.setBackgroundColor(ThemeColors.headerBackgroundColor);
        titleView.setTextColor(ThemeColors.surfaceColorAlt);
        newHintView.setTextColor(ThemeColors.hintColor);
        againCheckBox.setTextColor(ThemeColors.hintColor);

        Drawable drawable6 = getResources().getDrawable(R.drawable.btn_background);
        Drawable toDrawable3 = getResources().getDrawable(R.drawable.select_icon_menu_back);

        Drawable mutateDrawable6 = SkinUtils.mutateDrawable(drawable6);
        Drawable mutateDrawable2 = SkinUtils.mutateDrawable(toDrawable3);

        ColorStateList light6 = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        if (light6 != null)
            mutateDrawable6 = SkinUtils.tintDrawable(mutateDrawable6, light6);

        if (drawable6 != null && webLinkView != null) {
            nextButton.setBackground(mutateDrawable6);
            nextButton.setTextColor(ThemeColors.listTextColor);
        }

        ColorStateList light8 = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        if (light8 != null) {
            mutateDrawable2 = SkinUtils.tintDrawable(mutateDrawable2, light8);
        }

        if (mutateDrawable2 != null && backIcon != null)
            backIcon.setImageDrawable(mutateDrawable2);
    }

    public void bindListeners() {
        // Opens the localized base address, with "/" appended, through an ACTION_VIEW intent. Any
        // exception, such as no app being able to handle the intent, is swallowed, so the tap then
        // does nothing.
        webLinkView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    Intent myIntent = new Intent();
                    myIntent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(SkinUtils.localize("https://y.qq.com") + "/");
                    myIntent.setData(content_url);
                    startActivity(myIntent);
                } catch (Exception ex) {
                }
            }
        });

        againCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // The value is inverted: checking "do not show again" sets initialized to false,
                // and unchecking sets it to true. The flag is a static field, so it is shared
                // across the process but not kept past process death.
                FragMenuContentLT.initialized = !isChecked;
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Calling finish after the launch takes this screen off the back stack, so
                // returning from the external app does not show it again.
                startActivity(launchIntent);
                QQplayReadyActivity.this.finish();
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                QQplayReadyActivity.this.finish();
            }
        });
    }

    /**
     * Of the views found here, only the four labels are null-checked. The title, checkbox, button
     * and link views are used directly, so the layout must contain them.
     */
    public void initViews() {
        titleView = findViewById(R.id.vtitle);
        webLinkView = findViewById(R.id.qqplay_ready_web);
        newHintView = findViewById(R.id.qqplay_new_hint);
        newAnimView = findViewById(R.id.qqplay_new_anim);
        backIcon = findViewById(R.id.vback);
        againCheckBox = findViewById(R.id.qqplay_ready_again);
        nextButton = findViewById(R.id.qqplay_ready_next);
        backLayout = findViewById(R.id.qqplay_ready_back);

        textLabel1 = findViewById(R.id.vtxt_label1);
        textLabel2 = findViewById(R.id.vtxt_label2);
        textLabel3 = findViewById(R.id.vtxt_label3);
        textLabel4 = findViewById(R.id.vtxt_label4);

        rootLayout = findViewById(R.id.activity_qqplay_ready);
        headerLayout = findViewById(R.id.qqplay_ready_vheader);

        gifView = findViewById(R.id.gif_shower);

        if (textLabel1 != null)
            textLabel1.setText(SkinUtils.localize("sourcemanage_qqplayer_ggmm_001"));
        if (textLabel2 != null)
            textLabel2.setText(SkinUtils.localize("sourcemanage_qqplayer_ggmm_002"));
        if (textLabel3 != null)
            textLabel3.setText(SkinUtils.localize("sourcemanage_qqplayer_ggmm_003"));
        if (textLabel4 != null)
            textLabel4.setText(SkinUtils.localize("sourcemanage_qqplayer_ggmm_004"));
        titleView.setText(SkinUtils.localize("content_QQMusic"));
        againCheckBox.setText(SkinUtils.localize("qqfm_do_not_show_again"));
        nextButton.setText(SkinUtils.localize("qqfm_Go_To_QQ_Music"));

        // The first localized string is followed by the second one wrapped in a font color tag.
        // Html.fromHtml renders the combination, so only the second part appears in the accent
        // color.
        webLinkView.setText(Html.fromHtml(SkinUtils.localize("sourcemanage_qqplayer_ggmm_005")
                + "<font color=#00b28e>" + SkinUtils.localize("sourcemanage_qqplayer_ggmm_006")
                .toString() + "</font>"));

        // The image getter tints each inline image in the hint with color_18A788. The null tag
        // handler means unknown tags get no custom handling.
        newHintView.setText(Html.fromHtml(buildHintHtml(),
                HtmlImageUtils.createTintedImageGetter(
                        WAApplication.applicationInstance
                                .getApplicationContext(),
                        getResources().getColor(
                                R.color.color_18A788)),
                null));
    }

    /**
     * 启动帧动画
     */
    private void startFrameAnimation() {
        // Frames are looked up by name with suffixes 001 to 004, and any frame missing from the
        // skin is skipped. Frame 4 is held for 2000 ms and the others for 500 ms, so one full
        // cycle with all four frames lasts 500*3+2000 = 3500 ms. When no frame exists, the
        // animation is empty.
        AnimationDrawable gifAnima = new AnimationDrawable();
        for (int i = 1; i <= 4; i++) {
            if (SkinUtils.hasDrawable("sourcemanage_qqmusic_00" + i)) {
                Drawable drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "sourcemanage_qqmusic_00" + i);
                if (i == 4)
                    gifAnima.addFrame(drawable, 2000);
                else
                    gifAnima.addFrame(drawable, 500);
            }
        }
        // setOneShot(false) makes the sequence loop until the view or activity goes away.
        gifAnima.setOneShot(false);
        newAnimView.setImageDrawable(gifAnima);
        gifAnima.start();
    }

    private String buildHintHtml() {
        // The first line ends with an inline image tag. Html.fromHtml resolves that tag through
        // the image getter passed in initViews.
        String break_line_1 = SkinUtils.localize("qqfm_Click_on_the_player_interface") + " <img src='2131232917'/> ";
        String break_line_2 = SkinUtils.localize("sourcemanage_qqplayer_ggmm_009_second");
        //拼接
        String qq_play_notice = break_line_1 + String.format(break_line_2, SkinUtils.localize("app_name"));
        return qq_play_notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qqplay_ready);

        initViews();
        bindListeners();
        applyTheme();

        //getPackageManager是得到PackageManager对象，通过它可以获取应用程序的许多信息
        PackageManager manager = WAApplication.applicationInstance.getApplicationContext().getPackageManager();
        launchIntent = new Intent();
        // The intent is assigned after bindListeners has run. This still works because the
        // next-button listener reads the field only when it is clicked.
        launchIntent = manager.getLaunchIntentForPackage("com.tencent.qqmusic");
    }
}
