/*
 * Inflates one fixed layout and keeps direct references to its views, so callers skip repeated id
 * lookups. The one-argument inflate passes a null parent to the three-argument inflate, which
 * inflates without attaching, adds the result to the parent if asked, then hands the root to bind.
 * bind looks up nine views by id in a fixed order and wraps two of them in child bindings. It then
 * either returns a new instance or throws NullPointerException naming the first id it could not
 * find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragmentAlexaOptionsFarBinding implements ViewBinding {
  /**
   * Holds the binding that LayoutAlexaDeviceNameBinding.bind builds from the device_name_header
   * view, not that view itself.
   */
  public final LayoutAlexaDeviceNameBinding deviceNameHeader;

  /**
   * Holds the child binding made from the dialogue view; the raw view is kept only as a local
   * inside bind.
   */
  public final AlexaCommunicationSampleBinding dialogue;

  public final RelativeLayout rlNext;

  public final RelativeLayout rlTalk;

  public final TextView tvLearnMore;

  public final Button vbtn2;

  public final ImageView vimg1;

  public final View vline;

  public final TextView vtxtLabel;

  /**
   * The same object passed to bind, cast to RelativeLayout and returned by getRoot.
   */
  private final RelativeLayout rootView;

  /**
   * Private, so bind is the sole caller; bind calls it only after all nine lookups return
   * non-null, so every field is set and non-null.
   */
  private FragmentAlexaOptionsFarBinding(RelativeLayout rootView,
      LayoutAlexaDeviceNameBinding deviceNameHeader, AlexaCommunicationSampleBinding dialogue,
      RelativeLayout rlNext, RelativeLayout rlTalk, TextView tvLearnMore, Button vbtn2,
      ImageView vimg1, View vline, TextView vtxtLabel) {
    this.rootView = rootView;
    this.deviceNameHeader = deviceNameHeader;
    this.dialogue = dialogue;
    this.rlNext = rlNext;
    this.rlTalk = rlTalk;
    this.tvLearnMore = tvLearnMore;
    this.vbtn2 = vbtn2;
    this.vimg1 = vimg1;
    this.vline = vline;
    this.vtxtLabel = vtxtLabel;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentAlexaOptionsFarBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  public static FragmentAlexaOptionsFarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes false even when a parent is given, so the parent only supplies layout params;
    // attaching with true would make inflate return the parent, and bind would then cast and
    // search the wrong view.
    View root = inflater.inflate(R.layout.fragment_alexa_options_far, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree that is already inflated, not only one from inflate; if the root is not
   * a RelativeLayout, the cast in the return throws ClassCastException, but only after every
   * lookup has passed.
   */
  public static FragmentAlexaOptionsFarBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      View device_name_header;
      LayoutAlexaDeviceNameBinding deviceNameHeader;
      View dialogue;
      AlexaCommunicationSampleBinding dialogue1;
      device_name_header = rootView.findViewById(R.id.device_name_header);
      if (device_name_header == null) {
        id = R.id.device_name_header;
        break missingId;
      }
      // The child binding is built as soon as its view is found, so a failure inside it surfaces
      // before the later ids are checked.
      deviceNameHeader = LayoutAlexaDeviceNameBinding.bind(device_name_header);

      dialogue = rootView.findViewById(R.id.dialogue);
      if (dialogue == null) {
        id = R.id.dialogue;
        break missingId;
      }
      dialogue1 = AlexaCommunicationSampleBinding.bind(dialogue);

      RelativeLayout rlNext = rootView.findViewById(R.id.rl_next);
      if (rlNext == null) {
        id = R.id.rl_next;
        break missingId;
      }

      RelativeLayout rlTalk = rootView.findViewById(R.id.rl_talk);
      if (rlTalk == null) {
        id = R.id.rl_talk;
        break missingId;
      }

      TextView tvLearnMore = rootView.findViewById(R.id.tv_learnMore);
      if (tvLearnMore == null) {
        id = R.id.tv_learnMore;
        break missingId;
      }

      Button vbtn2 = rootView.findViewById(R.id.vbtn2);
      if (vbtn2 == null) {
        id = R.id.vbtn2;
        break missingId;
      }

      ImageView vimg1 = rootView.findViewById(R.id.vimg1);
      if (vimg1 == null) {
        id = R.id.vimg1;
        break missingId;
      }

      View vline = rootView.findViewById(R.id.vline);
      if (vline == null) {
        id = R.id.vline;
        break missingId;
      }

      TextView vtxtLabel = rootView.findViewById(R.id.vtxt_label);
      if (vtxtLabel == null) {
        id = R.id.vtxt_label;
        break missingId;
      }

      // Reached only if all nine lookups succeed; for example, a tree lacking both rl_talk and
      // vline stops at rl_talk, and vline is never searched.
      return new FragmentAlexaOptionsFarBinding((RelativeLayout) rootView, deviceNameHeader,
          dialogue1, rlNext, rlTalk, tvLearnMore, vbtn2, vimg1, vline, vtxtLabel);
    }
    // Resolving the id to its resource name makes the message readable, such as
    // "com.galsaza.Stream:id/rl_next" rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
