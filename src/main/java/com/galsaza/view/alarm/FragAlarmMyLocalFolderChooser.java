/*
 * Shows the user's local music folders as a list for the alarm setup, each row carrying a folder
 * name and the number of album entries stored under it. onCreate builds the two data-access
 * objects. The base class's onCreateView then runs initView, bindListeners and applyTheme, so both
 * DAOs exist before initView calls refreshList. refreshList rebuilds the adapter on each call and
 * shows or hides the empty label. The back button pops the fragment, or, while editMode is set,
 * opens a dialog for creating a new folder instead.
 */
package com.galsaza.view.alarm;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.AlbumInfoDao;
import com.galsaza.action.MusicFolderDao;
import com.galsaza.adapter.MusicMenuAdapter;
import com.galsaza.adapter.PlaylistEditAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumEntry;
import com.galsaza.model.ItemInfo;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.dialog.AliasEditorDialog;

import java.util.ArrayList;
import java.util.List;

public class FragAlarmMyLocalFolderChooser extends FragTabAlarmBase
{
    View header;
    ListView listView;
    TextView titleView;
    Button backButton;
    Button moreButton;

    TextView emptyLabel;

    MusicFolderDao musicFolderDao;
    AlbumInfoDao albumInfoDao;
    AliasEditorDialog dialog;
    /**
     * Backing list for the edit adapter; a confirmed new folder is appended here with a count of
     * 0.
     */
    List<AlbumEntry> entries = null;
    String title = "";
    final boolean hasBack = false;
    /**
     * When true, the back button opens the new-list dialog instead of leaving; initView resets it
     * to false on every view creation.
     */
    boolean editMode = false;


    private boolean initialized = false;

    @Override
    public void applyTheme()
    {
        ViewUtils.applyStyle(rootView, true);
    }

    @Override
    public void initView()
    {
        header = rootView.findViewById(R.id.vheader);
        listView = (ListView) rootView.findViewById(R.id.vlist4);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        // INVISIBLE rather than GONE, so the header keeps the button's space and the title stays
        // where the layout puts it.
        moreButton.setVisibility(View.INVISIBLE);
        moreButton.setBackground(null);

        emptyLabel = (TextView)rootView.findViewById(R.id.tv_playlist_label4);
        emptyLabel.setText(SkinUtils.localize("content_No_Playlist"));
        title = SkinUtils.localize("content_My_Playlists");
        titleView.setText(title);


        initPageView(rootView);
        // A fresh dialog is made on each initView, so a reused root view never holds a dialog from
        // an earlier view.
        dialog = new AliasEditorDialog(getActivity());
        editMode = false;

        refreshList();


    }

    private MusicMenuAdapter createNormalAdapter() {
        List<ItemInfo> infos = new ArrayList<ItemInfo>();
        // One row per folder name from the DAO. The row's index holds the folder's album entry
        // count, so a folder with 3 saved entries shows 3.
        List<String> folderIds = musicFolderDao.getFolderNames();
        System.out.println("createNormalAdapter , folders:" + folderIds.size());
        for (int i = 0; i < folderIds.size(); i++) {
            ItemInfo item = new ItemInfo(folderIds.get(i), R.drawable.icon_mymusic_define_song);
            item.setIndex(albumInfoDao.countAlbumInfos(folderIds.get(i)));
            infos.add(item);
        }


        // The empty label is shown only when the DAO returned no folders.
        setEmptyVisible2(infos.size() > 0 ? false : true);

        MusicMenuAdapter adapter = new MusicMenuAdapter(getActivity(), infos);
        return adapter;
    }

    /**
     * True shows the label; false makes it GONE so the list takes its space.
     */
    public void setEmptyVisible2(boolean visible2)
    {
        if (visible2)
        {
            emptyLabel.setVisibility(View.VISIBLE);
        }
        else
        {
            emptyLabel.setVisibility(View.GONE);
        }
    }

    /**
     * A new adapter is built on each call, so folder names and counts are read again rather than
     * patched.
     */
    private void refreshList() {
        listView.setAdapter(createNormalAdapter());
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Created here rather than in initView, because onCreate runs before onCreateView and
        // initView's refresh already needs both DAOs.
        musicFolderDao = new MusicFolderDao();
        albumInfoDao = new AlbumInfoDao();
    }

    @Override
    public void bindListeners()
    {

        rootView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            { // 防止RootView点击穿透
                return true;
            }
        });

        attachScrollListener(listView);

        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Edit-mode branch: the back button becomes "new list" and returns before the
                // back-stack pop.
                if (editMode) {
                    dialog.setTitle(SkinUtils.localize("content_New_List"));
                    dialog.setAlias("");
                    dialog.setHint("");
                    dialog.setCancelText(SkinUtils.localize("content_Cancel"));
                    dialog.setConfirmText(SkinUtils.localize("content_Confirm"));
                    dialog.setOnAliasConfirmListener(new AliasEditorDialog.OnAliasConfirmListener() {

                        @Override
                        public void onConfirm(Dialog dialog, String folder) {
                            // An empty name shows a toast and returns without dismissing, so the
                            // user can retry.
                            if (StringUtils2.isEmpty(folder)){
                                WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("mymusic_The_name_of_new_list_is_empty_"));
                                return;
                            }

                            // Only a name the DAO doesn't already know is saved. It is then
                            // appended with 0 entries, the list is redrawn, the dialog closes and
                            // the empty label is re-evaluated. A duplicate name keeps the dialog
                            // open and shows a toast.
                            if (folder.length() > 0 && !musicFolderDao.folderExists(folder)) {
                                musicFolderDao.addFolder(folder);
                                entries.add(new AlbumEntry(folder, 0));
                                ((PlaylistEditAdapter) listView.getAdapter()).notifyDataSetChanged();
                                dialog.dismiss();
                                setEmptyVisible2(entries.size() > 0 ? false : true);
                            } else {
                                WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("mymusic_List_name_already_exists"));
                            }
                        }
                    });

                    dialog.show();
                    return;
                }

                // Normal back: leaves this page through the activity's fragment back stack.
                getActivity().getSupportFragmentManager()
                        .popBackStack();

            }
        });


    }


    @Override
    protected int getLayoutId()
    {
        return R.layout.frag_alarm_mymusic;
    }

}
