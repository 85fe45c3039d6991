/*
 * Gives typed access to the radionet_view_cities layout: a LinearLayout root with a title row, a
 * grid of cities and two text views. Either inflate overload builds the tree and hands it to bind.
 * bind finds the four children by id and returns a holder with final fields, or throws a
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

public final class RadionetViewCitiesBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final ExpendGridView gridCities;

  public final TextView grounpAlbums5;

  public final TextView seeAllCities;

  public final RelativeLayout vtitleAlbums;

  private RadionetViewCitiesBinding(LinearLayout rootView, ExpendGridView gridCities,
      TextView grounpAlbums5, TextView seeAllCities, RelativeLayout vtitleAlbums) {
    this.rootView = rootView;
    this.gridCities = gridCities;
    this.grounpAlbums5 = grounpAlbums5;
    this.seeAllCities = seeAllCities;
    this.vtitleAlbums = vtitleAlbums;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RadionetViewCitiesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RadionetViewCitiesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation uses the parent only for layout params; attaching waits for addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.radionet_view_cities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RadionetViewCitiesBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run grid_cities, grounp_albums5, see_all_cities, vtitle_albums. For example, if only
    // see_all_cities is absent, id holds that constant at the break and the message names it, and
    // vtitle_albums is never searched.
    missingId: {
      id = R.id.grid_cities;
      ExpendGridView gridCities = rootView.findViewById(id);
      if (gridCities == null) {
        break missingId;
      }

      id = R.id.grounp_albums5;
      TextView grounpAlbums5 = rootView.findViewById(id);
      if (grounpAlbums5 == null) {
        break missingId;
      }

      id = R.id.see_all_cities;
      TextView seeAllCities = rootView.findViewById(id);
      if (seeAllCities == null) {
        break missingId;
      }

      // The vtitle_albums id is also looked up by the countries, languages and topics bindings.
      // Each search covers only the rootView passed in, so the shared id does not mix their views.
      id = R.id.vtitle_albums;
      RelativeLayout vtitleAlbums = rootView.findViewById(id);
      if (vtitleAlbums == null) {
        break missingId;
      }

      // Only the root is cast, and it must be a LinearLayout. Every child was already checked for
      // null, so a returned holder has no null field.
      return new RadionetViewCitiesBinding((LinearLayout) rootView, gridCities, grounpAlbums5,
          seeAllCities, vtitleAlbums);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
