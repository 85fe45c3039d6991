/*
 * A dialog that lists strings. Tapping an item forwards the click to the ItemClickListener and
 * then dismisses the dialog. The cancel button calls an optional cancel listener and then
 * dismisses. onCreate inflates the layout, sizes and positions the window, and only then calls
 * initViews, which needs the inflated views to bind the list adapter, the cancel button and the
 * title. Item and button text take their colour from ThemeColors.activeTextColor, and the cancel
 * label comes from SkinUtils.localize.
 */
package com.galsaza.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;

import config.ThemeColors;

import java.util.List;

public class SelectDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Stored as a row's tag so that a recycled row can reach its text view without another lookup.
     */
    public static class ViewHolder {
        public TextView textView;
    }

    public interface CancelListener {
        void onCancelClick(View v);
    }

    public interface ItemClickListener {
        void onItemClick(AdapterView<?> adapterView, View view, int position, long id);
    }

    private class ItemAdapter extends BaseAdapter {

        private final List<String> items;
        private final LayoutInflater inflater;

        /**
         * Overwritten on every getView call, so it only ever holds the holder of the row most
         * recently bound.
         */
        private ViewHolder holder;

        public ItemAdapter(List<String> items) {
            this.items = items;
            inflater = activity.getLayoutInflater();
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
            // A new row is inflated and its holder saved in the tag, while a recycled row gets its
            // holder back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.view_dialog_item, null);
                holder.textView = (TextView) convertView.findViewById(R.id.dialog_item_bt);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.textView.setText(items.get(position));
            // The colour is set again on every bind, so recycled rows also show the current theme
            // colour.
            applyItemColor(holder);
            return convertView;
        }

    }

    private final Activity activity;
    private final ItemClickListener itemClickListener;
    private CancelListener cancelListener;
    private final List<String> items;

    private Button cancelButton;
    private TextView titleView;
    private String title;

    public SelectDialog(Activity context,
                        int theme, ItemClickListener itemClickListener, List<String> items) {
        super(context, theme);
        this.activity = context;
        this.itemClickListener = itemClickListener;
        this.items = items;
        // Tapping outside the dialog dismisses it.
        setCanceledOnTouchOutside(true);
    }

    private void initViews() {
        ItemAdapter itemAdapter = new ItemAdapter(items);
        ListView listView = (ListView) findViewById(R.id.dialog_list);
        listView.setOnItemClickListener(this);
        listView.setAdapter(itemAdapter);

        cancelButton = (Button) findViewById(R.id.mBtn_Cancel);
        titleView = (TextView) findViewById(R.id.mTv_Title);
        cancelButton.setTextColor(ThemeColors.activeTextColor);
        cancelButton.setText(SkinUtils.localize("devicelist_Cancel"));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancelClick(v);
                }
                dismiss();
            }
        });

        // The title is shown only when it is non-empty. Otherwise the view is set to GONE so it
        // takes no space.
        if (!TextUtils.isEmpty(title) && titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    private void applyItemColor(ViewHolder holder) {
        if (holder.textView != null) {
            holder.textView.setTextColor(ThemeColors.activeTextColor);
        }
    }

    /**
     * Any view that has this dialog as its click listener dismisses it.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.view_dialog_select, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.ShareDialog);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // Setting the y offset to the full display height pushes the window toward the bottom of
        // the screen.
        lp.y = activity.getWindowManager().getDefaultDisplay()
                .getHeight();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // lp is the window's own attribute object, changed in place, and this call passes those
        // changes on.
        onWindowAttributesChanged(lp);

        // Must come after setContentView, because initViews looks up views in the inflated layout.
        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener runs before dismiss and must be non-null, because it is called without a
        // check.
        itemClickListener.onItemClick(parent, view, position, id);
        dismiss();
    }
}
