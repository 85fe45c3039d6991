/*
 * Loops the asset mmpsilence.wav in one MediaPlayer while at least one caller-supplied name is
 * registered. acquire registers a name and, if none was registered, starts playback on a new
 * thread. release unregisters a name and, once the list is empty, stops and frees the player. The
 * name list is static, but the player belongs to the lazily created singleton, so each acquire
 * should be paired with a release that passes the same string.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;

import java.util.ArrayList;
import java.util.List;

public class SilentAudioKeeper {
	private static SilentAudioKeeper instance;

	private MediaPlayer mediaPlayer = null;

	Thread playThread = null;

	/**
	 * Holds each name at most once because addSource skips duplicates, so two acquires with the
	 * same string are undone by a single release.
	 */
	private static List<String> activeSources = new ArrayList<String>();

	private void addSource(String src) {
		if (activeSources == null) {
			activeSources = new ArrayList<String>();
		}

		boolean exists = false;
		int size = activeSources.size();
		for (int i = 0; i < size; i++) {
			if (activeSources.get(i).equals(src)) {
				exists = true;
				break;
			}
		}

		if (size <= 0 || !exists) {
			Logger.e("SAMPLEAPP-UI mediaplayer", "add " + src);
			activeSources.add(src);
		}
	}

	private void removeSource(String src) {
		if (activeSources == null)
			return;

		int size = activeSources.size();
		for (int i = 0; i < size; i++) {
			if (activeSources.get(i).equals(src)) {
				activeSources.remove(src);
				Logger.e("SAMPLEAPP-UI mediaplayer", "delete " + src);
				break;
			}
		}
	}

	public static SilentAudioKeeper getInstance() {
		if (instance == null) {
			instance = new SilentAudioKeeper();
		}

		return instance;
	}

	private boolean hasSources() {
		if (activeSources == null)
			return false;
		return activeSources.size() > 0;
	}

	public void acquire(String src) {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			addSource(src);
			return;
		}

		// Reached when names are registered but the player is null or not playing, for example
		// before the play thread has called start(); the call then returns without recording src.
		if (hasSources())
			return;

		addSource(src);

		// to do play; a thread can only be started once
		playThread = new Thread(playRunnable);

		playThread.start();
	}

	public void release(String src) {
		removeSource(src);
		if (hasSources())
			return;

		// Nothing was ever played, or the player was already released, so there is nothing to
		// stop.
		if (mediaPlayer == null)
			return;

		try {
			if (mediaPlayer.isPlaying())
				mediaPlayer.stop();
		} catch (Exception e) {
			// do nothing;
		}
		Logger.e("SAMPLEAPP-UI mediaplayer", "stopmedia");
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	Runnable playRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				// The descriptor is opened before the player is checked, so the asset is opened
				// even when the method then returns early because playback is already running.
				AssetFileDescriptor afd = WAApplication.applicationInstance.getAssets().openFd("mmpsilence.wav");
				if (mediaPlayer == null)
					mediaPlayer = new MediaPlayer();
				if (mediaPlayer.isPlaying())
					return;

				Logger.e("SAMPLEAPP-UI mediaplayer", "playmedia");
				mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				mediaPlayer.setLooping(true);
				mediaPlayer.prepare();
				mediaPlayer.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
}
