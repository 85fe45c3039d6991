/*
 * Binds the views of the item_tidal_search_main layout to typed fields so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each of the nineteen required child ids in a fixed order and builds the
 * instance only when all of them are found. The first id not found ends the search and raises a
 * NullPointerException naming that id, so a partly filled binding is never returned. All fields
 * are final and set once in the private constructor, so one binding always refers to one view
 * tree.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemTidalSearchMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. It is typed as
   * RelativeLayout because bind casts the root it is given to that type.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout vbox1;

  public final RelativeLayout vbox2;

  public final RelativeLayout vbox3;

  public final RelativeLayout vbox4;

  public final ImageView vicon1;

  public final ImageView vicon2;

  public final ImageView vicon3;

  public final ImageView vicon4;

  public final RelativeLayout vlinearlayout;

  public final RelativeLayout vlinearlayout3;

  public final Button vmore2;

  public final RelativeLayout vrightLayout;

  public final TextView vsongDuration2;

  public final TextView vsongSingername3;

  public final TextView vtitle1;

  public final TextView vtitle21;

  public final TextView vtitle22;

  public final TextView vtitle3;

  public final TextView vtitle4;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null here.
   */
  private ItemTidalSearchMainBinding(RelativeLayout rootView, RelativeLayout vbox1,
      RelativeLayout vbox2, RelativeLayout vbox3, RelativeLayout vbox4, ImageView vicon1,
      ImageView vicon2, ImageView vicon3, ImageView vicon4, RelativeLayout vlinearlayout,
      RelativeLayout vlinearlayout3, Button vmore2, RelativeLayout vrightLayout,
      TextView vsongDuration2, TextView vsongSingername3, TextView vtitle1, TextView vtitle21,
      TextView vtitle22, TextView vtitle3, TextView vtitle4) {
    this.rootView = rootView;
    this.vbox1 = vbox1;
    this.vbox2 = vbox2;
    this.vbox3 = vbox3;
    this.vbox4 = vbox4;
    this.vicon1 = vicon1;
    this.vicon2 = vicon2;
    this.vicon3 = vicon3;
    this.vicon4 = vicon4;
    this.vlinearlayout = vlinearlayout;
    this.vlinearlayout3 = vlinearlayout3;
    this.vmore2 = vmore2;
    this.vrightLayout = vrightLayout;
    this.vsongDuration2 = vsongDuration2;
    this.vsongSingername3 = vsongSingername3;
    this.vtitle1 = vtitle1;
    this.vtitle21 = vtitle21;
    this.vtitle22 = vtitle22;
    this.vtitle3 = vtitle3;
    this.vtitle4 = vtitle4;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static ItemTidalSearchMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTidalSearchMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params, and any attaching happens
    // separately below. This keeps the return value as the inflated root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.item_tidal_search_main, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTidalSearchMainBinding bind(View rootView) {
    // Holds the id of the lookup in progress; after a break it is the id that was not found.
    int id;
    // Any break out of this labeled block skips the return and falls through to the exception
    // below. The block itself can only be left by a break or by its final return.
    missingId: {
      id = R.id.vbox1;
      // findViewById searches rootView and all of its descendants, so the id may sit at any depth
      // in the tree.
      RelativeLayout vbox1 = rootView.findViewById(id);
      if (vbox1 == null) {
        break missingId;
      }

      id = R.id.vbox2;
      RelativeLayout vbox2 = rootView.findViewById(id);
      if (vbox2 == null) {
        break missingId;
      }

      id = R.id.vbox3;
      RelativeLayout vbox3 = rootView.findViewById(id);
      if (vbox3 == null) {
        break missingId;
      }

      id = R.id.vbox4;
      RelativeLayout vbox4 = rootView.findViewById(id);
      if (vbox4 == null) {
        break missingId;
      }

      id = R.id.vicon1;
      ImageView vicon1 = rootView.findViewById(id);
      if (vicon1 == null) {
        break missingId;
      }

      id = R.id.vicon2;
      ImageView vicon2 = rootView.findViewById(id);
      if (vicon2 == null) {
        break missingId;
      }

      id = R.id.vicon3;
      ImageView vicon3 = rootView.findViewById(id);
      if (vicon3 == null) {
        break missingId;
      }

      id = R.id.vicon4;
      ImageView vicon4 = rootView.findViewById(id);
      if (vicon4 == null) {
        break missingId;
      }

      id = R.id.vlinearlayout;
      RelativeLayout vlinearlayout = rootView.findViewById(id);
      if (vlinearlayout == null) {
        break missingId;
      }

      id = R.id.vlinearlayout3;
      RelativeLayout vlinearlayout3 = rootView.findViewById(id);
      if (vlinearlayout3 == null) {
        break missingId;
      }

      id = R.id.vmore2;
      Button vmore2 = rootView.findViewById(id);
      if (vmore2 == null) {
        break missingId;
      }

      id = R.id.vrightLayout;
      RelativeLayout vrightLayout = rootView.findViewById(id);
      if (vrightLayout == null) {
        break missingId;
      }

      id = R.id.vsong_duration2;
      TextView vsongDuration2 = rootView.findViewById(id);
      if (vsongDuration2 == null) {
        break missingId;
      }

      id = R.id.vsong_singername3;
      TextView vsongSingername3 = rootView.findViewById(id);
      if (vsongSingername3 == null) {
        break missingId;
      }

      id = R.id.vtitle1;
      TextView vtitle1 = rootView.findViewById(id);
      if (vtitle1 == null) {
        break missingId;
      }

      id = R.id.vtitle21;
      TextView vtitle21 = rootView.findViewById(id);
      if (vtitle21 == null) {
        break missingId;
      }

      id = R.id.vtitle22;
      TextView vtitle22 = rootView.findViewById(id);
      if (vtitle22 == null) {
        break missingId;
      }

      id = R.id.vtitle3;
      TextView vtitle3 = rootView.findViewById(id);
      if (vtitle3 == null) {
        break missingId;
      }

      id = R.id.vtitle4;
      TextView vtitle4 = rootView.findViewById(id);
      if (vtitle4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout,
      // even when all child ids were found.
      return new ItemTidalSearchMainBinding((RelativeLayout) rootView, vbox1, vbox2, vbox3, vbox4,
          vicon1, vicon2, vicon3, vicon4, vlinearlayout, vlinearlayout3, vmore2, vrightLayout,
          vsongDuration2, vsongSingername3, vtitle1, vtitle21, vtitle22, vtitle3, vtitle4);
    }
    // Example: if vbox1 and vbox2 are found but vbox3 is not, id still holds R.id.vbox3. The
    // message then ends with that id's resource name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
