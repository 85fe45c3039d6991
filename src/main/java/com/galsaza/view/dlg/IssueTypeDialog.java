package com.galsaza.view.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.action.feedback.IssueOption;
import com.galsaza.view.pagesdevcenter.local.SubmitRequestFragment;
import com.zalsabex.SkinUtils;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

/**
 * List dialog of the feedback form's choices (issue types, retailers): each row shows an option's
 * name, and a tap hands that option to the listener, which closes the dialog.
 */
public class IssueTypeDialog extends Dialog implements AdapterView.OnItemClickListener {

    private final Activity activity;
    private final List<IssueOption> options;
    private SubmitRequestFragment.ItemSelectListener listener;

    public IssueTypeDialog(Activity activity, List<IssueOption> options) {
        super(activity, R.style.CustomDialog);
        this.activity = activity;
        this.options = options == null ? new ArrayList<IssueOption>() : options;
        setCanceledOnTouchOutside(true);
    }

    public void setOnItemSelectListener(SubmitRequestFragment.ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.view_dialog_select, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

        List<String> names = new ArrayList<>();
        for (IssueOption option : options) {
            names.add(option.getName());
        }
        ListView listView = (ListView) findViewById(R.id.dialog_list);
        listView.setAdapter(new ArrayAdapter<String>(activity, R.layout.view_dialog_item, R.id.dialog_item_bt, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                ((TextView) row.findViewById(R.id.dialog_item_bt)).setTextColor(ThemeColors.activeTextColor);
                return row;
            }
        });
        listView.setOnItemClickListener(this);

        TextView titleView = (TextView) findViewById(R.id.mTv_Title);
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
        Button cancelButton = (Button) findViewById(R.id.mBtn_Cancel);
        if (cancelButton != null) {
            cancelButton.setTextColor(ThemeColors.activeTextColor);
            cancelButton.setText(SkinUtils.localize("devicelist_Cancel"));
            cancelButton.setOnClickListener(v -> dismiss());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            listener.onItemSelected(options.get(position));
        }
    }
}
