/*
 * Lists the user's local playlists (folders from MusicFolderDao) with each one's song count from
 * AlbumInfoDao, and handles creating, renaming, deleting, opening and adding a song to them.
 * onCreate makes the DAOs, then onCreateView runs onLayoutReady, onViewsReady and showContent in
 * that order, so the setters for playlistMode, selectMode, showBack and albumInfo must be called
 * before the view is created. The list swaps between a read-only MenuMusicAdapter and a
 * PlaylistEditAdapter, with the isEdit flag recording which one is shown. The same two header
 * buttons (vback, vmore) do different things depending on playlistMode and isEdit. update()
 * rebuilds the read-only list when a local-music-bars message arrives, unless editing is in
 * progress.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.AlbumInfoDao;
import com.galsaza.action.MusicFolderDao;
import com.galsaza.action.skin.SkinPlaceholder;
import com.galsaza.adapter.MenuMusicAdapter;
import com.galsaza.adapter.PlaylistEditAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.AlbumEntry;
import com.galsaza.model.ItemInfo;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.utils.HtmlImageUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.dialog.TextInputDialog;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * 本地列表
 */
public class FragTabMyLocalFolder extends FragTabLocBase {
    View rootView, vheader;
    ListView vlist;
    TextView vtitle;
    Button vback, vmore;
    RelativeLayout emtpy_layout;
    ImageView img_empty;
    TextView emtpy_textview, emtpy_textview_tip2, tv_playlist_label;

    /**
     * Both DAOs are created in onCreate, so they exist before onLayoutReady first builds the list
     * from them.
     */
    MusicFolderDao musicFolderDao;
    AlbumInfoDao albumInfoDao;
    TextInputDialog inputDialog;
    /**
     * When true, vmore opens the new-playlist dialog and vback leaves the page; when false, vmore
     * toggles edit mode and vback creates a list or leaves, as onAddClicked decides.
     */
    boolean playlistMode;
    /** Shows the back button vback (the page opened from the option sheet). */
    boolean showBack;
    private AlbumInfo albumInfo;                // 选择的本地歌曲

    /**
     * Holds the rows backing PlaylistEditAdapter; in playlistMode buildMenuMusicAdapter replaces
     * it with an empty list that no adapter reads.
     */
    List<AlbumEntry> albumEntries = null;
    String title = "" ;
    Drawable emptyDrawable;
    final boolean isL = false;
    /**
     * isEdit is true while PlaylistEditAdapter is shown; selectMode makes a row tap add albumInfo
     * to that playlist instead of opening it.
     */
    boolean isEdit = false, selectMode = false;
    private Resources res;
    /**
     * Created with the fragment, so update() can post list rebuilds to the thread that constructed
     * it.
     */
    private Handler handler = new Handler();

    @Override
    public void showContent() {
        ViewUtils.applyViewStyle(rootView, true);
        applyColors();
    }

