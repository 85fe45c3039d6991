/*
 * A popup with two scroll pickers, hours 0 to 23 and minutes 0 to 59, preselected from a number of
 * seconds. Done turns the chosen hour and minute back into seconds, passes them to the optional
 * listener and closes the popup. The constructor inflates the content, builds both item lists,
 * then calls initViews, which feeds those lists to the pickers and sets the starting selection.
 * Only after that does it call setupListeners, which needs the views found. The selected hour and
 * minute start as new items holding the starting values and are replaced whenever a picker reports
 * a selection.
 */
package com.galsaza.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.alarm.PickerScrollView;
import com.galsaza.view.alarm.bean.ItemPicker;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class TimerPickerDialog extends PopupWindow {

	private final String tag = "DlgSleepTimerChooser";

	private Context context;
	private View contentView;

	private RelativeLayout popLayout;

	private PickerScrollView hoursPicker;
	private PickerScrollView minutesPicker;
	
	private ItemPicker selectedHour;
	private ItemPicker selectedMinute;
	
	private TextView cancelButton;	
	private TextView doneButton;
	
	private List<ItemPicker> hourItems;
	private List<ItemPicker> minuteItems;
	
	private TextView hoursLabel;
	private TextView minutesLabel;

	private int seconds = 45 * 60; // 初始默认为45分

	public TimerPickerDialog(Context context, int seconds) {
		super();

		this.context = context;
		this.seconds = seconds;

		contentView = LayoutInflater.from(context).inflate(
				R.layout.dlg_sleep_timer_chooser, null);
		setContentView(contentView);

		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setOutsideTouchable(false);
		// A focusable popup takes input focus, so the pickers and buttons receive events while it
		// is open.
		setFocusable(true);
		setAnimationStyle(R.style.dlg_favorite_anim_style);

		hourItems = createHourItems();
		minuteItems = createMinuteItems();
		
		initViews();
		setupListeners();
	}
	
	private void setupListeners(){
		hoursPicker.setOnSelectListener(new PickerScrollView.OnPickerSelectListener() {
			@Override
			public void onSelect(ItemPicker itemPicker, int position) {
				selectedHour = itemPicker;
				// Only values above 1 use the plural label, so both 0 and 1 show the singular.
				if (Integer.parseInt(itemPicker.getShowContent()) > 1){
					hoursLabel.setText(SkinUtils.localize("NewPlayView_hours"));					
				} else {
					hoursLabel.setText(SkinUtils.localize("NewPlayView_hour"));
				}
			}
		});
		
		minutesPicker.setOnSelectListener(new PickerScrollView.OnPickerSelectListener() {
			@Override
			public void onSelect(ItemPicker itemPicker, int position) {
				selectedMinute = itemPicker;
				if (Integer.parseInt(itemPicker.getShowContent()) > 1){
					minutesLabel.setText(SkinUtils.localize("NewPlayView_mins"));
				} else {
					minutesLabel.setText(SkinUtils.localize("NewPlayView_min"));
				}
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// These locals hide the fields of the same name, so the fields are reached
					// through the outer instance.
					String selectedHour = TimerPickerDialog.this.selectedHour.getShowContent();
					String selectedMinute = TimerPickerDialog.this.selectedMinute.getShowContent();
					// A pick of "1" hour and "30" minutes gives 3600 + 1800 = 5400 seconds.
					int seconds = Integer.parseInt(selectedHour) * 60 * 60 + Integer.parseInt(selectedMinute) * 60;					
					
					if (listener != null) {
						listener.onTimerSet(seconds);
					}
					dismiss();
					
				} catch (Exception ex) {
					// On any exception no callback fires and the popup stays open.
					ex.printStackTrace();
				}				
			}
		});
	}
	
	private List<ItemPicker> createHourItems(){
		List<ItemPicker> items = new ArrayList<ItemPicker>();
		// The strings run from "0" to "23", so each value equals its position in the list, and
		// initViews relies on this when it preselects by the computed hour.
		for (int i = 0; i < 24; i++) {
			items.add(new ItemPicker("" + i));
		}
		return items;
	}
	
	private List<ItemPicker> createMinuteItems(){
		List<ItemPicker> items = new ArrayList<ItemPicker>();
		for (int i = 0; i < 60; i++) {
			items.add(new ItemPicker("" + i));
		}
		return items;
	}

	private void initViews() {
		hoursPicker = (PickerScrollView) contentView.findViewById(R.id.pickerhours);
		minutesPicker = (PickerScrollView) contentView.findViewById(R.id.pickermin);

		cancelButton = (TextView) contentView.findViewById(R.id.btn_cancel);
		doneButton = (TextView) contentView.findViewById(R.id.btn_done);
		
		hoursLabel = (TextView) contentView.findViewById(R.id.vhours);
		minutesLabel = (TextView) contentView.findViewById(R.id.vmin);
		
		popLayout = (RelativeLayout) contentView.findViewById(R.id.pop_layout);
		
		hoursPicker.setData(hourItems);
		minutesPicker.setData(minuteItems);
		
		// For 5400 seconds this gives 1 hour and 30 minutes. Leftover seconds are dropped, so 90
		// gives 0 hours and 1 minute.
		int hours = seconds / 3600;
		int minutes = (seconds % 3600) / 60;

		hoursPicker.setSelected(hours);		
		minutesPicker.setSelected(minutes);
		
		selectedHour = new ItemPicker("" + hours);
		// The labels start as "hour" and "mins" whatever the starting values are, and only change
		// once a picker reports a selection.
		hoursLabel.setText(SkinUtils.localize("NewPlayView_hour"));
				
		selectedMinute = new ItemPicker("" + minutes);
		minutesLabel.setText(SkinUtils.localize("NewPlayView_mins"));

		hoursPicker.setmMaxTextSize(WAApplication.applicationInstance.getResources().getDimension(R.dimen.font_20));
		hoursPicker.setmMinTextSize(WAApplication.applicationInstance.getResources().getDimension(R.dimen.font_17));

		minutesPicker.setmMaxTextSize(WAApplication.applicationInstance.getResources().getDimension(R.dimen.font_20));
		minutesPicker.setmMinTextSize(WAApplication.applicationInstance.getResources().getDimension(R.dimen.font_17));
		
		hoursPicker.setTextColor(ThemeColors.subtitleColor);
		minutesPicker.setTextColor(ThemeColors.subtitleColor);
		
		if (cancelButton != null) {
			cancelButton.setText(SkinUtils.localize("playview_Cancel"));
			cancelButton.setTextColor(ThemeColors.subtitleColor);
		}
		
		if (doneButton != null) {
			doneButton.setText(SkinUtils.localize("playview_Done"));
			doneButton.setTextColor(ThemeColors.activeTextColor);
		}
	}

	/**
	 * Optional: Done checks it for null before calling it.
	 */
	OnTimerSetListener listener;

	public void setOnTimerSetListener(OnTimerSetListener listener) {
		this.listener = listener;
	}

	public interface OnTimerSetListener {
		/**
		 * Receives the chosen time in seconds, hours times 3600 plus minutes times 60.
		 */
		void onTimerSet(int second);
	}
}
