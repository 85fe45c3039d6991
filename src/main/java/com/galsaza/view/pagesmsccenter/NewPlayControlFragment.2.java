package com.galsaza.view.pagesmsccenter;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zalsabex.ResourceLookup;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.action.vtuner.PlayListListener;
import com.galsaza.action.vtuner.VTunerService;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DoubanAlbumInfo;
import com.galsaza.model.GuiBehavior;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.utils.StringUtils2;

import config.FeatureFlags;
import config.ThemeColors;
import java.util.Observer;
import org.teleal.cling.didl.b_2;

public class NewPlayControlFragment extends BasePlayView implements Observer {

    private ImageView favorite2;
    private ImageView nextButton3;
    private ImageView modeIcon;

    private ImageView nextButton;
    private ImageView nextButton2;
    private ImageView shuffleButton, listToggleButton;

    View.OnTouchListener touchListener;

    String currentTitle;
    private TextView artistText;

    private View rootView;
    Resources resources = null;

    private int getSourceIcon(DeviceInfoExt devInfoExt) {
        int resourceIcon = R.drawable.icon_source_type_dlna;
        do {
            String sourceTag = devInfoExt.getDlnaTrackSource();
            String playMedium = devInfoExt.getDlnaPlayMedium();
            if(sourceTag == null)
                break;
            else if (sourceTag.contains("_RemoteLocal")) {
                resourceIcon = R.drawable.icon_source_type_phone;
            } else if (sourceTag.contains("USBDiskQueue")) {
                resourceIcon = R.drawable.icon_source_type_usb;
            } else if (sourceTag.contains("MyFavouriteQueue")) {
                // keeps the default icon
            } else if (sourceTag.equalsIgnoreCase("RadioNet")) {
                resourceIcon = R.drawable.sourcemanage_sourcehome_025_selected;
            } else if (sourceTag.contains(org.teleal.cling.c.a.a.z.a.c) || sourceTag.contains(org.teleal.cling.c.a.a.z.a.d)) {
                resourceIcon = R.drawable.sourcemanage_sourcehome_004_selected;
            } else if (sourceTag.contains("TuneIn")) {
                resourceIcon = R.drawable.tunein_logo;
            } else if (sourceTag.contains("vTuner")) {
                resourceIcon = R.drawable.sourcemanage_sourcehome_018_selected;
            } else if (sourceTag.contains("Douban")) {
                resourceIcon = R.drawable.sourcemanage_sourcehome_007_selected;
            } else if (sourceTag.contains("Pandora")) {
                if (playMedium != null && playMedium.toUpperCase().equals("ALEXA_PANDORA")) {
                    resourceIcon = R.drawable.sourcemanage_sourcehome_pandora_026;
                } else {
                    resourceIcon = R.drawable.sourcemanage_sourcehome_005_selected;
                }
            } else if (sourceTag.contains("Ximalaya")) {
                resourceIcon = R.drawable.sourcemanage_sourcehome_009_selected;
            } else if (sourceTag.toUpperCase().contains("SPOTIFY")) {
                resourceIcon = R.drawable.spotify_logo;
            } else if (sourceTag.contains("iHeartRadio")) {
                resourceIcon = R.drawable.sourcemanage_sourcehome_008_selected;
            } else if (b_2.g(sourceTag)) {
                resourceIcon = R.drawable.sourcemanage_sourcehome_012_selected;
            } else if (sourceTag.contains("Qingtingfm")) {
                resourceIcon = R.drawable.sourcemanage_sourcehome_011_selected;
            } else if (sourceTag.contains("QPLAY")) {
                resourceIcon = R.drawable.sourcemanage_sourcehome_012_selected;
            } else if (sourceTag.contains("QQFM")) {
                resourceIcon = R.drawable.sourcemanage_sourcehome_015_selected;
            } else if(sourceTag.contains("Tidal")){
                resourceIcon = R.drawable.sourcemanage_sourcehome_013_selected;
            }else if("TIDAL_CONNECT".equalsIgnoreCase(playMedium)){
                resourceIcon = ResourceLookup.getDrawableId("tidal_connect");
            }else if(sourceTag.contains("Rhapsody")){
                resourceIcon = R.drawable.sourcemanage_sourcehome_016_selected;
            }else if(sourceTag.contains("AldiLife")){
                resourceIcon = R.drawable.sourcemanage_sourcehome_aldi_selected;
            }else if(sourceTag.contains("Qobuz")){
                resourceIcon = R.drawable.sourcemanage_sourcehome_022_selected;
            }else if(sourceTag.contains("Deezer")){
                resourceIcon = (FeatureFlags.useNewPlayViewIcons) ? R.drawable.playview_source_deezer_new : R.drawable.playview_source_deezer;
            }else if(sourceTag.contains("Roon")){
                resourceIcon = R.drawable.sourcemanage_sourcehome_053_default;
            }else if(sourceTag.contains("IxsaVex")){
                resourceIcon = R.drawable.sourcemanage_sourcehome_049;
            }else if(sourceTag.contains("ElmeTec")){
                resourceIcon = R.drawable.sourcemanage_sourcehome_050_default;
            }else if(sourceTag.contains("SoundCloud")){
                resourceIcon = R.drawable.sourcemanage_sourcehome_051_default;
            }else if ((devInfoExt).isRadioParadise()){
                resourceIcon = R.drawable.sourcemanage_sourcehome_052_default;
            }else if(sourceTag.contains("Prime")){
                resourceIcon = (FeatureFlags.useNewPlayViewIcons) ? R.drawable.prime_music_icon_muzo2 : R.drawable.prime_music_icon;
            }else if("CAST".equalsIgnoreCase(playMedium)){
                resourceIcon = R.drawable.icon_source_type_chromecast;
            } else if ("SQUEEZELITE".equalsIgnoreCase(playMedium)) {
                resourceIcon = R.drawable.sourcemanage_sourcehome_055_default;
            }else {
                if (sourceTag.trim().length() != 0) {
                    resourceIcon = R.drawable.icon_source_type_dlna;
                    break;
                }
                if (playMedium.equals("AIRPLAY") || playMedium.equalsIgnoreCase("ROON")) {
                    resourceIcon = R.drawable.icon_source_type_airplay;
                } else if (playMedium.equals("BLUETOOTH")) {
                    resourceIcon = R.drawable.icon_source_type_bt;
                } else if (playMedium.equals("LINE-IN")) {
                    resourceIcon = R.drawable.icon_source_type_line_in;
                } else if (playMedium.equals("SECORD_LINEIN")) {
                    resourceIcon = FeatureFlags.tintPlayControlIcons ? R.drawable.sourcemanage_sourcehome_linein2_selected_muzo2 : R.drawable.sourcemanage_sourcehome_linein2_selected;
                } else if (playMedium.toUpperCase().equals("FM")) {
                    resourceIcon = R.drawable.sourcemanage_sourcehome_radio_selected;
                } else if (playMedium.equals("SONGLIST-LOCAL_TF")) {
                    resourceIcon = R.drawable.icon_source_type_usb;
                } else if (playMedium.equals("OPTICAL") || playMedium.equals("SECOND_OPTICAL")) {
                    resourceIcon = R.drawable.icon_source_type_optical;
                } else if (playMedium.toUpperCase().equals("UDISK")) {
                    resourceIcon = R.drawable.icon_source_type_usb;
                } else if (playMedium.toUpperCase().equals("EXTERNAL_TFCARD")) {
                    resourceIcon = R.drawable.icon_menu_tf_pressed;
                } else if (playMedium.toUpperCase().equals("EXTERNAL_USB")) {
                    resourceIcon = R.drawable.icon_source_type_usb;
                } else if (playMedium.toUpperCase().equals("SPOTIFY")) {
                    resourceIcon = R.drawable.spotify_logo;
                } else if (b_2.b(playMedium)) {
                    resourceIcon = R.drawable.icon_source_type_alirpc;
                } else if (playMedium.toUpperCase().equals("ALEXA_PANDORA")) {
                    resourceIcon = R.drawable.sourcemanage_sourcehome_pandora_026;
                } else if (playMedium.toUpperCase().equals("RCA".toUpperCase())) {//RCA
                    resourceIcon = R.drawable.sourcemanage_sourcehome_rca;
                } else if (playMedium.toUpperCase().equals("CO_AXIAL") || playMedium.toUpperCase().equals("SECOND_CO_AXIAL")) {//Coaxial
                    resourceIcon = R.drawable.sourcemanage_sourcehome_037_selected;
                } else if (playMedium.toUpperCase().equals("XLR".toUpperCase())) {
                    resourceIcon = R.drawable.sourcemanage_sourcehome_035_selected;
                } else if (playMedium.toUpperCase().equals("HDMI".toUpperCase())) {
                    resourceIcon = R.drawable.sourcemanage_sourcehome_043_selected;
                } else if (playMedium.toUpperCase().equals("CD".toUpperCase())) {
                    resourceIcon = R.drawable.sourcemanage_sourcehome_047_selected;
                } else if (playMedium.toUpperCase().equals("PHONO")) {
                    resourceIcon = R.drawable.sourcemanage_sourcehome_049_selected;
                } else if (playMedium.toUpperCase().equals("TV")) {
                    resourceIcon = R.drawable.sourcemanage_sourcehome_tv;
                } else if (playMedium.toUpperCase().equals("ARC")) {
                    resourceIcon = R.drawable.selector_icon_menu_arc;
                }
            }
        } while (false);

        return resourceIcon;
    }


