/*
 * Shows a full-screen popup with a search field and the stored search history for one search type.
 * From it the user can pick a past entry, submit new text or clear the history. The constructor
 * stores the type and inflates the layout, then runs initViews, bindListeners and applyTheme in
 * that order, since binding needs the views and adapter that initViews creates. History lives in
 * SearchHistoryDao. The adapter, the list and the "remove all" footer are rebuilt from it on load,
 * on handler message 2 and on every dismiss, with footerAdded tracking whether the footer is
 * attached. A picked or submitted record is written to the store, then the popup is dismissed and
 * the SearchHistorySelectListener is told.
 */
package com.galsaza.view.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.SearchHistoryDao;
import com.galsaza.action.skin.SkinPlaceholder;
import com.galsaza.adapter.SearchHistoryAdapter2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.RecordInfo;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.utils.StringValidator;
import com.galsaza.view.custom_view.SearchView;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchHistoryPopup extends PopupWindow implements Observer {
   private SearchView searchView;
   private String searchType;
   /**
    * Tracks whether footerView is attached to historyList, so that it is not added a second time.
    */
   private boolean footerAdded;
   private ListView historyList;
   private SearchHistoryAdapter2 adapter;
   TextView footerView;
   private Button backButton;
   private View contentView;
   Context context;
   private Resources resources;
   SearchHistoryDao historyStore;
   SearchHistorySelectListener selectListener;
   public Handler handler;

   public SearchHistoryPopup(Context context, String searchType) {
      super(context);
      this.contentView = null;
      this.historyList = null;
      this.backButton = null;
      this.footerAdded = false;
      this.resources = null;
      this.searchType = null;
      this.adapter = null;
      this.historyStore = new SearchHistoryDao();
      // Bound to the main looper, so messages posted from other threads update the list on the UI
      // thread. A message is dropped unless the list and context exist and the popup is showing.
      this.handler = new Handler(Looper.getMainLooper()) {
         public void handleMessage(Message message) {
            if(SearchHistoryPopup.this.historyList != null && SearchHistoryPopup.this.context != null && SearchHistoryPopup.this.isShowing()) {
               // 1: suggestions as JSON in message.obj, 2: reload the stored history
               switch(message.what) {
               case 1:
                  // Suggestions are shown only for the "ttpod_search" type; every other type
                  // ignores message 1.
                  if(!"ttpod_search".equals(SearchHistoryPopup.this.getSearchType())) {
                     return;
                  }

                  try {
                     // Expects an object such as {"data":["rock","jazz"]}, which becomes two
                     // records titled "rock" and "jazz". Each is stamped with the current time and
                     // carries the search type in url. Malformed JSON ends in the catch below.
                     JSONArray suggestions = (new JSONObject((String)message.obj)).getJSONArray("data");
                     if(suggestions == null) {
                        return;
                     }

                     // An empty suggestion array swaps in an empty adapter and detaches the
                     // footer.
                     if(suggestions.length() <= 0) {
                        ArrayList<RecordInfo> emptyList = new ArrayList<>();
                        SearchHistoryPopup.this.adapter = new SearchHistoryAdapter2(SearchHistoryPopup.this.context, emptyList, true);
                        SearchHistoryPopup.this.historyList.setAdapter(SearchHistoryPopup.this.adapter);
                        SearchHistoryPopup.this.historyList.removeFooterView(SearchHistoryPopup.this.footerView);
                        SearchHistoryPopup.this.footerAdded = false;
                        return;
                     }

                     List<RecordInfo> records = new ArrayList<>();

                     for(int index = 0; index < suggestions.length(); ++index) {
                        RecordInfo record = new RecordInfo();
                        record.title = suggestions.getString(index);
                        record.timestamp = System.currentTimeMillis();
                        record.url = SearchHistoryPopup.this.getSearchType();
                        records.add(record);
                     }

                     // Suggestion adapters are built with the flag true, unlike stored-history
                     // adapters, and the footer stays detached while suggestions are shown.
                     SearchHistoryPopup.this.adapter = new SearchHistoryAdapter2(SearchHistoryPopup.this.context, records, true);
                     SearchHistoryPopup.this.historyList.setAdapter(SearchHistoryPopup.this.adapter);
                     SearchHistoryPopup.this.historyList.removeFooterView(SearchHistoryPopup.this.footerView);
                     SearchHistoryPopup.this.footerAdded = false;
                  } catch (JSONException e) {
                     e.printStackTrace();
                  }

                  return;
               case 2:
                  // Reloads the stored history; a null result leaves the current list as it is.
                  List<RecordInfo> history = SearchHistoryPopup.this.historyStore.getSearchHistory(SearchHistoryPopup.this.getSearchType());
                  if(history == null) {
                     return;
                  }

                  SearchHistoryPopup.this.adapter = new SearchHistoryAdapter2(SearchHistoryPopup.this.context, history, false);
                  SearchHistoryPopup.this.historyList.setAdapter(SearchHistoryPopup.this.adapter);
                  // The footer follows the list: it is detached when there are no entries and
                  // attached once when there are.
                  if(SearchHistoryPopup.this.adapter.getItems().size() == 0) {
                     SearchHistoryPopup.this.historyList.removeFooterView(SearchHistoryPopup.this.footerView);
                     SearchHistoryPopup.this.footerAdded = false;
                  } else if(!SearchHistoryPopup.this.footerAdded) {
                     SearchHistoryPopup.this.historyList.addFooterView(SearchHistoryPopup.this.footerView);
                     SearchHistoryPopup.this.footerAdded = true;
                  }

                  // The delete listener belongs to an adapter instance, so the new adapter needs
                  // its own. Each delete removes the record from the store and from the list, and
                  // the footer goes when the last entry goes.
                  SearchHistoryPopup.this.adapter.setHistoryListener(new SearchHistoryAdapter2.OnHistoryDeleteListener() {
                     public void onHistoryDelete(int position, List<RecordInfo> items) {
                        RecordInfo record = items.get(position);
                        SearchHistoryPopup.this.historyStore.deleteSearch(record);
                        items.remove(position);
                        SearchHistoryPopup.this.adapter.notifyDataSetChanged();
                        if(SearchHistoryPopup.this.adapter.getItems().size() == 0) {
                           SearchHistoryPopup.this.historyList.removeFooterView(SearchHistoryPopup.this.footerView);
                           SearchHistoryPopup.this.footerAdded = false;
                        }

                     }
                  });
               }

            }
         }
      };
      // The type must be set before initViews, which reads it for the footer text and for the
      // history query.
      this.setSearchType(searchType);
      this.context = context;
      this.contentView = LayoutInflater.from(context).inflate(R.layout.frag_menu_search_history, null);
      this.setContentView(this.contentView);
      // MATCH_PARENT, so the popup covers the whole screen.
      this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
      this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
      // With a transparent status bar, clipping is turned off so the popup can draw under the bar,
      // and top padding equal to the bar's height keeps the content below it.
      if(FeatureFlags.transparentStatusBar) {
         this.setClippingEnabled(false);
         this.contentView.setPadding(0, SkinStyleHelper.ViewUtils.getStatusBarHeight(), 0, 0);
      }

      this.setOutsideTouchable(true);
      this.setFocusable(true);
      this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      this.setAnimationStyle(R.style.dlg_favorite_anim_style);
      // initViews creates the adapter and the views that bindListeners uses, so these calls must
      // stay in this order.
      this.initViews();
      this.bindListeners();
      this.applyTheme();
   }

   /**
    * Dismisses first, which reloads the list from the store, then reports the record to the
    * listener if one is set.
    */
   private void finishWithSelection(RecordInfo record) {
      this.dismiss();
      if(this.selectListener != null) {
         this.selectListener.onSelected(record);
      }

   }

   private void setSearchType(String searchType) {
      this.searchType = searchType;
   }

   private void applyStyle() {
      RelativeLayout header = (RelativeLayout)this.contentView.findViewById(R.id.vheader);
      this.historyList.setDivider(new ColorDrawable(ThemeColors.hintColor));
      this.historyList.setDividerHeight(1);
      if(FeatureFlags.transparentStatusBar) {
         header.setBackground(null);
      } else {
         header.setBackgroundResource(R.drawable.icon_mymusic_top_bg);
      }

      // With fragment navigation disabled, the content gets either a solid colour or a drawable,
      // chosen by useSolidContentBackground; otherwise it gets the content background colour.
      if(FeatureFlags.isFragmentNavigationDisabled) {
         Drawable background;
         if(FeatureFlags.useSolidContentBackground) {
            background = new ColorDrawable(ThemeColors.contentBackgroundColor);
         } else {
            background = WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
         }

         if(background != null) {
            this.contentView.setBackground(background);
         }
      } else {
         this.contentView.setBackgroundColor(ThemeColors.contentBackgroundColor);
      }

   }

   public void applyTheme() {
      this.applyStyle();
   }

   /**
    * Called from the constructor and again from dismiss after a new adapter is made, because
    * listeners set on one adapter do not carry over to its replacement.
    */
   public void bindListeners() {
      this.adapter.setHistoryListener(new SearchHistoryAdapter2.OnHistoryDeleteListener() {
         public void onHistoryDelete(int position, List<RecordInfo> items) {
            RecordInfo record = items.get(position);
            SearchHistoryPopup.this.historyStore.deleteSearch(record);
            items.remove(position);
            SearchHistoryPopup.this.adapter.notifyDataSetChanged();
            if(SearchHistoryPopup.this.adapter.getItems().size() == 0) {
               SearchHistoryPopup.this.historyList.removeFooterView(SearchHistoryPopup.this.footerView);
               SearchHistoryPopup.this.footerAdded = false;
            }

         }
      });
      this.backButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View clicked) {
            SearchHistoryPopup.this.searchView.hideSoftKeyboard();
            SearchHistoryPopup.this.dismiss();
         }
      });
      this.historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            RecordInfo record;
            // The footer is matched by identity. Clicking it deletes every stored entry of this
            // type, empties the list and detaches the footer.
            if(itemView == SearchHistoryPopup.this.footerView) {
               SearchHistoryPopup.this.historyStore.deleteSearchByType(SearchHistoryPopup.this.getSearchType());
               SearchHistoryPopup.this.adapter.getItems().clear();
               SearchHistoryPopup.this.adapter.notifyDataSetChanged();
               SearchHistoryPopup.this.historyList.removeFooterView(SearchHistoryPopup.this.footerView);
               SearchHistoryPopup.this.footerAdded = false;
            } else {
               // Positions index straight into the items because the footer, the only extra row,
               // sits after them. When the adapter reports its delete control as visible, the
               // record is saved as a new entry; otherwise it gets a fresh timestamp and the
               // search type, and its date is updated in the store.
               if(SearchHistoryPopup.this.adapter.isDeleteVisible()) {
                  record = SearchHistoryPopup.this.adapter.getItems().get(position);
                  SearchHistoryPopup.this.historyStore.saveSearch(record);
               } else {
                  record = SearchHistoryPopup.this.adapter.getItems().get(position);
                  record.timestamp = System.currentTimeMillis();
                  record.url = SearchHistoryPopup.this.getSearchType();
                  SearchHistoryPopup.this.historyStore.updateSearchDate(record);
               }

               SearchHistoryPopup.this.searchView.setInputText(record.title);
               SearchHistoryPopup.this.searchView.hideSoftKeyboard();
               SearchHistoryPopup.this.finishWithSelection(record);
            }

         }
      });
      this.searchView.setSearchListener(new SearchView.SearchListener() {
         public void onSearch(String text) {
            // Null or blank text shows a prompt toast, and text failing
            // StringValidator.isValidLength shows a too-long toast. Otherwise the trimmed text,
            // for example "  jazz " stored as "jazz", is saved with the current time and type and
            // passed on as the selection.
            if(text != null && text.trim().length() != 0) {
               if(!StringValidator.isValidLength(text)) {
                  ToastHelper.showToast(SkinUtils.localize("mymusic_The_length_of_name_is_too_long"));
               } else {
                  SearchHistoryPopup.this.searchView.hideSoftKeyboard();
                  RecordInfo record = new RecordInfo();
                  record.title = text.trim();
                  record.timestamp = System.currentTimeMillis();
                  record.url = SearchHistoryPopup.this.getSearchType();
                  SearchHistoryPopup.this.historyStore.saveSearch(record);
                  SearchHistoryPopup.this.finishWithSelection(record);
               }
            } else {
               ToastHelper.showToast(SkinUtils.localize("search_Please_enter_a_key"));
            }
         }
      });
      this.searchView.setCancelListener(new SearchView.CancelListener() {
         public void onCancel() {
            SearchHistoryPopup.this.searchView.hideSoftKeyboard();
            SearchHistoryPopup.this.dismiss();
         }
      });
   }

   /**
    * Rebuilds the adapter from the store and rebinds listeners before the window closes, so the
    * next showing starts from saved history rather than from suggestions or stale items.
    */
   public void dismiss() {
      List<RecordInfo> history = this.historyStore.getSearchHistory(this.getSearchType());
      this.adapter = new SearchHistoryAdapter2(this.context, history, false);
      this.historyList.setAdapter(this.adapter);
      this.bindListeners();
      if(history.size() == 0) {
         this.historyList.removeFooterView(this.footerView);
         this.footerAdded = false;
      } else if(!this.footerAdded) {
         this.historyList.addFooterView(this.footerView);
         this.footerAdded = true;
      }

      super.dismiss();
   }

   /**
    * Returns "" when the search view has not been found.
    */
   public String getInputText() {
      return this.searchView == null?"":this.searchView.getInputText();
   }

   public String getSearchType() {
      return this.searchType;
   }

   public void initViews() {
      this.resources = WAApplication.applicationInstance.getResources();
      this.historyList = (ListView)this.contentView.findViewById(R.id.listhistory);
      this.backButton = (Button)this.contentView.findViewById(R.id.vback);
      this.searchView = (SearchView)this.contentView.findViewById(R.id.vsearch_view);
      this.searchView.setParentContext(this);
      this.backButton.setBackgroundResource(0);
      this.backButton.setBackgroundResource(R.drawable.select_icon_menu_back);
      this.searchView.setVisibility(View.VISIBLE);
      this.searchView.setBackground(null);
      this.footerView = new TextView(this.context);
      // The tunein, qingting and xmly types get their own localized footer labels; every other
      // type gets the generic label through SkinTextHelper.
      if("tunein_search".equals(this.searchType)) {
         this.footerView.setText(SkinUtils.localize("tunein_Remove_all_history"));
      } else if("qingting_search".equals(this.searchType)) {
         this.footerView.setText(SkinUtils.localize("qingtingfm_Remove_all_history"));
      } else if("xmly_search".equals(this.searchType)) {
         this.footerView.setText(SkinUtils.localize("qingtingfm_Remove_all_history"));
      } else {
         SkinTextHelper.setTextWithSlot(this.footerView, SkinUtils.localize("search_Remove_all_history"), 0);
      }

      // These padding values are raw pixels.
      this.footerView.setPadding(15, 15, 15, 15);
      this.footerView.setHeight((int) this.resources.getDimension(R.dimen.width_50));
      this.footerView.setGravity(Gravity.CENTER);
      this.footerView.setTextColor(ThemeColors.subtitleColor);
      this.footerView.setBackgroundResource(R.drawable.select_playing_item_bg);
      // Sized in pixels, matching the pixel size that getDimensionPixelSize
      // returns.
      this.footerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimensionPixelSize(R.dimen.font_18));
      List<RecordInfo> history = this.historyStore.getSearchHistory(this.getSearchType());
      this.adapter = new SearchHistoryAdapter2(this.context, history, false);
      this.historyList.setAdapter(this.adapter);
      // The footer is attached only when this type has stored entries.
      if(history.size() > 0) {
         this.historyList.addFooterView(this.footerView);
         this.footerAdded = true;
      }

      if(history.size() == 0 && this.footerAdded) {
         this.historyList.removeFooterView(this.footerView);
         this.footerAdded = false;
      }

   }

   public void onSkinChanged() {
   }

   public void setHint(String hint) {
      this.searchView.setEditTextHinterStr(hint);
   }

   public void setLastSearchText(String text) {
      this.searchView.setLastSearchText(text);
   }


   public void setOnSelectListener(SearchHistorySelectListener listener) {
      this.selectListener = listener;
   }

   /**
    * Shows the popup centred in the anchor's window, opens the soft keyboard and clears any
    * previous input.
    */
   public void showAt(View anchor) {
      this.showAtLocation(anchor, Gravity.CENTER, 0, 0);
      this.searchView.showSoftKeyboard();
      this.searchView.setInputText("");
   }

   /**
    * Observer callback: only a SkinPlaceholder notification triggers onSkinChanged, and any other
    * data is ignored.
    */
   public void update(Observable observable, Object data) {
      if(data instanceof SkinPlaceholder) {
         this.onSkinChanged();
      }

   }

   public interface SearchHistorySelectListener {
      void onSelected(RecordInfo record);
   }
}
