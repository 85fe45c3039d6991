/*
 * Holds typed references to the views of the frag_china_music_edit layout: a RelativeLayout root
 * with a TextView, a ListView and a header wrapped in ItemNavigationBarBinding. Both inflate
 * overloads end in bind, which looks up each required view by id and either builds the instance or
 * throws, naming the first id it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragChinaMusicEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vgroup;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist;

  private FragChinaMusicEditBinding(@NonNull RelativeLayout rootView, @NonNull TextView vgroup,
      @NonNull ItemNavigationBarBinding vheader, @NonNull ListView vlist) {
    this.rootView = rootView;
    this.vgroup = vgroup;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragChinaMusicEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root has no layout params derived from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragChinaMusicEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than parent, so bind
    // receives the right view while parent still supplies layout params.
    View root = inflater.inflate(R.layout.frag_china_music_edit, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChinaMusicEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.vgroup;
      TextView vgroup = rootView.findViewById(id);
      if (vgroup == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; binding a view of any other type
      // throws ClassCastException here.
      return new FragChinaMusicEditBinding((RelativeLayout) rootView, vgroup, binding_vheader,
          vlist);
    }
    // If only vlist is absent, id still holds R.id.vlist, so the message ends with a name of the
    // form package:id/vlist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
