/*
 * Offers to pair a second speaker in stereo or to skip that step. initViews finds the views and
 * sets the localized texts, and it has to run before setClickListeners, because the listeners go
 * onto the buttons it finds. Skip builds the completion page and shows it through the host
 * activity with a true flag. All footer step controls are hidden, so the two in-page buttons lead
 * the page on. onPrevClicked pops the fragment back stack.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

public class FragEasyConnOption extends FragEasyLinkBackBase {
    View rootView;
    private Button connButton, skipButton;
    private ImageView speakerIcon;
    TextView titleLabel, subtitleLabel;

    // click button sur lien stereo
    public void setClickListeners() {
        /* BOUTON SUR LA PAGE D'OPTION */

        /**
         * The OnClickListener intercepts the user's interaction with the button.
         */
        connButton.setOnClickListener(new View.OnClickListener() {
            /**
             * Called when the user touches the button
             */
            @Override
            public void onClick(View view) {
            }
        });
        /**
         * O OnClickListener intercepta la interaccion del usuario con el boton
         */
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new completion page is built on each tap; showFragment gets true here, while
                // the success page opens the Alexa ready page with false.
                FragEasyConnComplete fragEasyConnComplete = new FragEasyConnComplete();
                ((LinkDeviceAddActivity)getActivity()).showFragment(fragEasyConnComplete, true);
            }
        });
    }

    public void setupExtras() {
        setupHook();
    }

    public void initViews() {
        titleLabel =  (TextView)rootView.findViewById(R.id.vtxt_label);
        if (titleLabel != null) { titleLabel.setText(SkinUtils.localize("STEREO CONNECTION OPTION")); }
        subtitleLabel =  (TextView)rootView.findViewById(R.id.vtxt_labe2);
        // The two literals are joined before the lookup, so the localization key is the whole
        // combined sentence, note included.
        if (subtitleLabel != null) { subtitleLabel.setText(SkinUtils.localize("Would you like to pair your second speaker to your first to enjoy stereo sound?"+
                "(Note:when speakers are paired in stereo mode, they cannot be controlled individually, they will act as one pair)")); }

        connButton = (Button)rootView.findViewById(R.id.btn_conn_mode);
        skipButton = (Button)rootView.findViewById(R.id.btn_skip);
        speakerIcon = (ImageView)rootView.findViewById(R.id.iv_speaker_icon);

        // The layout must provide both buttons: they are used directly, while the labels above are
        // checked for null.
        connButton.setText(SkinUtils.localize("YES, CONNECT ME TO STEREO MODE"));
        skipButton.setText(SkinUtils.localize("SKIP"));

        setPrevText(rootView,SkinUtils.localize("adddevice_BACK").toUpperCase());

        setPrevVisibleOrInvisible(rootView, false);
        setTitleVisibleOrGone(rootView, false);
        // Previous and next become invisible and keep their space, while the title is gone and
        // frees its space.
        setNextVisibleOrInvisible(rootView, false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept when the fragment's view is recreated, so setup runs again on the
        // same view objects.
        if (rootView == null)   rootView = inflater.inflate(R.layout.frag_link_conn_option, null);
        initViews();
        setClickListeners();
        setupExtras();
        bindButtons(rootView);
        return rootView;
    }

    @Override
    public void onNextClicked() {
        super.onNextClicked();
    }

    @Override
    public void onPrevClicked() {

        if (getActivity() == null) {
            return;
        }
        getActivity().getSupportFragmentManager().popBackStack();
    }

    private void setupHook() {

    }
}