    private void updateQualityBadge(DeviceInfoExt devInfoExt) {
        if (modeIcon == null || devInfoExt == null) return;

        String sourceTag = devInfoExt.getDlnaTrackSource();
        if (StringUtils2.isEmpty(sourceTag)) {
            modeIcon.setVisibility(View.GONE);
            return;
        }

        // The badge is only shown for lossless Deezer tracks
        if (sourceTag.contains("Deezer") && devInfoExt.albumInfo instanceof DeezerAlbumInfo) {
            DeezerAlbumInfo deezerInfo = (DeezerAlbumInfo)devInfoExt.albumInfo;

            if(deezerInfo.quality == 4 ){
                rootView.findViewById(R.id.rl_source);
                modeIcon.setVisibility(View.VISIBLE);
            }
            else {
                if("lossless".equalsIgnoreCase(deezerInfo.actualQuality)){
                    rootView.findViewById(R.id.rl_source);
                    modeIcon.setVisibility(View.VISIBLE);
                }else{
                    modeIcon.setVisibility(View.GONE);
                }
            }
        } else {
            modeIcon.setVisibility(View.GONE);
        }
    }

    private void updateSourceIcon(int defaultSourceId) {
        if (!FeatureFlags.useNewPlayViewIcons) return;

        setIconDrawable(defaultSourceId, nextButton3);
    }


