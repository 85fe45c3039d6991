/*
 * Wraps the views of the frag_amazon_alexa_option_micless layout so callers reach them through
 * typed fields instead of repeated lookups. Either inflate overload builds the view tree and
 * passes it to bind. bind finds twenty-two IDs in a fixed order, wraps the two included sections
 * in their own binding classes, and hands everything to the private constructor. A caller can also
 * call bind on a tree it inflated itself, provided the root is a RelativeLayout and every ID is
 * present. After construction the object only holds references and does no further lookups.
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

public final class FragAmazonAlexaOptionMiclessBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed through getRoot; every other field refers to a
   * view inside it.
   */
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding rather than a View: bind finds the included section's root by this ID
   * and wraps it, so that section's inner views are reached through this field.
   */
  public final LayoutAlexaDeviceNameBinding deviceNameHeader;

  /**
   * Another nested binding, built the same way from the view with ID dialogue.
   */
  public final AlexaCommunicationSampleBinding dialogue;

  public final RelativeLayout rlNext;

  public final TextView tvLearnMore;

  public final TextView vbtn1;

  /**
   * Typed Button while vbtn1 and vbtn3 are TextViews, so the element with this ID must be a
   * Button; otherwise the assignment in bind throws ClassCastException.
   */
  public final Button vbtn2;

  public final TextView vbtn3;

  public final ImageView vimg1;

  public final LinearLayout vlayout1;

  public final LinearLayout vlayout2;

  public final LinearLayout vlayout3;

  public final View vline;

  public final TextView vtitle1;

  public final TextView vtitle2;

  public final TextView vtitle3;

  public final TextView vtxt1;

  public final TextView vtxt2;

  public final TextView vtxt3;

  public final TextView vtxt4;

  public final TextView vtxt5;

  public final TextView vtxt6;

  public final TextView vtxtLabel;

  /**
   * Called only from bind, and only after each looked-up view has passed its null check.
   */
  private FragAmazonAlexaOptionMiclessBinding(RelativeLayout rootView,
      LayoutAlexaDeviceNameBinding deviceNameHeader, AlexaCommunicationSampleBinding dialogue,
      RelativeLayout rlNext, TextView tvLearnMore, TextView vbtn1, Button vbtn2, TextView vbtn3,
      ImageView vimg1, LinearLayout vlayout1, LinearLayout vlayout2, LinearLayout vlayout3,
      View vline, TextView vtitle1, TextView vtitle2, TextView vtitle3, TextView vtxt1,
      TextView vtxt2, TextView vtxt3, TextView vtxt4, TextView vtxt5, TextView vtxt6,
      TextView vtxtLabel) {
    this.rootView = rootView;
    this.deviceNameHeader = deviceNameHeader;
    this.dialogue = dialogue;
    this.rlNext = rlNext;
    this.tvLearnMore = tvLearnMore;
    this.vbtn1 = vbtn1;
    this.vbtn2 = vbtn2;
    this.vbtn3 = vbtn3;
    this.vimg1 = vimg1;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vlayout3 = vlayout3;
    this.vline = vline;
    this.vtitle1 = vtitle1;
    this.vtitle2 = vtitle2;
    this.vtitle3 = vtitle3;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
    this.vtxt4 = vtxt4;
    this.vtxt5 = vtxt5;
    this.vtxt6 = vtxt6;
    this.vtxtLabel = vtxtLabel;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  public static FragAmazonAlexaOptionMiclessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragAmazonAlexaOptionMiclessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so this returns the layout's own root rather than
    // parent, which is what bind needs; parent still supplies layout params.
    View root = inflater.inflate(R.layout.frag_amazon_alexa_option_micless, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAmazonAlexaOptionMiclessBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the ID that was not
    // found, so control skips the return and reaches the throw below.
    missingId: {
      View deviceNameHeader;
      id = R.id.device_name_header;
      deviceNameHeader = rootView.findViewById(id);
      if (deviceNameHeader == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the remaining lookups
      // run.
      LayoutAlexaDeviceNameBinding binding_deviceNameHeader = LayoutAlexaDeviceNameBinding.bind(deviceNameHeader);

      View dialogue;
      id = R.id.dialogue;
      dialogue = rootView.findViewById(id);
      if (dialogue == null) {
        break missingId;
      }
      AlexaCommunicationSampleBinding binding_dialogue = AlexaCommunicationSampleBinding.bind(dialogue);

      RelativeLayout rlNext;
      id = R.id.rl_next;
      rlNext = rootView.findViewById(id);
      if (rlNext == null) {
        break missingId;
      }

      TextView tvLearnMore;
      id = R.id.tv_learnMore;
      tvLearnMore = rootView.findViewById(id);
      if (tvLearnMore == null) {
        break missingId;
      }

      TextView vbtn1;
      id = R.id.vbtn1;
      vbtn1 = rootView.findViewById(id);
      if (vbtn1 == null) {
        break missingId;
      }

      Button vbtn2;
      id = R.id.vbtn2;
      vbtn2 = rootView.findViewById(id);
      if (vbtn2 == null) {
        break missingId;
      }

      TextView vbtn3;
      id = R.id.vbtn3;
      vbtn3 = rootView.findViewById(id);
      if (vbtn3 == null) {
        break missingId;
      }

      ImageView vimg1;
      id = R.id.vimg1;
      vimg1 = rootView.findViewById(id);
      if (vimg1 == null) {
        break missingId;
      }

      LinearLayout vlayout1;
      id = R.id.vlayout1;
      vlayout1 = rootView.findViewById(id);
      if (vlayout1 == null) {
        break missingId;
      }

      LinearLayout vlayout2;
      id = R.id.vlayout2;
      vlayout2 = rootView.findViewById(id);
      if (vlayout2 == null) {
        break missingId;
      }

      LinearLayout vlayout3;
      id = R.id.vlayout3;
      vlayout3 = rootView.findViewById(id);
      if (vlayout3 == null) {
        break missingId;
      }

      View vline;
      id = R.id.vline;
      vline = rootView.findViewById(id);
      if (vline == null) {
        break missingId;
      }

      TextView vtitle1;
      id = R.id.vtitle1;
      vtitle1 = rootView.findViewById(id);
      if (vtitle1 == null) {
        break missingId;
      }

      TextView vtitle2;
      id = R.id.vtitle2;
      vtitle2 = rootView.findViewById(id);
      if (vtitle2 == null) {
        break missingId;
      }

      TextView vtitle3;
      id = R.id.vtitle3;
      vtitle3 = rootView.findViewById(id);
      if (vtitle3 == null) {
        break missingId;
      }

      TextView vtxt1;
      id = R.id.vtxt1;
      vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      TextView vtxt2;
      id = R.id.vtxt2;
      vtxt2 = rootView.findViewById(id);
      if (vtxt2 == null) {
        break missingId;
      }

      TextView vtxt3;
      id = R.id.vtxt3;
      vtxt3 = rootView.findViewById(id);
      if (vtxt3 == null) {
        break missingId;
      }

      TextView vtxt4;
      id = R.id.vtxt4;
      vtxt4 = rootView.findViewById(id);
      if (vtxt4 == null) {
        break missingId;
      }

      TextView vtxt5;
      id = R.id.vtxt5;
      vtxt5 = rootView.findViewById(id);
      if (vtxt5 == null) {
        break missingId;
      }

      TextView vtxt6;
      id = R.id.vtxt6;
      vtxt6 = rootView.findViewById(id);
      if (vtxt6 == null) {
        break missingId;
      }

      TextView vtxtLabel;
      id = R.id.vtxt_label;
      vtxtLabel = rootView.findViewById(id);
      if (vtxtLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout; it runs after all
      // lookups succeed, so a missing view is reported before a wrong root type.
      return new FragAmazonAlexaOptionMiclessBinding((RelativeLayout) rootView,
          binding_deviceNameHeader, binding_dialogue, rlNext, tvLearnMore, vbtn1, vbtn2, vbtn3,
          vimg1, vlayout1, vlayout2, vlayout3, vline, vtitle1, vtitle2, vtitle3, vtxt1, vtxt2,
          vtxt3, vtxt4, vtxt5, vtxt6, vtxtLabel);
    }
    // Turns the stored ID into its resource name; e.g. if both vbtn2 and vtxt4 are absent, the
    // search stops at vbtn2, so only a name ending in id/vbtn2 is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
