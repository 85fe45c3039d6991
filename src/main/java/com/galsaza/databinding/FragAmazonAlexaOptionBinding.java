/*
 * Binds the frag_amazon_alexa_option layout. inflate creates the tree, and bind finds eight IDs in
 * order, turning device_name_header and dialogue into nested bindings and keeping the other six as
 * views. The private constructor receives only references that were all found, and getRoot returns
 * the LinearLayout root.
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

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragAmazonAlexaOptionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LayoutAlexaDeviceNameBinding deviceNameHeader;

  public final AlexaCommunicationSampleBinding dialogue;

  public final RelativeLayout rlNext;

  public final TextView tvLearnMore;

  public final Button vbtn2;

  public final ImageView vimg1;

  /**
   * Looked up as a plain View, so the class of the view under vline does not matter.
   */
  public final View vline;

  public final TextView vtxtLabel;

  private FragAmazonAlexaOptionBinding(LinearLayout rootView,
      LayoutAlexaDeviceNameBinding deviceNameHeader,
      AlexaCommunicationSampleBinding dialogue, RelativeLayout rlNext,
      TextView tvLearnMore, Button vbtn2, ImageView vimg1,
      View vline, TextView vtxtLabel) {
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
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the caller must add getRoot() to a
   * container.
   */
  public static FragAmazonAlexaOptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragAmazonAlexaOptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout root rather than parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.frag_amazon_alexa_option, parent, false);
    if (attachToParent) {
      // Runs before bind, so if bind throws the view is already in parent. parent must be non-null
      // when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAmazonAlexaOptionBinding bind(View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.device_name_header;
      View deviceNameHeader = rootView.findViewById(id);
      if (deviceNameHeader == null) {
        break missingId;
      }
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

      // Fails with ClassCastException unless the layout's root is a LinearLayout.
      return new FragAmazonAlexaOptionBinding((LinearLayout) rootView, binding_deviceNameHeader,
          binding_dialogue, rlNext, tvLearnMore, vbtn2, vimg1, vline, vtxtLabel);
    }
    // id still holds the failing ID here. For example, if only tv_learnMore is absent, the message
    // carries its resource name, and vbtn2 onward are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
