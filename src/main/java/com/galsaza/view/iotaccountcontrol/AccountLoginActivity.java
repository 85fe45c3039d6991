/*
 * Hosts the IoT account login flow as one fragment at a time in R.id.activity_content. Callers
 * name a page with a string id; openFragment maps it in createFragment and posts showFragment to
 * the UI thread. A broadcast receiver, registered in onCreate and unregistered in onDestroy,
 * forwards two Wi-Fi actions to the current fragment when it extends FragIOTAccountLoginBase. The
 * pending* strings, the device item and the source flags are shared state that pages read and
 * write through the getters and setters. Back-key handling hands control to the current page or
 * closes the activity.
 */
package com.galsaza.view.iotaccountcontrol;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.zentalia.setup.RenameActivity;
import com.galsaza.Stream.R;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;
import com.galsaza.view.iotaccountcontrol.autoenable.FragAmazonLogging;
import com.galsaza.view.iotaccountcontrol.autoenable.FragConnectToAlexa;
import com.galsaza.view.iotaccountcontrol.autoenable.FragIOTAccountSetting;
import com.galsaza.view.iotaccountcontrol.autoenable.FragIOTLinkSkill;
import com.galsaza.view.iotaccountcontrol.autoenable.FragIOTLinkSkillsHome;
import com.galsaza.view.iotaccountcontrol.autoenable.FragLinkAlexaSkill;

import config.FeatureFlags;

public class AccountLoginActivity extends FragmentActivity {
    public DeviceItem deviceItem;
    long timestamp = 0;

    private boolean fromLocalSetting = false;//标志，判断是否来自设备setting页面
    private boolean fromEasylink = false;

    /**
     * Guards both registration and unregistration, because unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    private boolean receiverRegistered = false;

    /**
     * The pending strings start empty rather than null, so getUserEmail's isEmpty test can fall
     * back to pendingSubtitle.
     */
    private String pendingTitle = "";
    private String pendingSubtitle = "";
    private String pendingEmail = "";
    
    
    private String pendingDeviceName = "";
    
    private void unregisterWifiReceiver() {
        if (receiverRegistered) unregisterReceiver(this.wifiStateReceiver);
    }
    
    private void showFragment(Fragment fragment, boolean backStack) {
        // An unknown page id yields null from createFragment, and it is silently ignored here.
        if (fragment == null) return;

        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        if (tr == null) return;

        if (FeatureFlags.useFragmentAnimation) {
            // The four animations are enter, exit, pop-enter and pop-exit, so going back plays the
            // reverse slide.
            tr.setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out, R.anim.frag_anim_right_in, R.anim.frag_anim_right_out);
        }

