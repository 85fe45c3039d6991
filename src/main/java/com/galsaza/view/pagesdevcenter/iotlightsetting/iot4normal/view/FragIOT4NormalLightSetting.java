package com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.k.y.socket.SocketThread;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalCmd;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalStatus;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class FragIOT4NormalLightSetting extends FragTabBackBase {
    //设备
    private DeviceItem device = null;

    private View headerView;
    private TextView titleView;
    private Button backButton;

    private ListView listView2;
    private SettingAdapter adapter;

    //type
    private final int TYPE_SWITCH = 0;
    private final int TYPE_ITEM = 1;

    //title
    private final String KEY_LIGHT = "Light";
    private final String KEY_LIGHT_ADJUSTMENT = "Light Adjustment";
    private final String KEY_LIGHTING_MODE = "Lighting Mode";
    private final String KEY_TIME_LIGHT_SWITCH = "Time Light Switch";

    List<SettingItem> items;

    /**
     * Message 1 rebinds the adapter to the shared items list and redraws; posting it lets the
     * toggle handler return before the list is rebuilt under the pressed Switch.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage( Message msg ) {
            super.handleMessage( msg );
            switch ( msg.what ) {
                case 1:
                    if ( adapter != null ) {
                        adapter.setItems( items );
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // The root view is kept across calls, so the setup below runs again on an existing view
        // and rebuilds the adapter and items each time.
        if ( rootView == null ) {
            rootView = inflater.inflate( R.layout.frag_iot4normal_light_setting, null );
        }
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    @Override
    public void onLayoutReady() {
        //设备
        if ( device == null ) {
            // Falls back to the last selected device only when none was set, so a device given
            // before the view is created wins.
            device = WAApplication.applicationInstance.lastDevice;
        }

        headerView = rootView.findViewById( R.id.vheader );
        titleView = (TextView) rootView.findViewById( R.id.vtitle );
        backButton = (Button) rootView.findViewById( R.id.vback );

        listView2 = (ListView) rootView.findViewById( R.id.list );

        //adapter
        adapter = new SettingAdapter( getHostActivity() );
        adapter.setItems( buildItems() );
        listView2.setAdapter( adapter );

        //title
        String strTitle = SkinUtils.localize( "iot_Light_Settings" );
        titleView.setText( strTitle );

        initPageView( rootView );
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onPause so status events only update the list
        // while the page is visible; the status request is sent after registering so its reply is
        // not missed.
        EventBus.getDefault().register( this );
        //订阅当前灯状态
        sendLightStateRequest();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister( this );
    }

    @Override
    public void onViewsReady() {
        if ( backButton != null ) {
            backButton.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    getHostActivity().finish();
                }
            } );
        }

        if ( adapter != null ) {
            adapter.setOnToggleListener( new OnToggleListener() {
                @Override
                public void onToggle( boolean isOn, SettingItem item ) {
                    // The Switch has already moved to isOn; flipping the stored flag keeps the
                    // model in step so a later getView redraws the same state and the track color
                    // follows it.
                    item.isOn = !item.isOn;
                    handler.sendEmptyMessage( 1 );
                    sendLightSwitch( isOn );
                }
            } );
        }

        if ( listView2 != null ) {
            listView2.setOnItemClickListener( new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
                    // Rows are told apart by their fixed title key, not by position or the
                    // localized text, so changing the order in buildItems does not change where a
                    // tap leads.
                    if ( StringUtils2.isEmpty( adapter.getItem( position ).title ) )
                        return;

                    String title = adapter.getItem( position ).title;
                    // The switch row has no page of its own; its state changes only through the
                    // Switch.
                    if ( title.equals( KEY_LIGHT ) )
                        return;
                    else if ( title.equals( KEY_LIGHT_ADJUSTMENT ) ) {
                        FragIOT4NormalLightingAdjust fragment = new FragIOT4NormalLightingAdjust();
                        FragmentUtils.showFragment( getHostActivity(), R.id.activity_container, fragment, true );
                    } else if ( title.equals( KEY_LIGHTING_MODE ) ) {
                        FragIOT4NormalSituationalMode fragment = new FragIOT4NormalSituationalMode();
                        FragmentUtils.showFragment( getHostActivity(), R.id.activity_container, fragment, true );
                    } else if ( title.equals( KEY_TIME_LIGHT_SWITCH ) ) {
                        FragIOT4NormalTimeLightSwitch fragment = new FragIOT4NormalTimeLightSwitch();
                        FragmentUtils.showFragment( getHostActivity(), R.id.activity_container, fragment, true );
                    }
                }
            } );
        }
    }

    @Override
    public void showContent() {
        applyColors();
    }

    private void applyColors() {
        applySkin();
    }

    private void applySkin() {
        if ( headerView != null ) {
            headerView.setBackgroundColor( ThemeColors.buttonColor );
        }
        if ( titleView != null ) {
            titleView.setTextColor( ThemeColors.buttonTextColor );
        }

        // When fragment navigation is off this page paints its own full background, a color or the
        // launch image; otherwise a plain button background color is used.
        if ( FeatureFlags.isFragmentNavigationDisabled ) {
            Drawable bgDrawable = null;
            if ( FeatureFlags.useColorBackground ) {
                bgDrawable = new ColorDrawable( ThemeColors.contentBackgroundColor );
            } else {
                bgDrawable = WAApplication.appResources.getDrawable( R.drawable.launchflow_launchimage_001_an );
            }
            if ( bgDrawable != null ) {
                rootView.setBackgroundDrawable( bgDrawable );
            } else {
                rootView.setBackgroundDrawable( new ColorDrawable( ThemeColors.buttonBackgroundColor ) );
            }
        } else {
            if ( rootView != null ) {
                rootView.setBackgroundColor( ThemeColors.buttonBackgroundColor );
            }
        }

        // The back icon is mutated before tinting so the tint does not change the shared drawable
        // used by other screens.
        Drawable backDrawable = WAApplication.applicationInstance.getResources().getDrawable( R.drawable.select_icon_menu_back );
        backDrawable = SkinUtils.mutateDrawable( backDrawable );
        ColorStateList backTint = SkinUtils.createColorStateList( ThemeColors.buttonTextColor, ThemeColors.hintColor );
        backDrawable = SkinUtils.tintDrawable( backDrawable, backTint );
        if ( backDrawable != null && backButton != null ) {
            backButton.setBackground( backDrawable );
        }
    }

    //发送灯开关
    private void sendLightSwitch( boolean isOn ) {
        if ( device == null ) {
            return;
        }
        DlnaServiceProvider dlnaServiceProvider = DlnaServiceProviderPool.getInstance().getDlnaHelper( device.uuid );
        if ( dlnaServiceProvider == null ) {
            return;
        }
        SocketThread tcpConnection = dlnaServiceProvider.getTcpConnection();
        if ( tcpConnection == null ) {
            return;
        }
        tcpConnection.send( IOT4NormalCmd.getLightPowerCmd( isOn ) );
    }

    //发送灯状态请求
    private void sendLightStateRequest() {
        if ( device == null ) {
            return;
        }
        DlnaServiceProvider dlnaServiceProvider = DlnaServiceProviderPool.getInstance().getDlnaHelper( device.uuid );
        if ( dlnaServiceProvider == null ) {
            return;
        }
        SocketThread tcpConnection = dlnaServiceProvider.getTcpConnection();
        if ( tcpConnection == null ) {
            return;
        }
        tcpConnection.send( IOT4NormalCmd.getIOTLightStatusCmd() );
    }

    /**
     * Runs on the main thread so the list can be touched directly. Only type 1 status is handled;
     * it sets the first switch row from the reported power state and ignores others.
     */
    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onEventMessage( IOT4NormalStatus event ) {
        // Status can arrive before buildItems has run or after items was cleared; with no rows
        // there is nothing to update.
        if ( items == null || items.size() == 0 ) {
            return;
        }
        switch ( event.getType() ) {
            case 1:
                for ( int i = 0; i < items.size(); i++ ) {
                    SettingItem temp = items.get( i );
                    if ( temp.type == TYPE_SWITCH ) {
                        temp.isOn = event.isPowerOn();
                        break;
                    }
                }
                if ( adapter != null ) {
                    adapter.setItems( items );
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    // build items
    private List<SettingItem> buildItems() {
        if ( items == null ) {
            items = new ArrayList<>();
        }
        items.clear();

        //Light - 打开/关闭灯
        SettingItem item = new SettingItem();
        item.type = TYPE_SWITCH;
        item.title = KEY_LIGHT;
        item.displayTitle = SkinUtils.localize( "iot_Light_On_Off" );
        items.add( item );

        //Light Adjustment - 光调整
        item = new SettingItem();
        item.type = TYPE_ITEM;
        item.title = KEY_LIGHT_ADJUSTMENT;
        item.displayTitle = SkinUtils.localize( "iot_Adjustment" );
        item.desc = SkinUtils.localize( "iot_Adjust_the_color_and_brightness_of_your_light" );
        items.add( item );

        //Lighting Mode - 灯模式
        item = new SettingItem();
        item.type = TYPE_ITEM;
        item.title = KEY_LIGHTING_MODE;
        item.displayTitle = SkinUtils.localize( "iot_Lighting_Mode" );
        items.add( item );

        //Time Light Switch - 定时开关
        item = new SettingItem();
        item.type = TYPE_ITEM;
        item.title = KEY_TIME_LIGHT_SWITCH;
        item.displayTitle = SkinUtils.localize( "iot_Scheduling" );
        item.desc = SkinUtils.localize( "iot_Set_a_schedule_for_your_light_to_turn_on_off_during_the_day" );
        items.add( item );

        return items;
    }

    //adapter
    class SettingAdapter extends BaseAdapter {
        private Context context;
        private List<SettingItem> items = new ArrayList<>();

        private ViewHolder holder;
        private OnToggleListener onToggleListener;

        public SettingAdapter( Context c ) {
            this.context = c;
        }

        @Override
        public SettingItem getItem( int position ) {
            return items.get( position );
        }

        @Override
        public long getItemId( int position ) {
            return position;
        }

        /**
         * Keeps the given list by reference, so changes to the fragment's items show after
         * notifyDataSetChanged without another call.
         */
        public void setItems( List<SettingItem> products ) {
            this.items = products;
        }

        public void setOnToggleListener( OnToggleListener listener ) {
            onToggleListener = listener;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView( int position, View convertView, ViewGroup parent ) {
            if ( convertView == null ) {
                convertView = LayoutInflater.from( context ).inflate( R.layout.frag_iot_light_setting_list_item, null );

                holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById( R.id.vName );
                holder.contentView = (TextView) convertView.findViewById( R.id.vContent );
                holder.moreView = (ImageView) convertView.findViewById( R.id.vMore );
                holder.onOffSwitch = (Switch) convertView.findViewById( R.id.onOff );
                holder.rootLayout = (RelativeLayout) convertView;
                holder.contentLayout = (LinearLayout) convertView.findViewById( R.id.line_content );
                holder.descView = (TextView) convertView.findViewById( R.id.tv_desc1 );

                convertView.setTag( holder );
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final SettingItem item = items.get( position );

            // Each branch sets visibility of every child because rows are recycled and a view may
            // last have shown the other type.
            switch ( item.type ) {
                case TYPE_SWITCH:
                    holder.nameView.setText( item.displayTitle );
                    holder.contentLayout.setVisibility( View.VISIBLE );
                    holder.onOffSwitch.setVisibility( View.VISIBLE );
                    holder.contentView.setVisibility( View.GONE );
                    holder.moreView.setVisibility( View.GONE );
                    holder.descView.setVisibility( View.GONE );
                    //Switch
                    Drawable drawable = SkinUtils.getDrawableWithFallback( WAApplication.applicationInstance, 0, "global_switch_track" );
                    // The track tint is chosen from isOn rather than the checked state, so both
                    // checked and unchecked colors are the same value and the stored flag alone
                    // decides the color.
                    int temp = item.isOn ? ThemeColors.primaryColor : ThemeColors.hintColor;
                    ColorStateList trackTint = SkinUtils.createCheckedColorList( temp, temp );
                    if ( trackTint != null ) {
                        drawable = SkinUtils.tintDrawable( drawable, trackTint );
                    }
                    if ( drawable != null ) {
                        holder.onOffSwitch.setTrackDrawable( drawable );
                    }
                    // setChecked runs before the listener below is replaced, so it may fire the
                    // previous row's listener; the isPressed check there keeps that from sending
                    // anything.
                    holder.onOffSwitch.setChecked( item.isOn );
                    holder.nameView.setTextColor( ThemeColors.blackColor );
                    holder.nameView.setTextSize( TypedValue.COMPLEX_UNIT_PX, SkinUtils.getDimensionOrDefault( WAApplication.applicationInstance, 0, "font_16" ) );
                    if ( holder.onOffSwitch.getVisibility() == View.VISIBLE ) {
                        // A new listener is set on every bind because convertView is reused; the
                        // closure must capture the item for this position, not the one the view
                        // was first built for.
                        holder.onOffSwitch.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged( CompoundButton arg0, boolean arg1 ) {
                                // setChecked from getView also fires this listener; only a press
                                // by the user should send a command, otherwise every redraw or
                                // status event would echo a power command to the device.
                                if ( !arg0.isPressed() )
                                    return;

                                if ( onToggleListener != null )
                                    onToggleListener.onToggle( arg1, item );
                            }
                        } );
                    }
                    break;
                case TYPE_ITEM:
                    holder.nameView.setText( item.displayTitle );
                    holder.contentView.setText( item.displayContent );
                    holder.contentLayout.setVisibility( View.VISIBLE );
                    holder.onOffSwitch.setVisibility( View.GONE );
                    holder.contentView.setVisibility( View.VISIBLE );
                    holder.moreView.setVisibility( View.VISIBLE );
                    if ( !StringUtils2.isEmpty( item.desc ) ) {
                        holder.descView.setVisibility( View.VISIBLE );
                        holder.descView.setText( item.desc );
                    } else {
                        holder.descView.setVisibility( View.GONE );
                    }
                    holder.descView.setTextColor( ThemeColors.blackColor );
                    holder.nameView.setTextColor( ThemeColors.blackColor );
                    holder.nameView.setTextSize( TypedValue.COMPLEX_UNIT_PX, SkinUtils.getDimensionOrDefault( WAApplication.applicationInstance, 0, "font_16" ) );
                    break;
                default:
                    break;
            }
            return convertView;
        }
    }

    class ViewHolder {
        public RelativeLayout rootLayout;
        private LinearLayout contentLayout;
        public TextView contentView;
        public TextView nameView;
        public ImageView moreView;
        public Switch onOffSwitch;
        public TextView descView;
    }

    /**
     * title is a fixed key for click routing; displayTitle is the localized text shown. type is -1
     * until set, which getView draws as nothing.
     */
    class SettingItem {
        public int type = -1; // type
        public boolean isOn = false; // on/off
        public String title = ""; // title
        public String displayTitle = ""; // display title
        public String displayContent = ""; // display content
        public String desc = ""; // desc1
    }

    interface OnToggleListener {
        public void onToggle( boolean isOn, SettingItem item );
    }
}
