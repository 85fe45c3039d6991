/*
 * Lets the user pick one of twelve two-hour windows for the silent upgrade of the selected remote
 * device and save it. onCreateView calls initViews (slots, adapter, view lookups), then
 * setListeners and setupTheme, which rely on those views. The chosen slot lives in selectedTime:
 * it is seeded from the device's stored window, changed by row taps, and compared against each row
 * by TimeSlotAdapter to place the check mark. Save passes it to
 * SilenceUpgradeHelper.scheduleSilenceUpgrade, and upgradeCallback handles the outcome.
 */
package com.galsaza.view.pagesdevconfig;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zentalia.baseui.LoadingBaseFragment;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.silenceupgrade.SilenceUpgradeHelper;
import com.galsaza.utils.silenceupgrade.SilenceUpgradeCache;
import com.galsaza.utils.silenceupgrade.TimeFormatUtils;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class FragSilenceUpgrade extends LoadingBaseFragment {
   private View rootView = null;
   private ListView timeList;
   private Button saveButton;
   private TimeSlotAdapter timeAdapter;
   private List<String> timeSlots;
   private String selectedTime = "";
   private DeviceItem device;
   /**
    * Result of scheduling. On error a Failed label shows for 1.5 s. On success the chosen slot is
    * cached under the selected remote device's uuid, a "UPDATE_DEVICE_PROPERTIES" local broadcast
    * goes out, and the host activity closes.
    */
   EmptyCallback upgradeCallback = new EmptyCallback() {
      @Override
      public void onError(Exception e) {
         Logger.e("SPEAKER-UI", "silence upgrade failed");
         FragSilenceUpgrade.this.showLoadingWithLabel(1500L, "Failed");
      }

      @Override
      public void onSuccess(Object t) {
         Logger.e("SPEAKER-UI", "silence upgrade successful");
         SilenceUpgradeCache.getInstance().saveLastUpgradeTime(FragSilenceUpgrade.this.selectedTime, WAApplication.applicationInstance.selectedRemoteDevice.uuid);
         FragSilenceUpgrade.this.showLoadingWithLabel(1500L, "Successful");
         LocalBroadcastManager.getInstance(FragSilenceUpgrade.this.getHostActivity()).sendBroadcast(new Intent("UPDATE_DEVICE_PROPERTIES"));
         FragSilenceUpgrade.this.getHostActivity().finish();
      }
   };

   private RelativeLayout contentLayout;
   private View headerView;
   private Button backButton;
   private TextView titleView;

   /**
    * Sends the checked slot for the device captured in onResume; the outcome arrives in
    * upgradeCallback.
    */
   private void startUpgrade() {
      hideLoading();
      SilenceUpgradeHelper.scheduleSilenceUpgrade(this.device, this.selectedTime, this.upgradeCallback);
   }

   @Override
   public void onCreate(Bundle savedInstanceStae) {
      super.onCreate(savedInstanceStae);
   }

   // Builds two-hour slots "00:00-02:00" ... "22:00-24:00"
   private void initTimeSlots() {
      this.timeSlots = new ArrayList<>();
      for (int i = 0; i < 24; i++) {
         if (i % 2 != 0) continue;
         String slot;
         // Only even hours pass the check. For example, i = 8 gives end 10 and takes the middle
         // branch, producing "08:00-10:00"; i = 0 gives "00:00-02:00" and i = 22 gives
         // "22:00-24:00".
         int end = i + 2;
         if (end < 10)
            slot = "0" + i + ":00-0" + end + ":00";
         else if (i < 10)
            slot = "0" + i + ":00-" + end + ":00";
         else
            slot = i + ":00-" + end + ":00";
         this.timeSlots.add(slot);
      }

      // With no stored window the first slot is preselected. Otherwise each stored time is
      // converted by TimeFormatUtils.toLocalTime before it is compared with the slot strings.
      if (StringUtils2.isEmpty(WAApplication.applicationInstance.selectedRemoteDevice.devStatus.silenceUpgradeTime))
         selectedTime = this.timeSlots.get(0);
      else {
         String[] strings = WAApplication.applicationInstance.selectedRemoteDevice.devStatus.silenceUpgradeTime.split("-");
         String startTime = TimeFormatUtils.toLocalTime(strings[0]);
         if (strings.length > 1) {
            String endTime = TimeFormatUtils.toLocalTime(strings[1]);
            // A converted end of 00:00 is written as 24:00, so a window ending at midnight matches
            // "22:00-24:00". A value that matches no slot leaves every row unchecked.
            this.selectedTime = startTime + "-" + (endTime.equals("00:00") ? "24:00" : endTime);
         } else {
            // With no dash the selection is a bare start time, which equals no slot string.
            this.selectedTime = startTime;
         }
      }
   }

   private void applyThemeColors() {
      // timeList is used without a null check, so initViews must run first; the other views are
      // checked.
      timeList.setDivider(new ColorDrawable(ThemeColors.borderGrayColor));
      timeList.setDividerHeight(1);

      if (headerView != null) {
         headerView.setBackgroundColor(ThemeColors.buttonColor);
      }
      if (titleView != null) {
         titleView.setTextColor(ThemeColors.buttonTextColor);
      }
      if (contentLayout != null) {
         contentLayout.setBackgroundColor(ThemeColors.buttonBackgroundColor);
      }

      int accent = ThemeColors.buttonTextColor;
      int bgcolor = ThemeColors.borderGrayColor;

      // The back icon is tinted with the button text color and the border gray. It is applied only
      // when both the tinted result and the button exist.
      Drawable dm = SkinUtils.mutateDrawable(
              WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back));
      Drawable dmTint = SkinUtils.tintDrawable(dm, SkinUtils.createColorStateList(
              accent, bgcolor));
      if (dmTint != null && backButton != null) {
         backButton.setBackground(dmTint);
      }
   }

   private void applyTheme() {
      applyThemeColors();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The inflated root is kept across calls, yet the three setup steps below run every time, so
      // slots, adapter and listeners are rebuilt on the same views.
      if (this.rootView == null) {
         this.rootView = inflater.inflate(R.layout.silence_upgrade_settings_layout, null);
      }

      this.initViews();
      this.setListeners();
      this.setupTheme();

      return rootView;
   }

   @Override
   public void onResume() {
      super.onResume();
      // The device is read on each resume, so saving targets whichever device was selected when
      // the fragment last resumed.
      this.device = WAApplication.applicationInstance.selectedRemoteDevice;
   }

   public void setListeners() {
      this.backButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            FragSilenceUpgrade.this.getHostActivity().finish();
         }
      });

      this.saveButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            startUpgrade();
         }
      });

      this.timeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The selection stores the slot string itself; notifyDataSetChanged redraws the rows
            // so the check moves.
            FragSilenceUpgrade.this.selectedTime = FragSilenceUpgrade.this.timeSlots.get(position);
            FragSilenceUpgrade.this.timeAdapter.notifyDataSetChanged();
         }
      });
   }

   public void setupTheme() {
      this.applyTheme();
   }

   public void initViews() {
      this.initTimeSlots();
      // The adapter holds the same list object as timeSlots, so it is built only after
      // initTimeSlots fills it.
      this.timeAdapter = new FragSilenceUpgrade.TimeSlotAdapter(this.getContext(), this.timeSlots);
      this.timeList = rootView.findViewById(R.id.time_list);
      this.timeList.setAdapter(this.timeAdapter);

      // Initialize header views
      headerView = rootView.findViewById(R.id.vheader);
      contentLayout = rootView.findViewById(R.id.content);
      backButton = rootView.findViewById(R.id.vback);
      titleView = rootView.findViewById(R.id.vtitle);
      saveButton = rootView.findViewById(R.id.vmore);

      int padding = (int)getResources().getDimension(R.dimen.width_10);
      this.saveButton.setPadding(padding, padding, padding, padding);

      this.titleView.setText(SkinUtils.localize("devicelist_Upgrade_Time_Selection").toUpperCase());
      this.saveButton.setVisibility(View.VISIBLE);
      this.saveButton.setBackgroundColor(getResources().getColor(R.color.transparent));
      this.saveButton.setText(SkinUtils.localize("devicelist_Save"));
   }

   class TimeViewHolder {
      public TextView timeText;
      public ImageView checkIcon;
      public RelativeLayout rootLayout;
   }

   /**
    * Renders each slot with a check icon tinted by activeTextColor. The row whose text equals
    * selectedTime shows the check in the active color; the others hide the check and use the
    * subtitle color.
    */
   class TimeSlotAdapter extends BaseAdapter {
      private List<String> items = new ArrayList<>();
      private Context context;
      /**
       * One holder field is shared by all rows and reassigned at the start of every getView before
       * use.
       */
      private FragSilenceUpgrade.TimeViewHolder holder;

      public TimeSlotAdapter(Context c, List<String> gl) {
         this.context = c;
         this.items = gl;
      }

      @Override
      public int getCount() {
         return items.size();
      }

      @Override
      public Object getItem(int position) {
         return items.get(position);
      }

      @Override
      public long getItemId(int position) {
         return position;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
         // Recycled rows bring their holder through the view tag, so the view lookups run only
         // when a row is first inflated.
         if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.frag_silenceupgrade_list_item, null);
            holder = new FragSilenceUpgrade.TimeViewHolder();
            holder.timeText = convertView.findViewById(R.id.selected_time);
            holder.checkIcon = convertView.findViewById(R.id.selected_img);
            holder.rootLayout = (RelativeLayout)convertView;
            convertView.setTag(holder);
         } else {
            holder = (FragSilenceUpgrade.TimeViewHolder)convertView.getTag();
         }

         // Apply theme accent color to the check icon tint
         Drawable checkDrawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.global_choice_an);
         checkDrawable = SkinUtils.applyDrawableTint(
                 WAApplication.applicationInstance, checkDrawable, ThemeColors.activeTextColor);
         this.holder.checkIcon.setImageDrawable(checkDrawable);
         this.holder.timeText.setText(items.get(position));
         String time = items.get(position);
         if (FragSilenceUpgrade.this.selectedTime.equals(time)) {
            this.holder.checkIcon.setVisibility(View.VISIBLE);
            this.holder.timeText.setTextColor(ThemeColors.activeTextColor);
         } else {
            this.holder.checkIcon.setVisibility(View.INVISIBLE);
            this.holder.timeText.setTextColor(ThemeColors.subtitleColor);
         }

         return convertView;
      }
   }
}
