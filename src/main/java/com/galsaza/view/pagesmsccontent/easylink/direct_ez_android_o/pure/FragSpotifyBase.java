/*
 * Base for setup-step fragments: onCreate reads a serializable DataInfo from the "data_info"
 * argument, onViewCreated styles the step and wires its buttons, and the previous action depends
 * on the fromEzlink flag.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.pure;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

public class FragSpotifyBase extends FragEasyLinkBackBase {
    protected DataInfo dataInfo = null;
    protected boolean loaded = false;
    private boolean   fromEzlink = false;

    public boolean isFromEzlink2() {
        return fromEzlink;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyStepStyle(view);
        bindButtons(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("data_info")) {
            dataInfo = (DataInfo) bundle.getSerializable("data_info");
        }
    }

    /**
     * With fromEzlink set it pops one fragment from the host's back stack; otherwise it finishes
     * the whole host activity.
     */
    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        Log.d("FRAGSSS", "isFromEzlink()=" + isFromEzlink2());
        if (isFromEzlink2()) {
            getHostActivity().getSupportFragmentManager().popBackStack();
        }else
        {
            getHostActivity().finish();
        }
    }
}
