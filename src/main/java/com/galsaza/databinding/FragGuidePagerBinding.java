/*
 * Holds final references to the btn_start, guide_content and guide_title views of the
 * frag_guide_pager layout. inflate builds the tree and passes it to bind. bind checks the three
 * ids in order and calls the private constructor only if all are found. The first absent one is
 * reported by name in a NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragGuidePagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a TextView, so the view with id btn_start needs only to be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView btnStart;

  @NonNull
  public final ImageView guideContent;

  @NonNull
  public final TextView guideTitle;

  private FragGuidePagerBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnStart,
      @NonNull ImageView guideContent, @NonNull TextView guideTitle) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.guideContent = guideContent;
    this.guideTitle = guideTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view is returned detached.
   */
  @NonNull
  public static FragGuidePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragGuidePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false. When attachToParent is true, addView attaches the view and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.frag_guide_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragGuidePagerBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    // The order is btn_start, guide_content, guide_title. id keeps the last id tried, so the error
    // names exactly the first missing view.
    missingId: {
      id = R.id.btn_start;
      TextView btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.guide_content;
      ImageView guideContent = rootView.findViewById(id);
      if (guideContent == null) {
        break missingId;
      }

      id = R.id.guide_title;
      TextView guideTitle = rootView.findViewById(id);
      if (guideTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new FragGuidePagerBinding((RelativeLayout) rootView, btnStart, guideContent,
          guideTitle);
    }
    // The id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
