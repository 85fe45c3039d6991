/*
 * Lists scanned Wi-Fi access points for a configuration screen, one recycled row per ApScanItem.
 * Each row shows the formatted SSID, a lock icon for encrypted networks and one of four signal
 * icons chosen by RSSI. A check mark appears on every row whose SSID matches currentSsid after
 * both sides pass through formatSsid and trimQuotes. Callers replace the list with setScanItems
 * and set the connected name with setCurrentSsid before the list redraws.
 */
package com.galsaza.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.utils.SsidUtils;

import java.util.ArrayList;
import java.util.List;

public class TelefunkenWifiAdapter extends BaseAdapter {

	Context context = null;
	/**
	 * Starts empty rather than null, so getCount returns 0 before any scan results arrive.
	 */
	List<ApScanItem> scanItems = new ArrayList<ApScanItem>();
	
	String currentSsid = null;
	
	public TelefunkenWifiAdapter(Context context) {
		super();
		this.context = context;
	}
	
	public List<ApScanItem> getScanItems() {
		return scanItems;
	}
	
	public void setScanItems(List<ApScanItem> scanItems) {
		// Stored by reference. The list view redraws only after notifyDataSetChanged is called on
		// this adapter.
		this.scanItems = scanItems;
	}
	
	public void setCurrentSsid(String currentSsid) {
		this.currentSsid = currentSsid;
	}

	public final class ViewHolder {
		public ImageView levelIcon;
		
        /**
         * 新AUI 新增：锁
         */
		public ImageView lockIcon;
		/**
		 * wifi名字
		 */
		public TextView nameText;
		
		/**
		 * 被选中的打勾图标
		 */
		public ImageView checkedIcon;
	}
	
	@Override
	public int getCount() {
		return scanItems.size();
	}
	
	@Override
	public Object getItem(int position) {
		return scanItems.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row caches its child views in the tag, and recycled rows reuse them.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_wifi_config_telefunken, null);
			
			holder.levelIcon = (ImageView) convertView.findViewById(R.id.wifi_level);
			holder.nameText = (TextView) convertView.findViewById(R.id.wifi_name);
			holder.checkedIcon = (ImageView) convertView.findViewById(R.id.wifi_checked);
            holder.lockIcon = (ImageView) convertView.findViewById(R.id.iv_lock);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		ApScanItem item = scanItems.get(position);
		
		updateSignalIcon(item, holder);
		
		holder.nameText.setText(SsidUtils.formatSsid(item.SSID)); 
		// Visibility is reset on every bind because a recycled row may still show the check mark
		// of the network it showed before.
		holder.levelIcon.setVisibility(View.VISIBLE);
		holder.checkedIcon.setVisibility(View.INVISIBLE);

		String cueentName = SsidUtils.formatSsid(currentSsid);
		String scanName = SsidUtils.formatSsid(item.SSID);
		
		// Both names go through the same formatSsid and trimQuotes steps, so a match only needs
		// them to agree after that shared normalisation.
		if ( WAApplication.trimQuotes(cueentName).equals(WAApplication.trimQuotes(scanName)) ) {
			holder.checkedIcon.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
	
	/**
	 * Shows the lock for encrypted networks and sets the signal-strength icon by RSSI.
	 */
	private void updateSignalIcon(ApScanItem item, ViewHolder holder) {
		
		// 锁
		if (item.Encry.equals("NONE")) {
			// An Encry value of "NONE" marks an open network; GONE removes the lock so it takes no
			// space in the row.
			holder.lockIcon.setVisibility(View.GONE);
		} else {
			holder.lockIcon.setVisibility(View.VISIBLE);
		}
		// 信号强度
			int imgID = 0;
			// The thresholds 25, 60 and 90 split RSSI into four icons. For example, 40 fails the
			// first test but passes < 60 and gets the 014 icon, while 95 falls through to 012.
			if (item.RSSI < 25) {
				imgID = R.drawable.deviceaddflow_selectwifi_015_an;
			} else if (item.RSSI < 60) {
				imgID = R.drawable.deviceaddflow_selectwifi_014_an;
			} else if (item.RSSI < 90) {
				imgID = R.drawable.deviceaddflow_selectwifi_013_an;
			} else {
				imgID = R.drawable.deviceaddflow_selectwifi_012_an;
			} 
		
		// 请求图片
		holder.levelIcon.setBackgroundResource(imgID);
	}

}
