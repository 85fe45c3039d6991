/*
 * A builder for an action sheet anchored to the bottom of the screen. addItem queues rows and
 * buildDialog inflates the layout and creates the Dialog. The setters then change its views, and
 * show builds a TextView for each queued item and displays the dialog. buildDialog must run before
 * show and before any setter other than addItem and setCancelListener, because the views and the
 * dialog stay null until then. setTitle switches the row backgrounds to the set used when a title
 * sits above the rows, and the row positions passed to item listeners start at 1.
 */
package com.galsaza.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galsaza.Stream.R;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog {
    private Context context = null;
    private Dialog dialog = null;
    private TextView titleView = null;
    private TextView cancelView = null;
    private LinearLayout contentLayout = null;
    private ScrollView scrollView = null;
    /**
     * Set to true by setTitle, even for an empty title. buildItems reads it when choosing row
     * backgrounds.
     */
    private boolean bottomStyle = false;

    private List<ActionSheetItem> items = null;
    private List<View> itemViews = new ArrayList<View>();

    private Display display = null;

    private ActionSheetCancelListener cancelListener = null;

    public ActionSheetDialog(Context context) {
        this.context = context;

        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = manager.getDefaultDisplay();
    }

    /**
     * Nothing is built when no items were added. Each row's background depends on its place in the
     * list and on bottomStyle. With three items and no title, the rows get top, middle and bottom.
     * With a title they get middle, middle and bottom.
     */
    private void buildItems() {

        if (items == null || items.size() <= 0) {
            return;
        }

        int len = items.size();
        // The counter is 1-based, and this value is both the one used to pick backgrounds and the
        // index given to the item listener.
        for (int i = 1; i <= len; i++) {

            final String text = items.get(i - 1).text;
            final int color = items.get(i - 1).color;
            final ActionSheetItemListener listener = items.get(i - 1).listener;

            TextView itemView = new TextView(context);
            itemView.setText(text);
            itemView.setHeight((int) context.getResources().getDimension(R.dimen.width_40));
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.font_16));
            itemView.setGravity(Gravity.CENTER);
            itemView.setSingleLine(true);

            // A lone row uses the bottom background under a title and the standalone single
            // background otherwise.
            if (len == 1) {
                if (bottomStyle) {
                    itemView.setBackgroundResource(R.drawable.selector_actionsheet_bottom);
                } else {
                    itemView.setBackgroundResource(R.drawable.selector_actionsheet_single);
                }
            } else {
                if (bottomStyle) {
                    if (i >= 1 && i < len) {
                        itemView.setBackgroundResource(R.drawable.selector_actionsheet_middle);
                    } else {
                        itemView.setBackgroundResource(R.drawable.selector_actionsheet_bottom);
                    }

                } else {
                    if (i == 1) {
                        itemView.setBackgroundResource(R.drawable.selector_actionsheet_top);
                    } else if (i < len) {
                        itemView.setBackgroundResource(R.drawable.selector_actionsheet_middle);
                    } else {
                        itemView.setBackgroundResource(R.drawable.selector_actionsheet_bottom);
                    }
                }
            }

            itemView.setTextColor(color);

            // Despite its name, this value becomes the row height in the layout params.
            int margin = (int) context.getResources().getDimension(R.dimen.width_50);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, margin);
            itemView.setLayoutParams(params);



            final int position = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed only when the row has a listener, so tapping a row
                    // with a null listener leaves the sheet open.
                    if (listener != null) {
                        listener.onItemSelected(position);
                        dialog.dismiss();
                    }
                }
            });
            contentLayout.addView(itemView);
            itemViews.add(itemView);

        }
    }

    /**
     * Creates the list on first use and keeps insertion order. Rows are built only in show, so
     * items may be added before or after buildDialog.
     */
    public ActionSheetDialog addItem(String text, int color, ActionSheetItemListener listener) {
        if (items == null) {
            this.items = new ArrayList<ActionSheetItem>();
        }

        this.items.add(new ActionSheetItem(text, color, listener));
        return this;
    }

    public ActionSheetDialog buildDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dlg_actionsheet, null);

        // Setting the minimum width to the display width makes the sheet span the full screen
        // width.
        view.setMinimumWidth(this.display.getWidth());

        scrollView = (ScrollView) view.findViewById(R.id.vscrollview1);
        contentLayout = (LinearLayout) view.findViewById(R.id.vlinearlayout1);
        titleView = (TextView) view.findViewById(R.id.vtitle);
        cancelView = (TextView) view.findViewById(R.id.vcancel);

        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel row calls the optional cancel listener and then always dismisses the
                // dialog.
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Gravity at the bottom-left with zero offsets pins the window to the bottom-left corner.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;

        dialogWindow.setAttributes(lp);

        return this;
    }

    /**
     * A null text is ignored and leaves the cancel label as it is.
     */
    public void setCancelText(String text) {
        if (text == null) {
            return;
        }
        cancelView.setText(text);
    }

    public ActionSheetDialog setCancelTextColor(int color) {
        cancelView.setTextColor(color);

        return this;
    }

    public ActionSheetDialog setCancelable(boolean flag) {
        dialog.setCancelable(flag);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean flag) {
        dialog.setCanceledOnTouchOutside(flag);

        return this;
    }

    public void setCancelListener(ActionSheetCancelListener listener) {
        this.cancelListener = listener;
    }

    public ActionSheetDialog setTitleColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    /**
     * When the title counts as empty, the title view is collapsed by removing its minimum height
     * and padding rather than by changing its visibility.
     */
    public ActionSheetDialog setTitle(String title) {
        this.bottomStyle = true;

        if (com.zentalia.wiimu.common.utils.StringUtils2.isEmpty(title)) {
            titleView.setMinHeight(0);
            titleView.setPadding(0, 0, 0, 0);
            return this;
        }

        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);

        return this;
    }

    /**
     * Each call removes the rows added by the previous call, then builds the rows again and adds
     * them to the content layout.
     */
    public void show() {
        for (View v : itemViews) {
            contentLayout.removeView(v);
        }
        itemViews.clear();
        // bottomStyle is read only here, so setTitle must be called before show for the title row
        // styling to apply.
        buildItems();
        dialog.show();
    }

    /**
     * Holds one queued row: its label, its text colour and an optional selection listener.
     */
    public class ActionSheetItem {
        String text = "";
        ActionSheetItemListener listener = null;
        int color;

        public ActionSheetItem(String text, int color, ActionSheetItemListener listener) {
            this.text = text;
            this.color = color;
            this.listener = listener;
        }

    }

    /**
     * Receives the 1-based position of the tapped row.
     */
    public static interface ActionSheetItemListener {
        public void onItemSelected(int index);
    }

    /**
     * Called by the cancel row before the dialog is dismissed.
     */
    public static interface ActionSheetCancelListener {
        public void onCancel();
    }

}
