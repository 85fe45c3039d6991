/*
 * Shows a one-time hint about keeping the speaker connection during stand-by, unless the user has
 * opted out or the feature flag is off. The opt-out is a boolean in a private SharedPreferences
 * file. It is written when OK is tapped with the checkbox ticked and read by isHintDismissed,
 * which show() checks before displaying anything.
 */
package com.galsaza.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;

import config.FeatureFlags;

public class PlayHintDialog extends Dialog {
    private TextView titleView;
    private CheckBox checkBox;
    private TextView okView;
    SharedPreferences prefs = null;
    private Context context;

    public PlayHintDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        // The file and key names must match between the write in the OK handler and the read in
        // isHintDismissed.
        this.prefs = context.getSharedPreferences("SP_LOCAL_MUSIC_PLAY", Context.MODE_PRIVATE);
    }

    private void setupClickListeners() {
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBox.isChecked() && prefs != null) {
                    // commit writes synchronously, so the flag is stored before the dialog closes.
                    prefs.edit().putBoolean("PLAY_HINT", true).commit();
                }
                dismiss();
            }
        });
    }

    private void initViews() {
        titleView = (TextView) findViewById(com.youth.banner.R.id.title);
        checkBox = (CheckBox) findViewById(R.id.check);
        okView = (TextView) findViewById(R.id.tv_ok);

        // The localized text is a format string that receives the app name as its single argument.
        String text = String.format(SkinUtils.localize("mymusic_To_ensure_a_continuous_connection_to_the_speaker_in_stand_by_mode__we_recommend_switching_off_batter")
                , SkinUtils.localize("app_name"));
        titleView.setText(text);
        okView.setText(SkinUtils.localize("OK"));
        checkBox.setText(SkinUtils.localize("mymusic_Never_show_this_hint_again_"));
    }

    /**
     * 不在显示
     * @return  true:是
     */
    public boolean isHintDismissed() {
        if (prefs == null)
            return false;

        return prefs.getBoolean("PLAY_HINT", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        setupClickListeners();
    }

    private int getLayoutId() {
        return R.layout.layout_dialog_local_music;
    }

    @Override
    public void show() {
        // When either check fails, show() returns without displaying anything, and this call does
        // not trigger onCreate.
        if (!isHintDismissed() && FeatureFlags.showLocalMusicPlayHint) {
            super.show();
        }
    }
}
