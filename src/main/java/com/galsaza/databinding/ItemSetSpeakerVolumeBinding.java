/*
 * Gives typed access to the item_set_speaker_volume layout: a SeekBar, an icon and a name label
 * under a RelativeLayout root. bind resolves the three views by ID in that order and only then
 * builds the instance. Code that sets the bar's progress or the label text can therefore use the
 * fields without null checks. inflate creates the layout and then calls bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemSetSpeakerVolumeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView setVolumeIcon;

  @NonNull
  public final TextView speakerName;

  private ItemSetSpeakerVolumeBinding(@NonNull RelativeLayout rootView, @NonNull SeekBar seekBar,
      @NonNull ImageView setVolumeIcon, @NonNull TextView speakerName) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.setVolumeIcon = setVolumeIcon;
    this.speakerName = speakerName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetSpeakerVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout parameters until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetSpeakerVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root. A true attachToParent then
    // relies on parent being non-null for addView.
    View root = inflater.inflate(R.layout.item_set_speaker_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetSpeakerVolumeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.seekBar;
      // The assignment narrows the found view to SeekBar. Another widget type under this ID throws
      // ClassCastException rather than reaching the exception below.
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.setVolumeIcon;
      ImageView setVolumeIcon = rootView.findViewById(id);
      if (setVolumeIcon == null) {
        break missingId;
      }

      id = R.id.speakerName;
      TextView speakerName = rootView.findViewById(id);
      if (speakerName == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout.
      return new ItemSetSpeakerVolumeBinding((RelativeLayout) rootView, seekBar, setVolumeIcon,
          speakerName);
    }
    // id holds whichever of seekBar, setVolumeIcon or speakerName was looked up last, and that is
    // the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
