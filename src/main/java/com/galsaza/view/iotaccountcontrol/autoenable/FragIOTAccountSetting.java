/*
 * Lists two account settings rows, "Account" and "Link skill", in a vertical RecyclerView with
 * dividers. Taps on those rows are routed through the hosting AccountLoginActivity. onCreateView
 * builds the list and adapter first, then attaches the click listener to that adapter, then
 * applies the theme. Both rows choose their action by whether IOTLocalPreference holds an access
 * token. Back finishes the whole activity rather than popping a page.
 */
package com.galsaza.view.iotaccountcontrol.autoenable;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.app.WAApplication;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;

import java.util.ArrayList;
import java.util.List;

public class FragIOTAccountSetting extends FragIOTAccountLoginBase {

    private View rootView = null;

    RecyclerView recyclerView;

    List<String> items = new ArrayList<>();

    private SettingAdapter adapter;

    Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and set up only once per fragment instance; later calls return the
        // stored view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_account_setting, null);
            // initRecyclerView must run before setupAdapterListener, which calls
            // setItemClickListener on the adapter created here.
            initRecyclerView();
            setupAdapterListener();
            showView();
            bindClicks(rootView);
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        // getActivity() is null once the fragment is detached, so the check skips finishing in
        // that case.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Rebuilds the list in place so that position 0 is Account and position 1 is Link skill, the
     * two positions the click listener tests.
     */
    private void initItems() {
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
        items.add("Account");
        items.add("Link skill");
    }

    private void showContent() {
        applyTheme(rootView);
    }

    public void setupAdapterListener() {
        adapter.setItemClickListener(new SettingAdapter.SettingItemListener() {
            @Override
            public void onItemClick(int pos) {
                // The casts below require the host to be an AccountLoginActivity. Row 0 opens
                // "SIGN IN" when the stored token is empty and "SWITCH ACCOUNT" when one exists.
                if (pos == 0) {
                    if (StringUtils2.isEmpty(IOTLocalPreference.Companion.getAccessToken())) {
                        ((AccountLoginActivity) getActivity()).openFragment("SIGN IN", true);
                    } else {
                        ((AccountLoginActivity) getActivity()).openFragment("SWITCH ACCOUNT", true);
                    }
                } else if (pos == 1) {
                    // Linking a skill needs a signed-in account: with no token, a toast asks the
                    // user to log in and no page opens.
                    if (StringUtils2.isEmpty(IOTLocalPreference.Companion.getAccessToken())) {
                        WAApplication.applicationInstance.showToast(getActivity(), true, "Please login");
                        return;
                    }
                    // The skills home page gets skill type 0 before it replaces this page.
                    FragIOTLinkSkillsHome pageSkills = new FragIOTLinkSkillsHome();
                    pageSkills.setSkillType(0);
                    ((AccountLoginActivity) getActivity()).replaceFragment(pageSkills, true);
                }
            }
        });
    }

    public void showView() {
        showContent();
    }

    public void initRecyclerView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle_view);
        setBackVisible(rootView, true);
        setMoreVisible(rootView, false);

        setTitleText(rootView, SkinUtils.localize("Account Setting"));
        initItems();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        adapter = new SettingAdapter(getActivity());
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
    }

}
