/*
 * Binds the frag_link_wpsgif_new_mkplayer layout, the smallest of these: the shared step group,
 * the next button, tip1 and the modeA content with one box image and one hint. inflate builds the
 * tree and hands it to bind, which checks each ID in order and throws naming the first one absent,
 * so an instance only ever holds non-null views.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkWpsgifNewMkplayerBinding implements ViewBinding {
  /**
   * Filled from the root passed to bind after a cast to RelativeLayout, so a different top view
   * type fails there.
   */
  private final RelativeLayout rootView;

  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final Button next;

  public final ImageView tip1;

  public final FrameLayout vcontentBox;

  public final RelativeLayout vcontentLayoutModeA;

  public final ImageView vezlinkWpsBoxa;

  public final TextView vezlinkWpsHinta;

  private FragLinkWpsgifNewMkplayerBinding(RelativeLayout rootView,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, Button next, ImageView tip1,
      FrameLayout vcontentBox, RelativeLayout vcontentLayoutModeA, ImageView vezlinkWpsBoxa,
      TextView vezlinkWpsHinta) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.next = next;
    this.tip1 = tip1;
    this.vcontentBox = vcontentBox;
    this.vcontentLayoutModeA = vcontentLayoutModeA;
    this.vezlinkWpsBoxa = vezlinkWpsBoxa;
    this.vezlinkWpsHinta = vezlinkWpsHinta;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkWpsgifNewMkplayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkWpsgifNewMkplayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and adds the root afterwards; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.frag_link_wpsgif_new_mkplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkWpsgifNewMkplayerBinding bind(View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id always holds the ID being searched, so breaking out of this block leaves the missing one
    // ready for the message below.
    missingId: {
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm != null) {
        EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);
        // If next and tip1 are both absent, the break here fires first and the error names next.
        id = R.id.next;
        Button next = rootView.findViewById(id);
        if (next == null) {
          break missingId;
        }

        id = R.id.tip1;
        ImageView tip1 = rootView.findViewById(id);
        if (tip1 == null) {
          break missingId;
        }

        id = R.id.vcontent_box;
        FrameLayout vcontentBox = rootView.findViewById(id);
        if (vcontentBox == null) {
          break missingId;
        }

        id = R.id.vcontent_layout_modeA;
        RelativeLayout vcontentLayoutModeA = rootView.findViewById(id);
        if (vcontentLayoutModeA == null) {
          break missingId;
        }

        id = R.id.vezlink_wps_boxa;
        ImageView vezlinkWpsBoxa = rootView.findViewById(id);
        if (vezlinkWpsBoxa == null) {
          break missingId;
        }

        id = R.id.vezlink_wps_hinta;
        TextView vezlinkWpsHinta = rootView.findViewById(id);
        if (vezlinkWpsHinta == null) {
          break missingId;
        }

        // Reached only after all seven lookups succeed; the RelativeLayout cast is the last step
        // that can fail.
        return new FragLinkWpsgifNewMkplayerBinding((RelativeLayout) rootView,
            binding_easyLinkStepBtm, next, tip1, vcontentBox, vcontentLayoutModeA, vezlinkWpsBoxa,
            vezlinkWpsHinta);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException naming the missing ID replaces any partial result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
