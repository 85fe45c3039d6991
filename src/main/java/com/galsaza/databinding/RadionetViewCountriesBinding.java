/*
 * Gives typed access to the radionet_view_countries layout: a LinearLayout root with a title row,
 * a grid of countries and two text views. Either inflate overload builds the tree and hands it to
 * bind. bind finds the four children by id in a fixed order and returns a holder with final
 * fields, or throws a NullPointerException naming the first id that is missing.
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

public final class RadionetViewCountriesBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final ExpendGridView gridCountries;

  public final TextView grounpAlbums3;

  public final TextView seeAllCountry;

  public final RelativeLayout vtitleAlbums;

  private RadionetViewCountriesBinding(LinearLayout rootView, ExpendGridView gridCountries,
      TextView grounpAlbums3, TextView seeAllCountry, RelativeLayout vtitleAlbums) {
    this.rootView = rootView;
    this.gridCountries = gridCountries;
    this.grounpAlbums3 = grounpAlbums3;
    this.seeAllCountry = seeAllCountry;
    this.vtitleAlbums = vtitleAlbums;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RadionetViewCountriesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RadionetViewCountriesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation uses the parent only for layout params; attaching is done by addView, which needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.radionet_view_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RadionetViewCountriesBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run grid_countries, grounp_albums3, see_all_country, vtitle_albums. For example, if
    // grounp_albums3 is absent, the break happens with id set to that constant, and neither later
    // id is searched even if both are also missing.
    missingId: {
      id = R.id.grid_countries;
      ExpendGridView gridCountries = rootView.findViewById(id);
      if (gridCountries == null) {
        break missingId;
      }

      id = R.id.grounp_albums3;
      TextView grounpAlbums3 = rootView.findViewById(id);
      if (grounpAlbums3 == null) {
        break missingId;
      }

      id = R.id.see_all_country;
      TextView seeAllCountry = rootView.findViewById(id);
      if (seeAllCountry == null) {
        break missingId;
      }

      id = R.id.vtitle_albums;
      RelativeLayout vtitleAlbums = rootView.findViewById(id);
      if (vtitleAlbums == null) {
        break missingId;
      }

      // Only the root is cast, and it must be a LinearLayout. The four children were already
      // checked for null, so the holder never contains a null field.
      return new RadionetViewCountriesBinding((LinearLayout) rootView, gridCountries, grounpAlbums3,
          seeAllCountry, vtitleAlbums);
    }
    // getResourceName converts the numeric id recorded at the break into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
