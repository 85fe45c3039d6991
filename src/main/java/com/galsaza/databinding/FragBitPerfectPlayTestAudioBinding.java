/*
 * Binds frag_bit_perfect_play_test_audio to typed fields: two TextViews used under button ids, a
 * tips TextView, a RelativeLayout bottom area and an included header held as
 * ItemNavigationBarMuzo2Binding. A view tree from either inflate overload, or one passed straight
 * to bind, is searched id by id. The first missing id aborts the build with its resource name, so
 * a returned binding has every field set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragBitPerfectPlayTestAudioBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView btnCancel;

  public final TextView btnNext;

  public final TextView tvTips;

  public final RelativeLayout vbottomConnect;

  /**
   * Nested binding for the included header; callers reach its children through this object, not
   * through findViewById.
   */
  public final ItemNavigationBarMuzo2Binding vheader;

  private FragBitPerfectPlayTestAudioBinding(RelativeLayout rootView, TextView btnCancel,
      TextView btnNext, TextView tvTips, RelativeLayout vbottomConnect,
      ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.tvTips = tvTips;
    this.vbottomConnect = vbottomConnect;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragBitPerfectPlayTestAudioBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragBitPerfectPlayTestAudioBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is supplied; the parent then only shapes the
    // root's layout parameters until addView runs.
    View root = inflater.inflate(R.layout.frag_bit_perfect_play_test_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragBitPerfectPlayTestAudioBinding bind(View rootView) {
    // Any required child view that is missing is reported by its resource name.
    int id;
    // Order of checks is btnCancel, btn_next, tv_tips, vbottom_connect, vheader. If btn_next is
    // missing, id stays at btn_next and the later views are never looked up.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.vbottom_connect;
      RelativeLayout vbottomConnect = rootView.findViewById(id);
      if (vbottomConnect == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Wrapping happens only once the header view is known to be non-null; the raw view is not
      // stored, only the nested binding.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      // Every lookup has passed by this point; the cast requires the layout root to be a
      // RelativeLayout.
      return new FragBitPerfectPlayTestAudioBinding((RelativeLayout) rootView, btnCancel, btnNext,
          tvTips, vbottomConnect, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