    private void setIconDrawable(int drawableId, final ImageView v) {
        if (drawableId <= 0) {
            return;
        }
        if (v == null) {
            return;
        }
        Drawable drawable = resources.getDrawable(drawableId);
        if (drawable == null) {
            return;
        }

        Drawable newDrawable = SkinUtils.mutateDrawable(drawable);
        if (newDrawable == null) {
            return;
        }

        if(FeatureFlags.tintPlayControlIcons ){
            if ( v == nextButton2 ) {
                int disableColor = ThemeColors.iconColor;
                int enableColor = ThemeColors.highlightColor;
                if ( !v.isEnabled() )
                {
                    disableColor = ThemeColors.disabledColor;
                    enableColor = disableColor;
                }
                ColorStateList colorStateList = SkinUtils.createColorStateList(disableColor, enableColor);
                if ( colorStateList != null )
                {
                    newDrawable = SkinUtils.tintDrawable(newDrawable, colorStateList);
                }
            }else if(v == nextButton) {
                if ( !v.isEnabled() )
                {
                    int disableColor = ThemeColors.disabledColor;
                    ColorStateList colorStateList = SkinUtils.createColorStateList(disableColor, disableColor);
                    if ( colorStateList != null )
                    {
                        newDrawable = SkinUtils.tintDrawable(newDrawable, colorStateList);
                    }
                }
            }else if ( v == shuffleButton ) {
                {
                    int disableColor = ThemeColors.iconColor;
                    int enableColor = ThemeColors.highlightColor;
                    if ( !v.isEnabled())
                    {
                        disableColor = ThemeColors.disabledColor;
                        enableColor = disableColor;
                    }
                    ColorStateList colorStateList = SkinUtils.createColorStateList(disableColor, enableColor);
                    if ( colorStateList != null )
                    {
                        newDrawable = SkinUtils.tintDrawable(newDrawable, colorStateList);
                    }
                }

            }
        }

        if (newDrawable != null) {
            v.setImageDrawable(newDrawable);
        }
    }

