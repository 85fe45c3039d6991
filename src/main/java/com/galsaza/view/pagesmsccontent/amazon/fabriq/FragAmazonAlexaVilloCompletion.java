/*
 * Shows the final congratulations screen, with a title, a message, a logo image and a single
 * dashboard button that finishes the host activity. onCreateView inflates the layout once and then
 * calls initViews, bindListeners and setupAnimation in that order. This way the button found in
 * initViews exists before its listener is attached.
 */
package com.galsaza.view.pagesmsccontent.amazon.fabriq;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalsabex.ResourceLookup;
import com.zalsabex.SkinResources;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.BitmapLoader;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;

public class FragAmazonAlexaVilloCompletion extends Fragment {
	private View rootView = null;
	private Resources resources = null;
	private TextView gotoText = null;
	private Button dashboardButton = null;
	private ImageView logoImage = null;

	public FragAmazonAlexaVilloCompletion() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Reusing rootView keeps the inflated views, but initViews runs again each time, so the
		// resources and the logo bitmap are read again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_amazon_alexa_villo_completion, null);
		}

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
		if (dashboardButton != null) {
			dashboardButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (getActivity() != null) {
						// Finishing the host activity is the only action. A click after
						// detachment, when getActivity returns null, does nothing.
						getActivity().finish();
					}
				}
			});
		}
	}

	public void setupAnimation() {
		ViewUtils.applySkinStyle(rootView, true);
		onAnimationDone();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void initViews() {
		resources = WAApplication.applicationInstance.getResources();

		titleText = rootView.findViewById(R.id.vtxt0);
		messageText = rootView.findViewById(R.id.vtxt1);

		if (titleText != null) {
			titleText.setText(com.zalsabex.SkinUtils.localize("CONGRATULATIONS"));
		}
		if (messageText != null) {
			messageText.setText(com.zalsabex.SkinUtils.localize("Your speaker is ready!"));
		}

		gotoText = rootView.findViewById(R.id.tv_goto);
		// The localized label is title-cased rather than upper-cased.
		gotoText.setText(com.zalsabex.SkinUtils.titleCase(com.zalsabex.SkinUtils.localize("Go to:")));

		dashboardButton = rootView.findViewById(R.id.vbtn2);
		if (dashboardButton != null) {
			dashboardButton.setText(com.zalsabex.SkinUtils.localize("DASHBOARD"));
		}

		logoImage = rootView.findViewById(R.id.vimg);

		// The logo is decoded from a drawable found by name. When decoding returns null, the image
		// view keeps whatever the layout gave it.
		Bitmap bmp = BitmapLoader.decodeResource(WAApplication.applicationInstance.getResources(), ResourceLookup.getDrawableId("sourcemanage_alexa_006"));
		if (bmp != null) {
			logoImage.setImageBitmap(bmp);
		}
	}

	private void onAnimationDone() {
	}


	private TextView titleText;
	private TextView messageText;
}
