/*
 * Shows the current device's preset slots as a full-window swipe list. Tapping a slot hands it to
 * an outside PresetChangeListener, and swiping a row reveals a delete action. refreshList loads
 * entries: it caps the slot count the device reports, then pads or trims the list before giving it
 * to the adapter. Deletion is a chain. removePreset asks the device's DLNA provider to delete the
 * queue, and clearPreset sends a rebuilt key mapping. PresetSyncCallback and SyncRunnable then
 * blank the slot and refresh the list on the handler's thread. The static helpers turn stored
 * queue names into display titles.
 */
package com.galsaza.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.LoadingPopupWindow;
import com.swipemenulistview.SwipeMenu;
import com.swipemenulistview.SwipeMenuCreator;
import com.swipemenulistview.SwipeMenuItem;
import com.swipemenulistview.SwipeMenuListView;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.adapter.PresetListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.utils.HtmlImageUtils;
import com.zalsabex.SkinUtils;
import config.FeatureFlags;
import config.ThemeColors;
import org.teleal.cling.c.a.a.x.KeyItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PresetKeyDialog extends LoadingPopupWindow {
   View rootView;
   private SwipeMenuListView listView = null;
   RelativeLayout contentLayout = null;
   Button moreButton;
   PresetListAdapter adapter;
   /**
    * Created on the constructing thread, so refreshList and the post-delete slot update run on
    * that thread's looper.
    */
   Handler handler = new Handler();
   /**
    * Set by the host through setAdapterCallback. It receives the slot position and the adapter's
    * whole list when a slot is chosen.
    */
   PresetListAdapter.PresetChangeListener adapterCallback;
   Button backButton;
   TextView titleText;
   LinearLayout presetInfoLayout;
   TextView nameText;
   TextView descText;
   View headerView;
   /**
    * Builds a single red delete action per row, so menu index 0 in onMenuItemClick is always
    * delete.
    */
   SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
      @Override
      public void create(SwipeMenu menu) {
         SwipeMenuItem deleteItem = new SwipeMenuItem(PresetKeyDialog.this.activity);
         deleteItem.setBackground(new ColorDrawable(Color.RED));
         deleteItem.setWidth((int)PresetKeyDialog.this.activity.getResources().getDimension(R.dimen.width_90));
         deleteItem.setTitle(SkinUtils.localize("preset_Delete"));
         deleteItem.setTitleColor(Color.WHITE);
         deleteItem.setTitleSize(18);
         menu.addMenuItem(deleteItem);
      }
   };
   Activity activity;

   public PresetKeyDialog(final Activity activity) {
      super(activity);
      Logger.e("UI", "page=" + PresetKeyDialog.class.getSimpleName());
      this.activity = activity;
      if (FeatureFlags.useNewPresetLayout) {
         this.rootView = LayoutInflater.from(activity).inflate(R.layout.dlg_preset_key_new, (ViewGroup)null);
      } else {
         this.rootView = LayoutInflater.from(activity).inflate(R.layout.dlg_preset_key_new, (ViewGroup)null);
      }

      this.setContentView(this.rootView);
      // MATCH_PARENT, so the popup covers the whole window in both directions.
      this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
      this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
      // A focusable popup takes key and touch focus, so key events such as back reach it rather
      // than the activity below.
      this.setOutsideTouchable(true);
      this.setFocusable(true);
      // With fragment navigation disabled, the background is either a plain theme colour or a
      // launch image, and the image is applied only if it loaded. In every other case the theme
      // colour is used.
      if (FeatureFlags.isFragmentNavigationDisabled) {
         Drawable bg;
         if (FeatureFlags.useColorBackground) {
            bg = new ColorDrawable(ThemeColors.contentBackgroundColor);
         } else {
            bg = WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
         }

         if (bg != null) {
            this.setBackgroundDrawable(bg);
         }
      } else {
         this.setBackgroundDrawable(new ColorDrawable(ThemeColors.contentBackgroundColor));
      }

      this.setAnimationStyle(R.style.dlg_favorite_anim_style);
      this.presetInfoLayout = (LinearLayout)this.rootView.findViewById(R.id.line_preset_info);
      this.nameText = (TextView)this.rootView.findViewById(R.id.vpreset_name);
      this.descText = (TextView)this.rootView.findViewById(R.id.vpreset_desc);
      this.listView = (SwipeMenuListView)this.rootView.findViewById(R.id.vlist);
      this.contentLayout = (RelativeLayout)this.rootView.findViewById(R.id.vview_layout);
      this.headerView = this.rootView.findViewById(R.id.vheader);
      this.backButton = (Button)this.rootView.findViewById(R.id.vback);
      this.titleText = (TextView)this.rootView.findViewById(R.id.vtitle);
      this.moreButton = (Button)this.rootView.findViewById(R.id.vmore);
      // INVISIBLE hides the button but keeps its space so the title stays in
      // position.
      this.moreButton.setVisibility(View.INVISIBLE);
      // Tints the back icon with a two-colour state list. The result is applied only when both the
      // button and the tinted drawable exist.
      Drawable drawable = activity.getResources().getDrawable(R.drawable.select_icon_menu_back);
      Drawable tintedDrawable = SkinUtils.mutateDrawable(drawable);
      ColorStateList tintColors = SkinUtils.createColorStateList(ThemeColors.surfaceColorAlt, ThemeColors.hintColor);
      Drawable iconTinted = SkinUtils.tintDrawable(tintedDrawable, tintColors);
      if (this.backButton != null && iconTinted != null) {
         this.backButton.setBackground(iconTinted);
      }

      this.headerView.setBackgroundColor(ThemeColors.headerBackgroundColor);
      this.titleText.setText(SkinUtils.localize("preset_Preset"));
      this.titleText.setTextColor(ThemeColors.surfaceColorAlt);
      this.layoutHeader();
      this.contentLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
      // The adapter created here owns the slot list that every other method reads through
      // getDevices.
      this.listView.setAdapter(this.adapter = new PresetListAdapter(activity));
      this.listView.setMenuCreator(this.menuCreator);
      // Any touch on the content area dismisses the popup. Returning false leaves the event
      // unconsumed, so other handlers still see it.
      this.contentLayout.setOnTouchListener(new View.OnTouchListener() {
         @Override
         public boolean onTouch(View v, MotionEvent event) {
            PresetKeyDialog.this.dismiss();
            return false;
         }
      });
      this.rootView.setOnTouchListener(new View.OnTouchListener() {
         @Override
         public boolean onTouch(View v, MotionEvent event) {
            return false;
         }
      });
      this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // The list is read at click time and captured, so a later confirm in the replace
            // dialog passes the same list object and position.
            final List<KeyItem> devices = PresetKeyDialog.this.adapter.getDevices();
            KeyItem preset = devices.get(position);
            // The formatted name is only used as the prompt in the replace dialog.
            String name = getDisplayName(activity, preset);
            // A slot without a name counts as empty and is handed over at once. An occupied slot
            // is handed over only after the user confirms.
            if (!preset.hasName()) {
               if (PresetKeyDialog.this.adapterCallback != null) {
                  PresetKeyDialog.this.adapterCallback.onDeviceSelected(position, devices);
               }

            } else {
               // An occupied slot asks for confirmation before it is overwritten
               ReplacePresetDialog dialog = new ReplacePresetDialog(activity);
               dialog.setPresetName(name);
               dialog.setButtonTexts(SkinUtils.localize("preset_Cancel"), SkinUtils.localize("preset_Confirm"));
               dialog.setListener(new ReplacePresetDialog.ReplaceDialogListener() {
                  @Override
                  public void onCancel(Dialog dialog) {
                     dialog.dismiss();
                  }

                  @Override
                  public void onConfirm(Dialog dialog) {
                     if (PresetKeyDialog.this.adapterCallback != null) {
                        PresetKeyDialog.this.adapterCallback.onDeviceSelected(position, devices);
                     }

                     dialog.dismiss();
                  }
               });
               dialog.show();
            }
         }
      });
      // Returns false in every case. Index 0, the only menu item, starts a deletion first.
      this.listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
         @Override
         public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
            switch(index) {
            case 0:
               PresetKeyDialog.this.removePreset(position);
            default:
               return false;
            }
         }
      });
      this.listView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
         @Override
         public void onSwipeStart(int position) {
         }

         @Override
         public void onSwipeEnd(int position) {
         }
      });
      this.listView.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
         @Override
         public void onMenuOpen(int position) {
         }

         @Override
         public void onMenuClose(int position) {
         }
      });
   }

   /**
    * Needs a current device in the application, and position must be inside the adapter's list.
    * The loading indicator is shown before the provider lookup. It is hidden by onFailure, or on
    * success by PresetSyncCallback.
    */
   private void removePreset(final int position) {
      if (this.handler != null) {
         if (this.adapter != null) {
            final List<KeyItem> devices = this.adapter.getDevices();
            if (devices != null) {
               KeyItem preset = devices.get(position);
               this.showLoading();
               // Providers are looked up by the current device's uuid. Without one the method
               // returns before any request is sent.
               DlnaServiceProvider provider = DlnaServiceProviderPool.getInstance().getDlnaHelper(WAApplication.applicationInstance.currentDevice.uuid);
               if (provider == null) {
                  return;
               }

               // The queue is deleted by the slot's stored name. On success the slot's name and
               // picture URL are blanked first, and then clearPreset rewrites the whole key
               // mapping.
               provider.deleteQueue(preset.name, new ResultCallback() {
                  @Override
                  public void onSuccess(Map result) {
                     PresetKeyDialog.this.adapter.getDevices().get(position).name = "";
                     PresetKeyDialog.this.adapter.getDevices().get(position).picUrl = "";
                     PresetKeyDialog.this.clearPreset(position);
                  }

                  @Override
                  public void onFailure(Throwable error) {
                     PresetKeyDialog.this.hideLoading();
                  }
               });
            }
         }
      }
   }

   /**
    * A null preset gives an empty string. Otherwise the name goes through formatPresetName, which
    * needs a non-null name.
    */
   public static String getDisplayName(Context context, KeyItem preset) {
      return preset == null ? "" : formatPresetName(preset.name);
   }

   // Strips the source suffix from a queue name, or maps well-known queues to localized titles
   public static String formatPresetName(String name) {
      // The checks run in order and only the first match applies. Known queue names become
      // localized titles, and a custom list loses its prefix and everything from its first
      // separator on. Example: "WiimuCustomList_Road_#~abc" becomes "Road".
      if (name.contains("RecentlyQueue")) {
         name = SkinUtils.localize("preset_Recently_Played");
      } else if (name.contains("WiimuCustomList")) {
         name = name.replace("WiimuCustomList_", "");
         if (name.contains("_#~")) {
            name = name.split("_#~")[0];
         }
      } else if (name.contains("MyFavouriteQueue")) {
         name = SkinUtils.localize("favorite_Favorites");
      } else if (name.contains("_#~ttpodsearch")) {
         name = name.split("_#~ttpodsearch")[0];
      } else if (name.contains("_#~ttdt")) {
         name = name.split("_#~ttdt")[0];
      } else if (name.contains("_#~xmly")) {
         name = name.split("_#~xmly")[0];
      } else if (name.contains("_#~mytfcard")) {
         name = name.split("_#~mytfcard")[0];
      } else if (name.contains("_#~download")) {
         name = name.split("_#~download")[0];
      } else if (name.contains("_#~spotify")) {
         name = name.split("_#~spotify")[0];
      } else if (name.contains("_#~qingting")) {
         name = name.split("_#~qingting")[0];
      } else if (name.contains("_#~")) {
         name = name.split("_#~")[0];
      } else if (name.contains("#$~^")) {
         name = name.split("#$~^")[0];
      }

      return name;
   }

   // Skips the first entry and pads with empty presets up to max - 1 entries
   public static List<KeyItem> trimPresetList(List<KeyItem> list, int max) {
      // Whenever max is at least 1, the result has max - 1 entries and the first input entry is
      // dropped. Examples with max 6: an empty list gives five new empty items, a list of 8 gives
      // items 1 to 5, and a list of 3 gives items 1 and 2 plus three empties.
      List<KeyItem> sublist = new ArrayList();
      if (max < 1) {
         return sublist;
      } else {
         if (list.size() == 0) {
            for(int i = 0; i < max - 1; ++i) {
               sublist.add(new KeyItem());
            }
         } else if (list.size() > max) {
            sublist = list.subList(1, max);
         } else {
            sublist = list.subList(1, list.size());
            int delta = list.size();

            // Runs max - size times. For size 3 and max 6, i goes 0 to 2, so three empties bring
            // the total to five.
            for(int i = 0; i <= max - (delta + 1); ++i) {
               sublist.add(new KeyItem());
            }
         }

         return sublist;
      }
   }

   /**
    * Applies only with the relative-header flag. It pins the back container to the vertical centre
    * on the left with a small margin and puts the title just to its right, replacing the params
    * from the layout.
    */
   private void layoutHeader() {
      if (FeatureFlags.useRelativeHeaderLayout) {
         View rlBack = this.rootView.findViewById(R.id.rl_back);
         if (rlBack != null) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.leftMargin = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_5);
            rlBack.setLayoutParams(lp);
         }

         if (this.titleText != null) {
            RelativeLayout.LayoutParams lpTitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lpTitle.addRule(RelativeLayout.CENTER_VERTICAL);
            lpTitle.leftMargin = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
            // Places the title after the back container.
            lpTitle.addRule(RelativeLayout.RIGHT_OF, R.id.rl_back);
            this.titleText.setLayoutParams(lpTitle);
         }
      }

   }

   /**
    * Builds a replacement key mapping. Every entry whose name equals the target's becomes a new
    * empty item, and all other entries are passed through as the same objects. removePreset has
    * already blanked the target's name, so this match covers every slot whose name is empty.
    */
   private void clearPreset(final int position) {
      List<KeyItem> existingPresets = this.adapter.getDevices();
      if (existingPresets != null) {
         DlnaServiceProvider provider = DlnaServiceProviderPool.getInstance().getDlnaHelper(WAApplication.applicationInstance.currentDevice.uuid);
         if (provider != null) {
            KeyItem targetPreset = existingPresets.get(position);
            ArrayList newList = new ArrayList();

            for(int i = 0; i < existingPresets.size(); ++i) {
               KeyItem preset = existingPresets.get(i);
               KeyItem newPreset;
               // Compares with equals on the entry's name, so every entry must have a non-null
               // name.
               if (preset.name.equals(targetPreset.name)) {
                  newPreset = new KeyItem();
                  newPreset.name = "";
                  newPreset.source = "";
                  newPreset.picUrl = "";
                  newList.add(newPreset);
               } else {
                  newList.add(preset);
               }
            }

            // The callback keeps the original list and position, so the slot can be blanked and
            // the list redrawn after the device accepts the mapping.
            provider.setKeyMapping(newList, new PresetSyncCallback(this, existingPresets, position));
         }
      }
   }

   /**
    * Gives the base popup its root view as the host for the loading state.
    */
   @Override
   protected View getLoadingHost() {
      return this.rootView;
   }

   // The computed values are discarded, so this method has no effect
   public void logPresetSource(String name, String pos) {
      if (name.equals("RecentlyQueue")) {
         SkinUtils.localize("preset_Recently_Played");
      } else if (name.contains("WiimuCustomList")) {
         name.replace("WiimuCustomList_", "");
      } else if (name.contains("MyFavouriteQueue")) {
         SkinUtils.localize("favorite_Favorites");
      } else if (name.contains("_#~ttpodsearch")) {
         name.replace("_#~ttpodsearch", "");
      } else if (name.contains("SPOTIFY")) {
         SkinUtils.localize("Spotify");
      } else if (name.contains("_#~")) {
         String prefix = name.split("_#~")[0];
      }

   }

   /**
    * Does nothing when the list is null or empty. Otherwise position must be inside the list.
    */
   public void replacePreset(KeyItem preset, int position) {
      List<KeyItem> presets = this.adapter.getDevices();
      if (presets != null && presets.size() != 0) {
         presets.set(position, preset);
         this.adapter.setDevices(presets);
      }
   }

   /**
    * Matches on trimmed names and replaces only the first match. The adapter is reset even when
    * nothing matched.
    */
   public void updatePreset(KeyItem newPreset) {
      List<KeyItem> presets = this.adapter.getDevices();

      for(int i = 0; i < presets.size(); ++i) {
         KeyItem oldPreset = presets.get(i);
         if (oldPreset.name.trim().equals(newPreset.name.trim())) {
            presets.set(i, newPreset);
            break;
         }
      }

      this.adapter.setDevices(presets);
   }

   /**
    * Both branches build the same hint text and wire the back button. The new-layout branch also
    * sets text colours. The back button gets its dismiss listener only when this method is called.
    */
   public void showPresetHint(String name) {
      if (FeatureFlags.useNewPresetLayout) {
         String titleText = SkinUtils.localize("preset_Preset____playlist_for_easy_access");
         String descText = SkinUtils.localize("preset_Access_your_favorite_music_from_the_relevant_buttons_on_the_remote_control_or_the_speaker");
         String primaryColorHex = HtmlImageUtils.colorToHex(ThemeColors.primaryColor);
         if (this.nameText != null) {
            this.nameText.setTextColor(ThemeColors.subtitleColor);
            // The formatted name, wrapped in a font tag in the primary colour, fills the
            // placeholder of the localized format string. Html.fromHtml then renders it, so only
            // the name appears in that colour.
            this.nameText.setText(Html.fromHtml(String.format(titleText, "<font color=" + primaryColorHex + ">" + formatPresetName(name) + "</font>")));
         }

         if (this.descText != null) {
            this.descText.setTextColor(ThemeColors.hintColor);
            this.descText.setText(descText);
         }

         this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               PresetKeyDialog.this.dismiss();
            }
         });
      } else {
         String titleText = SkinUtils.localize("preset_Preset____playlist_for_easy_access");
         String descText = SkinUtils.localize("preset_Access_your_favorite_music_from_the_relevant_buttons_on_the_remote_control_or_the_speaker");
         String primaryColorHex = HtmlImageUtils.colorToHex(ThemeColors.primaryColor);
         if (this.nameText != null) {
            this.nameText.setText(Html.fromHtml(String.format(titleText, "<font color=" + primaryColorHex + ">" + formatPresetName(name) + "</font>")));
         }

         if (this.descText != null) {
            this.descText.setText(descText);
         }

         this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               PresetKeyDialog.this.dismiss();
            }
         });
      }
   }

   /**
    * The update is posted to the handler, so the adapter changes on the handler's thread. Nothing
    * changes when there is no current device or device status.
    */
   public void refreshList(final List<KeyItem> list) {
      this.handler.post(new Runnable() {
         @Override
         public void run() {
            DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
            if (currentDevice != null) {
               DeviceProperty devStatus = currentDevice.devStatus;
               if (devStatus != null) {
                  int val = devStatus.preset_key;
                  // Caps the device's reported slot count. Example: preset_key 12 with a cap of 10
                  // gives val 10, so trimPresetList hands the adapter 9 entries.
                  if (val > FeatureFlags.maxPresetCount) {
                     val = FeatureFlags.maxPresetCount;
                  }

                  List<KeyItem> finalList = PresetKeyDialog.trimPresetList(list, val);
                  PresetKeyDialog.this.adapter.setDevices(finalList);
               }
            }
         }
      });
   }

   public void setAdapterCallback(PresetListAdapter.PresetChangeListener callback) {
      this.adapterCallback = callback;
   }

   /**
    * For two list types, the root gets a fixed dark gray background on top of the normal setup.
    * listType must be non-null.
    */
   public PresetKeyDialog(Activity activity, String listType) {
      this(activity);
      if (listType.equals("Rhapsody") || listType.equals("AldiLife")) {
         this.rootView.setBackgroundColor(Color.parseColor("#2a2a2a"));
      }

   }
}
