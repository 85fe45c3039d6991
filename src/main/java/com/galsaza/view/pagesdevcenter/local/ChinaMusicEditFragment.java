/*
 * Lets the user switch listed music source items on or off. initViews loads the items from
 * MusicServiceConfig into a SwitchMenuAdapter, and each switch change flips the bOpen flag on the
 * matching item in the adapter's list. Those flags are written back through saveOpenStatus when
 * the back button is pressed, just before the activity finishes, and again when the view is
 * destroyed. All setup runs only on the first inflation, and a reused rootView is returned as it
 * is.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.adapter.localmenu.SwitchMenuAdapter;
import com.galsaza.model.local_music.MainItem;
import com.galsaza.model.local_music.MusicServiceConfig;

import java.util.List;

public class ChinaMusicEditFragment extends Fragment {

    private View rootView;

    private Button backButton;
    private TextView titleText;

    private SwitchMenuAdapter adapter;
    private ListView listView;

    private View headerView;
    TextView groupText;

    /**
     * Writes nothing when there is no activity, no adapter, or a null or empty item list;
     * otherwise it stores the adapter's current items with their bOpen flags.
     */
    private void saveSelection(){
        if (getActivity() == null) return ;
        if (adapter == null) return ;
        List<MainItem> data = adapter.getItems();
        if ((data == null) || (data.size() == 0)) return ;
        MusicServiceConfig.saveOpenStatus(getActivity(), adapter.getItems());
    }

    private void applyHeaderStyle() {
        headerView.setBackgroundColor(Color.TRANSPARENT);
        titleText.setText(SkinUtils.localize("More..."));
        // getDimensionPixelSize already returns pixels, so the size is applied in COMPLEX_UNIT_PX;
        // the default scaled unit would convert it a second time.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_18));
    }


    public void setupListeners() {

        adapter.setListener(new SwitchMenuAdapter.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(int position, List<MainItem> data) {
                // Toggles from the item's stored value rather than from the switch's state, so an
                // item whose bOpen is true becomes false.
                Boolean status = data.get(position).bOpen;
                status = !status;
                data.get(position).bOpen = status;
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving before finish runs while getActivity is still available, which
                // saveSelection needs in order to write anything.
                saveSelection();
                getActivity().finish();
            }
        });
    }

    public void applyInitialStyle() {
        applyHeaderStyle();
    }

    public void initViews() {

        headerView = rootView.findViewById(R.id.vheader);
        listView = (ListView) rootView.findViewById(R.id.vlist);
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleText = (TextView) rootView.findViewById(R.id.vtitle);
        groupText = (TextView) rootView.findViewById(R.id.vgroup);

        // The group label is set only when the layout contains that view.
        if (groupText != null)
            groupText.setText(SkinUtils.localize("setting_Select_to_display_on_main_"));

        adapter = new SwitchMenuAdapter(getActivity());
        listView.setAdapter(adapter);

        List<MainItem> itemList = MusicServiceConfig.loadSourceItems(getActivity());
        adapter.setItems(itemList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_china_music_edit, null);

            initViews();
            setupListeners();
            applyInitialStyle();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saves again as the view goes away, using the same adapter items as the back button.
        saveSelection();
    }
}
