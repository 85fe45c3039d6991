/*
 * Screen that lists the cloud devices tied to one device and lets the user unbind them. The device
 * comes from setDeviceItem, which must be called before the activity is created because onCreate
 * reads it straight away. onCreate builds the views, then asks AlexaCloudHelper to verify the
 * device with a CloudDeviceListCallback. handleCloudToken passes a Boolean outcome to
 * onCloudTokenResult, which fetches the list from IotAccountService on true and closes the screen
 * on false. deviceList feeds the adapter and updateEmptyState: loading fills it, deleting removes
 * the chosen index, and both refresh the adapter and the empty message.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.baseui.LoadingBaseActivity;
import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.adapter.CloudDeviceAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;
import com.galsaza.utils.http.HttpClientBase.ResultCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.iotaccountcontrol.autoenable.AlexaCloudHelper;
import com.galsaza.view.iotaccountcontrol.registration.GsonUtil;
import com.galsaza.view.iotaccountcontrol.model.callback.ProjectCloudDeviceDeleteCallBack;
import com.galsaza.view.iotaccountcontrol.model.callback.ProjectDeviceListCallBack;

import config.ThemeColors;

import java.util.List;

import kotlin.Unit;

public class CloudDeviceListActivity extends LoadingBaseActivity {
    private CloudDeviceAdapter adapter = null;
    RecyclerView recyclerView;
    private Button backButton;
    private Button moreButton;
    private TextView titleView;
    private Button unbindButton;
    /**
     * Static so setDeviceItem can hand it over before an instance exists; every instance reads the
     * same value, and onDestroy clears it only when the activity is finishing.
     */
    private static DeviceItem deviceItem;
    private TextView noDeviceText;

    View headerView;
    RelativeLayout contentLayout;

    /**
     * Null until a list load succeeds, so the adapter starts with null and updateEmptyState treats
     * that as empty.
     */
    private List<ProjectDeviceListCallBack.Result> deviceList = null;

    /**
     * contentLayout is only assigned in initViews, so before that this returns null.
     */
    @Override
    protected View getLoadingHost() {
        return contentLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloud_device_list_layout);
        // initViews has to come first: loadDevice calls showLoading while the view from
        // getLoadingHost is only set in initViews, and setListeners needs the buttons. applyTheme
        // restyles views that initPageView already coloured, so its colours win where both set
        // them.
        initViews();
        loadDevice(deviceItem);
        setListeners();
        applyTheme();
    }

    /**
     * item must be non-null; without an earlier setDeviceItem call this fails at item.devStatus.
     */
    private void loadDevice(DeviceItem item) {
        showLoading();
        String devJson = item.devStatus.uuid;
        AlexaCloudHelper.INSTANCE.verifyCloudDevice(
                item,
                new CloudDeviceListCallback(this));
    }

    public static void setDeviceItem(DeviceItem item) {
        deviceItem = item;
    }

    public void setListeners() {
        backButton.setOnClickListener(this::onBackClicked);
        unbindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A getSelected result of -1 means nothing is chosen, so the button then does
                // nothing.
                int position = adapter.getSelected();
                if (position == -1) {
                    return;
                }
                deleteDevice(position);
            }
        });
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * INVISIBLE rather than GONE keeps both views' space in the layout, so the page does not shift
     * when the list empties or fills.
     */
    private void updateEmptyState() {
        if (deviceList == null || deviceList.size() == 0) {
            noDeviceText.setVisibility(View.VISIBLE);
            unbindButton.setVisibility(View.INVISIBLE);
        } else {
            unbindButton.setVisibility(View.VISIBLE);
            noDeviceText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs after initPageView, so under isFragmentNavigationDisabled the title, header and
     * background set here replace the ones set there; the background is either the content colour
     * or the launch image, depending on useColorBackground.
     */
    public void applyTheme() {

        ViewUtils.styleView(contentLayout, true);
        if(config.FeatureFlags.isFragmentNavigationDisabled){

            if (titleView != null) {
                titleView.setTextColor(ThemeColors.surfaceColorAlt);
            }
            if (headerView != null) {
                headerView.setBackgroundColor(ThemeColors.toolbarColor);
            }
            Drawable bg=null;
            if (config.FeatureFlags.useColorBackground) {
                bg =new ColorDrawable(ThemeColors.contentBackgroundColor);
            } else {
                bg =WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            }
            if(bg !=null){
                contentLayout.setBackground(bg);
            }
        }


    }

    /**
     * The null Unit it returns is ignored by handleCloudToken, which is its only caller here.
     */
    private Unit onCloudTokenResult(Boolean result){
        if (result) {
            Logger.logMessage("IOT_SERVICE","iotDeviceListGetCloudToken " + result);
            IotAccountService.Companion.getInstance().getDeviceList(new ResultCallback<Object>() {
                        @Override
                        public void onError(Exception e) {
                            Log.d("IOT_SERVICE","Get Cloud Device Failed,Error = " + e);
                            hideLoading();
                            WAApplication.applicationInstance.showToast(CloudDeviceListActivity.this,true,"fail");
                            CloudDeviceListActivity.this.finish();
                        }

                        @Override
                        public void onSuccess(Object responseObj) {
                            HttpResult result = (HttpResult)responseObj;
                            //获取cloud设备列表的数据返回回来之后，隐藏loading
                            hideLoading();
                            try{
                                ProjectDeviceListCallBack deviceListModel =  GsonUtil.parseJsonToBean(result.text,ProjectDeviceListCallBack.class);
                                Logger.logMessage("IOT_SERVICE","iotDeviceList: " + deviceListModel.getCode() + result.text);
                                // A code whose text is "0" counts as success; any other code is
                                // turned into an exception and sent to onError.
                                if (deviceListModel.getCode().toString().equals("0")) {
                                    List<ProjectDeviceListCallBack.Result> listDevice = deviceListModel.getResult();

                                    // The list becomes deviceList, which deleteDevice later
                                    // indexes with the adapter's selected position.
                                    deviceList = listDevice;
                                    adapter.setItems(deviceList);
                                    adapter.notifyDataSetChanged();

                                    updateEmptyState();
                                }else {
                                    Log.d("IOT_SERVICE","Check Cloud Device Name Failed:" + result.text);
                                    Exception exception = new Exception( "Get Cloud Device Failed,Error Code : " + deviceListModel.getCode());
                                    onError(exception);
                                }
                            }catch (Exception e){
                                onError(e);
                            }
                        }
                    }
            );
        } else {
            // A false result fetches nothing: the screen reports failure and closes.
            hideLoading();
            WAApplication.applicationInstance.showToast(CloudDeviceListActivity.this,true,"fail");
            CloudDeviceListActivity.this.finish();
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so a finished activity does not keep the device item alive.
        // One destroyed to be recreated (a rotation) keeps it for the new instance's onCreate.
        if (deviceItem != null && isFinishing()) {
            deviceItem = null;
        }
    }

    /**
     * position indexes deviceList, so the list must still match the adapter's order. On a code-0
     * reply the entry is removed by index and the adapter and empty state are refreshed; a failure
     * only shows a toast and, unlike a failed list load, keeps the screen open.
     */
    private void deleteDevice(int position) {
        ProjectDeviceListCallBack.Result device = deviceList.get(position);

        showLoading();
        IotAccountService.Companion.getInstance().deleteDevice(
                device.getDeviceUid(),
                device.getActivationCode(),
                new ResultCallback<Object>() {
                    @Override
                    public void onError(Exception e) {
                        hideLoading();
                        WAApplication.applicationInstance.showToast(CloudDeviceListActivity.this,true,"fail");
                    }

                    @Override
                    public void onSuccess(Object responseObj) {
                        HttpResult result = (HttpResult)responseObj;
                        hideLoading();
                        try{
                            ProjectCloudDeviceDeleteCallBack deleteDeviceModel =  GsonUtil.parseJsonToBean(result.text,ProjectCloudDeviceDeleteCallBack.class);
                            Logger.logMessage("IOT_SERVICE","Delete Device: " + deleteDeviceModel.getCode() + result.text);
                            if (deleteDeviceModel.getCode().toString().equals("0")) {
                                Log.d("IOT_SERVICE","Delete DeviceSuccess = ");

                                // position is an int, so remove(int) removes by index, not by
                                // object.
                                deviceList.remove(position);
                                adapter.setItems(deviceList);
                                adapter.notifyDataSetChanged();
                                updateEmptyState();
                            }else {
                                Exception exception = new Exception( "Delete Cloud Device Failed : " + deleteDeviceModel.getCode());
                                onError(exception);
                            }
                        }catch (Exception e){
                            // Parse errors end in the same fail toast as a non-zero code.
                            onError(e);
                        }
                    }
                });
    }

    public void initViews() {
        contentLayout = findViewById(R.id.content);
        headerView = findViewById(R.id.vheader);
        backButton = (Button) findViewById(R.id.vback);

        titleView = (TextView) findViewById(R.id.vtitle);
        moreButton = (Button) findViewById(R.id.vmore);
        // The more button is hidden, not removed, so the header keeps its layout.
        moreButton.setVisibility(View.INVISIBLE);

        SkinTextHelper.setTextWithSlot(titleView, SkinUtils.localize("devicelist_AMAZON_ALEXA_SETTINGS"), 0);

        // initPageView reads titleView and backButton, so both must be found before this call;
        // headerView and contentLayout are also set by now.
        initPageView(contentLayout);

        recyclerView = (RecyclerView) findViewById(R.id.cloud_recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CloudDeviceAdapter(this);
        // deviceList is still null here; the list arrives later through onCloudTokenResult.
        adapter.setItems(deviceList);
        recyclerView.setAdapter(adapter);

        unbindButton = (Button)findViewById(R.id.device_unbind_btn);
        Drawable largeDrawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.alexa_button1);
        largeDrawable = SkinUtils.mutateDrawable(largeDrawable);
        ColorStateList sl = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        Drawable tinted = SkinUtils.tintDrawable(largeDrawable, sl);

        // The tinted drawable is always built but only used as the background when
        // useTintedButtonBackground is set; the text colour is set either way.
        if (config.FeatureFlags.useTintedButtonBackground) {
            unbindButton.setBackground(tinted);
        }
        unbindButton.setTextColor(ThemeColors.listTextColor);

        noDeviceText = (TextView) findViewById(R.id.no_device_text);
    }

    /**
     * Here it is given contentLayout, so parentView and contentLayout are the same view and the
     * white set first is replaced by buttonBackgroundColor.
     */
    public void initPageView(View parentView) {
        parentView.setBackgroundColor(WAApplication.applicationInstance.getResources().getColor(R.color.white));

        titleView.setTextColor(ThemeColors.buttonTextColor);

        if (headerView != null) {
            headerView.setBackgroundColor(ThemeColors.buttonColor);
        }
        if (contentLayout != null) {
            contentLayout.setBackgroundColor(ThemeColors.buttonBackgroundColor);
        }

        SkinUtils.applyMenuBackground(backButton);

        // With leftAlignTitle, the back container is pinned to the left edge with a width_5 margin
        // and the title is placed right of it with a width_10 margin, both centred vertically; the
        // new LayoutParams replace any rules the layout file gave these views.
        if (config.FeatureFlags.leftAlignTitle) {
            View rlback = parentView.findViewById(R.id.rl_back);
            if (rlback != null) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.leftMargin = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_5);
                rlback.setLayoutParams(layoutParams);
            }
            View title = parentView.findViewById(R.id.vtitle);
            if (title != null) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.leftMargin = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.rl_back);
                title.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Public entry for the Boolean outcome; it forwards to onCloudTokenResult and returns null as
     * Unit.
     */
    public Unit handleCloudToken(Boolean result){
        onCloudTokenResult(result);
        return null;
    }
}
