/*
 * Shows a dialog saying the Alexa app will be launched to link music services; on OK it opens
 * either that app or its store page, then closes. Views are looked up and bound in onCreate, which
 * the platform runs when the dialog is first shown, so the constructor touches no views.
 */
package com.galsaza.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.view.pagesmsccontent.amazon.AlexaDeviceHelper;

public class SpotifyLinkDialog extends Dialog {

    private Context context;
    private TextView titleView;
    private TextView messageView;
    private TextView okView;

    public SpotifyLinkDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;

    }

    private void bindListeners() {
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context is cast to Activity here, so the dialog must be built with an Activity.
                // openAlexaApp is first called with false; its result decides between a second
                // call with true and openAlexaStore.
                boolean open = AlexaDeviceHelper.openAlexaApp((Activity) context, false);
                if (open) {
                    AlexaDeviceHelper.openAlexaApp((Activity) context, true);
                } else {
                    AlexaDeviceHelper.openAlexaStore((Activity) context);
                }
                dismiss();
            }
        });

    }

    private void initViews() {
        this.titleView = this.findViewById(com.youth.banner.R.id.title);
        this.messageView = this.findViewById(com.lzy.imagepicker.R.id.message);
        this.okView = this.findViewById(R.id.tv_ok);

        SkinTextHelper.setTextAndFont(titleView, SkinUtils.localize("spotify_Link_Music_Service"), "fonts/Montserrat-Regular.otf");
        SkinTextHelper.setTextAndFont(okView, SkinUtils.localize("OK"), "fonts/Montserrat-Regular.otf");

        messageView.setText(SkinUtils.localize("spotify_We_will_launch_the_Alexa_mobile_app__which_will_allow_you_to_link_your_favorite_music_services_to_th"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = getLayoutId();
        this.setContentView(layout);
        // initViews must run before bindListeners, which dereferences okView.
        initViews();
        bindListeners();
    }

    private int getLayoutId() {
        return R.layout.spotify_dialog_layout;
    }

}
