/*
 * Shows the completion screen that ends setup, with a title, a message, a background and two
 * navigation buttons. onCreateView inflates the layout once, then initViews finds and labels the
 * views, bindListeners attaches click handlers to the buttons initViews stored, and setupAnimation
 * applies the skin style. The next button adds FragAmazonAlexaOption into the container named by
 * dataInfo, while the dashboard button leaves the flow.
 */
package com.galsaza.view.pagesmsccontent.amazon.fabriq;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalsabex.ResourceLookup;
import com.zalsabex.SkinResources;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaOption;

/**
 * Congratulations page, after the completion of Alexa set up.
 */
public class FragAmazonAlexaFabriqCompletion extends Fragment {
	/**
	 * Must be set by the host before the next button is clicked, because its frameId names the
	 * container the following page is added to.
	 */
	DataInfo dataInfo = null;
	private View rootView = null;
	private Resources resources = null;
	private RelativeLayout containerLayout = null;
	private TextView gotoText = null;
	private Button nextButton = null;
	private Button dashboardButton = null;
	/**
	 * Chooses what the dashboard button does: when true, the whole activity finishes and the
	 * device list is notified; otherwise the host activity decides.
	 */
	private boolean finishAll = false;
	private Handler handler = new Handler();
	TextView titleText;

	public FragAmazonAlexaFabriqCompletion() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The inflated view is kept when the view is recreated, but initViews, bindListeners and
		// setupAnimation run every time, so they must cope with being called again on the same
		// views.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_amazon_alexa_fabriq_completion, null);
		}

		// initViews must run before bindListeners, because the listeners are attached to the
		// button fields it assigns.
		initViews();
		bindListeners();
		setupAnimation();
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public void bindListeners() {
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FragAmazonAlexaOption frg = new FragAmazonAlexaOption();
				FragmentUtils.addFragment(getActivity(), dataInfo.frameId, frg, false);
			}
		});

		if (dashboardButton != null) {
			dashboardButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (getActivity() != null) {
						// With finishAll set, the activity finishes and the device list is told to
						// slide into view. Otherwise a MusicContentPagersActivity host returns to
						// its default page and any other host is finished.
						if (isFinishAll()) {
							getActivity().finish();
							AlbumInfoNotifier.getInstance().notifySlideToDeviceList();
						} else {
							if (getActivity() instanceof MusicContentPagersActivity) {
								((MusicContentPagersActivity) getActivity()).showDefaultPage(true);
							} else {
								getActivity().finish();
							}
						}
					}
				}
			});
		}
	}

	public void setupAnimation() {
		ViewUtils.applySkinStyle(rootView, true);
		onAnimationStarted();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void initViews() {
		resources = WAApplication.applicationInstance.getResources();
		containerLayout = rootView.findViewById(R.id.rl_container);

		titleText = rootView.findViewById(R.id.vtxt0);
		messageText = rootView.findViewById(R.id.vtxt1);

		if (titleText != null) {
			titleText.setText(com.zalsabex.SkinUtils.localize("CONGRATULATIONS"));
		}
		if (messageText != null) {
			messageText.setText(com.zalsabex.SkinUtils.localize("Your speaker is ready!"));
		}

		// The background is applied only when the named drawable resolves to a positive id.
		int rotId = ResourceLookup.getDrawableId("sourcemanage_alexa_bg");
		if (rotId > 0) {
			containerLayout.setBackgroundResource(rotId);
		}

		gotoText = rootView.findViewById(R.id.tv_goto);
		// The localized label is upper-cased and given a trailing space.
		gotoText.setText(com.zalsabex.SkinUtils.localize("Go to:").toUpperCase() + " ");

		nextButton = rootView.findViewById(R.id.vbtn1);
		nextButton.setText(com.zalsabex.SkinUtils.localize("alexa_Next"));
		dashboardButton = rootView.findViewById(R.id.vbtn2);
		dashboardButton.setText(com.zalsabex.SkinUtils.localize("DASHBOARD"));
	}

	public boolean isFinishAll() {
		return finishAll;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	private void onAnimationStarted() {
	}

	TextView messageText;

}
