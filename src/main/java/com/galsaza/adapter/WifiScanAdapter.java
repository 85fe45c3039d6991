/*
 * Lists scanned Wi-Fi access points. The row layout and icon style depend on FeatureFlags.newUi,
 * and colours come from ThemeColors and SkinUtils tinting. The new UI uses a separate lock view
 * plus a tinted signal icon. The old UI folds encryption into the signal icon by choosing a lock
 * or an open icon set. The check mark follows selectedIndex, which the caller sets, rather than
 * comparing SSIDs. Callers supply rows through setScanItems.
 */
package com.galsaza.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.zalsabex.font.FontApplier;
import com.zalsabex.font.FontConfig;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.utils.SsidUtils;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class WifiScanAdapter extends BaseAdapter {

	Context context = null;
	List<ApScanItem> scanItems = new ArrayList<ApScanItem>();

	String currentSsid = null;
	/**
	 * -1 means no row is selected, so no check mark is shown.
	 */
	private int selectedIndex = -1;

	public WifiScanAdapter(Context context) {
		super();
		this.context = context;
		
	}

	public List<ApScanItem> getScanItems() {
		return scanItems;
	}

	/** The same list as getScanItems. */
	public List<ApScanItem> getItems() {
		return getScanItems();
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setScanItems(List<ApScanItem> scanItems) {
		this.scanItems = scanItems;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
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

		public TextView nameText;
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
		if (convertView == null) {
			holder = new ViewHolder();
			
			// The flag is read only when a new row is inflated; recycled rows keep the layout they
			// were built with.
			int res = FeatureFlags.newUi ? R.layout.item_wifi_config_new_ui : R.layout.item_wifi_config_new;
			convertView = LayoutInflater.from(context).inflate(res, null);

			holder.levelIcon = (ImageView) convertView.findViewById(R.id.wifi_level);
			holder.nameText = (TextView) convertView.findViewById(R.id.wifi_name);
			holder.checkedIcon = (ImageView) convertView.findViewById(R.id.wifi_checked);
			// lockIcon is looked up only in the new UI. The old-UI path never touches it, because
			// updateSignalIcon uses lockIcon only when needThemeColor is true, and only
			// updateLockAndSignal passes true.
			if (FeatureFlags.newUi) {
				holder.lockIcon = (ImageView) convertView.findViewById(R.id.iv_lock);
			}

			// This is the untinted fallback; the tinted drawable below replaces it whenever
			// SkinUtils can supply one.
			holder.checkedIcon.setImageResource(R.drawable.icon_wifi_check);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (FeatureFlags.customFontEnabled) {
			FontApplier.getInstance().applyFont(holder.nameText, FontConfig.getInstance().getDefaultFont());
		}
		
		// The check icon is tinted again on every bind, so a change to ThemeColors.cardColor shows
		// up on recycled rows too.
		Drawable drawableSel = SkinUtils.getDrawableWithTint("icon_wifi_check",ThemeColors.cardColor);
		
		if ( drawableSel!=null ) {
			holder.checkedIcon.setImageDrawable(drawableSel);
		}
		
		holder.nameText.setTextColor(ThemeColors.cardColor);

		ApScanItem item = scanItems.get(position);
		// Both the selected and unselected branches below set the name text to this subtitle
		// colour.
		int cl = ThemeColors.subtitleColor;
		// In the new UI, open and encrypted networks take the same path, and updateLockAndSignal
		// decides the lock itself; in the old UI, encryption picks the lock or open icon set.
		if (item.Encry.equals("NONE")) {
			if (FeatureFlags.newUi) {
				updateLockAndSignal(item, holder, position);
			} else {
				updateSignalIcon(item, holder, position, false, false);
			}
		}
		else {
			if (FeatureFlags.newUi) {
				updateLockAndSignal(item, holder, position);
			}
			// 旧UI
			else {
				updateSignalIcon(item, holder, position, true, false);
			}
		}

		// wifi name
		holder.nameText.setText(SsidUtils.formatSsid(item.SSID));

		holder.levelIcon.setVisibility(View.VISIBLE);
		holder.checkedIcon.setVisibility(View.INVISIBLE);

		String cueentName = SsidUtils.formatSsid(currentSsid);
		String scanName = SsidUtils.formatSsid(item.SSID);
		// Only the row at selectedIndex gets the check mark; for example, with selectedIndex 3,
		// only row 3 shows it.
		if (position == selectedIndex) {
			holder.checkedIcon.setVisibility(View.VISIBLE);
		}
		else {
			holder.checkedIcon.setVisibility(View.INVISIBLE);
		}

		if (position == selectedIndex) {
			holder.nameText.setTextColor(cl);
			holder.checkedIcon.setVisibility(View.VISIBLE);
		}
		else {
			holder.nameText.setTextColor(cl);
			holder.checkedIcon.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	/**
	 * @Description 更新信号强度图标和锁
	 */
	private void updateLockAndSignal(ApScanItem item, ViewHolder holder, int position) {
		// 锁
		if (item.Encry.equals("NONE")) {
			// An Encry value of "NONE" means open, so the lock is removed; any other value shows
			// it.
			holder.lockIcon.setVisibility(View.GONE);
		} else {
			holder.lockIcon.setVisibility(View.VISIBLE);
		}
		// 信号强度
		updateSignalIcon(item, holder, position, false, true);
	}

	/**
	 * Picks the signal-strength icon by RSSI; with theme colour the icons are tinted.
	 */
	private void updateSignalIcon(ApScanItem item, ViewHolder holder, int position, boolean needPswdIcon, boolean needThemeColor) {
		int cl = ThemeColors.subtitleColor;
		int imgID = 0;
		// The theme branch ignores needPswdIcon and always uses the 015 to 012 set. Otherwise RSSI
		// picks from the lock or open set; for example, RSSI 70 on an encrypted network in the old
		// UI gives icon_wifi_lock_3.
		if (needThemeColor) {
			if (item.RSSI < 25) {
				imgID = R.drawable.deviceaddflow_selectwifi_015_an;
			} else if (item.RSSI < 60) {
				imgID = R.drawable.deviceaddflow_selectwifi_014_an;
			} else if (item.RSSI < 90) {
				imgID = R.drawable.deviceaddflow_selectwifi_013_an;
			} else {
				imgID = R.drawable.deviceaddflow_selectwifi_012_an;
			}
		} else {
			if (needPswdIcon) {
				if (item.RSSI < 25) {
					imgID = R.drawable.icon_wifi_lock_1;
				} else if (item.RSSI < 60) {
					imgID = R.drawable.icon_wifi_lock_2;
				} else if (item.RSSI < 90) {
					imgID = R.drawable.icon_wifi_lock_3;
				} else {
					imgID = R.drawable.icon_wifi_lock_4;
				}
			} else {
				if (item.RSSI < 25) {
					imgID = R.drawable.icon_wifi_open_1;
				} else if (item.RSSI < 60) {
					imgID = R.drawable.icon_wifi_open_2;
				} else if (item.RSSI < 90) {
					imgID = R.drawable.icon_wifi_open_3;
				} else {
					imgID = R.drawable.icon_wifi_open_4;
				}
			}
		}

		// 请求图片
		Drawable drawable = WAApplication.appResources.getDrawable(imgID);

		// Tinting covers both the signal icon and the lock. lockIcon is non-null here because this
		// branch is reached only from updateLockAndSignal, which runs only when newUi inflated the
		// lock view.
		if (needThemeColor) {
			drawable = SkinUtils.tintWithColor(drawable, cl);
			if (null != drawable) {
				holder.levelIcon.setImageDrawable(drawable);
			}
			drawable = SkinUtils.getDrawableWithTint("deviceaddflow_selectwifi_011_an", cl);
			if (drawable != null) {
				holder.lockIcon.setImageDrawable(drawable);
			}
		} else {
			if (null != drawable) {
				holder.levelIcon.setImageDrawable(drawable);
			}
		}
	}
}
