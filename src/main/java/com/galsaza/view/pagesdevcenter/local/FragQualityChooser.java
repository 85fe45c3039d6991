/*
 * Shows a screen for picking one of three playback quality levels and saving the choice. When the
 * view is created, the stored quality is read from QualityPrefs into selectedQuality and the
 * matching check icon is shown. Tapping a quality button only changes selectedQuality and the
 * icons. The Done button writes the choice through saveQuality and then pops the back stack. The
 * back button pops without saving.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.quality.QualityPrefs;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import org.teleal.cling.didl.QualityConfig;
import org.teleal.cling.support.playqueue.callback.model.EQuality;

public class FragQualityChooser extends Fragment
{

    View rootView;
    Button sdButton;
    Button hdButton;
    Button fdButton;

    TextView sdDescription;
    TextView hdDescription;
    TextView fdDescription;

    Button backButton;
    TextView titleView;
    Button moreButton;

    /**
     * The codes 1, 2 and 3 map to SUPER_, HIGH_ and FLUENCY_DEFINITION in saveQuality,
     * updateCheckIcons and initViews.
     */
    final int superQuality = 1;
    final int highQuality = 2;
    final int fluencyQuality = 3;

    /**
     * 0 means no level is selected; it stays 0 if the stored quality matches none of the three,
     * and then no icon changes and Done saves nothing.
     */
    int selectedQuality = 0;

    /**
     * Set in initViews, so applyTextColors must run after it.
     */
    private Resources resources = null;

    /**
     * The choice is read from the selectedQuality field. It sets both the in-memory
     * QualityConfig.defaultQuality and the stored preference, so initViews reads the same value
     * back the next time this screen opens.
     */
    private void saveQuality(int i) {
        if (selectedQuality == superQuality) {
            EQuality quality = EQuality.SUPER_DEFINITION;
            QualityConfig.defaultQuality = EQuality.SUPER_DEFINITION;
            QualityPrefs.setQuality(WAApplication.applicationInstance, quality);
        } else if (selectedQuality == highQuality) {
            EQuality quality = EQuality.HIGH_DEFINITION;
            QualityConfig.defaultQuality = EQuality.HIGH_DEFINITION;
            QualityPrefs.setQuality(WAApplication.applicationInstance, quality);
        } else if (selectedQuality == fluencyQuality) {
            EQuality quality = EQuality.FLUENCY_DEFINITION;
            QualityConfig.defaultQuality = EQuality.FLUENCY_DEFINITION;
            QualityPrefs.setQuality(WAApplication.applicationInstance, quality);
        }
    }

    /**
     * Sets the drawable on the left side only; the zeros leave top, right and bottom without a
     * drawable.
     */
    private void setCheckIcon(Button btn, int resId) {
        btn.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /**
     * Reuses the header's moreButton as a plain "Done" text button: the null background removes
     * its icon look, and the text is white with small side padding.
     */
    private void showDoneButton() {

        moreButton.setText(SkinUtils.localize("setting_Done"));
        moreButton.setTextColor(0xFFFFFFFF);
        moreButton.setPadding(10, 0, 10, 0);
        moreButton.setBackgroundDrawable(null);
        moreButton.setVisibility(View.VISIBLE);
    }


    private void refreshCheckIcons() {
        updateCheckIcons();
    }

    /**
     * Exactly one of the three buttons gets icon_check and the other two icon_check_false. For
     * example, selectedQuality 2 checks only hdButton. With 0, no branch runs and the icons keep
     * whatever they had.
     */
    private void updateCheckIcons() {
        if (selectedQuality == superQuality) {
            setCheckIcon(sdButton, R.drawable.icon_check);
            setCheckIcon(hdButton, R.drawable.icon_check_false);
            setCheckIcon(fdButton, R.drawable.icon_check_false);
        } else if (selectedQuality == highQuality) {
            setCheckIcon(sdButton, R.drawable.icon_check_false);
            setCheckIcon(hdButton, R.drawable.icon_check);
            setCheckIcon(fdButton, R.drawable.icon_check_false);
        } else if (selectedQuality == fluencyQuality) {
            setCheckIcon(sdButton, R.drawable.icon_check_false);
            setCheckIcon(hdButton, R.drawable.icon_check_false);
            setCheckIcon(fdButton, R.drawable.icon_check);
        }
    }

    /**
     * Looks up the three description views again by id; these are the same views held in
     * sdDescription, hdDescription and fdDescription.
     */
    private void applyTextColors() {
        sdButton.setTextColor(resources.getColor(R.color.white));
        hdButton.setTextColor(resources.getColor(R.color.white));
        fdButton.setTextColor(resources.getColor(R.color.white));
        ((TextView) rootView.findViewById(R.id.vquality_sda)).setTextColor(resources.getColor(R.color.white));
        ((TextView) rootView.findViewById(R.id.vquality_hda)).setTextColor(resources.getColor(R.color.white));
        ((TextView) rootView.findViewById(R.id.vquality_fda)).setTextColor(resources.getColor(R.color.white));

        rootView.setBackgroundColor(resources.getColor(R.color.content_bg));
    }

    public void bindListeners() {
        // Consuming every touch on the root keeps taps on empty areas of this screen from passing
        // through to views below it.
        rootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.popBackStack(getActivity());
            }
        });

        // Each quality button only sets selectedQuality and redraws the icons. For example,
        // tapping fdButton sets 3 and moves the check to it, but nothing is stored until Done is
        // pressed.
        fdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedQuality = fluencyQuality;
                refreshCheckIcons();
            }
        });

        hdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedQuality = highQuality;
                refreshCheckIcons();
            }
        });

        sdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedQuality = superQuality;
                refreshCheckIcons();
            }
        });

        // Saves before popping, so the stored value is already updated when the previous screen
        // resumes.
        moreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                saveQuality(selectedQuality);
                FragmentUtils.popBackStack(getActivity());
            }
        });
    }

    public void applyTheme() {
        applyTextColors();

    }

    /**
     * Needs rootView to be set already, because every view is found by id inside it.
     */
    public void initViews() {
        resources = WAApplication.applicationInstance.getResources();
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        sdButton = (Button) rootView.findViewById(R.id.vquality_sd);
        hdButton = (Button) rootView.findViewById(R.id.vquality_hd);
        fdButton = (Button) rootView.findViewById(R.id.vquality_fd);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);

        sdDescription = (TextView) rootView.findViewById(R.id.vquality_sda);
        hdDescription = (TextView) rootView.findViewById(R.id.vquality_hda);
        fdDescription = (TextView) rootView.findViewById(R.id.vquality_fda);

        sdButton.setText(SkinUtils.localize("setting_Super_quality"));
        sdDescription.setText(SkinUtils.localize("setting_320kbps_SQ_"));

        hdButton.setText(SkinUtils.localize("setting_High_quality"));
        hdDescription.setText(SkinUtils.localize("setting_128kbps_HQ_Recommend"));

        fdButton.setText(SkinUtils.localize("setting_Low_quality"));
        fdDescription.setText(SkinUtils.localize("setting_64kbps"));

        // The title is the second entry of the localized list_setting array, shown in upper case.
        String[] listText = SkinUtils.getStringArrayOrNull("list_setting");
        titleView.setText(SkinUtils.localize(listText[1]).toUpperCase());
        showDoneButton();
        // Converts the stored enum to the int code; running this on every onCreateView discards
        // taps that were never saved with Done.
        EQuality quality = QualityPrefs.getQuality(WAApplication.applicationInstance);
        if (quality == EQuality.SUPER_DEFINITION) {
            selectedQuality = superQuality;
        } else if (quality == EQuality.HIGH_DEFINITION) {
            selectedQuality = highQuality;
        } else if (quality == EQuality.FLUENCY_DEFINITION) {
            selectedQuality = fluencyQuality;
        }

        refreshCheckIcons();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across onCreateView calls. A reused view must first be removed from its
        // old parent, since a view with a parent cannot be added to a new container. The views are
        // still looked up again and the listeners bound again each time.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(
                    R.layout.frag_ls_qualitychoose, null);
        } else {
            if (this.rootView.getParent() != null) {
                ((ViewGroup) this.rootView.getParent())
                        .removeView(this.rootView);
            }

        }
        initViews();
        bindListeners();

        //页面颜色皮肤设置
        applyTheme();
        return this.rootView;
    }

}
