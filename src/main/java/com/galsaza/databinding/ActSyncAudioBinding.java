/*
 * Wraps the act_sync_audio layout, whose FrameLayout root is also the exposed vfragSyncAudio
 * field; inflate builds the tree, and bind only checks for null and casts.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActSyncAudioBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout vfragSyncAudio;

  private ActSyncAudioBinding(FrameLayout rootView, FrameLayout vfragSyncAudio) {
    this.rootView = rootView;
    this.vfragSyncAudio = vfragSyncAudio;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActSyncAudioBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActSyncAudioBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Here parent only informs the layout params; the root joins parent solely through the addView
    // call when attachToParent is true.
    View root = inflater.inflate(R.layout.act_sync_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActSyncAudioBinding bind(View rootView) {
    // With no child lookups, a null root would otherwise pass through the cast into the
    // constructor, so it is rejected with a named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout vfragSyncAudio = (FrameLayout) rootView;

    return new ActSyncAudioBinding((FrameLayout) rootView, vfragSyncAudio);
  }
}
