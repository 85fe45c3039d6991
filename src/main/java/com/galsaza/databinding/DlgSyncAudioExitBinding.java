/*
 * Binds the dlg_sync_audio_exit layout to typed view fields. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up five child views by ID and calls the private
 * constructor only after every lookup succeeds. Because of those checks, each public field is
 * non-null in any instance. The root must be a RelativeLayout, since bind casts it to one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgSyncAudioExitBinding implements ViewBinding {
  /**
   * The layout's top-level view: the same object handed to bind and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnStop;

  @NonNull
  public final LinearLayout dlgSyncAudioBtns;

  @NonNull
  public final TextView dlgSyncAudioContent;

  @NonNull
  public final TextView dlgSyncAudioTitle;

  private DlgSyncAudioExitBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnStop, @NonNull LinearLayout dlgSyncAudioBtns,
      @NonNull TextView dlgSyncAudioContent, @NonNull TextView dlgSyncAudioTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnStop = btnStop;
    this.dlgSyncAudioBtns = dlgSyncAudioBtns;
    this.dlgSyncAudioContent = dlgSyncAudioContent;
    this.dlgSyncAudioTitle = dlgSyncAudioTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSyncAudioExitBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root stays detached and gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSyncAudioExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies LayoutParams, and attaching is done separately below. So
    // attachToParent must be false whenever parent is null.
    View root = inflater.inflate(R.layout.dlg_sync_audio_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSyncAudioExitBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookups run in this order, so if btn_cancel and btn_stop are both absent, the message
      // names btn_cancel.
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      TextView btnStop = rootView.findViewById(id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.dlg_sync_audio_btns;
      LinearLayout dlgSyncAudioBtns = rootView.findViewById(id);
      if (dlgSyncAudioBtns == null) {
        break missingId;
      }

      id = R.id.dlg_sync_audio_content;
      TextView dlgSyncAudioContent = rootView.findViewById(id);
      if (dlgSyncAudioContent == null) {
        break missingId;
      }

      id = R.id.dlg_sync_audio_title;
      TextView dlgSyncAudioTitle = rootView.findViewById(id);
      if (dlgSyncAudioTitle == null) {
        break missingId;
      }

      return new DlgSyncAudioExitBinding((RelativeLayout) rootView, btnCancel, btnStop,
          dlgSyncAudioBtns, dlgSyncAudioContent, dlgSyncAudioTitle);
    }
    // id still holds the ID of the lookup that failed. getResourceName turns it into the
    // package:type/entry form, so a missing dlg_sync_audio_title gives a message ending in
    // id/dlg_sync_audio_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
