/*
 * Lists the support tickets tied to the email stored by FeedbackManager. onCreateView inflates the
 * layout once, then onLayoutReady binds views and installs a TicketAdapter in a vertical
 * RecyclerView. onViewsReady wires the back button and item taps, and showContent starts
 * loadTickets before applying the skin. loadTickets either shows the empty view at once or fetches
 * tickets, parses the JSON array into TicketInfo objects and hands them to the adapter on the UI
 * thread. Tapping a ticket pushes FragMyTicketDetails for it.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.FeedbackManager;
import com.galsaza.action.log.LogManager;
import com.galsaza.adapter.TicketAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.TicketInfo;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.alarm.AlarmMusicUtils;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragMyTicket extends FragTabBackBase {
    private View rootView;
    private TextView titleView;
    private LinearLayout emptyLayout;
    ImageView backButton;
    private ImageView emptyIcon;
    private TextView emptyText;
    private RecyclerView recyclerView;
    private TicketAdapter adapter;

    private final String TAG = "FragMyTicket";

    public FragMyTicket() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The tree is reused across view recreations, so each onCreateView re-binds and reloads on
        // the same tree, creating a new adapter each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_faq_freshdesk_ticket, null);
        }
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    @Override
    public void showContent() {
        // The request starts before the skin is applied; its callback may arrive later and then
        // changes only the visibility of the empty view and list.
        loadTickets();
        applyTicketSkin();
        SkinStyleHelper.applyToView(rootView, true);
        SkinStyleHelper.applyToActivity(getActivity(), true, ThemeColors.buttonColor);
    }

    @Override
    public void onLayoutReady() {
        backButton = (ImageView) rootView.findViewById(R.id.vback);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_empty);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        emptyIcon = (ImageView) rootView.findViewById(R.id.iv_empty);
        emptyText = (TextView) rootView.findViewById(R.id.tv_empty);

        emptyText.setText(SkinUtils.localize("setting_If_you_have_any_feedback_to_help_us_improve_our_products__please_let_us_know_"));

        titleView.setText(SkinUtils.localize("setting_My_tickets"));

        adapter = new TicketAdapter(getActivity());

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_myticket);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(v -> onBackClick(v));
        // Each tapped item is passed as a TicketInfo to showTicketDetails.
        adapter.setListener(info -> showTicketDetails(info));

    }

    @Override
    public void onBack() {
        super.onBack();
        FragmentUtils.popBackStack(getActivity());
    }

    /**
     * Under isFragmentNavigationDisabled the launch image becomes the page background; unlike the
     * Freshdesk page, the header here always uses toolbarColor.
     */
    private void applyTicketSkin() {
        if (FeatureFlags.isFragmentNavigationDisabled) {
            Drawable bg = WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            if (bg != null) {
                rootView.setBackground(bg);
            }

            if (titleView != null) {
                titleView.setTextColor(ThemeColors.surfaceColorAlt);
            }
        }

        Drawable backDraw = null;
        backDraw = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        backDraw = SkinUtils.mutateDrawable(backDraw);
        ColorStateList backTextColor = SkinUtils.createColorStateList(ThemeColors.inputColor, ThemeColors.inputHintColor);
        if (backTextColor != null && backDraw != null) {
            Drawable drawBack = SkinUtils.tintDrawable(backDraw,  backTextColor);
            backButton.setImageDrawable(drawBack);
        }

        View header = rootView.findViewById(R.id.vheader);
        if (header != null) {
            header.setBackgroundColor(ThemeColors.toolbarColor);
        }
        // The empty-state icon and text share subtitleColor.
        emptyIcon.setImageDrawable(SkinUtils.getDrawableWithTint("icon_my_ticket_empty", ThemeColors.subtitleColor));
        emptyText.setTextColor(ThemeColors.subtitleColor);
    }

    private void loadTickets() {
        // Without an activity there is no context to read the stored email from, so nothing loads.
        if (getActivity() == null)
            return;

        String email = FeedbackManager.getTicketEmail(getActivity());

        // A null or empty email shows the empty view without sending any request.
        if (TextUtils.isEmpty(email)) {
            //show empty ticket view;
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        } else {
            showLoading();
            // Views in the callback are changed only through runOnUiThread, since the callback is
            // not assumed to run on the main thread.
            FeedbackManager.getMyTickets(email, new EmptyCallback() {

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    hideLoading();

                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // Any failure, including a null response or bad JSON, ends with
                                // the empty view shown and the list hidden.
                                emptyLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        });
                    }
                    LogManager.Logger.e("Feedback", "FragMyTicket e=" + e);
                }

                @Override
                public void onSuccess(Object arg0) {
                    hideLoading();

                    // A null response goes through onError, so it gets the same empty-view
                    // handling as a network failure.
                    if (arg0 == null) {
                        onError(new Exception("response is null"));
                        return;
                    }
                    final HttpResult result = (HttpResult) arg0;
                    String str = result.text;
                    LogManager.Logger.e("Feedback", "FragMyTicket getMyTickets success arg0=" + str);
                    try {
                        // The body must be a JSON array of ticket objects. Each getString throws
                        // if its key is missing, so one incomplete ticket sends the whole response
                        // to the catch below and no ticket is shown.
                        JSONArray array = new JSONArray(str);
                        final List<TicketInfo> tickets = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            TicketInfo info = new TicketInfo();
                            JSONObject jsonObject = array.getJSONObject(i);
                            // Fields map as follows: description_text to event date, created_at to
                            // event time, subject to name, id to seat info, requester_id to
                            // location and custom_fields.cf_subtype to price.
                            info.setEventDate(jsonObject.getString("description_text"));
                            info.setEventTime(
                                    AlarmMusicUtils.DateParser.parse(jsonObject.getString("created_at"), "yyyy-MM-dd'T'HH:mm:ss'Z'"));
                            info.setEventName(jsonObject.getString("subject"));
                            info.setSeatInfo(jsonObject.getString("id"));
                            info.setLocation(jsonObject.getString("requester_id"));
                            info.setPrice(jsonObject.getJSONObject("custom_fields").getString("cf_subtype"));
                            tickets.add(info);
                        }

                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // An empty array changes nothing, so the empty view and list
                                    // keep whatever visibility they had.
                                    if (tickets.size() > 0) {
                                        emptyLayout.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                        adapter.setTickets(tickets);
                                    }
                                }
                            });
                        }

                    } catch (Exception e) {
                        // Parse errors are logged, then routed to onError to show the empty view.
                        LogManager.Logger.e("Feedback", "FragMyTicket e=" + e);
                        onError(e);
                        e.printStackTrace();
                    }

                }

            });
        }
    }

    /**
     * onBack calls super.onBack() first; the back button skips that and only pops.
     */
    private void onBackClick(View v) {
        FragmentUtils.popBackStack(getActivity());
    }

    /**
     * The chosen ticket is handed to the details fragment before it is pushed into
     * activity_container.
     */
    private void showTicketDetails(TicketInfo info) {
        FragMyTicketDetails frag = new FragMyTicketDetails();
        frag.setTicket(info);
        FragmentUtils.addFragmentConditional(getActivity(), R.id.activity_container, frag, true, true);
    }



}
