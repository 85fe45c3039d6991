package com.galsaza.view.pagesmsccontent.lightctrl;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.Stream.R;
import com.galsaza.app.ActivityStack;

/**
 * Hosts the light control screen and registers itself with ActivityStack so the back button can
 * finish it by class.
 */
public class LightCtrlActivity extends FragmentActivity {
    FragLightControllerBase fragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_light_ctrl);
        // Pushed before the init hooks so ActivityStack already knows this activity when they run.
        ActivityStack.getInstance().push(this);
        
        initData();
        initViews();
        bindListeners();
    }

    public void initViews()
    {

    }

    public void bindListeners()
    {

    }

    public void initData()
    {

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // However the screen closes, it leaves ActivityStack, so a later lookup by class finds the
        // live screen and not this one.
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }
}
