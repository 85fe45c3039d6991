/*
 * Binds the default instruction layout: an included header, a WebView, and the root itself exposed
 * a second time as content. bind casts the root up front, then checks the two required ids in
 * order, throwing a NullPointerException that names the first one absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragIotInstructionH5DefaultBinding
    implements ViewBinding {

  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view here, so content and getRoot() return the same
   * object.
   */
  public final RelativeLayout content;

  public final ItemNavigationBarIotBinding vheader;

  public final WebView webviewInstruction;

  private FragIotInstructionH5DefaultBinding(RelativeLayout rootView,
      RelativeLayout content, ItemNavigationBarIotBinding vheader,
      WebView webviewInstruction) {
    this.rootView = rootView;
    this.content = content;
    this.vheader = vheader;
    this.webviewInstruction = webviewInstruction;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragIotInstructionH5DefaultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragIotInstructionH5DefaultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_iot_instruction_h5_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragIotInstructionH5DefaultBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    RelativeLayout content = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      id = R.id.webview_instruction;
      WebView webviewInstruction = rootView.findViewById(id);
      if (webviewInstruction == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object as content.
      return new FragIotInstructionH5DefaultBinding((RelativeLayout) rootView, content,
          binding_vheader, webviewInstruction);
    }
    // Only reached after a break from the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
