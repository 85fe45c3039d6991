/*
 * Binds the item_audio_output_info layout, a RelativeLayout root with an inner RelativeLayout and
 * title and subtitle text, to typed fields. bind resolves rl_audio_info, vsubtitle and vtitle in
 * that order and stores them through the constructor. The inflate overloads create the tree and
 * end in bind, so both entry points report a missing child the same way.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemAudioOutputInfoBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final RelativeLayout rlAudioInfo;

  public final TextView vsubtitle;

  public final TextView vtitle;

  private ItemAudioOutputInfoBinding(RelativeLayout rootView, RelativeLayout rlAudioInfo,
      TextView vsubtitle, TextView vtitle) {
    this.rootView = rootView;
    this.rlAudioInfo = rlAudioInfo;
    this.vsubtitle = vsubtitle;
    this.vtitle = vtitle;
  }

  public static ItemAudioOutputInfoBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rl_audio_info;
      RelativeLayout rlAudioInfo = rootView.findViewById(id);
      if (rlAudioInfo == null) {
        break missingId;
      }

      id = R.id.vsubtitle;
      TextView vsubtitle = rootView.findViewById(id);
      if (vsubtitle == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // All three children are non-null here. The root cast requires a RelativeLayout.
      return new ItemAudioOutputInfoBinding((RelativeLayout) rootView, rlAudioInfo, vsubtitle,
          vtitle);
    }
    // Example: if vsubtitle is missing, rl_audio_info was found, id holds R.id.vsubtitle, and
    // vtitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemAudioOutputInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAudioOutputInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached so that the later addView is the only way it joins the
    // parent.
    View root = inflater.inflate(R.layout.item_audio_output_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
