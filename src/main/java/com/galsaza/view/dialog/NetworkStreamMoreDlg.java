/*
 * Full-screen popup with two actions for one network stream: open an edit page for it, or open it
 * as a one-item playlist detail. A Done button only closes the popup. The constructor inflates the
 * layout, finds the views, binds click handlers, sizes the window and applies theme colors.
 * Handlers and theming depend on the views found in initViews, so that call comes first. Each
 * action navigates from the host fragment and then dismisses the popup.
 */
package com.galsaza.view.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.account.MusicSourceManager;
import com.galsaza.model.OpenNetWorkStream;
import com.galsaza.view.pagesmsccontent.FragEditNetWorkStream;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class NetworkStreamMoreDlg extends PopupWindow {

    private final String tag = "DlgStandbymodeTime_TAG";
    private Context context;
    private View contentView = null;

    private LinearLayout editLayout,presetLayout,bottomLayout;
    private RelativeLayout topLayout;
    private View splitLine,splitLine1;
    private TextView subTitleView,cancelButton,editText,presetText;
    ImageView editIcon;
    OpenNetWorkStream stream;
    /**
     * Host fragment that both actions navigate from.
     */
    Fragment fragment;
    public NetworkStreamMoreDlg(Context context, OpenNetWorkStream stream,Fragment fragment) {
        super();
        this.context = context;
        this.stream = stream;
        this.fragment = fragment;
        // Inflated with no parent, so the window size comes from setWidth and setHeight below, not
        // from the layout root.
        contentView = LayoutInflater.from(context).inflate(R.layout.dlg_open_network_stream_more, null);
        setContentView(contentView);

        initViews();
        bindListeners();

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);
        // Being focusable lets the popup take key events such as back; touches outside do not
        // dismiss it.
        setFocusable(true);
        setAnimationStyle(R.style.dlg_favorite_anim_style);
        // Runs last because it dereferences the views without null checks.
        applyTheme();
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(this::onCancelClick);
        editLayout.setOnClickListener(this::onEditClick);
        presetLayout.setOnClickListener(this::onPresetClick);
    }


    private void initViews() {
        cancelButton = contentView.findViewById(R.id.btn_cancel);
        topLayout = contentView.findViewById(R.id.vtop_rl);
        topLayout = contentView.findViewById(R.id.vtop_rl);
        splitLine1 = contentView.findViewById(R.id.vspilt1);
        splitLine = contentView.findViewById(R.id.vspilt);
        subTitleView = contentView.findViewById(R.id.top_title_sub_tv);
        editIcon = contentView.findViewById(R.id.icon_edit);
        editText = contentView.findViewById(R.id.tv_edit);
        editLayout = contentView.findViewById(R.id.ll_edit);
        presetText =contentView.findViewById(R.id.tv_preset);
        presetLayout = contentView.findViewById(R.id.ll_preset);
        bottomLayout = contentView.findViewById(R.id.vbottom);

        // Only the cancel button and subtitle are null-checked before their localized labels are
        // set.
        if(cancelButton!=null){
            cancelButton.setText(SkinUtils.localize("setting_Done"));
        }

        if(subTitleView!=null){
            subTitleView.setText(SkinUtils.localize("search_More"));
        }

    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * The stream is handed to the edit fragment before it replaces the host fragment.
     */
    private void onEditClick(View v) {
        FragEditNetWorkStream fragEditNetWorkStream = new FragEditNetWorkStream();
        fragEditNetWorkStream.setStream(stream);
        FragmentUtils.replaceFragment(fragment,fragEditNetWorkStream,true);
        dismiss();
    }

    /**
     * Builds a playlist under a fixed "CustomRadio" account for the playlist detail page.
     */
    private void onPresetClick(View v) {
        LPPlayMusicList presetPlayList = new LPPlayMusicList();
        LPAccount account = new LPAccount();
        account.setSource("CustomRadio");
        account.setUserId("CustomRadio");
        account.setToken("CustomRadio");
        presetPlayList.setAccount(account);

        LPPlayHeader header = new LPPlayHeader();
        List<LPPlayItem> list = new ArrayList<>();
        // With a stream, the header and the single item both use its URL as the search URL, head
        // id and track id, and both get type 4. With a null stream, the header stays blank and the
        // list is empty, but the page still opens.
        if(stream!=null){
            header.setHeadTitle(stream.getTitle());
            header.setMediaSource("CustomRadio");
            header.setMediaType("RADIO-NETWORK");
            header.setSearchUrl(stream.getUrl());
            header.setHeadId(stream.getUrl());
            header.setHeadType(4);
            LPPlayItem item = new LPPlayItem();
            item.setTrackName(stream.getTitle());
            item.setTrackUrl(stream.getUrl());
            item.setTrackId(stream.getUrl());
            item.setItemType(4);
            list.add(item);
        }

        presetPlayList.setHeader(header);
        presetPlayList.setList(list);
        MusicSourceManager.getInstance().openPlaylistDetail(fragment,presetPlayList);
        dismiss();
    }

    private void applyTheme() {
        // The top background must be a GradientDrawable for this cast to succeed. If it is
        // missing, the early return skips all theming below, not just the gradient.
        GradientDrawable drawable = (GradientDrawable) topLayout.getBackground();
        if (drawable == null) {
            return;
        }
        // Three-stop gradient running from the darkest panel color to the color used by the lower
        // sections.
        drawable.setColors(new int[]{ThemeColors.panelDarkColor, ThemeColors.panelDarkColorB, ThemeColors.panelDarkColorC});
        topLayout.setBackground(drawable);
        bottomLayout.setBackgroundColor(ThemeColors.panelDarkColorC);
        editLayout.setBackgroundColor(ThemeColors.panelDarkColorC);
        presetLayout.setBackgroundColor(ThemeColors.panelDarkColorC);

        subTitleView.setTextColor(ThemeColors.subtitleColor);
        cancelButton.setTextColor(ThemeColors.subtitleColor);
        editText.setTextColor(ThemeColors.subtitleColor);
        presetText.setTextColor(ThemeColors.subtitleColor);
        editIcon.setBackground(SkinUtils.getDrawableWithTint("icon_open_networkstream_edit",ThemeColors.subtitleColor));

        // Both divider lines use the subtitle color at alpha 0.2.
        splitLine.setBackgroundColor(SkinUtils.withAlpha(0.2f,ThemeColors.subtitleColor));
        splitLine1.setBackgroundColor(SkinUtils.withAlpha(0.2f,ThemeColors.subtitleColor));

    }

}
