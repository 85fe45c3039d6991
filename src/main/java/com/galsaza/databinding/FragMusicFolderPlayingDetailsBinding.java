/*
 * Binds the frag_music_folder_playing_details layout under a FrameLayout root. The tree holds
 * three TextViews, an ImageView, a tab LinearLayout plus three more LinearLayouts, a ListView and
 * an included header bound through ItemNavigationBarBinding. bind checks the ten IDs in a set
 * order and constructs the object only once all are found, so the fields are never null
 * afterwards. inflate produces the tree from the layout resource and feeds it to bind. getRoot
 * returns the FrameLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragMusicFolderPlayingDetailsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView tvLocalSinger;

  public final TextView tvLocalSong;

  public final TextView tvLocalSpecial;

  /**
   * Despite the tv prefix this is an ImageView. bind casts the view with ID tv_select_line to that
   * type.
   */
  public final ImageView tvSelectLine;

  public final LinearLayout vTabLayout;

  /**
   * This holds a binding object for the included header, created in bind as soon as the header
   * view is found.
   */
  public final ItemNavigationBarBinding vheader;

  public final ListView vlist;

  public final LinearLayout vmusicTabSinger;

  public final LinearLayout vmusicTabSong;

  public final LinearLayout vmusicTabSpecial;

  private FragMusicFolderPlayingDetailsBinding(FrameLayout rootView, TextView tvLocalSinger, TextView tvLocalSong, TextView tvLocalSpecial, ImageView tvSelectLine, LinearLayout vTabLayout, ItemNavigationBarBinding vheader, ListView vlist, LinearLayout vmusicTabSinger, LinearLayout vmusicTabSong, LinearLayout vmusicTabSpecial) {
    this.rootView = rootView;
    this.tvLocalSinger = tvLocalSinger;
    this.tvLocalSong = tvLocalSong;
    this.tvLocalSpecial = tvLocalSpecial;
    this.tvSelectLine = tvSelectLine;
    this.vTabLayout = vTabLayout;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vmusicTabSinger = vmusicTabSinger;
    this.vmusicTabSong = vmusicTabSong;
    this.vmusicTabSpecial = vmusicTabSpecial;
  }

  public static FragMusicFolderPlayingDetailsBinding bind(View root) {
    // The three tv_local IDs are checked first, then tv_select_line and vTabLayout. The three
    // vmusic_tab IDs are checked last.
    int i = R.id.tv_local_singer;
    TextView textView1 = (TextView)root.findViewById(i);
    if (textView1 != null) {
      i = R.id.tv_local_song;
      TextView textView2 = (TextView)root.findViewById(i);
      if (textView2 != null) {
        i = R.id.tv_local_special;
        TextView textView3 = (TextView)root.findViewById(i);
        if (textView3 != null) {
          i = R.id.tv_select_line;
          ImageView imageView = (ImageView)root.findViewById(i);
          if (imageView != null) {
            i = R.id.vTabLayout;
            LinearLayout linearLayout1 = (LinearLayout)root.findViewById(i);
            if (linearLayout1 != null) {
              ItemNavigationBarBinding itemNavigationBarBinding;
              i = R.id.vheader;
              View view = root.findViewById(i);
              if (view != null) {
                // The header is bound before vlist is looked up. An exception from
                // ItemNavigationBarBinding.bind therefore stops the method before the last four
                // IDs are checked.
                itemNavigationBarBinding = ItemNavigationBarBinding.bind(view);
                i = R.id.vlist;
                ListView listView = (ListView)root.findViewById(i);
                if (listView != null) {
                  i = R.id.vmusic_tab_singer;
                  LinearLayout linearLayout2 = (LinearLayout)root.findViewById(i);
                  if (linearLayout2 != null) {
                    i = R.id.vmusic_tab_song;
                    LinearLayout linearLayout3 = (LinearLayout)root.findViewById(i);
                    if (linearLayout3 != null) {
                      i = R.id.vmusic_tab_special;
                      LinearLayout linearLayout4 = (LinearLayout)root.findViewById(i);
                      // vmusic_tab_special is the tenth check, and passing it is the only way to
                      // reach the constructor.
                      if (linearLayout4 != null)
                        return new FragMusicFolderPlayingDetailsBinding((FrameLayout)root, textView1, textView2, textView3, imageView, linearLayout1, itemNavigationBarBinding, listView, linearLayout2, linearLayout3, linearLayout4); 
                    } 
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // For example, if vmusic_tab_song is missing, the first eight lookups succeed and i holds
    // R.id.vmusic_tab_song, so the message names that view. vmusic_tab_special is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
  }

  public static FragMusicFolderPlayingDetailsBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, (ViewGroup)null, false);
  }

  public static FragMusicFolderPlayingDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the FrameLayout root. Attaching happens below, only
    // when requested.
    View view = inflater.inflate(R.layout.frag_music_folder_playing_details, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public FrameLayout getRoot() {
    return this.rootView;
  }
}
