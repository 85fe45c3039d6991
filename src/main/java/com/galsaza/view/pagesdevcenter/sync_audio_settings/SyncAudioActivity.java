package com.galsaza.view.pagesdevcenter.sync_audio_settings;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.Stream.R;
import com.galsaza.databinding.ActSyncAudioBinding;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

/**
 * Hosts the sync-audio pages of the selected device: it starts with FragSyncAudio in
 * vfrag_sync_audio, and the pages add the automatic/manual sync steps into the same container.
 */
public class SyncAudioActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActSyncAudioBinding binding = ActSyncAudioBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (savedInstanceState == null) {
            FragmentUtils.replaceFragment(this, R.id.vfrag_sync_audio, new FragSyncAudio(), false);
        }
    }
}
