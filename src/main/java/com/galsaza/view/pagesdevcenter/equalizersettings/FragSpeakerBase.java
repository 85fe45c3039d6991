package com.galsaza.view.pagesdevcenter.equalizersettings;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;
import com.galsaza.view.pagesdevcenter.equalizersettings.observer.EqSettingsObservable;
import config.ThemeColors;

import java.util.Observable;
import java.util.Observer;

/**
 * Base fragment that listens to album info and equalizer settings changes between onCreate and
 * onDestroy; subclasses override update.
 */
public class FragSpeakerBase extends Fragment implements Observer {

    public View rootView = null;
    public Resources resources = null;
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlbumInfoNotifier.getInstance().addObserver(this);
        // Registration here is matched by removal in onDestroy, so the shared observables do not
        // keep a destroyed fragment.
        EqSettingsObservable.getInstance().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AlbumInfoNotifier.getInstance().deleteObserver(this);
        EqSettingsObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
    }

    /** Subclasses drop the views they looked up. */
    public void clearCache() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies skin style and theme colour each time the fragment returns to the foreground.
        applyViewState();
    }

    private void applyViewState() {
        // rootView must be set by the subclass before onResume for the style to reach its views.
        ViewUtils.applyViewStyle(rootView, true);
        ViewUtils.applyThemeColor(this.getActivity(), true, ThemeColors.buttonColor);
    }
}
