/*
 * Hosts the genre-selection fragment and tells it, through an integer intent extra, which page
 * opened it; the back key is kept out of the default handling.
 */
package com.galsaza.view.pagesmsccontent.qobuz;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.Stream.R;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.qobuz.genres.FragMainGenres;

public class QobuzGenresActivity extends FragmentActivity {

    private int genreType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_qobuz_genres);
        ViewUtils.applyActivityStyle(this);
        FragMainGenres fragment = new FragMainGenres();

        // Defaults to 0 when the extra is absent.
        genreType = getIntent().getIntExtra("QobuzGenresActivity genre type", 0);
        fragment.setPageSource(genreType);

        com.galsaza.view.pagesmsccontent.FragmentUtils.addFragment(this,
                R.id.vfrag_genre_frame, fragment, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning false without calling super skips the activity's default back-key handling
            // here.
            case KeyEvent.KEYCODE_BACK:
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
