/*
 * Gives typed access to the views of the frag_new_normal_local_music_search layout. The inflate
 * overloads build the view tree and hand its root to bind, which looks up each of the 27 required
 * views by id, wraps the two included layouts under vheader and vsearchbox in their own binding
 * classes, and passes the results to the private constructor. If any lookup returns null, binding
 * stops at that id and a NullPointerException naming its resource is thrown, so callers either get
 * every field filled or no object at all.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ClearEditText;
import com.galsaza.view.custom_view.ExpendListView;

public final class FragNewNormalLocalMusicSearchBinding implements ViewBinding {
  /**
   * Top element of the layout; bind casts the passed view to RelativeLayout, so this type and the
   * layout's root element must agree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backgoundLayout;

  @NonNull
  public final Button btnBack;

  /**
   * Typed as the project's ClearEditText; the element under et_input must be that class or a
   * subclass, since bind assigns the lookup's result to this type.
   */
  @NonNull
  public final ClearEditText etInput;

  @NonNull
  public final LinearLayout lineContent;

  /**
   * listViewAlbum, listViewArtist and listViewSong are ExpendListView while listhistory is a plain
   * ListView; each declared type must match its element in the layout or the assignment in bind
   * throws a ClassCastException.
   */
  @NonNull
  public final ExpendListView listViewAlbum;

  @NonNull
  public final ExpendListView listViewArtist;

  @NonNull
  public final ExpendListView listViewSong;

  @NonNull
  public final ListView listhistory;

  @NonNull
  public final RelativeLayout rlAlbumMore;

  @NonNull
  public final RelativeLayout rlArtistMore;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlSearchContainer;

  @NonNull
  public final RelativeLayout rlSongMore;

  @NonNull
  public final TextView searchAlbumHeader;

  @NonNull
  public final TextView searchArtistHeader;

  @NonNull
  public final TextView searchSongHeader;

  @NonNull
  public final TextView tvAlbumMore;

  @NonNull
  public final TextView tvArtistMore;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSongMore;

  @NonNull
  public final RelativeLayout vbody;

  /**
   * Not the raw included view but a binding created from it in bind, so the header's child views
   * are reached through vheader's own fields.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ImageView vsearchImg;

  @NonNull
  public final TextView vsearchMsg;

  @NonNull
  public final TextView vsearchMsg2;

  @NonNull
  public final RelativeLayout vsearchToast;

  /**
   * Likewise a nested binding, built from the view found under vsearchbox only after that view's
   * null check passed.
   */
  @NonNull
  public final ItemTtpodSearchBoxBinding vsearchbox;

  /**
   * Only bind calls this constructor, after confirming each argument is non-null; the two nested
   * bindings arrive already built.
   */
  private FragNewNormalLocalMusicSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgoundLayout, @NonNull Button btnBack,
      @NonNull ClearEditText etInput, @NonNull LinearLayout lineContent,
      @NonNull ExpendListView listViewAlbum, @NonNull ExpendListView listViewArtist,
      @NonNull ExpendListView listViewSong, @NonNull ListView listhistory,
      @NonNull RelativeLayout rlAlbumMore, @NonNull RelativeLayout rlArtistMore,
      @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlSearchContainer,
      @NonNull RelativeLayout rlSongMore, @NonNull TextView searchAlbumHeader,
      @NonNull TextView searchArtistHeader, @NonNull TextView searchSongHeader,
      @NonNull TextView tvAlbumMore, @NonNull TextView tvArtistMore, @NonNull TextView tvCancel,
      @NonNull TextView tvSongMore, @NonNull RelativeLayout vbody,
      @NonNull ItemNavigationBarBinding vheader, @NonNull ImageView vsearchImg,
      @NonNull TextView vsearchMsg, @NonNull TextView vsearchMsg2,
      @NonNull RelativeLayout vsearchToast, @NonNull ItemTtpodSearchBoxBinding vsearchbox) {
    this.rootView = rootView;
    this.backgoundLayout = backgoundLayout;
    this.btnBack = btnBack;
    this.etInput = etInput;
    this.lineContent = lineContent;
    this.listViewAlbum = listViewAlbum;
    this.listViewArtist = listViewArtist;
    this.listViewSong = listViewSong;
    this.listhistory = listhistory;
    this.rlAlbumMore = rlAlbumMore;
    this.rlArtistMore = rlArtistMore;
    this.rlHeader = rlHeader;
    this.rlSearchContainer = rlSearchContainer;
    this.rlSongMore = rlSongMore;
    this.searchAlbumHeader = searchAlbumHeader;
    this.searchArtistHeader = searchArtistHeader;
    this.searchSongHeader = searchSongHeader;
    this.tvAlbumMore = tvAlbumMore;
    this.tvArtistMore = tvArtistMore;
    this.tvCancel = tvCancel;
    this.tvSongMore = tvSongMore;
    this.vbody = vbody;
    this.vheader = vheader;
    this.vsearchImg = vsearchImg;
    this.vsearchMsg = vsearchMsg;
    this.vsearchMsg2 = vsearchMsg2;
    this.vsearchToast = vsearchToast;
    this.vsearchbox = vsearchbox;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout; it is the same object that was
   * passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no parent-derived layout parameters and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static FragNewNormalLocalMusicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewNormalLocalMusicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment off, inflate returns the layout's root instead of parent, which is what bind
    // expects; parent is still passed so the root's layout parameters fit it.
    View root = inflater.inflate(R.layout.frag_new_normal_local_music_search, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root or a view with all these ids among its descendants; lookups
   * run in the order below, so with several ids absent the first checked is reported, e.g.
   * backgound_layout wins over tv_cancel.
   */
  @NonNull
  public static FragNewNormalLocalMusicSearchBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.backgound_layout;
      RelativeLayout backgoundLayout = rootView.findViewById(R.id.backgound_layout);
      if (backgoundLayout == null) {
        break missingId;
      }

      id = R.id.btn_back;
      Button btnBack = rootView.findViewById(R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.et_input;
      ClearEditText etInput = rootView.findViewById(R.id.et_input);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.line_content;
      LinearLayout lineContent = rootView.findViewById(R.id.line_content);
      if (lineContent == null) {
        break missingId;
      }

      id = R.id.list_view_album;
      ExpendListView listViewAlbum = rootView.findViewById(R.id.list_view_album);
      if (listViewAlbum == null) {
        break missingId;
      }

      id = R.id.list_view_artist;
      ExpendListView listViewArtist = rootView.findViewById(R.id.list_view_artist);
      if (listViewArtist == null) {
        break missingId;
      }

      id = R.id.list_view_song;
      ExpendListView listViewSong = rootView.findViewById(R.id.list_view_song);
      if (listViewSong == null) {
        break missingId;
      }

      id = R.id.listhistory;
      ListView listhistory = rootView.findViewById(R.id.listhistory);
      if (listhistory == null) {
        break missingId;
      }

      id = R.id.rl_album_more;
      RelativeLayout rlAlbumMore = rootView.findViewById(R.id.rl_album_more);
      if (rlAlbumMore == null) {
        break missingId;
      }

      id = R.id.rl_artist_more;
      RelativeLayout rlArtistMore = rootView.findViewById(R.id.rl_artist_more);
      if (rlArtistMore == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = rootView.findViewById(R.id.rl_header);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_search_container;
      RelativeLayout rlSearchContainer = rootView.findViewById(R.id.rl_search_container);
      if (rlSearchContainer == null) {
        break missingId;
      }

      id = R.id.rl_song_more;
      RelativeLayout rlSongMore = rootView.findViewById(R.id.rl_song_more);
      if (rlSongMore == null) {
        break missingId;
      }

      id = R.id.search_album_header;
      TextView searchAlbumHeader = rootView.findViewById(R.id.search_album_header);
      if (searchAlbumHeader == null) {
        break missingId;
      }

      id = R.id.search_artist_header;
      TextView searchArtistHeader = rootView.findViewById(R.id.search_artist_header);
      if (searchArtistHeader == null) {
        break missingId;
      }

      id = R.id.search_song_header;
      TextView searchSongHeader = rootView.findViewById(R.id.search_song_header);
      if (searchSongHeader == null) {
        break missingId;
      }

      id = R.id.tv_album_more;
      TextView tvAlbumMore = rootView.findViewById(R.id.tv_album_more);
      if (tvAlbumMore == null) {
        break missingId;
      }

      id = R.id.tv_artist_more;
      TextView tvArtistMore = rootView.findViewById(R.id.tv_artist_more);
      if (tvArtistMore == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_song_more;
      TextView tvSongMore = rootView.findViewById(R.id.tv_song_more);
      if (tvSongMore == null) {
        break missingId;
      }

      id = R.id.vbody;
      RelativeLayout vbody = rootView.findViewById(R.id.vbody);
      if (vbody == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(R.id.vheader);
      if (vheader == null) {
        break missingId;
      }
      // vheader was found as a plain View because only its binding is kept; any exception raised
      // inside ItemNavigationBarBinding.bind ends this method before vsearch_img is checked.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vsearch_img;
      ImageView vsearchImg = rootView.findViewById(R.id.vsearch_img);
      if (vsearchImg == null) {
        break missingId;
      }

      id = R.id.vsearch_msg;
      TextView vsearchMsg = rootView.findViewById(R.id.vsearch_msg);
      if (vsearchMsg == null) {
        break missingId;
      }

      id = R.id.vsearch_msg_2;
      TextView vsearchMsg2 = rootView.findViewById(R.id.vsearch_msg_2);
      if (vsearchMsg2 == null) {
        break missingId;
      }

      id = R.id.vsearch_Toast;
      RelativeLayout vsearchToast = rootView.findViewById(R.id.vsearch_Toast);
      if (vsearchToast == null) {
        break missingId;
      }

      id = R.id.vsearchbox;
      View vsearchbox = rootView.findViewById(R.id.vsearchbox);
      if (vsearchbox == null) {
        break missingId;
      }
      ItemTtpodSearchBoxBinding binding_vsearchbox = ItemTtpodSearchBoxBinding.bind(vsearchbox);

      // The cast happens last, so a root of another type fails with a ClassCastException only once
      // every id has been found.
      return new FragNewNormalLocalMusicSearchBinding((RelativeLayout) rootView, backgoundLayout,
          btnBack, etInput, lineContent, listViewAlbum, listViewArtist, listViewSong, listhistory,
          rlAlbumMore, rlArtistMore, rlHeader, rlSearchContainer, rlSongMore, searchAlbumHeader,
          searchArtistHeader, searchSongHeader, tvAlbumMore, tvArtistMore, tvCancel, tvSongMore,
          vbody, binding_vheader, vsearchImg, vsearchMsg, vsearchMsg2, vsearchToast,
          binding_vsearchbox);
    }
    // id holds the value set just before the failed lookup; for an absent vsearchbox it is
    // R.id.vsearchbox, which getResourceName expands to a name of the form package:id/vsearchbox.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the rule that no binding with an absent view is
    // ever handed out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
