/*
 * Hosts the add-to-playlist fragment and passes it an album and a track list, both read as
 * serialized intent extras.
 */
package com.galsaza.view.pagesmsccontent.qobuz;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.Stream.R;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.qobuz.playlist.FragAddPlaylist;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TabQobuzMgtActivity extends FragmentActivity {
    
    private QobuzNewReleasesItem dataItem = null;
    private List<QobuzBaseItem> tracks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_tabqobuz_add2playlist);
        ViewUtils.applyActivityStyle(this);

        dataItem = (QobuzNewReleasesItem) getIntent().getSerializableExtra("TabQobuzMgtActivity_data_item");
        // An unchecked cast of the extra; it replaces the empty list and is null when the extra is
        // absent.
        tracks = (List<QobuzBaseItem>) getIntent().getSerializableExtra("TabQobuzMgtActivity_tracks");

        FragAddPlaylist add2playlist = new FragAddPlaylist();
        add2playlist.setAlbum(dataItem);
        add2playlist.setTracks(tracks);
        // get() returns add2playlist itself here, since the local variable still holds a strong
        // reference to it.
        com.galsaza.view.pagesmsccontent.FragmentUtils.addFragment(this, R.id.vfrag_add_frame, new WeakReference<>(add2playlist).get(), false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
