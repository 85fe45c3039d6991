/*
 * Shows a genre filter screen. On resume it loads a genre list from one of three shared sources
 * chosen by pageSource: favorites, purchases or the session. It then fetches the full genre list
 * and merges the existing checked states into it. Header and row clicks become Messages that
 * messageHandler handles. The handler flips bChecked on the GenresItem objects and keeps the
 * header check icon in step with allChecked. Confirm writes the list back to its source, sends a
 * filter message through the observable installer and finishes the activity 100 ms later.
 * setPageSource must be called before onResume, and checkIcon must already be set by
 * onLayoutReady.
 */
package com.galsaza.view.pagesmsccontent.qobuz.genres;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.qobuz.QobuzAlbumLoader;
import com.galsaza.action.qobuz.QobuzSessionManager;
import com.galsaza.adapter.qobuz.QobuzGenresAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.observable.MessageItem;
import com.galsaza.model.qobuz.observable.MessageType;
import com.galsaza.model.qobuz.observable.QobuzObervableInstaller;
import com.galsaza.model.qobuz.playlist.GenresItem;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;
import com.galsaza.view.pagesmsccontent.qobuz.options.favorites.FragQobuzFavorites;
import com.galsaza.view.pagesmsccontent.qobuz.options.purchases.FragQobuzPurchases;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class FragMainGenres extends FragQobuzBase {
    // 1 = favorites, 2 = purchases, anything else = main page
    private int pageSource = 0;
    private ListView genresList = null;
    private TextView confirmButton = null;
    private Resources resources = null;
    private QobuzGenresAdapter genresAdapter = null;

    private RelativeLayout noneLayout = null;
    private RelativeLayout headerLayout = null;
    private View headerView = null;
    private ImageView checkIcon = null;
    private TextView titleText = null;

    /**
     * Starts as the very list object held by the chosen source, so toggling bChecked changes that
     * source's items directly until a non-empty fetch replaces the list in mergeGenres.
     */
    private List<QobuzBaseItem> genres = new ArrayList<>();
    /**
     * Mirrors the header icon, which is shown when this is true; the header click flips it before
     * the handler applies it to every item.
     */
    private boolean allChecked = false;

    // true when some, but not all, genres are unchecked
    private boolean isPartiallyChecked(){
        if(genres != null && genres.size() > 0){
            int length = genres.size();
            int cnt = 0;
            for(int i = 0; i < length; i++){
                QobuzBaseItem item = genres.get(i);
                GenresItem genresItem = (GenresItem)item;
                if(!genresItem.bChecked){
                    cnt ++;
                }
            }
            // With 5 genres, 2 unchecked gives cnt=2, which is between 0 and 5, so the result is
            // true; 0 or 5 unchecked gives false, so an all-unchecked list counts the same as an
            // all-checked one.
            if(cnt != 0 && cnt < length){
                return true;
            }
        }
        return false;
    }

    private void checkAllGenres(){
        if(genres != null && genres.size() > 0){
            int cnt = genres.size();
            for(int i = 0; i < cnt; i++){
                QobuzBaseItem item = genres.get(i);
                GenresItem genresItem = (GenresItem)item;
                genresItem.bChecked = true;
                genres.set(i, genresItem);
            }
        }
    }

    private void loadGenres(){
        allChecked = false;
        if(pageSource == 1){
            genres = FragQobuzFavorites.selectedGenres;
        }else if(pageSource == 2){
            genres = FragQobuzPurchases.purchasedItems;
        }else {
            genres = QobuzSessionManager.getInstance().getGenres();
        }
        // A list with none or all checked is not partial, so the header icon is shown; for
        // favorites and purchases the items are then all forced checked to match the icon.
        if(genres != null){
            if(isPartiallyChecked()){
                allChecked = false;
                checkIcon.setVisibility(View.INVISIBLE);
            }else {
                allChecked = true;
                checkIcon.setVisibility(View.VISIBLE);
                if(pageSource == 2 || pageSource == 1){
                    checkAllGenres();
                }
            }
            refreshAdapter();
        }else {
            allChecked = true;
            checkIcon.setVisibility(View.VISIBLE);
        }
    }

    private void refreshAdapter(){
        // Posted through messageHandler so the adapter is only updated on that handler's thread,
        // whichever thread calls this, such as the fetch callback.
        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                genresAdapter.setItems(genres);
                genresAdapter.notifyDataSetChanged();
            }
        });
    }

    // takes the fetched list, keeping the checked state of genres already known
    private void mergeGenres(List<QobuzBaseItem> genresLeft){
        // An empty or null fetch result keeps the current list; with no current list, the fetched
        // one is taken as is.
        if(genresLeft == null || genresLeft.size() <= 0){
            return;
        }
        if(genres == null || genres.size() <= 0){
            genres = genresLeft;
            return;
        }
        // Each fetched genre takes bChecked from the current genre with the same id, and genres
        // not in the current list keep their fetched state. For example, current [A unchecked, B
        // checked] and fetched [A, B, C] give A unchecked, B checked, C as fetched.
        int cnt = genresLeft.size();
        for(int i = 0; i < cnt; i++ ){
            GenresItem item = (GenresItem) genresLeft.get(i);
            int count = genres.size();
            for(int j = 0; j < count; j++){
                GenresItem it = (GenresItem) genres.get(j);
                if(item.id.equals(it.id)){
                    item.bChecked = it.bChecked;
                    genresLeft.set(i, item);
                    break;
                }
            }
        }
        // From here on genres is a separate list from the source's static field, so only
        // confirmSelection writes the changes back.
        this.genres = genresLeft;
    }

    private void confirmSelection(){
        MessageItem messageItem = null;
        // For favorites and purchases the list is written back and the message is sent whatever
        // the checked count.
        if(pageSource == 1){
            messageItem = new MessageItem(MessageType.Type_Favorites_Filter_Genres);
            FragQobuzFavorites.selectedGenres = genres;
        }else if(pageSource == 2){
            messageItem = new MessageItem(MessageType.Type_Purchases_Filter_Genres);
            FragQobuzPurchases.purchasedItems = genres;
        }else {
            messageItem = new MessageItem(MessageType.Type_MainPage_Filter_Genres);
            if(genres != null && genres.size() > 0){
                int cnt = genres.size();
                int curNum = 0;
                for(int i = 0; i < cnt; i++){
                    GenresItem item = (GenresItem) genres.get(i);
                    if(item.bChecked){
                        curNum ++;
                    }
                }
                // nothing selected means no filter: select everything
                if(curNum <= 0){
                    checkAllGenres();
                }
                QobuzSessionManager.getInstance().setGenres(genres);
            }else {
                // An empty main-page list returns without sending a message or closing the screen.
                return;
            }
        }
        this.sendStatusAndFinish(messageItem);
    }
    private void fetchGenres(){
        // Runs right after loadGenres in onResume, so the merge can carry over the checked states
        // already loaded from the source.
        QobuzAlbumLoader.searchAllGenres(new QobuzAlbumLoader.ItemsCallback() {
            @Override
            public void onSuccess(List<QobuzBaseItem> items) {
                if(items != null && items.size() > 0){
                    mergeGenres(items);
                }
                // The adapter is refreshed even for an empty result, showing whatever list
                // loadGenres left.
                refreshAdapter();
            }

            @Override
            public void onError(Throwable e, int errorCode) {

            }
        });
    }

    private void sendStatusAndFinish(final MessageItem item){
        // The 100 ms delay runs the notify and finish on the handler after the current click work
        // ends. The activity check covers a fragment that has been detached by then.
        messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                QobuzObervableInstaller.me().notifyQobuzStatus(item);
                if(getActivity() != null)getActivity().finish();
            }
        }, 100);
    }
    // "All_Genres": header toggled; "Other_Genre": single genre at "Curr_Index" toggled
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String key = data.getString("Key");
            // allChecked has already been flipped by the header click, so this applies its new
            // value to every GenresItem and sets the icon; items of other types are skipped.
            if(key.equals("All_Genres")){
                if(genres == null || genres.size() <= 0){
                    return;
                }
                for(int i = 0; i < genres.size(); i++){
                    QobuzBaseItem item = genres.get(i);
                    if(item instanceof GenresItem){
                        GenresItem genresItem = (GenresItem)item;
                        if(allChecked){
                            checkIcon.setVisibility(View.VISIBLE);
                            genresItem.bChecked = true;
                        }else {
                            checkIcon.setVisibility(View.INVISIBLE);
                            genresItem.bChecked = false;
                        }
                        genres.set(i, genresItem);
                    }
                }
                genresAdapter.setItems(genres);
                genresAdapter.notifyDataSetChanged();
            }else if(key.equals("Other_Genre")){
                // The adapter position from the item listener is used directly as the index into
                // genres.
                int index = data.getInt("Curr_Index");
                if(genres != null && genres.size() > 0){
                    QobuzBaseItem item = genres.get(index);
                    GenresItem genresItem = (GenresItem)item;
                    genresItem.bChecked = !genresItem.bChecked;
                    genres.set(index, genresItem);

                    // After the toggle the icon is recomputed. With 3 genres all checked,
                    // unchecking one makes the list partial and hides the icon; unchecking all
                    // three makes it non-partial again and shows the icon.
                    if(isPartiallyChecked()){
                        allChecked = false;
                        checkIcon.setVisibility(View.INVISIBLE);
                    }else {
                        allChecked = true;
                        checkIcon.setVisibility(View.VISIBLE);
                    }
                    genresAdapter.setItems(genres);
                    genresAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public void showContent() {
        super.showContent();

        // Runs after the base class shows the content, applying the current theme colors to the
        // confirm button, header title and check icon.
        ViewUtils.setSelected(rootView, true);
        confirmButton.setBackgroundColor(ThemeColors.primaryColor);
        titleText.setTextColor(ThemeColors.subtitleColor);

        // The tinted icon is only applied when the skin provides the drawable; otherwise the
        // header keeps its layout background.
        Drawable iconDrawable = SkinUtils.getDrawableWithTint("global_choice_an_w",ThemeColors.activeTextColor);
        if (iconDrawable != null) {
            checkIcon.setBackground(iconDrawable);
        }
    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();

        genresList = rootView.findViewById(R.id.vlist);
        confirmButton = rootView.findViewById(R.id.vconfirm);

        // Inflated without a parent and added as the list header before setAdapter, which older
        // ListView versions require.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_genres_header, null);
        noneLayout = headerView.findViewById(R.id.vnonelayout);
        headerLayout = headerView.findViewById(R.id.vheaderlayout);
        titleText = headerView.findViewById(R.id.vtxt1);
        checkIcon = headerView.findViewById(R.id.vicon);

        titleText.setText(SkinUtils.localize("qobuz_All_Genres").toUpperCase());
        genresList.addHeaderView(headerView);

        confirmButton.setText(SkinUtils.localize("qobuz_Confirm"));

        genresAdapter = new QobuzGenresAdapter(getActivity());
        genresList.setAdapter(genresAdapter);

        initPageView(rootView);

    }

    public void setPageSource(int pageSource) {
        this.pageSource = pageSource;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadGenres();
        fetchGenres();
    }

    @Override
    public void onViewsReady() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelection();
            }
        });
        // Closes the screen without confirmSelection, so no filter message is sent and nothing is
        // written back to a source.
        noneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flip happens here, before the message is handled, so the handler reads the
                // new state.
                allChecked = !allChecked;
                Message message = new Message();
                Bundle data = new Bundle();
                data.putString("Key", "All_Genres");
                message.setData(data);
                messageHandler.sendMessage(message);
            }
        });

        // Row taps go through messageHandler like the header, so all check changes are applied one
        // at a time on its thread.
        genresAdapter.setOnItemClickListener(new QobuzGenresAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Message message = new Message();
                Bundle data = new Bundle();
                data.putString("Key", "Other_Genre");
                data.putInt("Curr_Index", position);
                message.setData(data);
                messageHandler.sendMessage(message);
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_main_genres;
    }
}
