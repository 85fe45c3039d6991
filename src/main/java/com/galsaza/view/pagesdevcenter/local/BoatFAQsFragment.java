/*
 * Shows a FAQ page inside the user-manual layout, with a fixed "FAQs" title, a themed header and a
 * back button that pops the fragment back stack.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.Stream.R;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.ThemeColors;

public class BoatFAQsFragment extends Fragment {

    private final String TAG = "UserManualFragment_TAG";

    private View rootView = null;
    private View headerView = null;
    private Button backButton = null;
    private TextView titleText = null;


    private void initViews() {
        headerView = rootView.findViewById(R.id.vheader);
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleText = (TextView) rootView.findViewById(R.id.vtitle);


        titleText.setText("FAQs");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.popBackStack(getActivity());
            }
        });
    }

    private void applyTheme() {
        headerView.setBackgroundColor(ThemeColors.buttonColor);
        titleText.setTextColor(ThemeColors.subtitleColor);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The view is inflated only once, but initViews and applyTheme run on every call, so the
        // views are looked up again and the listener is reattached. applyTheme must follow
        // initViews, which assigns headerView and titleText.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_user_manual, null);
        }

        initViews();
        applyTheme();


        return rootView;
    }
}
