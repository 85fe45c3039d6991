/*
 * Shows a dialog for building a device group: an editable group name prefilled from the first
 * device, and a list where each device row toggles that device's connected flag, which serves as
 * its selection mark. The constructor prepares the window and inflates the layout. It then runs
 * initViews, which finds the views and builds the adapter, before setupListeners wires the confirm
 * button to them. The adapter keeps the same list passed to the constructor and changes its
 * entries in place. Pressing confirm hands that whole list and the current name text to the
 * registered listener without closing the dialog.
 */
package com.galsaza.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.model.DeviceState;

import java.util.List;

public class DeviceGroupDialog extends Dialog {

	private Context context = null;
	private View contentView = null;
	private ListView listView = null;
	private DeviceSelectAdapter adapter;
	protected Handler handler = new Handler();
    /**
     * List supplied by the caller; its first entry is the master whose slaves and group name
     * decide the default name, and the adapter shows and edits this same list.
     */
    private List<DeviceState> devices;
    private EditText groupNameEdit;
    private Button confirmButton;
    private OnGroupConfirmListener confirmListener;

	/**
	 * Receives the full device list, selected and unselected entries alike, so the receiver must
	 * check each entry's connected flag; name is the raw edit text and may be empty.
	 */
	public interface OnGroupConfirmListener {
		void onConfirm(List<DeviceState> devices, String name);
	}

	/**
	 * Caches a row's child views in the row's tag so recycled rows skip the findViewById lookups.
	 */
	public final class DeviceItemHolder {
		public TextView nameView = null;
		public ImageView checkIcon = null;
	}

	public DeviceGroupDialog(Context context, List<DeviceState> devices) {
		super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.devices = devices;

		Window win = this.getWindow();
		// FEATURE_NO_TITLE must be requested before setContentView.
		win.requestFeature(Window.FEATURE_NO_TITLE);
		// A ColorDrawable built with no colour is transparent, so only the inflated layout's own
		// background shows.
		win.setBackgroundDrawable(new ColorDrawable());
		this.setCancelable(true);
		// Without a context nothing is inflated and no views or listeners are set up.
		if (null == context)
			return;
		LayoutInflater inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.dlg_fabriq_device_list_option,
				null);
		this.setContentView(contentView);

		initViews();
		setupListeners();
		initExtras();
	}

	private void setupListeners() {
		// Selection toggling is done by the click listener that getView puts on each row view, not
		// here.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm(adapter.getDevices(), groupNameEdit.getText().toString());
                }
            }
        });
    }

	private void initViews() {
        groupNameEdit = contentView.findViewById(R.id.et_dev_name);
        confirmButton = contentView.findViewById(R.id.btn_confirm);
		// 设置listview
		listView = (ListView) contentView.findViewById(R.id.list_view);

		confirmButton.setText(SkinUtils.localize("OK"));

		// A null list closes the dialog before the adapter is created.
		if (null == devices) {
			dismiss();
			return;
		}

		// The list must hold at least one entry, since its first entry is taken as the master.
		DeviceItem master = devices.get(0).getDevice();
        List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByRouter(master.uuid);
		String groupName = master.groupName;
		// A master that already has slaves keeps its stored group name; otherwise a numbered
		// default is built.
		if (null == slaves || slaves.size() <= 0) {
            // Default name, numbered past existing groups that already use it
            int i = 1;
            groupName = "Group" + " " + i;

            // This local list shadows the field only inside this block; the adapter below still
            // gets the dialog's device list.
            List<DeviceItem> devices = DeviceManager.getInstance().getMasterDevices();
            if (null != devices) {
                // One pass in list order: the candidate is bumped each time a master with slaves
                // carries exactly that name. With masters named Group 1 then Group 2, both with
                // slaves, the candidate goes Group 1, Group 2, Group 3.
                for (int j = 0, slaveSize = devices.size(); j < slaveSize; j++) {
                    DeviceItem d = devices.get(j);
                    List<DeviceItem> slaves2 = SlaveListDeviceManager.getInstance().getSlavesByRouter(d.uuid);
                    if (null != slaves2 && slaves2.size() > 0 && d.groupName.equals(groupName)) {
                        ++i;
                        groupName = "Group" + " " + i;
                    }
                }
            }
        }

        groupNameEdit.setText(groupName);
        // Places the cursor after the prefilled name so typing appends to it.
        groupNameEdit.setSelection(groupName.length());

		adapter = new DeviceSelectAdapter(context, devices);
		listView.setAdapter(adapter);
	}

	private class DeviceSelectAdapter extends BaseAdapter {

		private LayoutInflater inflater = null;
        private List<DeviceState> devices;

		public DeviceSelectAdapter(Context context, List<DeviceState> devices) {
			this.inflater = LayoutInflater.from(context);
            this.devices = devices;
		}

        /**
         * Returns the list given to the constructor, with connected flags as the user toggled
         * them.
         */
        public List<DeviceState> getDevices() {
		    return devices;
        }

		@Override
		public int getCount() {
			return devices.size();
		}

		@Override
		public Object getItem(int position) {
			return devices.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DeviceItemHolder itemHolder = null;

			if (null == convertView) {
				convertView = inflater.inflate(
						R.layout.dlg_fabriq_device_list_option_item, null);
				itemHolder = new DeviceItemHolder();

				itemHolder.nameView = (TextView) convertView
						.findViewById(R.id.tv_name);
				itemHolder.checkIcon = (ImageView) convertView
						.findViewById(R.id.iv_check_icon);

				convertView.setTag(itemHolder);
			} else {
				itemHolder = (DeviceItemHolder) convertView.getTag();
			}

                final DeviceState state = devices.get(position);
            final DeviceItem item = state.getDevice();
                String itemString = item.Name;

                // Blank or whitespace-only names fall back to the SSID name.
                if (itemString.trim().length() == 0) {
                    itemString = item.ssidName;
                }

                itemHolder.nameView.setText(itemString);
                // Colour is reset to black on every bind because a recycled row may still carry
                // the gray of a disabled device.
                itemHolder.nameView.setTextColor(context.getResources().getColor(R.color.black));
                // The connected flag doubles as the check state: icon 013 when set, 014 when not.
                itemHolder.checkIcon.setImageResource(state.isConnected() ?
                        R.drawable.devicemanage_devicelist_fabriq_013 :
                        R.drawable.devicemanage_devicelist_fabriq_014);

				// Disabled devices always show the unchecked icon and gray text, whatever their
				// flag.
				if(!devices.get(position).isEnabled()) {
					itemHolder.checkIcon.setImageResource(R.drawable.devicemanage_devicelist_fabriq_014);
					itemHolder.nameView.setTextColor(context.getResources().getColor(R.color.gray));
				}

			// A new listener is attached on each bind so it captures the state at the current
			// position; it flips the flag and redraws the rows so the icons update.
			convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (state.isConnected()) {
                        state.setConnected(false);
                    } else {
                        state.setConnected(true);
                    }

                    notifyDataSetChanged();
                }
            });
			return convertView;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	private void initExtras() {
	}

    public void setOnConfirmListener(OnGroupConfirmListener listener) {
        this.confirmListener = listener;
    }
}
