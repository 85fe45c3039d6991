/*
 * Gives typed access to the frag_sync_audio layout: two buttons, an icon, three text views, a
 * content container and a header. inflate creates the tree and passes it to bind. bind looks up
 * eight ids in a fixed order and throws, naming the first absent view. Only when all are found
 * does it cast the root to LinearLayout and build the instance.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragSyncAudioBinding implements ViewBinding {

  /**
   * The root passed to bind, typed as LinearLayout after the cast there, and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button syncAudioBtn1;

  @NonNull
  public final Button syncAudioBtn2;

  @NonNull
  public final RelativeLayout syncAudioContent;

  @NonNull
  public final TextView syncAudioDes;

  @NonNull
  public final ImageView syncAudioIc;

  @NonNull
  public final TextView syncAudioTip;

  @NonNull
  public final TextView syncResetTv;

  /**
   * A nested binding over the header, created in bind from the view found under R.id.vheader.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Private, so every instance comes from bind with all eight views found.
   */
  private FragSyncAudioBinding(@NonNull LinearLayout rootView, @NonNull Button syncAudioBtn1,
      @NonNull Button syncAudioBtn2, @NonNull RelativeLayout syncAudioContent,
      @NonNull TextView syncAudioDes, @NonNull ImageView syncAudioIc, @NonNull TextView syncAudioTip,
      @NonNull TextView syncResetTv, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.syncAudioBtn1 = syncAudioBtn1;
    this.syncAudioBtn2 = syncAudioBtn2;
    this.syncAudioContent = syncAudioContent;
    this.syncAudioDes = syncAudioDes;
    this.syncAudioIc = syncAudioIc;
    this.syncAudioTip = syncAudioTip;
    this.syncResetTv = syncResetTv;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSyncAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSyncAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which is the view bind
    // casts and searches.
    View root = inflater.inflate(R.layout.frag_sync_audio, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSyncAudioBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each step records its id before searching, so a break leaves the missing id for the message.
    // For example, if both buttons are found but sync_audio_content is absent, the third check
    // breaks and the exception names sync_audio_content.
    missingId: {
      id = R.id.sync_audio_btn1;
      Button syncAudioBtn1 = rootView.findViewById(id);
      if (syncAudioBtn1 == null) {
        break missingId;
      }

      id = R.id.sync_audio_btn2;
      Button syncAudioBtn2 = rootView.findViewById(id);
      if (syncAudioBtn2 == null) {
        break missingId;
      }

      id = R.id.sync_audio_content;
      RelativeLayout syncAudioContent = rootView.findViewById(id);
      if (syncAudioContent == null) {
        break missingId;
      }

      id = R.id.sync_audio_des;
      TextView syncAudioDes = rootView.findViewById(id);
      if (syncAudioDes == null) {
        break missingId;
      }

      id = R.id.sync_audio_ic;
      ImageView syncAudioIc = rootView.findViewById(id);
      if (syncAudioIc == null) {
        break missingId;
      }

      id = R.id.sync_audio_tip;
      TextView syncAudioTip = rootView.findViewById(id);
      if (syncAudioTip == null) {
        break missingId;
      }

      id = R.id.sync_reset_tv;
      TextView syncResetTv = rootView.findViewById(id);
      if (syncResetTv == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Builds the header binding only after the header view is found; it is the last lookup, so
      // no later check can discard it.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The LinearLayout cast runs only after all eight lookups succeed.
      return new FragSyncAudioBinding((LinearLayout) rootView, syncAudioBtn1, syncAudioBtn2,
          syncAudioContent, syncAudioDes, syncAudioIc, syncAudioTip, syncResetTv, binding_vheader);
    }
    // Maps the leftover id to its resource name so that the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