        tr.replace(R.id.activity_content, fragment);
        // Only pages added with backStack true can be popped. They are what canGoBack and
        // onKeyDown count.
        if (backStack) tr.addToBackStack(null);
        tr.commit();
    }
    
    private Fragment createFragment(String frgId) {
        Fragment fragment = null;
        // Matching is exact and case-sensitive. Any id not listed returns null, and a null id
        // throws NullPointerException from the switch.
        switch (frgId) {
            case "LINK ALEXA SKILL":
                fragment = new FragLinkAlexaSkill();
                break;
            case "IOT SETTING":
                fragment = new FragIOTAccountSetting();
                break;
            case "SIGN IN":
                fragment = new FragIOTSignIn();
                break;
            case "SIGN UP":
                fragment = new FragIOTSignUp();
                break;
            case "FORGET PASSWORD":
                fragment = new FragIOTForgetPassword();
                break;
            case "RESET PASSWORD":
                fragment = new FragIOTResetPassword();
                break;
            case "SWITCH ACCOUNT":
                fragment = new FragIOTSwitchAccount();
                break;
            case "VERIFICATION":
                fragment = new FragIOTVerification();
                break;
            case "BEFORE LOGIN":
                fragment = new FragIOTBeforeLogin();
                break;
            case "LINK SKILLS":
                fragment = new FragIOTLinkSkill();
                break;
            case "LINK SKILLS HOME":
                fragment = new FragIOTLinkSkillsHome();
                break;
            case "CONNECT TO ALEXA":
                fragment = new FragConnectToAlexa();
                break;
            case "AMAZON LOGGING":
                fragment = new FragAmazonLogging();
                break;
            case "to add device for IOT":
                fragment = new FragIOTBindDevice();
                break;
            case "added device successfully":
                fragment = new FragIOTBindSuccess();
                break;
            case "added device failed":
                fragment = new FragIOTBindFailed();
                break;
            case "INPUT PASSWORD":
                fragment = new FragIOTInputPassword();
                break;
            case "iot instruction helper":
                fragment =new FragIOTInstructionH5();
                break;

        }

        return fragment;
    }
    

    private void registerWifiReceiver() {
        if (!receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter();
            // These action strings are compared literally, spacing included, in
            // wifiStateReceiver.onReceive, so the two places must stay identical.
            intentFilter.addAction("wifi  connected");
            intentFilter.addAction("wifi disconnected");
            registerReceiver(wifiStateReceiver, intentFilter);
            receiverRegistered = true;
        }
    }



    public void setFromLocalSetting(boolean val) {
        fromLocalSetting = val;
    }

    public void setPendingTitle(String txt) {
        pendingTitle = txt;
    }

    public void setPendingSubtitle(String txt) {
        pendingSubtitle = txt;
    }

    BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("wifi  connected")) {
                onWifiConnected();
            } else if (action.equals("wifi disconnected")) {
                onWifiDisconnected();
            }
        }
    };

    public void onWifiConnected() {
        // Only the page currently in the container is told about the change. A page that does not
        // extend FragIOTAccountLoginBase is skipped.
        Fragment frg = getSupportFragmentManager().findFragmentById(R.id.activity_content);
        if (frg == null) {
            return;
        }

        if (frg instanceof FragIOTAccountLoginBase) {
            FragIOTAccountLoginBase f = (FragIOTAccountLoginBase) frg;
            f.onConnected();
        }
    }

    public void onWifiDisconnected() {
        Fragment frg = getSupportFragmentManager().findFragmentById(R.id.activity_content);
        if (frg == null) {
            return;
        }

        if (frg instanceof FragIOTAccountLoginBase) {
            FragIOTAccountLoginBase f = (FragIOTAccountLoginBase) frg;
            f.onDisconnected();
        }
    }
    
    @Override
    public void finish() {
    	// super.finish runs first, then the rename screen is started. This applies to every exit
    	// path, including the back key and exitActivity, whenever customIotFlow is on and the flow
    	// came from Easylink.
    	super.finish();
    	
    	if (FeatureFlags.customIotFlow && isFromEasylink()) {
    		Intent name = new Intent(this, RenameActivity.class);
    		startActivity(name);
    	}
    }

    public DeviceItem getDeviceItem(){
        return deviceItem;
    }

    public String getPendingDeviceName() {
        return pendingDeviceName;
    }
    
    public String getPendingTitle() {
        return pendingTitle;
    }

    public String getPendingSubtitle() {
        return pendingSubtitle;
    }

    public void setPendingEmail(String email) {
        pendingEmail = email;
    }

    /** The e-mail given at sign-up, else the account name (which is the e-mail in most flows). */
    public String getUserEmail() {
        // When pendingEmail is still "" and pendingSubtitle holds the account name, the account
        // name is returned.
        return TextUtils.isEmpty(pendingEmail) ? pendingSubtitle : pendingEmail;
    }

    /** True when the login flow has a page to go back to. */
    public boolean canGoBack() {
        return getSupportFragmentManager().getBackStackEntryCount() > 0;
    }

    public boolean isFromEasylink() {
        return fromEasylink;
    }

    public boolean isFromLocalSetting() {
        return fromLocalSetting;
    }

    public void addDeviceForIot() {
        // Pushed onto the back stack, so back returns to the page that called it.
        openFragment("to add device for IOT", true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_account_login);
        // Registered before any page opens, so the first page can already receive Wi-Fi events.
        registerWifiReceiver();

        Intent intent = getIntent();
        // The source flags are set before the first page is opened, so that page can read them.
        if (intent.hasExtra("IOT_FROM_LOCAL_SETTING")) {
            setFromLocalSetting(intent.getBooleanExtra("IOT_FROM_LOCAL_SETTING", false));
        }

        if (intent.hasExtra("iot from easylink")){
            setFromEasylink(intent.getBooleanExtra("iot from easylink", false));
        }
        if (intent.hasExtra("FRAGMENT_TAG")) {
            String frgId = intent.getStringExtra("FRAGMENT_TAG");
            // The first page is added without a back stack entry. Back on it therefore takes the
            // count-zero branch of onKeyDown.
            openFragment(frgId, false);
        }
        if (intent.hasExtra("IOT_CURRENT_DEVICE")){
            // Read after openFragment. This works because the fragment commit does not run its
            // views synchronously here.
            deviceItem = (DeviceItem) intent.getSerializableExtra("IOT_CURRENT_DEVICE");
        }
        ViewUtils.initStatusBar(this);
    }
    
    @Override
    protected void onDestroy() {
        unregisterWifiReceiver();

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }

        Fragment frg = getSupportFragmentManager().findFragmentById(R.id.activity_content);
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // With pages stacked, the back key goes to the page's own onBackClick. A page that is not
        // a FragIOTAccountLoginBase returns false and lets default handling run.
        if (count > 0) {

            if (frg instanceof FragIOTAccountLoginBase) {
                FragIOTAccountLoginBase f = (FragIOTAccountLoginBase) frg;

                f.onBackClick();
                return true;
            } else {
                return false;
            }
        }

        // On a root page, these four page types handle back themselves. For example,
        // FragIOTBeforeLogin's onBackClick finishes the activity.
        if ((frg instanceof FragIOTSignIn)
                || (frg instanceof FragIOTSignUp)
                || (frg instanceof FragIOTBeforeLogin)
                || (frg instanceof FragIOTSwitchAccount)
        ) {
            // The cast relies on each listed page type extending FragIOTAccountLoginBase.
            FragIOTAccountLoginBase f = (FragIOTAccountLoginBase) frg;
            f.onBackClick();
            return true;
        }


        // Any other root page, or an empty container, closes the activity through the finish
        // override.
        this.finish();
        return true;
    }
    
    @Override
    protected void onResume() 
    {
        super.onResume(); 
    }

    @SuppressLint("CheckResult")
    public void exitActivity() {
        this.finish();
    }

    public void openFragment(String frgId, boolean backStack) {
        // A null result from createFragment travels on and is dropped in showFragment.
        Fragment frg = createFragment(frgId);
        replaceFragment(frg, backStack);
    }

    public void replaceFragment(Fragment f, boolean backStack) {
        // Lets pages switch screens from background callbacks. When already on the UI thread,
        // runOnUiThread runs the action immediately.
        runOnUiThread(() -> showFragment(f, backStack));
    }

    public void setPendingDeviceName(String name) {
        pendingDeviceName = name;
    }

    public void setFromEasylink(boolean val) {
        fromEasylink = val;
    }
}
