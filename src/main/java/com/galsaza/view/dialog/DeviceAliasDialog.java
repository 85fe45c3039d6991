/*
 * Lets the user rename the connected speaker by typing a name or picking one from a list of
 * suggested names, and sends the new name to the device. A row click stores the name in
 * selectedName and posts a message that copies it into the text field. Each text change posts
 * another message that redraws the list, so the highlighted row follows the field. Confirm falls
 * back to the first suggestion on empty input and rejects names already used by a known device.
 * Otherwise it renames the device directly or through its router, retrying on failure. On success
 * the name is stored locally and applied to slave entries, the listener is told, and the dialog
 * closes.
 */
package com.galsaza.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zentalia.view.loadingview.LoadingView;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.AliasDeviceDao;
import com.galsaza.action.MuzoDeviceApi;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.SlaveListDeviceManager;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.model.NameOption;

import java.util.List;

public class DeviceAliasDialog extends Dialog {
    private Context context = null;
    private View rootView = null;
    private ListView listView = null;
    protected Handler uiHandler = new Handler();
    private EditText nameInput;
    private Button confirmButton;
    private String selectedName = "";
    private AliasAdapter aliasAdapter;
    private List<NameOption> aliases;
    private AliasDeviceDao deviceStore = new AliasDeviceDao();
    /**
     * Both rename paths share this counter, and nothing in this class resets it, so the retry
     * limit covers every attempt made through one dialog instance.
     */
    private int retryCount = 0;
    private final int maxRetries = 3;
    private LoadingView loadingView;
    private AliasSelectedListener selectionListener;
    TextView titleView;

    private static final int UPDATE_STATUS = 10;
    /**
     * A message whose what is UPDATE_STATUS redraws the list. Any other value, such as the 0 sent
     * by a row click, writes selectedName into the field and puts the cursor at its end.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_STATUS) {
                if (aliasAdapter != null) {
                    aliasAdapter.notifyDataSetChanged();
                }
            } else {
                nameInput.setText(selectedName);
                nameInput.setSelection(selectedName.length());
            }
        }
    };


    public DeviceAliasDialog(Context context, List<NameOption> aliases) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.aliases = aliases;

        Window window = getWindow();
        // The no-title feature has to be requested before setContentView below, because Android
        // rejects feature requests once content is added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable());
        setCancelable(true);
        // With a null context nothing is inflated and rootView stays null, so no listeners are
        // bound and the loading helpers return early.
        if (context == null) return;

        rootView = LayoutInflater.from(context).inflate(R.layout.dlg_fabriq_alias_option, null);
        setContentView(rootView);

        bindViews();
        bindListeners();
        initExtras();
    }

    /**
     * An empty name just closes the dialog. Without a last device nothing happens and no loading
     * view shows. A slave is renamed directly when online. Offline, the name goes through the
     * master found by the slave's Router uuid, and only when SlaveListDeviceManager knows the
     * slave. A master is renamed directly.
     */
    private void saveDeviceName(String deviceName) {
        if (deviceName == null || deviceName.length() == 0) {
            dismiss();
            return;
        }
        DeviceItem connectedDevice = WAApplication.applicationInstance.lastDevice;
        if (connectedDevice == null) return;
        showLoading();
        if (connectedDevice.pendSlave.equals("slave")) {
            if (!WAApplication.applicationInstance.offline) {
                renameDevice(connectedDevice, deviceName);
            } else {
                if (SlaveListDeviceManager.getInstance().getDeviceItem(connectedDevice.uuid) != null) {
                    DeviceItem master = DeviceManager.getInstance().getDeviceByUuid(connectedDevice.Router);
                    if (master != null) {
                        renameSlaveViaRouter(master, connectedDevice, deviceName);
                    }
                }
            }
        }else if(connectedDevice.pendSlave.equals("master")){
            renameDevice(connectedDevice, deviceName);
        }
    }

