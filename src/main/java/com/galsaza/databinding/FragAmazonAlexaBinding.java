/*
 * Binds the views of the frag_amazon_alexa layout, whose root is a LinearLayout. inflate passes
 * the root to bind. bind finds six plain child views by ID and two included sub-layouts,
 * device_name_header and dialogue, and wraps each sub-layout in its own binding class through that
 * class's bind. The private constructor stores the nested bindings next to the plain views, so
 * callers reach inner views of the included layouts through those two fields. As in the other
 * lookups, the first missing ID ends bind with a NullPointerException naming it.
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

public final class FragAmazonAlexaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View: the included layout's inner views are reached through
   * this object, and the include's own root view is not stored as a separate field here.
   */
  @NonNull
  public final LayoutAlexaDeviceNameBinding deviceNameHeader;

  @NonNull
  public final AlexaCommunicationSampleBinding dialogue;

  @NonNull
  public final RelativeLayout rlNext;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final Button vbtn2;

  @NonNull
  public final ImageView vimg1;

  /**
   * Declared as a plain View, so findViewById accepts any view class at this ID without a cast
   * failure.
   */
  @NonNull
  public final View vline;

  @NonNull
  public final TextView vtxtLabel;

  private FragAmazonAlexaBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAlexaDeviceNameBinding deviceNameHeader,
      @NonNull AlexaCommunicationSampleBinding dialogue, @NonNull RelativeLayout rlNext,
      @NonNull TextView tvLearnMore, @NonNull Button vbtn2, @NonNull ImageView vimg1,
      @NonNull View vline, @NonNull TextView vtxtLabel) {
    this.rootView = rootView;
    this.deviceNameHeader = deviceNameHeader;
    this.dialogue = dialogue;
    this.rlNext = rlNext;
    this.tvLearnMore = tvLearnMore;
    this.vbtn2 = vbtn2;
    this.vimg1 = vimg1;
    this.vline = vline;
    this.vtxtLabel = vtxtLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAmazonAlexaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAmazonAlexaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below so the returned view
    // is the layout root and not the parent.
    View root = inflater.inflate(R.layout.frag_amazon_alexa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAmazonAlexaBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each break leaves id set to the ID that just failed. If rl_next is absent, for instance, the
    // message names rl_next even though both included layouts were already bound.
    missingId: {
      id = R.id.device_name_header;
      View deviceNameHeader = rootView.findViewById(id);
      if (deviceNameHeader == null) {
        break missingId;
      }
      // The include is found by its ID in this layout and then passed to the nested binding's
      // bind; this happens before the remaining lookups, so the included layout is bound even if a
      // later lookup then fails.
      LayoutAlexaDeviceNameBinding binding_deviceNameHeader = LayoutAlexaDeviceNameBinding.bind(deviceNameHeader);

      id = R.id.dialogue;
      View dialogue = rootView.findViewById(id);
      if (dialogue == null) {
        break missingId;
      }
      AlexaCommunicationSampleBinding binding_dialogue = AlexaCommunicationSampleBinding.bind(dialogue);

      id = R.id.rl_next;
      RelativeLayout rlNext = rootView.findViewById(id);
      if (rlNext == null) {
        break missingId;
      }

      id = R.id.tv_learnMore;
      TextView tvLearnMore = rootView.findViewById(id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.vbtn2;
      Button vbtn2 = rootView.findViewById(id);
      if (vbtn2 == null) {
        break missingId;
      }

      id = R.id.vimg1;
      ImageView vimg1 = rootView.findViewById(id);
      if (vimg1 == null) {
        break missingId;
      }

      id = R.id.vline;
      View vline = rootView.findViewById(id);
      if (vline == null) {
        break missingId;
      }

      id = R.id.vtxt_label;
      TextView vtxtLabel = rootView.findViewById(id);
      if (vtxtLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here; any other root type throws ClassCastException
      // after all lookups have succeeded.
      return new FragAmazonAlexaBinding((LinearLayout) rootView, binding_deviceNameHeader,
          binding_dialogue, rlNext, tvLearnMore, vbtn2, vimg1, vline, vtxtLabel);
    }
    // Reached only through a break; the numeric ID is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
