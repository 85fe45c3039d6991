/*
 * Wraps the root of the frag_easy_speaker_enterzip layout and holds typed references to seven of
 * its descendants: three buttons, an edit text, an image view, a linear layout and a text view.
 * Both inflate methods end in bind, which looks up each descendant once and hands them all to the
 * private constructor. Because the fields are final, a binding reflects the view tree only as it
 * stood when bind ran.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

/**
 * Instances come only from bind, since the constructor is private; callers reach the views through
 * the public fields.
 */
public final class FragEasySpeakerEnterzipBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final Button enterzipBtn;

  @androidx.annotation.NonNull
  public final EditText enterzipEdit;

  @androidx.annotation.NonNull
  public final ImageView enterzipSc;

  @androidx.annotation.NonNull
  public final LinearLayout enterzipToolbar;

  @androidx.annotation.NonNull
  public final Button skipBtn;

  @androidx.annotation.NonNull
  public final Button veasyLinkPrev;

  @androidx.annotation.NonNull
  public final TextView vtxtLabel1;

  /**
   * Stores views that bind has already checked for null; it performs no checks of its own.
   */
  private FragEasySpeakerEnterzipBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull Button enterzipBtn, @androidx.annotation.NonNull EditText enterzipEdit,
      @androidx.annotation.NonNull ImageView enterzipSc,
      @androidx.annotation.NonNull LinearLayout enterzipToolbar, @androidx.annotation.NonNull Button skipBtn,
      @androidx.annotation.NonNull Button veasyLinkPrev, @androidx.annotation.NonNull TextView vtxtLabel1) {
    this.rootView = rootView;
    this.enterzipBtn = enterzipBtn;
    this.enterzipEdit = enterzipEdit;
    this.enterzipSc = enterzipSc;
    this.enterzipToolbar = enterzipToolbar;
    this.skipBtn = skipBtn;
    this.veasyLinkPrev = veasyLinkPrev;
    this.vtxtLabel1 = vtxtLabel1;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragEasySpeakerEnterzipBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragEasySpeakerEnterzipBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but attach is
    // always false here. Attaching is done separately by addView, so bind still receives the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.frag_easy_speaker_enterzip, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragEasySpeakerEnterzipBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, so reaching the
    // return means all seven views were found.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the exception names
      // only the first missing one in this sequence.
      id = R.id.enterzip_btn;
      Button enterzipBtn = rootView.findViewById(id);
      if (enterzipBtn == null) {
        break missingId;
      }

      id = R.id.enterzip_edit;
      EditText enterzipEdit = rootView.findViewById(id);
      if (enterzipEdit == null) {
        break missingId;
      }

      id = R.id.enterzip_sc;
      ImageView enterzipSc = rootView.findViewById(id);
      if (enterzipSc == null) {
        break missingId;
      }

      id = R.id.enterzip_toolbar;
      LinearLayout enterzipToolbar = rootView.findViewById(id);
      if (enterzipToolbar == null) {
        break missingId;
      }

      id = R.id.skip_btn;
      Button skipBtn = rootView.findViewById(id);
      if (skipBtn == null) {
        break missingId;
      }

      id = R.id.veasy_link_prev;
      Button veasyLinkPrev = rootView.findViewById(id);
      if (veasyLinkPrev == null) {
        break missingId;
      }

      id = R.id.vtxt_label1;
      TextView vtxtLabel1 = rootView.findViewById(id);
      if (vtxtLabel1 == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a RelativeLayout; any other type throws
      // ClassCastException even when every descendant exists.
      return new FragEasySpeakerEnterzipBinding((RelativeLayout) rootView, enterzipBtn, enterzipEdit,
          enterzipSc, enterzipToolbar, skipBtn, veasyLinkPrev, vtxtLabel1);
    }
    // The id variable still holds the ID of the lookup that failed, because each step assigns it
    // just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
