/*
 * Binds the simple_text_bubble layout, whose only view is its BubbleTextView root. No child
 * lookups happen, and the root is exposed both by getRoot and as popupBubble.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.cpiz.android.bubbleview.BubbleTextView;
import com.galsaza.Stream.R;

public final class SimpleTextBubbleBinding implements ViewBinding {
  private final BubbleTextView rootView;

  public final BubbleTextView popupBubble;

  private SimpleTextBubbleBinding(BubbleTextView rootView,
      BubbleTextView popupBubble) {
    this.rootView = rootView;
    this.popupBubble = popupBubble;
  }

  @Override
  public BubbleTextView getRoot() {
    return rootView;
  }

  public static SimpleTextBubbleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SimpleTextBubbleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_text_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no ids to look up, the only checks are the explicit null test, which throws with the
   * message rootView, and the cast, which throws ClassCastException for any view that is not a
   * BubbleTextView.
   */
  public static SimpleTextBubbleBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    BubbleTextView popupBubble = (BubbleTextView) rootView;

    return new SimpleTextBubbleBinding((BubbleTextView) rootView, popupBubble);
  }
}
