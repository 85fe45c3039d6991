/*
 * Wraps the views of one inflated layout whose root is a LinearLayout: a text view, a custom
 * recycler view, two image views and a header text view. Both inflate overloads end in bind, and
 * bind can also be called directly on a view that is already inflated. bind builds the object only
 * after all five children are found, so every public field of a returned binding is non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.galsaza.Stream.R;

public final class FragNewPandoraIndexBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it typed as LinearLayout rather than the plain View the
   * interface declares.
   */
  private final LinearLayout rootView;

  public final TextView emptyDec;

  public final LPRecyclerView fragPandoraIndexRv;

  public final ImageView pandoraHeaderBack;

  public final TextView pandoraHeaderTitle;

  public final ImageView pandoraSettingBtn;

  private FragNewPandoraIndexBinding(LinearLayout rootView, TextView emptyDec,
      LPRecyclerView fragPandoraIndexRv, ImageView pandoraHeaderBack, TextView pandoraHeaderTitle,
      ImageView pandoraSettingBtn) {
    this.rootView = rootView;
    this.emptyDec = emptyDec;
    this.fragPandoraIndexRv = fragPandoraIndexRv;
    this.pandoraHeaderBack = pandoraHeaderBack;
    this.pandoraHeaderTitle = pandoraHeaderTitle;
    this.pandoraSettingBtn = pandoraSettingBtn;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragNewPandoraIndexBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static FragNewPandoraIndexBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root. Attaching
    // is left to the flag below, so the parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_new_pandora_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragNewPandoraIndexBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.empty_dec;
      TextView emptyDec = rootView.findViewById(id);
      if (emptyDec == null) {
        break missingId;
      }

      id = R.id.frag_pandora_index_rv;
      LPRecyclerView fragPandoraIndexRv = rootView.findViewById(id);
      if (fragPandoraIndexRv == null) {
        break missingId;
      }

      id = R.id.pandora_header_back;
      ImageView pandoraHeaderBack = rootView.findViewById(id);
      if (pandoraHeaderBack == null) {
        break missingId;
      }

      id = R.id.pandora_header_title;
      TextView pandoraHeaderTitle = rootView.findViewById(id);
      if (pandoraHeaderTitle == null) {
        break missingId;
      }

      id = R.id.pandora_setting_btn;
      ImageView pandoraSettingBtn = rootView.findViewById(id);
      if (pandoraSettingBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a tree with another root type
      // would throw ClassCastException here even though every id was found.
      return new FragNewPandoraIndexBinding((LinearLayout) rootView, emptyDec, fragPandoraIndexRv,
          pandoraHeaderBack, pandoraHeaderTitle, pandoraSettingBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