    private void toggleFavourite() {
        DeviceItem currentDeviceItem = getDeviceItem();
        if(currentDeviceItem == null) return;

        DeviceInfoExt devInfoExt = currentDeviceItem.devInfoExt;
        if(devInfoExt == null) return;
        String trackURI = devInfoExt.getDlnaTrackURI();

        // No track to save
        if (TextUtils.isEmpty(devInfoExt.albumInfo.title) && TextUtils.isEmpty(trackURI)) {
            return;
        }

        String sourceTag = devInfoExt.getDlnaTrackSource();
        final AlbumInfo toSaveInfo = devInfoExt.albumInfo;

        if (b_2.i(sourceTag)) {
            toSaveInfo.playUri = trackURI;
        } else if (b_2.c(sourceTag)) {
            toSaveInfo.playUri = trackURI;
        } else if (b_2.l(sourceTag)) {
            toSaveInfo.playUri = trackURI;
        } else {
            toSaveInfo.playUri = trackURI;
        }


        if (b_2.i(sourceTag)) {
            if (b_2.e(sourceTag)) {
                addAlbumToFavorites(sourceTag, toSaveInfo);
            }else{
                WAApplication.applicationInstance.showToast(getHostActivity(),true, SkinUtils.localize("playview_This_song_cannot_be_added_to_Favorites_"));
            }
        } else if (b_2.c(sourceTag)) {//Douban
            if (!(devInfoExt.albumInfo instanceof DoubanAlbumInfo)) return;
            DoubanAlbumInfo doubanAlbumInfo = (DoubanAlbumInfo) devInfoExt.albumInfo;
            String Songlike = doubanAlbumInfo.Songlike;
            if (favorite2.isEnabled()) {
                {
                    if (Songlike.trim().equals("1")) {
                        showRemoveConfirmDialog(sourceTag, doubanAlbumInfo, 0);
                    } else if (Songlike.trim().equals("0")) {
                        likeDoubanSong(doubanAlbumInfo);
                    }
                }
            }
        } else if (b_2.l(sourceTag)) {//TuneIn
            toSaveInfo.sourceType = "TuneIn";
            addRadioToFavorites(sourceTag, toSaveInfo);
        }else if(b_2.p(sourceTag)){
            showLoading();
            addToFavorites(sourceTag, toSaveInfo.song_id);
        }
        else {
            addAlbumToFavorites(sourceTag, toSaveInfo);
        }
    }

