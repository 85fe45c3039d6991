/*
 * Binds the layout holding an included header and a WebView. bind checks the header first, wraps
 * it in its own binding, then checks the WebView, and throws a NullPointerException naming
 * whichever is absent first.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragIotInstructionH5Binding
    implements ViewBinding {

  private final RelativeLayout rootView;

  public final ItemNavigationBarIotBinding vheader;

  /**
   * Only a reference is stored; no content or settings are applied to the WebView here.
   */
  public final WebView webviewInstruction;

  private FragIotInstructionH5Binding(RelativeLayout rootView,
      ItemNavigationBarIotBinding vheader, WebView webviewInstruction) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.webviewInstruction = webviewInstruction;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragIotInstructionH5Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragIotInstructionH5Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent, if given, only supplies layout params until addView
    // below.
    View root = inflater.inflate(R.layout.frag_iot_instruction_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragIotInstructionH5Binding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header binding is created before the WebView is checked, so with both present the
      // header is bound first; a missing WebView then discards it and throws.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      id = R.id.webview_instruction;
      WebView webviewInstruction = rootView.findViewById(id);
      if (webviewInstruction == null) {
        break missingId;
      }

      return new FragIotInstructionH5Binding((RelativeLayout) rootView, binding_vheader,
          webviewInstruction);
    }
    // Reports only one name per failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