    //----------- UI Utilities ------------//
    private void applyColors() {
        // The empty-state icon is tinted with the hint color only if onLayoutReady found a
        // drawable; otherwise img_empty keeps whatever the layout gave it.
        if (emptyDrawable != null) {
            int surfaceColorAlt = ThemeColors.hintColor;
            Drawable drawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, emptyDrawable,surfaceColorAlt);
            if (drawable != null && img_empty != null) {
                img_empty.setImageDrawable(drawable);
            }
        }
        // Looks the empty layout up again by id, shadowing the field, and clears its background to
        // transparent.
        View emtpy_layout = rootView.findViewById(R.id.emtpy_layout);
        emtpy_layout.setBackgroundColor(res.getColor(R.color.transparent));
        tv_playlist_label.setTextColor(ThemeColors.subtitleColor);
    }

    /**
     * Shows the new-playlist dialog in playlistMode or edit mode; in any other state it acts as a
     * back action.
     */
    private void onAddClicked() {
        if (playlistMode || isEdit) {
            inputDialog.setCancelText(SkinUtils.localize("mymusic_Cancel"), res.getColor(R.color.color_44a1dc));
            inputDialog.setConfirmText(SkinUtils.localize("mymusic_Confirm"), res.getColor(R.color.color_44a1dc));
            inputDialog.setDialogTitle(SkinUtils.localize("mymusic_New_List"));
            inputDialog.setMessageVisible(false);
            inputDialog.setInputText("");
            inputDialog.setConfirmListener(new TextInputDialog.InputCallback() {
                @Override
                public void onConfirm(String s) {
                    // An empty name shows a toast and returns without dismissing the dialog, so
                    // the user can retype.
                    if (StringUtils2.isEmpty(s)) {
                        WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("mymusic_The_name_of_new_list_is_empty_"));
                        return;
                    } else if (s.length() > 0 && !musicFolderDao.folderExists(s)) {
                        musicFolderDao.addFolder(s);
                        // In edit mode albumEntries is the list PlaylistEditAdapter was built
                        // with, so appending here plus notifyDataSetChanged shows the new row
                        // without a rebuild.
                        albumEntries.add(new AlbumEntry(s, 0));
                        if (playlistMode) {
                            if (vlist.getAdapter() instanceof MenuMusicAdapter) {
                                ((MenuMusicAdapter) vlist.getAdapter()).notifyDataSetChanged();
                            }
                        } else {
                            if (vlist.getAdapter() instanceof PlaylistEditAdapter) {
                                ((PlaylistEditAdapter) vlist.getAdapter()).notifyDataSetChanged();
                            }
                        }
                        inputDialog.dismiss();
                        // Hides the empty layout once the list has at least one entry.
                        setEmptyVisible(albumEntries.size() > 0 ? false : true);
                    } else {
                        WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("mymusic_List_name_already_exists"));
                    }
                    // In playlistMode the visible list is rebuilt from the DAO, which also
                    // recomputes the empty layout from the stored folders, since the entry
                    // appended above is not in MenuMusicAdapter's data; this runs after a
                    // duplicate name too, but not after an empty one.
                    if (playlistMode) {
                        setMenuMusicAdapter();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
            inputDialog.show();
        } else {
            // Outside playlistMode and edit mode this calls notifyLocalMusicBars and then pops the
            // back stack, of the parent fragment when nested, else of the host activity.
            MenuSlideManager.getInstance().notifyLocalMusicBars();
            if (getParentFragment() != null) {
                com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
            } else {
                getHostActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * True shows the empty-playlist layout, false removes it from layout with GONE.
     */
    public void setEmptyVisible(boolean b) {
        if (b) {
            emtpy_layout.setVisibility(View.VISIBLE);
        } else {
            emtpy_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The later steps depend on this order: onLayoutReady fills the view fields that
        // onViewsReady attaches listeners to and that showContent styles.
        rootView = inflater.inflate(R.layout.frag_menu_mymusic, null);
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    @Override
    public void onLayoutReady() {
        // Resources come from the application instance, so colors and drawables are read even
        // before the fragment is attached.
        res = WAApplication.applicationInstance.getResources();
        vheader = rootView.findViewById(R.id.vheader);
        vlist = (ListView) rootView.findViewById(R.id.vlist);
        vtitle = (TextView) rootView.findViewById(R.id.vtitle);
        vback = (Button) rootView.findViewById(R.id.vback);
        vmore = (Button) rootView.findViewById(R.id.vmore);
        vmore.setVisibility(View.VISIBLE);
        tv_playlist_label = (TextView) rootView.findViewById(R.id.tv_playlist_label);

        //empty
        emtpy_layout = (RelativeLayout) rootView.findViewById(R.id.emtpy_layout);
        img_empty = (ImageView) rootView.findViewById(R.id.img_empty);
        emtpy_textview = (TextView) rootView.findViewById(R.id.emtpy_textview);
        emtpy_textview_tip2 = (TextView) rootView.findViewById(R.id.emtpy_textview_tip2);

        tv_playlist_label.setText(SkinUtils.localize("content_No_Playlist"));
        emptyDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "sourcemanage_mymusic_008_an");
        emtpy_textview.setText(SkinUtils.localize("mymusic_You_didn_t_create_playlist_yet"));
        emtpy_textview.setTextColor(ThemeColors.subtitleColor);

        // The hint text depends on playlistMode; if the hint is empty, tip2Text stays empty and
        // the second tip line shows nothing.
        String tip2Text = "";
        String desc = "";
        if (playlistMode) {
            desc = HtmlImageUtils.getContentPlaylistHint();
        } else {
            desc = HtmlImageUtils.getMyMusicPlaylistHint();
        }
        if (!StringUtils2.isEmpty(desc)) {
            String colorStr = HtmlImageUtils.colorToHex(ThemeColors.primaryColor);
            // Every occurrence of the localized "Edit" word in the hint is wrapped in a font tag
            // in the primary color, so that word stands out once rendered as HTML.
            tip2Text = desc.replaceAll(SkinUtils.localize("mymusic_Edit"), "<font color='" + colorStr + "'>" + SkinUtils.localize("mymusic_Edit") + "</font>");
        }

        // Html.fromHtml renders the font tags, and the skin image getter supplies drawables for
        // any img tags in the hint.
        emtpy_textview_tip2.setText(Html.fromHtml(tip2Text, HtmlImageUtils.createSkinImageGetter(getHostActivity()), null));

        vtitle.setSingleLine(false);
        title = SkinUtils.localize("mymusic_My_Playlists");
        vtitle.setText(title);

        inputDialog = new TextInputDialog(getHostActivity(), R.style.CustomDialog);

        // Each new view starts out of edit mode, matching the "Edit" label set on vmore just below
        // and the read-only adapter set at the end.
        isEdit = false;
        vback.setBackgroundResource(0);
        vmore.setText(SkinUtils.localize("mymusic_Edit"));
        initPageView(rootView);
        // showBack can only make vback visible here; when false, its visibility is left as the
        // layout and initPageView set it.
        if (showBack) {
            vback.setVisibility(View.VISIBLE);
        }
        // The background is cleared before showEmptyPlaylistHint, which in playlistMode then sets
        // the add icon; the reverse order would wipe the icon.
        vmore.setBackground(null);
        //显示隐藏emtpy_layout
        showEmptyPlaylistHint();
        // The first list shown is always the read-only adapter, which also sets the empty layout.
        setMenuMusicAdapter();
    }

    /**
     * 显示enpty layout
     */
    private void showEmptyPlaylistHint() {
        // Does nothing outside playlistMode; there, vmore loses its text and shows a tinted add
        // icon, and both header buttons are made visible.
        if(!playlistMode) return;

        emtpy_textview.setText(SkinUtils.localize("content_No_Playlist"));

        vmore.setText("");

        // The drawable is mutated before tinting so the color state list does not leak to other
        // users of the same resource.
        Drawable staffIcon = SkinUtils.mutateDrawable(res.getDrawable(R.drawable.select_icon_mymusic_edit_add));
        ColorStateList cs = SkinUtils.createColorStateList(ThemeColors.surfaceColorAlt, ThemeColors.hintColor);
        Drawable wrappedStaffIcon = SkinUtils.tintDrawable(staffIcon, cs);
        if (wrappedStaffIcon != null) {
            vmore.setBackground(wrappedStaffIcon);
        }

        vmore.setVisibility(View.VISIBLE);
        vback.setVisibility(View.VISIBLE);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        musicFolderDao = new MusicFolderDao();
        albumInfoDao = new AlbumInfoDao();
    }

    @Override
    public void onViewsReady() {
        attachScrollListener(vlist);
        vmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // vmore adds a playlist in playlistMode and otherwise switches between read-only
                // and edit lists.
                if (playlistMode) {
                    onAddClicked();
                } else {
                    toggleEditMode();
                }
            }
        });
        vback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In playlistMode vback only leaves the page; elsewhere onAddClicked either opens
                // the new-list dialog (edit mode, where vback shows the add icon) or leaves.
                if (playlistMode) {

                    if(getParentFragment()!=null) {
                        com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
                    } else {
                        FragmentUtils.popBackStack(getHostActivity());
                    }

                } else {
                    onAddClicked();
                }
            }
        });
        vlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String folderName = null;
                ListAdapter adapter = vlist.getAdapter();
                // The row's folder name is read from whichever adapter is currently set; with any
                // other adapter it stays null.
                if (adapter instanceof MenuMusicAdapter) {
                    folderName = ((MenuMusicAdapter) adapter).getItems().get(position).name;
                } else if (adapter instanceof PlaylistEditAdapter) {
                    folderName = ((PlaylistEditAdapter) adapter).getItems().get(position).name;
                }

                // selectMode is checked before isEdit, so adding a song works even during editing;
                // with no albumInfo set, the tap does nothing.
                if (selectMode) {
                    if (albumInfo != null) {
                        // The song is inserted only if that playlist does not already hold it;
                        // either way the page then closes, with a success or "already exists"
                        // toast.
                        if (!albumInfoDao.existsAlbumInfo(albumInfo, folderName)) {
                            albumInfoDao.insertAlbumInfo(albumInfo, folderName);

                            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("mymusic_Added_successfully"));
                            MenuSlideManager.getInstance().notifyLocalMusicBars();

                            if (getParentFragment() != null) {
                                com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
                            } else {
                                getHostActivity().getSupportFragmentManager().popBackStack();
                            }
                        } else {
                            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("content_This_song_already_exists"));
                            if (getParentFragment() != null) {
                                com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
                            } else {
                                getHostActivity().getSupportFragmentManager().popBackStack();
                            }
                        }
                    }
                } else if (!isEdit && folderName != null) {
                    // Opening a playlist needs a non-null name and the read-only list; the queue
                    // name and title both come from the folder name.
                    FragTabMusicFolderList frag = new FragTabMusicFolderList();
                    Activity activity = getHostActivity();
                    // Without a host activity the detail fragment is not shown.
                    if(activity == null){
                        return;
                    }
                    frag.setQueueName(folderName);
                    frag.setDetailTitle(folderName);
                    frag.setQueueName(folderName);
                    // Nested in a parent fragment the detail replaces it there; otherwise it is
                    // added into the activity's vfrag container, keeping this page on the back
                    // stack.
                    if (getParentFragment() != null) {
                        com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(),frag,true);
                    } else {
                        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, frag, true);
                    }
                }
            }
        });
    }

    private MenuMusicAdapter buildMenuMusicAdapter() {

        // Only in playlistMode is albumEntries reset to a fresh empty list, so onAddClicked never
        // appends to a list left over from edit mode.
        if (playlistMode) {
            albumEntries = new ArrayList<AlbumEntry>();
        }

        List<ItemInfo> data = new ArrayList<ItemInfo>();
        List<String> temp = musicFolderDao.getFolderNames();
        // Each folder becomes a row with the same icon, its index set to the folder's song count;
        // for example folders A (3 songs) and B (0 songs) give two rows with indexes 3 and 0, and
        // the empty layout is hidden.
        for (int i = 0; i < temp.size(); i++) {
            ItemInfo unit = new ItemInfo(temp.get(i), R.drawable.icon_mymusic_define_song);
            unit.setIndex(albumInfoDao.countAlbumInfos(temp.get(i)));
            data.add(unit);
        }

        // With no folders the empty layout is shown over the empty list.
        setEmptyVisible(data.size() > 0 ? false : true);
        MenuMusicAdapter adapter = new MenuMusicAdapter(getHostActivity(), data);
        return adapter;
    }

    private void setMenuMusicAdapter() {
        vlist.setAdapter(buildMenuMusicAdapter());
    }

    private boolean isNotEditMode() {
        return !isEdit;
    }

    private PlaylistEditAdapter buildPlaylistEditAdapter() {
        // The list is rebuilt from the DAO each time edit mode starts and is handed to the
        // adapter, so later changes to albumEntries show after notifyDataSetChanged.
        albumEntries = new ArrayList<AlbumEntry>();
        for (String folderName : musicFolderDao.getFolderNames()) {
            albumEntries.add(new AlbumEntry(folderName, albumInfoDao.countAlbumInfos(folderName)));
        }
        final PlaylistEditAdapter adapter = new PlaylistEditAdapter(getHostActivity(), albumEntries, vlist);
        adapter.setItemListener(new PlaylistEditAdapter.ItemActionListener() {
            @Override
            public void onEdit(int i, final List<AlbumEntry> data) {
                final AlbumEntry unit = data.get(i);
                final String oldFolderName = data.get(i).name;
                inputDialog.setCancelText(SkinUtils.localize("mymusic_Cancel"), res.getColor(R.color.color_44a1dc));
                inputDialog.setConfirmText(SkinUtils.localize("mymusic_Confirm"), res.getColor(R.color.color_44a1dc));
                inputDialog.setDialogTitle(SkinUtils.localize("mymusic_Change_list_name"));
                inputDialog.setMessageVisible(false);
                inputDialog.setInputText("");
                // The dialog is prefilled with the current name; a blank old name leaves the input
                // empty with an empty hint.
                if (oldFolderName.length() > 0) {
                    inputDialog.setInputText(oldFolderName);
                } else {
                    inputDialog.setInputHint("");
                }
                inputDialog.setConfirmListener(new TextInputDialog.InputCallback() {
                    @Override
                    public void onConfirm(String s) {

                        if (StringUtils2.isEmpty(s)) {
                            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("mymusic_The_name_of_new_list_is_empty_"));
                        } else if (s.length() > 0 && !musicFolderDao.folderExists(s)) {
                            musicFolderDao.renameFolder(oldFolderName, s);
                            albumInfoDao.renameFolder(oldFolderName, s);
                            // Both DAOs are renamed so the folder keeps its songs, then the shared
                            // entry is changed in place so the row updates without a rebuild.
                            unit.name = s;
                            adapter.notifyDataSetChanged();
                            setEmptyVisible(data.size() > 0 ? false : true);
                        } else {
                            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("mymusic_List_name_already_exists"));
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                inputDialog.show();
            }

            @Override
            public void onDelete(int i, final List<AlbumEntry> data) {
                AlbumEntry unit = data.get(i);
                // The row is removed from the shared list and the adapter notified before the
                // stored songs and the folder itself are deleted by name.
                data.remove(i);
                adapter.notifyDataSetChanged();
                musicFolderDao.deleteAlbumInfo(unit.name);
                musicFolderDao.deleteFolder(unit.name);
                setEmptyVisible(data.size() > 0 ? false : true);
            }
        });
        return adapter;
    }

    private void toggleEditMode() {
        // Leaving edit mode rebuilds the read-only list from the DAO and restores the back icon
        // and "Edit" label; entering shows the edit list with vback as a tinted add button and
        // vmore as "Done".
        if (isEdit) {
            setMenuMusicAdapter();
            vback.setBackgroundResource(0);
            vmore.setText(SkinUtils.localize("mymusic_Edit"));

            Drawable staffIcon = SkinUtils.mutateDrawable(res.getDrawable(R.drawable.select_icon_menu_back));
            ColorStateList cs = SkinUtils.createColorStateList(ThemeColors.surfaceColorAlt, ThemeColors.hintColor);
            Drawable wrappedStaffIcon = SkinUtils.tintDrawable(staffIcon, cs);
            if (wrappedStaffIcon != null) {
                vback.setBackground(wrappedStaffIcon);
            }
        } else {
            setPlaylistEditAdapter();
            Drawable staffIcon = SkinUtils.mutateDrawable(res.getDrawable(R.drawable.select_icon_mymusic_edit_add));
            ColorStateList cs = SkinUtils.createColorStateList(ThemeColors.surfaceColorAlt, ThemeColors.hintColor);
            Drawable wrappedStaffIcon = SkinUtils.tintDrawable(staffIcon, cs);
            if (wrappedStaffIcon != null) {
                vback.setBackground(wrappedStaffIcon);
            }
            vmore.setText(SkinUtils.localize("mymusic_Done"));
        }
        // The flag flips only after the adapters and buttons are set, so each branch above reads
        // the state being left.
        isEdit = isEdit ? false : true;
    }

    private void setPlaylistEditAdapter() {
        vlist.setAdapter(buildPlaylistEditAdapter());
    }

    /**
     * The song to add when selectMode is on; it must be set before a row is tapped.
     */
    public void setAlbumInfo(AlbumInfo albumInfo) {
        this.albumInfo = albumInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Read in onLayoutReady, so it must be set before the view is created.
     */
    public void setPlaylistMode(boolean playlistMode) {
        this.playlistMode = playlistMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
    }

    //--------------- Observer partner ------------//
    @Override
    public void onSkinChanged() {

    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject messageMenuObject = (MessageMenuObject) data;
            if (messageMenuObject.getType() == MessageMenuType.TYPE_LOC_MUSIC_BARS) {
                // Refreshes run through the handler instead of directly in the observer callback.
                if (handler == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Edit mode is checked when the posted task runs, so a refresh never
                        // replaces the edit list and drops its unsaved view state.
                        if (isNotEditMode()) {
                            setMenuMusicAdapter();
                        }
                    }
                });
            }
        } else if (data instanceof SkinPlaceholder) {
            // Skin-change messages are passed to onSkinChanged, which here does nothing.
            onSkinChanged();
        }
    }
}
