/*
 * Holds direct references to the icon, preset image and title views of one inflated gallery item
 * layout, so callers need no repeated lookups. Both inflate overloads create the view tree and
 * then hand it to bind. Callers that already have an inflated view call bind directly. bind checks
 * each required child in a fixed order and either builds the immutable holder or throws, naming
 * the first view it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemNewPandoraGalleryBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView itemPandoraGalleryIcon;

  public final ImageView itemPandoraGalleryPreset;

  public final TextView itemPandoraGalleryTitle;

  private ItemNewPandoraGalleryBinding(RelativeLayout rootView, ImageView itemPandoraGalleryIcon,
      ImageView itemPandoraGalleryPreset, TextView itemPandoraGalleryTitle) {
    this.rootView = rootView;
    this.itemPandoraGalleryIcon = itemPandoraGalleryIcon;
    this.itemPandoraGalleryPreset = itemPandoraGalleryPreset;
    this.itemPandoraGalleryTitle = itemPandoraGalleryTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it itself.
   */
  public static ItemNewPandoraGalleryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNewPandoraGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching
    // happens separately below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_new_pandora_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNewPandoraGalleryBinding bind(View rootView) {
    int id;
    // Each step stores its id before the null check, so after any break, id still holds the first
    // missing view's id for the error message.
    missingId: {
      id = R.id.item_pandora_gallery_icon;
      ImageView itemPandoraGalleryIcon = rootView.findViewById(id);
      if (itemPandoraGalleryIcon == null) {
        break missingId;
      }

      id = R.id.item_pandora_gallery_preset;
      ImageView itemPandoraGalleryPreset = rootView.findViewById(id);
      if (itemPandoraGalleryPreset == null) {
        break missingId;
      }

      id = R.id.item_pandora_gallery_title;
      TextView itemPandoraGalleryTitle = rootView.findViewById(id);
      if (itemPandoraGalleryTitle == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout; any other root type throws
      // ClassCastException here, not the missing-view exception.
      return new ItemNewPandoraGalleryBinding((RelativeLayout) rootView, itemPandoraGalleryIcon,
          itemPandoraGalleryPreset, itemPandoraGalleryTitle);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
