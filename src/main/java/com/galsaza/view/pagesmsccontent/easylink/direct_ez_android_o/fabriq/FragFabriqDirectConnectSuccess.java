/*
 * Final page of the direct-connect setup flow, where the user names the new speaker and the flow
 * then moves on to Alexa setup or ends. onCreateView builds the views, the name list and the
 * listeners; typing posts message 10 to uiHandler, which keeps the list's highlighted name in step
 * with the text field. Continue checks the name against known devices, then saveDeviceName sends
 * it to the device directly or through its master, retrying until the shared counter passes
 * maxRetries. Each completed or abandoned rename then calls proceedAfterSetup, which either
 * finishes the host activity or starts an Alexa status lookup whose result AlexaStatusCallback
 * posts back through uiHandler.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.fabriq;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.o.d.alexa.AlexaHelper;
import com.galsaza.Stream.R;
import com.galsaza.action.AliasDeviceDao;
import com.galsaza.action.MuzoDeviceApi;
import com.galsaza.action.amazon.AmazonCredentials;
import com.galsaza.action.log.LogManager;
import com.galsaza.adapter.DeviceNameAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.alexa.AwsSigningInterceptor;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.utils.StringUtil;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAlexaSplash;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.FragEasyLinkBackBase;
import com.zalsabex.SkinUtils;
import config.FeatureFlags;
import config.ThemeColors;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FragFabriqDirectConnectSuccess extends FragEasyLinkBackBase {
    View bottomStepView;

    private View rootView = null;
    private ImageView backgroundImage = null;
    private ImageView successImage = null;
    private ImageView dividerView = null;
    /**
     * Raw suggestion keys from the skin; each entry is run through SkinUtils.localize before it is
     * shown or compared.
     */
    String[] nameSuggestions;
    private Resources resources = null;
    private TextView titleText = null;
    private TextView headlineText = null;
    private TextView promptText = null;
    private TextView listPromptText = null;
    private EditText nameEdit = null;
    private ListView nameList = null;
    private Button continueButton = null;
    private DeviceNameAdapter nameAdapter = null;

    AliasDeviceDao aliasDeviceDao = new AliasDeviceDao();

    /**
     * Holds the last name picked from the list, or the text read from the field when Continue is
     * pressed.
     */
    private String selectedName = null;

    /**
     * Picking a list entry copies it into the field and puts the cursor at its end; that setText
     * fires the TextWatcher, which refreshes the list highlight through message 10.
     */
    DeviceNameAdapter.OnSelectedListener nameSelectListener = new DeviceNameAdapter.OnSelectedListener() {
        @Override
        public void onSelected(int selectType, String name)
        {
            selectedName = name;
            nameEdit.setText(selectedName);
            nameEdit.setSelection(selectedName.length());
        }
    };

    /**
     * Reports whether another known device already uses the name, ignoring case. Both the main
     * device list and the slave list are searched, the device being set up is skipped by uuid, and
     * devices with an empty name never match. For example, "kitchen" is taken when a device with
     * another uuid is named "Kitchen". A null name, or no device from the host activity, gives
     * false.
     */
    public boolean isNameTaken(String name)
    {
        if (name == null)
            return false;
        List<DeviceItem> items = DeviceManager.getInstance().getDeviceItems();
        DeviceItem[] slaveItems = SlaveListDeviceManager.getInstance().getDeviceValues().toArray(new DeviceItem[0]);

        // The host must be a LinkDeviceAddActivity; its device is the one being named and is
        // excluded from the search.
        DeviceItem dev = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();
        if( null != dev){
            for (int i = 0; i < items.size(); i++) {

                // An entry that throws while being read, such as one with a null uuid or Name, is
                // skipped and the search goes on.
                try {
                    DeviceItem item = items.get(i);

                    if (!item.uuid.equals(dev.uuid) && item.Name.length() > 0) {
                        if (name.equalsIgnoreCase(item.Name))
                            return true;
                    }
                } catch (Exception e) {
                }
            }

            for (int i = 0; i < slaveItems.length; i++) {
                try {
                    DeviceItem item = slaveItems[i];

                    if (!item.uuid.equals(dev.uuid) && item.Name.length() > 0) {
                        if (name.equalsIgnoreCase(item.Name))
                            return true;
                    }
                } catch (Exception e) {
                }
            }
        }

        return false;
    }

    /**
     * Created with the default constructor, so it is bound to the looper of the thread that
     * creates the fragment; AlexaStatusCallback relies on it to run page switches there.
     */
    Handler uiHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            switch(msg.what)
            {
                // Message 10 comes from the TextWatcher on each edit and makes the adapter
                // highlight the entry matching the current text.
                case 10:
                {
                    if (nameAdapter != null)
                    {
                        nameAdapter.setSelectedName(nameEdit.getText().toString());
                        nameAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }
        }
    };

    /**
     * The showLoading here is matched by hideLoading in each AlexaStatusCallback method, which
     * then posts the next page to uiHandler.
     */
    private void checkAlexaStatus(DeviceItem device){
       showLoading();
       AlexaHelper.getUserInfo(device,new AlexaStatusCallback(this,device));
    }

    /**
     * Opens the Alexa splash page for the device and profile, placed in the host's add-device
     * frame and marked as coming from the setup flow.
     */
    final void showAlexaSplash(DeviceItem deviceItem,AlexaProfileInfo profileInfo){
        FragAlexaSplash fragment = new FragAlexaSplash();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = deviceItem;
        dataInfo.frameId = R.id.vlink_add_frame;
        fragment.setDataInfo(dataInfo);
        fragment.setProfileInfo(profileInfo);
        fragment.setFromEasyLink(true);
        ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragment, false);
    }

    /**
     * Opens the Alexa ready-info page in the same frame; among the runnables here, isLogin is true
     * only on the path from AlexaStatusCallback.onLoggedIn.
     */
    final void showAlexaReadyInfo(DeviceItem deviceItem,boolean isLogin){
        FragAmazonAlexaReadyInfo ready = new FragAmazonAlexaReadyInfo();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = deviceItem;
        dataInfo.frameId = R.id.vlink_add_frame;
        ready.setDataInfo(dataInfo);
        ready.setLoggedIn(isLogin);
        ready.setIotFromEasylink(true);
        ((LinkDeviceAddActivity) getHostActivity()).showFragment(ready, false);
    }

    /**
     * Decides what follows the rename: an Alexa status lookup when the feature flag is on and the
     * device reports an Alexa version, otherwise the host activity is finished. With no host
     * activity, or no device from it, nothing happens and the page stays open.
     */
    private void proceedAfterSetup()
    {
        if (getHostActivity() == null)
            return;

        DeviceItem dev = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();

        if(null != dev){

            if(FeatureFlags.alexaEnabled && !TextUtils.isEmpty(dev.devStatus.alexa_ver)){
                checkAlexaStatus(dev);
            }else{
                getHostActivity().finish();
            }
        }
    }

    /**
     * Failure count shared by both rename paths. The check is retryCount > maxRetries, so counts 0
     * through 3 still send a request: starting from zero, four failed attempts in a row end the
     * retries.
     */
    private int retryCount = 0;
    private final int maxRetries = 3;
    private void retryRouterRename(final DeviceItem master, final DeviceItem slave, final String name) {
        // Past the retry limit the setup flow goes on without the new name.
        if (retryCount > maxRetries) {
            hideLoading();
            proceedAfterSetup();
            return;
        }
        // On success the flow moves on before the local copies take the new name; on failure the
        // counter goes up and the same request through the master is sent again.
        MuzoDeviceApi.setSlaveDeviceName(master, slave, name, new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                hideLoading();
                proceedAfterSetup();
                applyNewName(name,slave);
            }

            @Override
            public void onFailure(Exception e) {
                retryCount++;
                retryRouterRename(master, slave, name);
            }
        });
    }

    /**
     * Sends the name straight to the device. A name equal to its current Name or ssidName skips
     * the request and moves on at once; otherwise it follows the same success and retry pattern as
     * retryRouterRename.
     */
    private void renameDevice(final DeviceItem device, final String name) {
        if (name.equals(device.Name) || name.equals(device.ssidName)) {
            hideLoading();
            proceedAfterSetup();
            return;
        }
        if (retryCount > maxRetries) {
            hideLoading();
            proceedAfterSetup();
            return;
        }
        MuzoDeviceApi.setDeviceName(device, name, new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                hideLoading();
                proceedAfterSetup();
                applyNewName(name,device);
            }

            @Override
            public void onFailure(Exception e) {
                retryCount++;
                renameDevice(device, name);
            }
        });
    }

    /**
     * Updates the local copy and the alias store. The new name also becomes RouterAlias on every
     * slave listed under lastDevice's uuid.
     */
    private void applyNewName(String name,DeviceItem device){
        // An empty name or a null device leaves every copy unchanged.
        if (!name.equals("") && device != null) {
            device.Name = name;
            // The alias store receives this same object after its Name is set, keyed by its uuid.
            aliasDeviceDao.updateAliasDevice(device.uuid, device);
            List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByRouter(WAApplication.applicationInstance.lastDevice.uuid);

            for(int i=0;i<slaves.size();i++) {
                slaves.get(i).RouterAlias = name;
            }
        }
    }

    /**
     * An empty name only clears the field and leaves the page open. The rename path depends on
     * pendSlave: "slave" goes direct when online and through the master when offline, and "master"
     * goes direct. Any other value leaves the loading indicator showing; an offline slave that is
     * not in the slave list, or a missing master, goes on without the new name.
     */
    private void saveDeviceName(final String name) {
        if (StringUtil.isEmpty(name)) {
            nameEdit.setText("");
            return;
        }

        // The name is applied to the application's lastDevice, not to the host activity's device
        // that isNameTaken excluded.
        DeviceItem device = WAApplication.applicationInstance.lastDevice;

        if (device == null)
            return;

        showLoading();
        LogManager.error("MUZO-UI", "pendSlave: "+device.pendSlave);

        if (device.pendSlave.equals("slave")) {
            if (!WAApplication.applicationInstance.offline) {
                renameDevice(device, name);
            } else {
                // Offline, the device must still be in the slave list under its own uuid, and its
                // master is looked up by the device's Router uuid.
                DeviceItem slave = SlaveListDeviceManager.getInstance().getDeviceItem(device.uuid);
                if (slave != null) {
                    DeviceItem master = DeviceManager.getInstance().getDeviceByUuid(device.Router);
                    if (master != null) {
                        retryRouterRename(master, device, name);
                        return;
                    }
                }
                hideLoading();
                proceedAfterSetup();
            }
        } else if (device.pendSlave.equals("master")) {
            renameDevice(device, name);
        }
    }

    /**
     * Needs initViews to have run, since every view used here is found there.
     */
    private void applySkinDrawables() {

        // Each missing skin image falls back to a transparent background color.
        Drawable imageDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_setup_fabriq_4of4");
        if (imageDrawable != null) {
            backgroundImage.setBackgroundDrawable(imageDrawable);
        } else {
            backgroundImage.setBackgroundColor(resources.getColor(R.color.transparent));
        }

        Drawable successmark = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_addsucess_fabriq_001");
        if (successmark != null) {
            successImage.setImageDrawable(successmark);
        } else {
            successImage.setBackgroundColor(resources.getColor(R.color.transparent));
        }

        Drawable dividerdrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_addsucess_fabriq_002");
        if (dividerdrawable != null) {
            // The divider is tinted gray; if tinting yields null, the divider is left as it was.
            Drawable drawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, dividerdrawable, R.color.gray);
            if (drawable != null) {
                dividerView.setBackground(drawable);
            }
        } else {
            dividerView.setBackgroundColor(resources.getColor(R.color.transparent));
        }

        // The Continue background starts from the alexa_button8 drawable and is tinted with the
        // theme's selected and pressed colors only when a color state list is produced.
        Drawable buttonDrawable = SkinUtils.mutateDrawable(resources.getDrawable(R.drawable.alexa_button8));

        ColorStateList buttonColor = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        if (buttonColor != null) {
            buttonDrawable = SkinUtils.tintDrawable(buttonDrawable, buttonColor);
        }

        if (buttonDrawable != null) {
            if (continueButton != null) {
                continueButton.setBackgroundDrawable(buttonDrawable);
            }
        }

        bottomStepView.setBackgroundColor(ThemeColors.toolbarColor);
    }

    // Reports the finished setup with an AWS-signed request; the result is only logged.
    private void requestCountSetup(){

        final String url = String.format("https://api.speaker-setup.example/apiv1/speaker/countsetup?appname=%s&ostype=android", WAApplication.appResources.getString(R.string.app_name));
        // Credentials are built anew from AmazonCredentials on every getCredentials call, so
        // refresh has nothing to do.
        AWSCredentialsProvider credentialsProvider = new AWSCredentialsProvider()
        {
            public AWSCredentials getCredentials()
            {
                return new BasicAWSCredentials(AmazonCredentials.accessKey(),AmazonCredentials.securityKey());
            }

            public void refresh()
            {
            }
        };
        AwsSigningInterceptor signingInterceptor = new AwsSigningInterceptor(credentialsProvider, "execute-api", "us-east-1");
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(signingInterceptor)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .build();
        // enqueue returns at once and OkHttp runs the callbacks on its own worker thread, so
        // neither of them touches the views.
        httpClient.newCall(request).enqueue(new Callback(){
            @Override
            public void onFailure(Call call, IOException e) {
                if(null != e){
                    LogManager.error("DIRECT-LINK","alexaSplash onFailure: "+ e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(null != response){
                    // The body is read in full and turned into a string with the platform default
                    // charset.
                    LogManager.error("DIRECT-LINK"," alexasplash  onResponse: "+ new String(response.body().bytes()));
                }
            }
        });
    }

    /**
     * Needs initViews first, since it uses nameEdit and continueButton.
     */
    public void bindListeners() {
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter refresh is deferred to uiHandler as message 10 instead of running
                // inside the text callback.
                uiHandler.sendEmptyMessage(10);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue rereads the field instead of relying on selectedName, blocks a name
                // another device uses with a localized toast, and otherwise starts the rename.
                selectedName = nameEdit.getText().toString();
                if (isNameTaken(selectedName)) {
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("Please Refresh,This Name Has Been Used"));
                    return;
                }

                saveDeviceName(selectedName);
            }
        });
    }


    public void refreshSkin() {
        applySkinDrawables();
    }

    /**
     * Finds every view in rootView, fills in the localized texts, seeds the field with the device
     * name and builds the name list. Resources come from the application instance, not from the
     * fragment.
     */
    public void initViews() {
        resources = WAApplication.applicationInstance.getResources();
        backgroundImage = (ImageView) rootView.findViewById(R.id.vimg1);
        successImage = (ImageView) rootView.findViewById(R.id.vimg2);
        dividerView = (ImageView) rootView.findViewById(R.id.vline);
        headlineText = (TextView) rootView.findViewById(R.id.vtxt1);
        promptText = (TextView) rootView.findViewById(R.id.vtxt21);
        listPromptText = (TextView) rootView.findViewById(R.id.vtxt22);
        nameEdit = (EditText) rootView.findViewById(R.id.vedit1);
        nameList = (ListView) rootView.findViewById(R.id.vlist);
        continueButton = (Button) rootView.findViewById(R.id.vbtn1);
        titleText = (TextView) rootView.findViewById(R.id.vtxt_title);
        bottomStepView = rootView.findViewById(R.id.easy_link_fabriq_step_btm);


        headlineText.setText(SkinUtils.localize("CONNECTION\nSUCCESSFUL"));
        promptText.setText(SkinUtils.localize("Choose a name for your speaker:"));
        listPromptText.setText(SkinUtils.localize("Or choose from the list below:"));

        titleText.setText((SkinUtils.formatTitle(SkinUtils.localize("adddevice_setup"))));
        continueButton.setText(SkinUtils.localize("adddevice_Continue").toUpperCase());


        DeviceItem device = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();
        if(null != device){
            // An empty Name falls back to the ssidName, and the cursor is placed at the end of the
            // text.
            String deviceName = StringUtil.isEmpty(device.Name) ? device.ssidName : device.Name;
            nameEdit.setText(deviceName);
            nameEdit.setSelection(deviceName.length());
            selectedName = deviceName;
        }

        nameSuggestions = SkinUtils.getStringArrayOrNull("devicemanage_devicerename_list_002");
        nameAdapter = new DeviceNameAdapter(getHostActivity());
        // The list shows the current device name first, then the localized suggestions not already
        // in use, each group sorted. For example, with lastDevice named "Kitchen" and suggestions
        // localized to "Kitchen", "Den" and "Bedroom", the list is Kitchen, Bedroom, Den.
        Set<String> allnames = new HashSet<String>(20);
        Set<String> select = new TreeSet<String>();

        if (WAApplication.applicationInstance.lastDevice != null) {
            select.add(WAApplication.applicationInstance.lastDevice.Name);
            allnames.add(WAApplication.applicationInstance.lastDevice.Name);
        }

        Vector<String> nameOfAll = new Vector<String>(20);
        nameOfAll.addAll(allnames);
        // A null comparator makes Collections.sort use natural String order.
        Collections.sort(nameOfAll, null);

        List<String> namecheck = new ArrayList<String>();

        int index;

        // Suggestions not already used as a device name are listed after the current names.
        for (int i = 0; i < nameSuggestions.length; ++i) {
            // Here index works as a found flag: it becomes 1 once the localized suggestion equals
            // a current name.
            index = 0;
            for (String name : allnames) {
                if (name.equals(SkinUtils.localize(nameSuggestions[i]))) {
                    index = 1;
                    break;
                }
            }

            if (index != 1)
                namecheck.add(SkinUtils.localize(nameSuggestions[i]));
        }

        Collections.sort(namecheck, new Comparator<String>() {
            public int compare(String a, String b) {
                return a.compareTo(b);
            }
        });
        nameOfAll.addAll(namecheck);


        // After the list is built, every suggestion joins allnames, so the selection map below has
        // a false entry for each current and suggested name.
        for (index = 0; index < nameSuggestions.length; ++index)
            allnames.add(SkinUtils.localize(nameSuggestions[index]));

        List<String> selected = new ArrayList<String>();
        Map<String, Boolean> selectmap = new HashMap<String, Boolean>();

        // selected holds only lastDevice's name, and is empty when there is no lastDevice.
        selected.addAll(select);

        for (String str : allnames)
            selectmap.put(str, false);

        nameAdapter.setNames(nameOfAll);
        nameAdapter.setSelectionMap(selectmap);
        nameAdapter.setSelected(selected);
        nameAdapter.setSelectedName(nameEdit.getText().toString());
        nameAdapter.setOnSelectedListener(nameSelectListener);

        nameList.setAdapter(nameAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation; a reused rootView is first removed
        // from its old parent, because a view can have only one parent when it is attached again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_fabriq_direct_connect_success, null);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        // initViews must run first, as bindListeners and refreshSkin use the views it finds.
        initViews();
        bindListeners();
        refreshSkin();
        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, so the setup-count request is sent each time the page returns to
        // the foreground.
        requestCountSetup();
    }
}
