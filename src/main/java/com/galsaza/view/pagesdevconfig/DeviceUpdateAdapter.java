/*
 * Fills a ListView with devices that have firmware updates, building each row from the item's
 * updateInfo. The state value picks the progress bar, button label, background and enabled flag,
 * and also chooses which version line is shown. A button tap gives the row an updating look at
 * once, then passes the whole list and the row position to the UpgradeRequestListener given
 * through setListener. setDevices swaps in a new list, but the adapter never calls
 * notifyDataSetChanged, so callers must refresh the view themselves.
 */
package com.galsaza.view.pagesdevconfig;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class DeviceUpdateAdapter extends BaseAdapter {
   /**
    * Starts empty, so getCount returns 0 until setDevices supplies a list.
    */
   public List<DeviceItem> devices;
   private Context context;
   private LayoutInflater inflater;
   UpgradeRequestListener listener;

   public DeviceUpdateAdapter(Context ctx)
   {
      this.devices = new ArrayList<DeviceItem>();

      this.context = ctx;
      this.inflater = LayoutInflater.from(this.context);
   }

   public void setListener(UpgradeRequestListener listener) {
      this.listener = listener;
   }

   public void setDevices(List<DeviceItem> devices) {
      // Keeps the caller's list reference, so later edits to that list show up in any row built
      // afterward.
      this.devices = devices;
   }

   @Override
   public int getCount() {
      return this.devices.size();
   }

   @Override
   public Object getItem(int position) {
      return this.devices.get(position);
   }

   @Override
   public long getItemId(int position) {
      // The position doubles as the id, so ids follow row order rather than device identity.
      return position;
   }

   @Override
   public View getView(final int position, View convertView, ViewGroup parent) {
      // convertView is not reused: every call inflates a new row, so nothing carries over from an
      // earlier row.
      View view = LayoutInflater.from(this.context).inflate(R.layout.item_update_device, null);

      TextView tvName = (TextView) view.findViewById(R.id.devicename);
      TextView tvInfo = (TextView) view.findViewById(R.id.update_version);
      final Button btn = (Button) view.findViewById(R.id.btn_state);
      ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
      // The bar stays hidden unless the state is 3 or 2. A state outside 1 to 4 matches no case,
      // so the bar stays hidden and the button keeps what the layout defines.
      progressBar.setVisibility(View.INVISIBLE);


      UpdateInfo s = this.devices.get(position).updateInfo;
      switch (s.state) {
         case 3: // failed
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(s.progress);
            progressBar.setProgressDrawable(this.context.getResources().getDrawable(R.drawable.progressbar_fabriqupdate_red));
            btn.setText(SkinUtils.localize("adddevice_Try_Again"));
            btn.setBackgroundResource(R.drawable.devicemanage_update_fabriq_006_default);
            btn.setEnabled(true);
            break;
         case 1: // update available
            progressBar.setVisibility(View.INVISIBLE);
            btn.setText(SkinUtils.localize("devicelist_Update").toUpperCase());
            btn.setEnabled(true);

            Drawable dm = SkinUtils.mutateDrawable(
                    WAApplication.applicationInstance.getResources().getDrawable(R.drawable.update_list_fabriq));
            ColorStateList colorStateList = SkinUtils.createColorStateList(
                    ThemeColors.selectedColor, ThemeColors.pressedColor);
            // If no color list comes back, the untinted drawable is used. If the drawable itself
            // is null, the layout's background stays.
            if (colorStateList != null)
               dm = SkinUtils.tintDrawable(dm, colorStateList);
            if (dm != null)
               btn.setBackgroundDrawable(dm);
            break;
         case 2: // updating
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(s.progress);
            btn.setEnabled(false);
            btn.setText(SkinUtils.localize("devicelist_Updating").toUpperCase());
            btn.setBackgroundResource(R.drawable.devicemanage_update_fabriq_008_default);
            break;
         case 4: // done
            progressBar.setVisibility(View.INVISIBLE);
            btn.setText("");
            btn.setEnabled(false);
            btn.setBackgroundResource(R.drawable.devicemanage_update_fabriq_005);
            break;
      }
      tvName.setText(s.deviceName);

      // While updating (state 2) the row shows the target version; in every other state it shows
      // the installed one.
      if (s.state == 2)
         tvInfo.setText(SkinUtils.localize("Upgrading to version") + " " + s.destVersion);
      else
         tvInfo.setText(SkinUtils.localize("Current Version:") + " " + s.currentVersion);
      btn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // The updating look is set here before the listener runs. The next getView rebuilds
            // the row from updateInfo, so this look lasts only if the listener moves the state to
            // 2.
            btn.setEnabled(false);
            btn.setText(SkinUtils.localize("devicelist_Updating").toUpperCase());
            btn.setBackgroundResource(R.drawable.devicemanage_update_fabriq_008_default);
            listener.onUpgradeRequested(devices, position);
         }
      });

      return view;
   }
}
