/*
 * Gives typed access to the radionet_view_languages layout: a LinearLayout root with a title row,
 * a grid of languages and two text views. Either inflate overload builds the tree and hands it to
 * bind. bind finds the four children by id and returns a holder with final fields, or throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ExpendGridView;

public final class RadionetViewLanguagesBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final ExpendGridView gridLanguages;

  public final TextView grounpAlbums4;

  public final TextView seeAllLanguages;

  public final RelativeLayout vtitleAlbums;

  private RadionetViewLanguagesBinding(LinearLayout rootView, ExpendGridView gridLanguages,
      TextView grounpAlbums4, TextView seeAllLanguages, RelativeLayout vtitleAlbums) {
    this.rootView = rootView;
    this.gridLanguages = gridLanguages;
    this.grounpAlbums4 = grounpAlbums4;
    this.seeAllLanguages = seeAllLanguages;
    this.vtitleAlbums = vtitleAlbums;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RadionetViewLanguagesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RadionetViewLanguagesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params during inflation. Attaching
    // happens through addView, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.radionet_view_languages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RadionetViewLanguagesBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run grid_languages, grounp_albums4, see_all_languages, vtitle_albums. For example,
    // when grid_languages is missing, the block is left at once with id holding that constant, and
    // the remaining three are not checked.
    missingId: {
      id = R.id.grid_languages;
      ExpendGridView gridLanguages = rootView.findViewById(id);
      if (gridLanguages == null) {
        break missingId;
      }

      id = R.id.grounp_albums4;
      TextView grounpAlbums4 = rootView.findViewById(id);
      if (grounpAlbums4 == null) {
        break missingId;
      }

      id = R.id.see_all_languages;
      TextView seeAllLanguages = rootView.findViewById(id);
      if (seeAllLanguages == null) {
        break missingId;
      }

      id = R.id.vtitle_albums;
      RelativeLayout vtitleAlbums = rootView.findViewById(id);
      if (vtitleAlbums == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException. The holder is
      // created only after every child lookup succeeded.
      return new RadionetViewLanguagesBinding((LinearLayout) rootView, gridLanguages, grounpAlbums4,
          seeAllLanguages, vtitleAlbums);
    }
    // getResourceName converts the numeric id recorded at the break into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