    private void bindListeners() {
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                messageHandler.sendEmptyMessage(UPDATE_STATUS);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedName = nameInput.getText().toString();
                // Empty input falls back to the first suggestion, which relies on aliases holding
                // at least one entry.
                if (TextUtils.isEmpty(selectedName)) {
                    selectedName = aliases.get(0).getName();
                }
                // The check compares case-insensitively against every known device and slave. A
                // name that differs only in case is rejected with a toast, and the dialog stays
                // open.
                if (isNameTaken(selectedName)) {
                    WAApplication.applicationInstance.showToast((Activity) context, true, SkinUtils.localize("adddevice_Name_exists"));
                } else {
                    saveDeviceName(selectedName);
                }
            }
        });
    }

    private void bindViews() {
        nameInput = rootView.findViewById(R.id.tv_dev_name);
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        titleView = rootView.findViewById(R.id.tv_title);

        confirmButton.setText(SkinUtils.localize("content_Confirm").toUpperCase());

        listView = (ListView) rootView.findViewById(R.id.list_view);
        // With no suggestions the dialog dismisses and the list gets no adapter; aliasAdapter
        // stays null, which the message handler checks for.
        if (aliases == null) {
            dismiss();
            return;
        }
		
        aliasAdapter = new AliasAdapter(context, aliases);
        listView.setAdapter(aliasAdapter);


    }

    // True when the text field currently holds exactly the given name.
    private boolean isNameUnchanged(String name) {
        String str = nameInput.getText().toString();
        if (StringUtils2.isEmpty(str)) {
            return false;
        } else if (str.equals(name)) {
            return true;
        }
        return false;
    }

    /**
     * Retries by calling itself on each failure. retryCount starts at 0 and the test is strictly
     * greater than maxRetries (3), so the request runs at counts 0, 1, 2 and 3, which is four
     * attempts. The fourth failure raises the count to 4, which hides the loading view and closes
     * the dialog.
     */
    private void renameSlaveViaRouter(DeviceItem routerDevice, DeviceItem slaveDevice, String name) {
        if (retryCount > maxRetries) {
            hideLoading();
            dismiss();
            return;
        }
        MuzoDeviceApi.setSlaveDeviceName(routerDevice, slaveDevice, name, new EmptyCallback() {
            @Override
            public void onSuccess(Object object) {
                // saveAliasLocally also sets Name. The listener receives selectedName, which
                // equals name because the confirm button passes selectedName into this chain.
                saveAliasLocally(name, slaveDevice);
                slaveDevice.Name = name;
                hideLoading();
                if (selectionListener != null && !TextUtils.isEmpty(selectedName)) {
                    selectionListener.onSelected(selectedName);
                }
                dismiss();
            }

            @Override
            public void onFailure(Exception exception) {
                retryCount++;
                renameSlaveViaRouter(routerDevice, slaveDevice, name);
            }
        });

    }

    /**
     * Uses the same retry scheme as renameSlaveViaRouter, but sends the request to the device
     * itself; both paths share retryCount.
     */
    private void renameDevice(DeviceItem device, String name) {
        if (retryCount > maxRetries) {
            hideLoading();
            dismiss();
            return;
        }

        MuzoDeviceApi.setDeviceName(device, name, new EmptyCallback() {
            @Override
            public void onSuccess(Object o) {
                // Save the new name if the API call is successful

                saveAliasLocally(name, device);

                device.Name = name;
                hideLoading();
                if (selectionListener != null && !TextUtils.isEmpty(selectedName)) {
                    selectionListener.onSelected(selectedName);
                }
                dismiss();
            }

            @Override
            public void onFailure(Exception e) {
                // Simple retry mechanism, trying again until the limit reached
                retryCount++;
                renameDevice(device, name);
            }
        });
    }
    
    /**
     * An empty name or a null device changes nothing. Otherwise it stores the alias and gives the
     * new name as RouterAlias to each slave found under the last device's uuid.
     */
    private void saveAliasLocally(String newName, DeviceItem updatedDevice) {
        if (newName.equals("") || updatedDevice == null) {
            return;
        }

        updatedDevice.Name = newName;
        deviceStore.updateAliasDevice(updatedDevice.uuid, updatedDevice);

        List<DeviceItem> existingSlaves = SlaveListDeviceManager.getInstance().getSlavesByRouter(WAApplication.applicationInstance.lastDevice.uuid);
        for (int i = 0; i < existingSlaves.size(); i++) {
            existingSlaves.get(i).RouterAlias = newName;
        }
    }

    public void setNameColor(int color) {
        if (nameInput != null)
            nameInput.setTextColor(color);
    }

    public void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }
    
    public void setSelectionListener(AliasSelectedListener listener) {
        this.selectionListener = listener;
    }

    public void showLoading() {
        showLoadingFor(0);
    }

    /**
     * Builds the LoadingView lazily on first use, with the localized setting label; showLoading
     * passes a duration of 0.
     */
    public void showLoadingFor(long duration) {
        if (rootView == null) return;
        if (loadingView == null) {
            loadingView = LoadingView.newBuilder(rootView).setLabel(SkinUtils.localize("devicelist_Setting____")).build();
        }
        loadingView.show(duration);
    }

    public void hideLoading() {
        if (rootView == null) return;
        // If nothing was shown yet, a plain LoadingView is built only to be dismissed. That
        // instance has no label, and a later showLoadingFor reuses it as it is.
        if (loadingView == null) {
            loadingView = LoadingView.newBuilder(rootView).build();
        }
        loadingView.dismiss();
    }

    protected void hideKeyboard() {
        // Hides the soft keyboard for the name field's window; a tap on the dialog's background
        // calls this.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null & imm.isActive()) {
            imm.hideSoftInputFromWindow(nameInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public boolean isNameTaken(String name) {
        if (name == null) {
            return false;
        }
        // Slaves are copied to an array before the scan. An item whose check throws, for example
        // on a null Name, is skipped, and an item with an empty Name never matches.
        List<DeviceItem> dlnaDeviceValues = DeviceManager.getInstance().getDeviceItems();
        DeviceItem[] slaves = SlaveListDeviceManager.getInstance().getDeviceValues().toArray(new DeviceItem[0]);

        for (int i = 0; i < dlnaDeviceValues.size(); i++) {
            try {
                DeviceItem item = dlnaDeviceValues.get(i);
                if (item != null && item.Name.length() > 0 && name.equalsIgnoreCase(item.Name)) {
                    return true;
                }
            } catch (Exception e) {
            }
        }

        for (int i = 0; i < slaves.length; i++) {
            try {
                DeviceItem item = slaves[i];
                if (item != null && item.Name.length() > 0 && name.equalsIgnoreCase(item.Name)) {
                    return true;
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    public void setConfirmText(String text) {
        if (confirmButton != null) {
            confirmButton.setText(text);
        }
    }

    public void setNameText(String text) {
        // Null or empty text leaves the field unchanged; otherwise the cursor is placed at the
        // end.
        if (nameInput != null && !StringUtils2.isEmpty(text)) {
            nameInput.setText(text);
            nameInput.setSelection(text.length());
        }
    }

    private void initExtras() {
    }

    public interface AliasSelectedListener {
        void onSelected(String alias);
    }

    /**
     * Holds a row's name view in the row's tag, so recycled rows skip findViewById.
     */
    public final class AliasViewHolder {
        public TextView nameText;
    }

    private class AliasAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<NameOption> aliases;

        public AliasAdapter(Context context, List<NameOption> aliases) {
            this.inflater = LayoutInflater.from(context);
            this.aliases = aliases;
        }

        /**
         * Leaves exactly the option at selectedIndex selected; an index outside the list clears
         * every selection.
         */
        private void updateSelection(int selectedIndex) {
            for (int i = 0; i < aliases.size(); i++) {
                NameOption item = aliases.get(i);
                if (i == selectedIndex) {
                    item.setSelected(true);
                } else {
                    item.setSelected(false);
                }
            }
        }

        public int getCount() {
            return aliases.size();
        }

        public Object getItem(int position) {
            return aliases.get(position);
        }

        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            AliasViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.dlg_fabriq_alias_list_option_item, null);
                holder = new AliasViewHolder();

                holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (AliasViewHolder) convertView.getTag();
            }

            final NameOption alias = aliases.get(position);
            String name = alias.getName();
            holder.nameText.setText(name);

            // A row is drawn white only while it is the selected option and the field still holds
            // exactly its name. Editing the field turns the row gray at the next UPDATE_STATUS
            // redraw. Gray rows also get a white background.
            if (alias.isSelected() && isNameUnchanged(name)) {
                holder.nameText.setTextColor(WAApplication.applicationInstance.getResources().getColor(R.color.white));
            } else {
                holder.nameText.setTextColor(WAApplication.applicationInstance.getResources().getColor(R.color.gray));
                convertView.setBackgroundColor(Color.WHITE);
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // For example, tapping row 2 sets selectedName, marks only row 2 selected and
                    // redraws. Message 0 then writes the name into the field, whose text change
                    // posts UPDATE_STATUS. That second redraw shows row 2 in white because the
                    // field now matches.
                    selectedName = name;
                    updateSelection(position);
                    notifyDataSetChanged();
                    messageHandler.sendEmptyMessage(0);
                }
            });
            return convertView;
        }
    }


}
