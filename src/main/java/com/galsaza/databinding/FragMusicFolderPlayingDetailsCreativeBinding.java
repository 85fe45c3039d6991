/*
 * Binds the frag_music_folder_playing_details_creative layout, a LinearLayout root holding an
 * included header and a ListView. bind checks only these two IDs. It wraps the header in an
 * ItemNavigationBarBinding and keeps the list as a plain ListView.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragMusicFolderPlayingDetailsCreativeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ItemNavigationBarBinding vheader;

  public final ListView vlist;

  private FragMusicFolderPlayingDetailsCreativeBinding(LinearLayout rootView, ItemNavigationBarBinding vheader, ListView vlist) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  public static FragMusicFolderPlayingDetailsCreativeBinding bind(View root) {
    // vheader is checked first, so a missing header is reported even if vlist is also absent.
    int i = R.id.vheader;
    View view = root.findViewById(i);
    if (view != null) {
      // The nested binding is created before vlist is looked up. Its exceptions propagate from
      // here.
      ItemNavigationBarBinding itemNavigationBarBinding = ItemNavigationBarBinding.bind(view);
      i = R.id.vlist;
      ListView listView = (ListView)root.findViewById(i);
      if (listView != null)
        return new FragMusicFolderPlayingDetailsCreativeBinding((LinearLayout)root, itemNavigationBarBinding, listView); 
    } 
    // For example, if only vlist is missing, i holds R.id.vlist and the message ends with its
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
  }

  public static FragMusicFolderPlayingDetailsCreativeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup)null, false);
  }

  public static FragMusicFolderPlayingDetailsCreativeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so bind receives the LinearLayout root. It is added to
    // parent afterwards, and only if attachToParent is true.
    View view = inflater.inflate(R.layout.frag_music_folder_playing_details_creative, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public LinearLayout getRoot() {
    return this.rootView;
  }
}
