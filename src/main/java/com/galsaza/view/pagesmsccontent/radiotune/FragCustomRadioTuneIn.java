/*
 * Manages a list of user-saved stream URLs and sends them to the current device for playback.
 * onCreateView runs onLayoutReady, onViewsReady and showContent in that order. The first finds the
 * views and loads the saved list into the adapter, the second attaches listeners that use that
 * adapter, and the third applies skin colours. Most click handlers post a Bundle with a "Key"
 * string to the main-thread handler, which updates the shared customItems list, the item flags,
 * the layouts and the adapter. The editMode flag, flipped by the header Edit/Done button, decides
 * whether list taps and the play button play items or select and delete them.
 */
package com.galsaza.view.pagesmsccontent.radiotune;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.tunein.CustomRadioAdapter;
import com.galsaza.action.tunein.CustomRadioStore;
import com.galsaza.app.WAApplication;
import com.galsaza.model.tunein.TuneCustomRadioItem;
import com.galsaza.utils.SkinStyleHelper;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.view.dialog.CustomInputDialog;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FragCustomRadioTuneIn extends FragTabTuneInBase {

    /**
     * Inflated once and kept across onCreateView calls, so the views and listeners are rebuilt on
     * the same root each time.
     */
    View rootView45;

    View headerView;
    Button backButton = null;
    Button moreButton = null;
    TextView titleView = null;


    RelativeLayout urlLayout;
    EditText urlInput;
    Button playButton;
    Button renameButton;
    Button deleteButton;

    LinearLayout normalLayout;
    LinearLayout editLayout;

    ListView historyList;
    CustomRadioAdapter adapter;
    /**
     * Shared by the fragment, the handler and the adapter. loadCustomItems replaces it, and
     * saveItems writes it back whole. Each item's bEdit marks edit mode and bChecked marks
     * selection.
     */
    List<TuneCustomRadioItem> customItems = new ArrayList<>();

    /**
     * Changed only by the header button and by Remove_Click when the last item is deleted. Every
     * click path reads it to choose between playing and selecting.
     */
    boolean editMode = false;

    /**
     * Uses INVISIBLE rather than GONE, so the hidden Edit button still takes its space in the
     * header when the list is empty.
     */
    private void updateEditButtonVisibility() {
        // 如果历史列表为空，编辑按钮隐藏
        if (customItems == null || customItems.size() == 0) {
            moreButton.setVisibility(View.INVISIBLE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In edit mode the button deletes, so it is always enabled. Otherwise it is enabled only while
     * the typed text passes StringUtils2.isValidUrl, and the TextWatcher calls this method on
     * every edit. The disabled look swaps in a tinted background, and the current background is
     * kept if that lookup returns null.
     */
    private void updatePlayButtonState() {
        boolean isEditMode = editMode;
        boolean enabled = isEditMode || StringUtils2.isValidUrl(urlInput.getText().toString());
        playButton.setEnabled(enabled);
        if (enabled) {
            ColorStateList csl = SkinUtils.createColorStateList(
                    Color.parseColor("#000000"),
                    Color.parseColor("#66000000")
            );
            playButton.setBackgroundResource(R.drawable.selector_tunein_custom_btn_bg);
            playButton.setTextColor(csl);
        } else {
            Drawable drawable = SkinUtils.getDrawableWithTint("selector_tunein_custom_btn_bg", Color.parseColor("#979797"));
            if (drawable != null) playButton.setBackground(drawable);
            playButton.setTextColor(Color.parseColor("#555555")); // 深灰色
        }
    }

    /**
     * Refreshes the enabled state afterwards, because both the label and the enabling rule follow
     * editMode.
     */
    private void updatePlayButtonLabel() {
        if (editMode) {
            playButton.setText(SkinUtils.localize("Delete"));
        } else {
            playButton.setText(SkinUtils.localize("Play"));
        }
        updatePlayButtonState();
    }

    /**
     * Does nothing for a null item. The dialog shows the item's link as its message, and touching
     * outside it does not dismiss it.
     */
    private void showInputDialog(String title, TuneCustomRadioItem item, CustomInputDialog.InputCallback cb) {
        if (item == null) return;
        CustomInputDialog inputDialog = new CustomInputDialog(getActivity(), R.style.CustomDialog);
        inputDialog.show();
        inputDialog.setTitle(title);
        inputDialog.setMessage(item.link);
        inputDialog.setMessageColor(Color.parseColor("#b0efdc"));
        inputDialog.setCancelText(SkinUtils.localize("devicelist_Cancel"));
        inputDialog.setCancelTextColor(ThemeColors.hintColor);

        inputDialog.setConfirmText(SkinUtils.localize("devicelist_Done"));
        inputDialog.setConfirmTextColor(ThemeColors.subtitleColor);

        inputDialog.setCallback(cb);
        inputDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Matches the name exactly and case-sensitively. It is used to refuse a duplicate name when
     * bookmarking or renaming, and an empty or null list gives false.
     */
    private boolean hasItemNamed(String name) {
        if (customItems != null) {
            if (customItems.size() == 0) return false;
            int cnt = customItems.size();
            for (int i = 0; i < cnt; ++i) {
                if (customItems.get(i).name.equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Entering edit mode marks every item editable and unchecked, and leaving it clears both
     * flags. Either way no item is checked afterwards, so countCheckedItems returns 0 right after
     * this runs.
     */
    private void clearItemSelection() {
        if (customItems != null) {
            if (customItems.size() == 0) return;
            int cnt = customItems.size();
            for (int i = 0; i < cnt; ++i) {
                TuneCustomRadioItem item = customItems.get(i);
                if (editMode) {
                    item.bEdit = true;
                    item.bChecked = false;
                } else {
                    item.bChecked = item.bEdit = false;
                }
            }
        }
    }

    /**
     * Playing a typed URL waits for this dialog, and cancelling neither saves nor plays it. On
     * confirm, a non-empty and unused name is assigned, the item is appended and persisted, and
     * the input is cleared. A Rename_Edit message then refreshes the list before the link is sent
     * to the device. A rejected name only shows a toast, so nothing is saved or played.
     */
    private void promptBookmark(final TuneCustomRadioItem item) {
        if (item == null) return;
        final String msg = SkinUtils.localize("Playing your music\nDo you want to bookmark it?");
        showInputDialog(msg, item, new CustomInputDialog.InputCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String name) {
                if (StringUtils2.isEmpty(name)) {
                    WAApplication.applicationInstance.showToast(FragCustomRadioTuneIn.this.getActivity(), true, SkinUtils.localize("The name cannot be empty"));
                    return;
                }
                if (hasItemNamed(name)) {
                    WAApplication.applicationInstance.showToast(FragCustomRadioTuneIn.this.getActivity(), true, SkinUtils.localize("The name already exists"));
                    return;
                }
                item.name = name;
                customItems.add(item);
                saveItems(customItems);

                urlInput.setText("");

                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putString("Key", "Rename_Edit");
                message.setData(bundle);
                handler.sendMessage(message);

                playItem(item);
            }
        });
    }

    /**
     * Clears focus first, then hides the keyboard, but only when an input method is active.
     */
    private void hideKeyboard(View v) {
        v.clearFocus();
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Removes through the iterator, because calling customItems.remove during the loop would throw
     * ConcurrentModificationException. Any item with bChecked is removed, whatever its bEdit flag.
     * Saving happens in the handler instead: the Remove_Click message makes it persist the list
     * and refresh the views, and the message is posted even when nothing was removed.
     */
    private void deleteCheckedItems() {
        if (customItems == null) return;
        if (customItems.size() == 0) return;
        Iterator<TuneCustomRadioItem> it = customItems.iterator();
        while (it.hasNext()) {
            if (it.next().bChecked) {
                it.remove(); // ✅ 这里删除
            }
        }

        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString("Key", "Remove_Click");
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * Counts only items that are both editable and checked. Outside edit mode bEdit is false, so
     * the result is 0.
     */
    private int countCheckedItems() {
        if (customItems == null || customItems.size() == 0) return 0;
        int size = customItems.size();
        int count = 0;
        for (int i = 0; i < size; ++i) {
            TuneCustomRadioItem item = customItems.get(i);
            if (item.bEdit && item.bChecked) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Returns an index only when exactly one item is checked. Example: items a, b, c with a and c
     * checked give a count of 2 and so -1, and renameSelectedItem then does nothing. With only c
     * checked, the result is 2.
     */
    private int findCheckedIndex() {
        if (customItems == null || customItems.size() == 0) return -1;
        if (countCheckedItems() > 1) return -1;
        int size = customItems.size();
        for (int i = 0; i < size; ++i) {
            TuneCustomRadioItem item = customItems.get(i);
            if (item.bEdit && item.bChecked) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Replaces customItems with the store's list, or with a new empty list on null. It clears both
     * flags on each item so no selection carries over. The returned reference is the field itself,
     * which onLayoutReady hands to the adapter.
     */
    private List<TuneCustomRadioItem> loadCustomItems() {

        customItems = CustomRadioStore.getInstance().getCustomRadios();

        if (customItems == null)
            customItems = new ArrayList<>();

        for (int i = 0; i < customItems.size(); i++) {
            TuneCustomRadioItem item = customItems.get(i);
            item.bChecked = false;
            item.bEdit = false;
            customItems.set(i, item);
        }

        return customItems;
    }

    /**
     * Sends the item's link to the current device and calls onPlayRequested at once, without
     * waiting for the request's callbacks, which only defer to EmptyCallback.
     */
    private void playItem(TuneCustomRadioItem item) {
        if (item == null) return;
        DeviceActions.sendEncodedRequest(WAApplication.applicationInstance.currentDevice, item.link, new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
            }

            @Override
            public void onError(Exception error) {
                super.onError(error);
            }
        });
        onPlayRequested();
    }

    /** Same steps the other TuneIn pages take once a play is sent: open the menu and schedule the check. */
    private void onPlayRequested() {
        resetPagerTitle();
        resetPagerState();
    }

    /**
     * Needs exactly one checked item. The selected object and its index are captured when the
     * dialog opens. On confirm, the same empty-name and duplicate-name checks as bookmarking
     * apply, then the list is saved and a Rename_Edit message refreshes the adapter.
     */
    private void renameSelectedItem() {
        final int index = findCheckedIndex();
        if (index < 0) return;

        final TuneCustomRadioItem selected = customItems.get(index);
        showInputDialog(SkinUtils.localize("Rename"), selected, new CustomInputDialog.InputCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String name) {
                if (StringUtils2.isEmpty(name)) {
                    WAApplication.applicationInstance.showToast(FragCustomRadioTuneIn.this.getActivity(), true, SkinUtils.localize("The name cannot be empty"));
                    return;
                }
                if (hasItemNamed(name)) {
                    WAApplication.applicationInstance.showToast(FragCustomRadioTuneIn.this.getActivity(), true, SkinUtils.localize("The name already exists"));
                    return;
                }
                selected.name = name;
                customItems.set(index, selected);
                saveItems(customItems);

                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putString("Key", "Rename_Edit");
                message.setData(bundle);
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Persists the whole list through the store singleton each time; callers pass customItems.
     */
    private void saveItems(List<TuneCustomRadioItem> items) {
        CustomRadioStore.getInstance().saveCustomRadios(items);
    }

    /**
     * Picks which bottom layout shows. In edit mode, 0 or 1 checked items show the edit layout.
     * Two or more show the normal layout and relabel the play button Delete, and in edit mode that
     * button deletes every checked item. Outside edit mode the count is ignored, and the normal
     * layout with the Play label is shown.
     */
    private void updateLayoutForCount(int count) {
        if (editMode) {
            if (count == 0 || count == 1) {
                normalLayout.setVisibility(View.GONE);
                editLayout.setVisibility(View.VISIBLE);
            } else if (count >= 2) {
                updatePlayButtonLabel();
                editLayout.setVisibility(View.GONE);
                normalLayout.setVisibility(View.VISIBLE);
            }
        } else {
            updatePlayButtonLabel();
            editLayout.setVisibility(View.GONE);
            normalLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs last in onCreateView, after onLayoutReady has found the buttons it styles. The play
     * button's look comes from updatePlayButtonState so it matches the button's current enabled
     * state. The input bar's background stays unchanged if its drawable is not found.
     */
    @Override
    public void showContent() {
        SkinStyleHelper.ViewUtils.applyStyle(rootView45, true);
        Drawable btnDrawable = WAApplication.appResources.getDrawable(R.drawable.btn_background);
        SkinUtils.mutateDrawable(btnDrawable);

        // 播放按钮
        updatePlayButtonState();

        // Rename 按钮
        renameButton.setBackgroundResource(R.drawable.selector_tunein_custom_btn_rename_bg);
        ColorStateList rename_csl = SkinUtils.createColorStateList(
                Color.parseColor("#BBBBBB"),
                Color.parseColor("#66BBBBBB")
        );
        renameButton.setTextColor(rename_csl);

        // Delete 按钮
        ColorStateList delete_csl = SkinUtils.createColorStateList(
                Color.parseColor("#000000"),
                Color.parseColor("#66000000")
        );
        deleteButton.setBackgroundResource(R.drawable.selector_tunein_custom_btn_bg);
        deleteButton.setTextColor(delete_csl);

        // 整个输入栏
        if (urlLayout != null) {
            Drawable drawable = SkinUtils.getDrawableByName("icon_music_search_bg");
            if (drawable != null) urlLayout.setBackground(drawable);
        }
    }

    /**
     * Must run before onViewsReady, which attaches a listener to the adapter created here, and
     * before showContent, which styles the buttons found here. Because the root view is reused,
     * this method also resets the views each time: empty input, Edit label, normal layout, and a
     * list loaded fresh from the store.
     */
    @Override
    public void onLayoutReady() {
        headerView = rootView45.findViewById(R.id.custom_radio_header);
        backButton = (Button) headerView.findViewById(R.id.vback);

        titleView = (TextView) headerView.findViewById(R.id.vtitle);
        SkinUtils.resetTextView(titleView);

        urlLayout = (RelativeLayout) rootView45.findViewById(R.id.url_layout);

        playButton = (Button) rootView45.findViewById(R.id.btn_play);
        renameButton = (Button) rootView45.findViewById(R.id.btn_rename);
        deleteButton = (Button) rootView45.findViewById(R.id.btn_delete);

        normalLayout = (LinearLayout) rootView45.findViewById(R.id.layout_1);
        editLayout = (LinearLayout) rootView45.findViewById(R.id.layout_2);

        historyList = (ListView) rootView45.findViewById(R.id.list_history);

        urlInput = (EditText) rootView45.findViewById(R.id.edit_uri);

        moreButton = (Button) headerView.findViewById(R.id.vmore);
        // Shown here, then hidden by updateEditButtonVisibility below if the loaded list is empty.
        moreButton.setVisibility(View.VISIBLE);
        urlInput.setText("");
        moreButton.setBackground(null);
        moreButton.setText(SkinUtils.localize("Edit"));

        normalLayout.setVisibility(View.VISIBLE);
        editLayout.setVisibility(View.GONE);

        titleView.setText(SkinUtils.localize("Custom URL"));
        initPageView(rootView45);


        playButton.setText(SkinUtils.localize("Play"));
        renameButton.setText(SkinUtils.localize("Rename"));
        deleteButton.setText(SkinUtils.localize("Delete"));

        adapter = new CustomRadioAdapter(getActivity());
        adapter.setItems(loadCustomItems());
        historyList.setAdapter(adapter);
        updateEditButtonVisibility();

    }

    /**
     * A view can have only one parent, so a reused root is detached from its previous container
     * before it is returned again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView45 == null) {
            rootView45 = inflater.inflate(R.layout.frag_custom_radio_tunein, container, false);
        } else {
            if (rootView45.getParent() != null) {
                ((ViewGroup) rootView45.getParent()).removeView(rootView45);
            }
        }
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView45;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only attaches listeners. Edit-mode toggles and list taps in edit mode are posted to the
     * handler, which makes the state and view updates.
     */
    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(urlInput);
                FragmentUtils.popBackStack(getActivity());
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips at once, so a click made before the handler runs already sees the
                // new mode. The labels and layouts catch up when More_Edit is handled.
                editMode = !editMode;

                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putString("Key", "More_Edit");
                message.setData(bundle);
                handler.sendMessage(message);

            }
        });
        urlInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updatePlayButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        adapter.setItemClickListener(new CustomRadioAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // In edit mode a tap toggles the item's selection through the handler. Otherwise
                // it shows the link and plays it immediately, with no bookmark prompt, since
                // listed items are already saved.
                if (editMode) {
                    Message message = Message.obtain();
                    Bundle bundle = new Bundle();
                    bundle.putString("Key", "Item_Edit");
                    bundle.putInt("Curr_Index", position);
                    message.setData(bundle);
                    handler.sendMessage(message);
                } else {
                    urlInput.setText(customItems.get(position).link);
                    playItem(customItems.get(position));
                }
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    deleteCheckedItems();
                } else {
                    // Leading and trailing spaces are trimmed before both the check and the stored
                    // link. The new item has no name, and it is played only after a name is
                    // confirmed in promptBookmark.
                    final String url = urlInput.getText().toString().trim();

                    if (!StringUtils2.isValidUrl(url)) {
                        WAApplication.applicationInstance.showToast(FragCustomRadioTuneIn.this.getActivity(), true, SkinUtils.localize("Invalid URL"));
                        return;
                    }

                    TuneCustomRadioItem customRadioItem = new TuneCustomRadioItem();
                    customRadioItem.link = url;
                    customRadioItem.bEdit = false;
                    customRadioItem.bChecked = false;
                    promptBookmark(customRadioItem);
                }
            }
        });

        renameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                renameSelectedItem();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCheckedItems();
            }
        });
    }

    /**
     * Runs on the main looper, so list changes and view updates from the click paths happen on the
     * UI thread in the order they were posted. Each sender puts its action name under "Key", and
     * Item_Edit also carries "Curr_Index".
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String key = bundle.getString("Key");
            if (key == "More_Edit") {
                // clearItemSelection leaves no item checked, so the count here is always 0, and
                // the edit layout is shown with nothing selected.
                if (editMode) {
                    moreButton.setText(SkinUtils.localize("Done"));

                    clearItemSelection();
                    int checkedCount = countCheckedItems();
                    updateLayoutForCount(checkedCount);

                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                } else {
                    // Leaving edit mode drops every selection and restores the normal layout with
                    // the Play label.
                    moreButton.setText(SkinUtils.localize("Edit"));

                    clearItemSelection();
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    updateLayoutForCount(0);
                }
            } else if (key == "Item_Edit") {
                // Toggles the tapped item's check. The input shows that item's link when it
                // becomes checked and is cleared when it becomes unchecked, even if other items
                // stay checked.
                int currIndex = bundle.getInt("Curr_Index");
                if (customItems == null || customItems.size() == 0) return;
                TuneCustomRadioItem currItem = customItems.get(currIndex);
                currItem.bChecked = !currItem.bChecked;

                customItems.set(currIndex, currItem);
                if (currItem.bChecked)
                    urlInput.setText(currItem.link);
                else
                    urlInput.setText("");
                // Example: with one item already checked, checking a second gives 2, which
                // switches to the normal layout with the Delete label.
                int checkedCount = countCheckedItems();
                updateLayoutForCount(checkedCount);
                updateEditButtonVisibility();

                if (adapter != null) {
                    adapter.setItems(customItems);
                    adapter.notifyDataSetChanged();
                }
            } else if (key == "Rename_Edit") {
                // Posted after both a bookmark add and a rename, so the Edit button reappears once
                // the first item exists.
                updateEditButtonVisibility();
                if (adapter != null) {
                    adapter.setItems(customItems);
                    adapter.notifyDataSetChanged();
                }
            } else if (key == "Remove_Click") {
                // deleteCheckedItems has already pruned the list, so this only persists it.
                // Deleting the last item in edit mode leaves edit mode automatically, resetting
                // the header label and showing the normal layout.
                saveItems(customItems);
                if (editMode && customItems.size() == 0) {
                    editMode = false;
                    moreButton.setText(SkinUtils.localize("Edit"));
                    updateLayoutForCount(0);
                }
                updateEditButtonVisibility();
                if (adapter != null) {
                    adapter.setItems(customItems);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };
}
