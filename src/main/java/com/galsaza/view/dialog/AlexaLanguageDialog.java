/*
 * Shows a dialog pinned to the bottom of the screen that lists Alexa languages for a device and
 * passes the tapped entry to an AlexaLanguageSelectListener. The constructor runs initViews, then
 * initListeners, then initData. initViews inflates one of two layouts, chosen by
 * FeatureFlags.alexaLanguageRowStyle. initData builds the inner LanguageAdapter and fills it from
 * AlexaDeviceHelper's bundled list, or from the device through AlexaAction, falling back to the
 * bundled list when the request fails or the reply is unusable. In row style the list gets a
 * header view, a section title row and the unsupported languages, and the device's current
 * language and country are fetched so the adapter can tick the matching row; otherwise a cancel
 * footer may be appended.
 */
package com.galsaza.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.view.loadingview.LoadingView;
import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.amazon.AlexaAction;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.alexa.AlexaLanItem;
import com.galsaza.utils.GsonHelper;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.pagesmsccontent.amazon.AlexaDeviceHelper;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlexaLanguageDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private DeviceItem deviceItem;
    private ListView listView;
    /**
     * Created in initData; every network callback and the item click listener read it, so none of
     * them may run before initData has assigned it.
     */
    LanguageAdapter adapter;
    private AlexaLanguageSelectListener listener;
    private View contentView;
    private View headerLayout;
    private View containerLayout;
    private Button backButton;
    private TextView descriptionView;
    private TextView cancelView;
    private TextView tipView;

    /**
     * headerView goes above the list only in row style; footerView (the cancel row) goes below it
     * only in the other style and only when cancel is not inside the content. onClick nulls
     * footerView after removing it.
     */
    View headerView;
    View footerView;
    /**
     * Built lazily over contentView on the first show or hide and then reused, so one overlay
     * serves every request.
     */
    private LoadingView loadingView;

    public AlexaLanguageDialog(Context context_p, DeviceItem deviceItem_p, AlexaLanguageSelectListener listener_p) {
        super(context_p, R.style.ShareDialog);
        context = context_p;
        deviceItem = deviceItem_p;

        // initViews must come first: it assigns listView and the cancel and back views that
        // initListeners and initData dereference.
        initViews();
        initListeners();
        initData();

        // Stored after loading has started; the click handler reads it at tap time and skips the
        // callback while it is null.
        listener = listener_p;
    }

    private void initListeners() {
        if (cancelView != null) cancelView.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (FeatureFlags.alexaLanguageRowStyle) {
                    // In row style the header view occupies list position 0, so the click position
                    // is shifted down by one to index the adapter; e.g. a tap at list position 2
                    // selects adapter item 1.
                    position--;
                } else {
                    // Without a header, positions at or past the adapter count belong to the
                    // cancel footer row, so they are ignored here.
                    if (adapter.getCount() <= position) return;
                }

                // Catches the header tap in row style, which becomes -1 after the shift, before it
                // reaches getItem.
                if (position < 0) {
                    return;
                }
                Object item = adapter.getItem(position);
                if (null == item) {
                    return;
                }
                if (item instanceof AlexaLanItem) {
                    AlexaLanItem lanItem = (AlexaLanItem) item;

                    if (listener != null) {
                        listener.onLanguageSelected(lanItem);
                        // Every item that gets this far, including the type 2 section title, goes
                        // to the listener; only type 0 items then close the dialog, and nothing
                        // happens while listener is null.
                        if (lanItem.type == 0) {
                            dismiss();
                        }
                    }
                }
            }
        });

        if (backButton != null)
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
    }

    /**
     * Fetches the device's language list and shows it sorted. initArray, the bundled list already
     * decorated in row style, is shown instead when there is no device or the request fails. The
     * no-device path never shows the overlay.
     */
    private void loadLanguagesFromServer(final List<AlexaLanItem> initArray) {
        if (deviceItem == null) {
            setAdapterData(initArray);
            LogManager.Logger.e("AMAZON-ALEXA", "getAlexaLanguage deviceitem is null");
            return;
        }

        showLoading();

        AlexaAction.getLanguageList(deviceItem, new EmptyCallback() {

            @Override
            public void onFailure(Exception error) {
                hideLoading();
                LogManager.Logger.e("AMAZON-ALEXA", "getAlexaLanguage error e:" + error);
                setAdapterData(initArray);
            }

            @Override
            public void onSuccess(Object obj) {
                // Each unusable response goes through onFailure, so it hides the overlay and falls
                // back to initArray exactly as a network error does.
                if (obj == null) {
                    onFailure(new Exception("response is null"));
                    return;
                }
                HttpResult responseitem = null;
                if (obj instanceof HttpResult) {
                    responseitem = (HttpResult) obj;
                }
                if (responseitem == null) {
                    onFailure(new Exception("responseitem is null"));
                    return;
                }

                String result = responseitem.text;
                // A null body or that literal reply is handled as a failure.
                if (result == null || result.equals("unknown command")) {
                    onFailure(new Exception("unknown command"));
                    return;
                }

                // The body is parsed as a JSON array of strings; each trimmed string becomes one
                // item, and items whose languageName comes out empty are dropped. A null or empty
                // array switches to the bundled list instead.
                String[] listvalues = GsonHelper.Companion.getInstance().fromJson(result, String[].class);
                List<AlexaLanItem> list = new ArrayList<>();

                if (listvalues != null && listvalues.length != 0) {
                    for (int i = 0; i < listvalues.length; i++) {
                        AlexaLanItem item = new AlexaLanItem(listvalues[i].trim());
                        if (!TextUtils.isEmpty(item.languageName)) {
                            list.add(item);
                        }
                    }
                } else {
                    list = AlexaDeviceHelper.getAlexaLanguages();
                }

                // Orders by languageName, then by regionName when names are equal; e.g. English/US
                // and English/Canada end up as English/Canada, English/US.
                Collections.sort(list, (t0, t1) -> {
                    int result1 = t0.languageName.compareTo(t1.languageName);
                    if (t0.languageName.equals(t1.languageName)) {
                        result1 = t0.regionName.compareTo(t1.regionName);
                    }
                    return result1;
                });

                LogManager.Logger.e("AMAZON-ALEXA", "getAlexaLanguage success body=" + result);

                // Same decoration as initData: the type 2 section title goes first and the
                // unsupported languages are appended after the sort, so they stay at the end
                // unsorted. An empty list is left undecorated.
                if (FeatureFlags.alexaLanguageRowStyle && list.size() > 0) {
                    list.add(0, new AlexaLanItem(SkinUtils.localize("alexa_Supported_Languages"), "", 2));
                    list.addAll(AlexaDeviceHelper.getUnsupportedLanguages());
                }

                // Same header and footer handling as setAdapterData, done here before the overlay
                // is hidden.
                adapter.setItems(list);
                if (!FeatureFlags.alexaLanguageRowStyle) {
                    if (footerView != null && !FeatureFlags.alexaCancelInContent) listView.addFooterView(footerView);
                } else {
                    if (headerView != null) listView.addHeaderView(headerView);
                }
                hideLoading();
            }
        });
    }

    /**
     * Fetches the device country and hands it to the adapter with the language that loadLanguage
     * already got, so the row-style check mark can match both codes. On failure only the language
     * is applied and the country keeps its previous value, initially empty.
     */
    private void loadCountry(String language) {
        AlexaAction.getCountry(deviceItem, new EmptyCallback() {

            @Override
            public void onFailure(Exception error) {
                LogManager.Logger.e("AMAZON-ALEXA", "getAlexaCountry:onFaulure:" + error);
                adapter.setLanguage(language);
                hideLoading();
            }

            @Override
            public void onSuccess(Object obj) {
                // Closes the overlay that loadLanguage leaves open in row style.
                hideLoading();
                if (obj == null) {
                    return;
                }
                HttpResult responseitem = (HttpResult) obj;
                String body = responseitem.text;
                LogManager.Logger.e("AMAZON-ALEXA", "getAlexaCountry:onSuccess:" + body);
                if (body == null) {
                    return;
                }
                // These replies are turned into an empty country, which then matches only items
                // whose regionCode is empty.
                if (body.equals("unknown command") || body.equalsIgnoreCase("failed")) {
                    body = "";
                }
                String country = body;
                adapter.setLanguageAndCountry(language, country);
            }
        });
    }

    /**
     * Fetches the device's current language. In row style it chains to loadCountry and leaves the
     * overlay for that call to hide; otherwise the language goes straight to the adapter. It is
     * started from initViews, so its callbacks depend on the adapter that initData creates
     * afterwards.
     */
    private void loadLanguage() {
        if (deviceItem == null) {
            return;
        }
        showLoading();
        AlexaAction.getLanguage(deviceItem, new EmptyCallback() {

            @Override
            public void onFailure(Exception error) {
                LogManager.Logger.e("AMAZON-ALEXA", "getAlexaLan:onFailure:" + error);
                hideLoading();
            }

            @Override
            public void onSuccess(Object obj) {
                if (!FeatureFlags.alexaLanguageRowStyle) {
                    hideLoading();
                }
                if (obj == null) {
                    return;
                }
                HttpResult responseItem = (HttpResult) obj;

                String body = responseItem.text;
                LogManager.Logger.e("AMAZON-ALEXA", "getAlexaLan:onSuccess:" + body);
                if (body == null) {
                    return;
                }
                if (FeatureFlags.alexaLanguageRowStyle) {
                    loadCountry(body);
                } else {
                    adapter.setLanguage(body);
                }
            }
        });
    }

    /**
     * Starts from AlexaDeviceHelper's bundled languages. In row style a type 2 section title is
     * put first and the unsupported languages are appended, matching what loadLanguagesFromServer
     * builds. The adapter is attached empty and filled either immediately or after the device
     * request.
     */
    private void initData() {
        final List<AlexaLanItem> initArray = AlexaDeviceHelper.getAlexaLanguages();

        if (FeatureFlags.alexaLanguageRowStyle && initArray.size() > 0) {
            initArray.add(0, new AlexaLanItem(SkinUtils.localize("alexa_Supported_Languages"), "", 2));
            initArray.addAll(AlexaDeviceHelper.getUnsupportedLanguages());
        }

        adapter = new LanguageAdapter();
        listView.setAdapter(adapter);

        if (FeatureFlags.fetchAlexaLanguagesFromDevice) {
            loadLanguagesFromServer(initArray);
        } else {
            setAdapterData(initArray);
        }
    }

    /**
     * Inflates the content, picks the tip and cancel views according to the feature flags, styles
     * them, and sizes the window.
     */
    private void initViews() {
        contentView = View.inflate(this.getContext().getApplicationContext(), R.layout.dlg_alexalanguage, null);

        // Row style replaces the default layout that was just inflated.
        if (FeatureFlags.alexaLanguageRowStyle) {
            contentView = View.inflate(this.getContext().getApplicationContext(), R.layout.dlg_alexalanguage_row, null);
        }

        this.tipView = contentView.findViewById(R.id.tip);
        listView = (ListView) contentView.findViewById(R.id.lan_list);
        containerLayout = contentView.findViewById(R.id.vlayout);
        headerLayout = contentView.findViewById(R.id.vheader);
        backButton = contentView.findViewById(R.id.vback);

        headerView = LayoutInflater.from(context).inflate(R.layout.item_alexa_lan_header, null);

        // In row style the tip and description sit in the list header rather than in the content,
        // so tipView is reassigned to the header's copy.
        if (FeatureFlags.alexaLanguageRowStyle) {
            this.descriptionView = headerView.findViewById(R.id.tv_desc);

            tipView = headerView.findViewById(R.id.tip);
            if (tipView != null) {
                SkinTextHelper.setTextWithSlot(tipView, SkinUtils.localize("newadddevice_Choose_language_for_Alexa"), 1);
                tipView.setTextColor(ThemeColors.subtitleColor);
            }
            if (descriptionView != null) {
                descriptionView.setTextColor(SkinUtils.withAlpha(0.55f, ThemeColors.subtitleColor));
                descriptionView.setText(SkinUtils.localize("alexa_You_can_change_the_language_later_in___Amazon_Alexa_Settings___"));
            }
        } else {
            if (tipView != null)
                SkinTextHelper.setTextWithSlot(tipView, SkinUtils.localize("alexa_Choose_Alexa_Language"), 0);
        }

        this.setContentView(contentView);

        if (headerLayout != null) {
            headerLayout.setBackground(null);
        }

        if (FeatureFlags.clearDialogDim) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        footerView = LayoutInflater.from(context).inflate(R.layout.item_alexa_lan_cancel, null);

        // Cancel comes either from the content layout, whose container is made visible, or from
        // the footer row added under the list; onClick handles both through the shared id
        // R.id.cancel.
        if (FeatureFlags.alexaCancelInContent) {
            if (containerLayout != null) containerLayout.setVisibility(View.VISIBLE);
            cancelView = contentView.findViewById(R.id.cancel);
        } else {
            cancelView = footerView.findViewById(R.id.cancel);
        }

        if (cancelView != null) {
            SkinTextHelper.setTextWithSlot(cancelView, SkinUtils.localize("alexa_Cancel"), 0);
        }

        // Dark style recolours the existing backgrounds in place. Both are cast to
        // GradientDrawable and tipView is not null-checked, so the layouts in use must provide
        // these views with such backgrounds.
        if (FeatureFlags.darkAlexaDialog) {
            if (cancelView != null) {
                GradientDrawable itemBgDrawable = (GradientDrawable) cancelView.getBackground();
                if (itemBgDrawable != null) {
                    itemBgDrawable.setColor(Color.parseColor("#2C2C2E"));
                }
            }
            GradientDrawable itemBgDrawable = (GradientDrawable) tipView.getBackground();
            if (itemBgDrawable != null) {
                itemBgDrawable.setColor(Color.parseColor("#2C2C2E"));
            }
        }

        Window window = this.getWindow();

        // Full width, wrapped height and bottom gravity place the dialog along the bottom edge of
        // the screen.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        if (FeatureFlags.darkAlexaDialog) {
            if (cancelView != null) cancelView.setTextColor(ThemeColors.selectedColor);
        }


        if (FeatureFlags.alexaLanguageRowStyle) {
            loadLanguage();
        }

        SkinUtils.applyMenuBackground(backButton);
    }

    /**
     * Shows the list as it is and attaches the header (row style) or the cancel footer (other
     * style, unless cancel is in the content). Each load path reaches this at most once.
     */
    private void setAdapterData(List<AlexaLanItem> list) {
        adapter.setItems(list);
        if (!FeatureFlags.alexaLanguageRowStyle) {
            if (footerView != null && !FeatureFlags.alexaCancelInContent) listView.addFooterView(footerView);
        } else {
            if (headerView != null) listView.addHeaderView(headerView);
        }
    }

    /**
     * Builds the overlay if needed even when hiding, so show and hide always act on the same
     * instance. Does nothing while contentView is null.
     */
    public void hideLoading() {
        if (contentView != null) {
            if (loadingView == null) {
                loadingView = LoadingView.newBuilder(contentView).build();
            }
            loadingView.dismiss();
        }
    }

    public void showLoading() {
        showLoadingWithDelay(0);
    }

    public void showLoadingWithDelay(long delay) {
        if (contentView != null) {
            if (loadingView == null) {
                loadingView = LoadingView.newBuilder(contentView).build();
            }
            loadingView.show(delay);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            if (footerView != null && !FeatureFlags.alexaCancelInContent) {
                listView.removeFooterView(footerView);
                footerView = null;
            }
            dismiss();
        }
    }

    /**
     * Shared by both row kinds. Language rows fill languageText, descriptionText, divider,
     * checkedIcon and infoLayout; section rows fill languageText, subtitleText and divider. A
     * recycled view returns with the same view type, so its holder has the fields that branch
     * reads.
     */
    public static class ViewHolder {
        TextView languageText = null;
        TextView descriptionText = null;
        TextView subtitleText = null;
        View divider;
        ImageView checkedIcon;
        RelativeLayout infoLayout;
    }

    // 语种适配器
    class LanguageAdapter extends BaseAdapter {

        /**
         * Replaced as a whole by setItems; null until the first call, which getCount treats as
         * empty.
         */
        private List<AlexaLanItem> items;
        /**
         * In row style these are compared with each item's localeCode and regionCode to place the
         * check mark; both start empty.
         */
        private String currentLanguage = "";
        private String currentCountry = "";

        /**
         * getItemViewType returns VIEW_TYPE_ITEM (0) for item types 0 and 1 and the value 1 for
         * any other type, and getView treats every non-zero view type as a section title.
         */
        private final int VIEW_TYPE_SECTION = 2;
        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_HEADER = 1;

        public void setLanguage(String language) {
            currentLanguage = language;
            notifyDataSetChanged();
        }

        public void setLanguageAndCountry(String language, String country) {
            currentLanguage = language;
            currentCountry = country;
            notifyDataSetChanged();
        }

        public void setItems(List<AlexaLanItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * Returns null past the end so onItemClick can ignore footer taps; negative positions are
         * not checked here, which is why onItemClick filters them first.
         */
        @Override
        public Object getItem(int position) {
            if (items == null) {
                return null;
            }
            if (items.size() <= position) {
                return null;
            }
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (items != null && items.size() > 0) {
                AlexaLanItem alexaLanItem = items.get(position);
                // item types 0 and 1 are language rows, any other type is a section title
                if (alexaLanItem.type != 0 && alexaLanItem.type != 1) {
                    return 1;
                }
            }
            return VIEW_TYPE_ITEM;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            View view = null;
            AlexaLanItem item = items.get(position);
            if (type == VIEW_TYPE_ITEM) {
                ViewHolder holder;
                if (convertView == null) {
                    holder = new AlexaLanguageDialog.ViewHolder();
                    int mDataLayoutId = FeatureFlags.alexaLanguageRowStyle ? R.layout.item_alexa_language_row : R.layout.item_alexa_language1;
                    view = LayoutInflater.from(context).inflate(mDataLayoutId, null);
                    holder.languageText = (TextView) view.findViewById(R.id.txt_lan);
                    holder.descriptionText = (TextView) view.findViewById(R.id.txt_des);
                    holder.divider = view.findViewById(R.id.vline);
                    holder.checkedIcon = (ImageView) view.findViewById(R.id.iv_checked);
                    holder.infoLayout = (RelativeLayout) view.findViewById(R.id.rl_lan_info);
                    view.setTag(holder);
                } else {
                    view = convertView;
                    holder = (ViewHolder) view.getTag();
                }
                AlexaLanItem item1 = items.get(position);
                holder.languageText.setText(item1.languageName);

                // The region line is shown only when regionName is non-empty; otherwise it is
                // collapsed.
                if (holder.descriptionText != null) {
                    if (!TextUtils.isEmpty(item1.regionName)) {
                        holder.descriptionText.setVisibility(View.VISIBLE);
                        holder.descriptionText.setText(item1.regionName);
                    } else {
                        holder.descriptionText.setVisibility(View.GONE);
                    }
                }

                if (!FeatureFlags.alexaLanguageRowStyle) {
                    if (FeatureFlags.darkAlexaDialog) {
                        holder.languageText.setTextColor(ThemeColors.selectedColor);
                        holder.descriptionText.setTextColor(ThemeColors.selectedColor);
                        holder.infoLayout.setBackgroundColor(Color.parseColor("#2C2C2E"));
                        holder.divider.setBackgroundColor(Color.DKGRAY);
                    } else {
                        // The plain light style rounds only the last row; e.g. with 5 items,
                        // position 4 gets the rounded drawable and positions 0 to 3 get white.
                        if (position == (items.size() - 1))
                            holder.infoLayout.setBackground(getRoundedBackground());
                        else
                            holder.infoLayout.setBackground(getWhiteBackground());
                    }
                } else {
                    // mark the row matching the current language and country
                    if (item.localeCode.equals(currentLanguage) && item.regionCode.equals(currentCountry)) {
                        holder.checkedIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.checkedIcon.setVisibility(View.INVISIBLE);
                    }

                    // Divider, text and row background are all tinted from subtitleColor, using
                    // alpha factors 0.08 and 0.04 for divider and background.
                    holder.divider.setBackgroundColor(SkinUtils.withAlpha(0.08f, ThemeColors.subtitleColor));
                    holder.languageText.setTextColor(ThemeColors.subtitleColor);
                    holder.descriptionText.setTextColor(ThemeColors.subtitleColor);
                    view.setBackgroundColor(SkinUtils.withAlpha(0.04f, ThemeColors.subtitleColor));
                }

            } else {
                ViewHolder holder;
                if (convertView == null) {
                    holder = new AlexaLanguageDialog.ViewHolder();
                    int mDataLayoutId = R.layout.item_alexa_language_header;
                    view = LayoutInflater.from(context).inflate(mDataLayoutId, null);
                    holder.languageText = (TextView) view.findViewById(R.id.txt_lan);
                    holder.subtitleText = (TextView) view.findViewById(R.id.txt_lan_subtitle);
                    holder.divider = view.findViewById(R.id.vline);
                    view.setTag(holder);
                } else {
                    view = convertView;
                    holder = (AlexaLanguageDialog.ViewHolder) view.getTag();
                }
                AlexaLanItem item1 = items.get(position);
                // Section rows show primaryCode as the title and secondaryCode as an optional
                // subtitle, both dimmed with a 0.55 alpha factor.
                holder.languageText.setText(item1.primaryCode);
                holder.languageText.setTextColor(SkinUtils.withAlpha(0.55f, ThemeColors.subtitleColor));

                if (!TextUtils.isEmpty(item1.secondaryCode)) {
                    holder.subtitleText.setVisibility(View.VISIBLE);
                    holder.subtitleText.setText(item1.secondaryCode);
                    holder.subtitleText.setTextColor(SkinUtils.withAlpha(0.55f, ThemeColors.subtitleColor));
                } else {
                    holder.subtitleText.setVisibility(View.GONE);
                }
            }

            return view;
        }

        private Drawable getRoundedBackground() {
            // Used only for the last row in the plain light style.
            Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.shape_alexalanguage_dlg2);
            return drawable;
        }

        private Drawable getWhiteBackground() {
            // A new white drawable for each of the other plain light rows.
            return new ColorDrawable(Color.WHITE);
        }
    }

}
