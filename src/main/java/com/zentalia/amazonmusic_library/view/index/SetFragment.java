/*
 * Settings screen showing an explicit-content checkbox, the signed-in email, and buttons to go
 * back and to clear (log out). The checkbox starts from AppUtils.getExplicit, and each tap asks
 * for confirmation through the global DialogHelper, whose callbacks set the box to the confirmed
 * state. A NodeAdapter handed in by setAdapter is redrawn when this fragment detaches and when
 * update() fires, so a list behind it reflects the change. initData finds the views that initViews
 * and setListeners then rely on.
 */
package com.zentalia.amazonmusic_library.view.index;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaravia.core.LayoutIds;
import com.quaravia.core.StringIds;
import com.quaravia.core.ViewIds;
import com.k.a.browse.adapter.NodeAdapter;
import com.quaravia.module.data.PrimeDialogCallback;
import com.zentalia.amazonmusic_library.base.BaseFragment;
import com.zentalia.amazonmusic_library.utils.AppGlobals;
import com.zentalia.amazonmusic_library.utils.AppUtils;

import java.util.Observable;

public class SetFragment extends BaseFragment {

    private CheckBox enabledCheck;
    private RelativeLayout infoLayout;
    private TextView infoText;
    private ImageView backButton;
    private TextView clearButton;
    /**
     * Passed to confirmLogout; stays 0 unless setSourceId is called first.
     */
    private int sourceId;
    private NodeAdapter adapter;
    /**
     * Main-looper handler used by update() to post the refresh; handleMessage reads only messages
     * whose arg1 is 200, unboxing obj to an int.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 200:
                    int what = (int) msg.obj;
                    if (what == 1) {
                    }
                    break;
            }
        }

    };


    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_settings;
    }

    @Override
    protected void initViews() {

        // Only a stored 0 leaves the box unchecked; any other value shows it checked.
        if (AppUtils.getExplicit(getHostActivity()) == 0) {
            enabledCheck.setChecked(false);
        } else {
            enabledCheck.setChecked(true);
        }


        // The email row is shown only when a non-empty login email is stored; otherwise its text
        // is cleared and the row removed from layout.
        if (!TextUtils.isEmpty(AppUtils.getLoginEmail(getHostActivity()))) {
            infoText.setText(AppUtils.getLoginEmail(getHostActivity()));
            infoLayout.setVisibility(View.VISIBLE);
        } else {
            infoText.setText("");
            infoLayout.setVisibility(View.GONE);
        }


    }

    @Override
    protected void setListeners() {
        enabledCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The CheckBox has already toggled when the click listener runs, so isChecked is
                // the state the user just asked for.
                if (enabledCheck.isChecked()) {
                    if (AppGlobals.dialogHelper != null) {
                        // Enabling passes 1 to the dialog; confirm keeps the box checked and
                        // cancel unchecks it again.
                        AppGlobals.dialogHelper.showDialog(getHostActivity(), getResources().getString(StringIds.enable_explicit_title), getResources().getString(StringIds.enable_explicit_text), getResources().getString(StringIds.right),
                                getResources().getString(StringIds.left), 1, new PrimeDialogCallback() {
                                    @Override
                                    public void onConfirm() {
                                        enabledCheck.setChecked(true);
                                    }

                                    @Override
                                    public void onCancel() {
                                        enabledCheck.setChecked(false);
                                    }
                                });
                    }
                } else {
                    // Disabling passes 0; confirm keeps it unchecked and cancel restores the
                    // check. With no DialogHelper set, either toggle stands without a dialog.
                    if (AppGlobals.dialogHelper != null) {
                        AppGlobals.dialogHelper.showDialog(getHostActivity(), getResources().getString(StringIds.disable_explicit_title), getResources().getString(StringIds.disable_explicit_text), getResources().getString(StringIds.right),
                                getResources().getString(StringIds.disable_explicit_left), 0, new PrimeDialogCallback() {
                                    @Override
                                    public void onConfirm() {
                                        enabledCheck.setChecked(false);
                                    }

                                    @Override
                                    public void onCancel() {
                                        enabledCheck.setChecked(true);
                                    }
                                });
                    }


                }

            }
        });

        enabledCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
        //退出
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getHostActivity() != null) {
                    getHostActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });
        //清除
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppGlobals.dialogHelper != null) {
                    // Logout confirmation is delegated with the sourceId given by setSourceId.
                    AppGlobals.dialogHelper.confirmLogout(getHostActivity(), sourceId);
                }
            }
        });

    }

    @Override
    protected void initData() {

        // Views are looked up here, so initData must run before initViews and setListeners touch
        // them.
        enabledCheck = rootView.findViewById(ViewIds.explicit_check);
        infoLayout = rootView.findViewById(ViewIds.email_layout);
        infoText = rootView.findViewById(ViewIds.email_text);
        backButton = rootView.findViewById(ViewIds.settings_back);
        clearButton = rootView.findViewById(ViewIds.settings_clear);


    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d("MYexplicit", "onDetach 执行了111");
        // Redraws the list supplied through setAdapter so it reflects settings changed here;
        // nothing happens if none was given.
        if (adapter != null) {
            Log.d("MYexplicit", "onDetach 执行了");
            adapter.notifyDataSetChanged();
        }
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setAdapter(NodeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void update(Observable o, Object arg) {
        // Posted to the main looper so the adapter refresh runs on the UI thread whatever thread
        // the Observable notifies from.
        handler.post(new Runnable() {
            @Override
            public void run() {
                //刷新页面
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }
}