    private void checkTrackInPlaylist(String source,long trackId) {

        VTunerService.loadFavorites(new PlayListListener() {
            @Override
            public void onError(Exception exception) {
                hideLoading();
                postFavoriteIcon(false);
            }

            @Override
            public void onLoaded(LPPlayMusicList listItem) {
                hideLoading();
                boolean isFavor = false;
                if(listItem!=null && listItem.getList()!=null && !listItem.getList().isEmpty()){
                    for (LPPlayItem favoriteItem: listItem.getList()) {
                        if (favoriteItem != null && !TextUtils.isEmpty(favoriteItem.getTrackId())) {
                            if (favoriteItem.getTrackId().equals(String.valueOf(trackId))) {
                                isFavor = true;
                                break;
                            }
                        }
                    }
                }
                postFavoriteIcon(isFavor);
            }
        });
    }

    private void updateMoreButton() {
        if ( !FeatureFlags.useNewPlayViewIcons )return;
        if(listToggleButton == null)return;
        Drawable drawable = null;
        drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.plyctrl_more_btn_muzo2_new);

        int disableColor = ThemeColors.iconColor;
        int enableColor = ThemeColors.highlightColor;
        if ( !listToggleButton.isEnabled() )
        {
            disableColor = ThemeColors.disabledColor;
        }
        ColorStateList colorStateList = SkinUtils.createColorStateList(disableColor, enableColor);

        if ( colorStateList != null )
        {
            drawable = SkinUtils.tintDrawable(drawable, colorStateList);
        }
        listToggleButton.setImageDrawable(drawable);

    }





    private void clickNextButton() {
        String tag = "MUZO-UI";
        DeviceItem currentDeviceItem = getDeviceItem();
        if(currentDeviceItem == null){
            Logger.e(tag, "NewPlayControlFragment ClickNextBtn currentDeviceItem is null.");
            return;
        }
        DeviceInfoExt devInfoExt = currentDeviceItem.devInfoExt;
        if(devInfoExt == null){
            Logger.e(tag, "NewPlayControlFragment ClickNextBtn devInfoExt is null.");
            return;
        }

        String sourceTag = devInfoExt.getDlnaTrackSource();
        if(sourceTag.contains("Deezer") && devInfoExt.getDlnaPlayMedium().equals("STATION-NETWORK")){
            if("TRANSITIONING".equals(devInfoExt.getDlnaPlayStatus())) return;

            if("Deezer2".equals(sourceTag)){
                if(devInfoExt.albumInfo == null || devInfoExt.albumInfo.behavior == null || devInfoExt.albumInfo.behavior.getNext() == null)
                    return;

                GuiBehavior.EnabledBean next = devInfoExt.albumInfo.behavior.getNext();
                if(!next.getEnabled() && !TextUtils.isEmpty(next.getMessage())){
                    showSubscribePremiumDialog(next.getMessage());
                }else{
                    DlnaServiceProvider provider = WAApplication.applicationInstance.getDlnaServiceProvider();
                    if(provider == null) {
                        Logger.e(tag, "NewPlayControlFragment ClickNextBtn provider is null.");
                        return;
                    }
                    provider.next();
                }
            }else{
                if(devInfoExt.albumInfo instanceof DeezerAlbumInfo){
                    DeezerAlbumInfo deezerAlbumInfo = (DeezerAlbumInfo)devInfoExt.albumInfo;
                    Logger.e(tag, "Deezer skiplimit:" + deezerAlbumInfo.skiplimit);
                    if(deezerAlbumInfo.skiplimit>0) {
                        showSubscribePremiumDialog("");
                    } else {
                        DlnaServiceProvider provider = WAApplication.applicationInstance.getDlnaServiceProvider();
                        if(provider == null) {
                            Logger.e(tag, "NewPlayControlFragment ClickNextBtn provider is null.");
                            return;
                        }
                        provider.next();
                    }
                }
            }

        }else{
            DlnaServiceProvider provider = WAApplication.applicationInstance.getDlnaServiceProvider();
            if(provider == null) {
                Logger.e(tag, "NewPlayControlFragment ClickNextBtn provider is null.");
                return;
            }
            provider.next();
        }
    }
}
