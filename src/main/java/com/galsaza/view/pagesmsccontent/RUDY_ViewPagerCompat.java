/*
 * A ViewPager that lets the user swipe between pages only when the static bScrollLeftRight flag is
 * set, the application has a selected device and canMove allows it. Keyboard arrows may only page
 * left or right. While view touch mode is on, a fake drag holds the pager, and arrow and intercept
 * handling are refused.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;

import config.FeatureFlags;

import java.util.List;

public class RUDY_ViewPagerCompat extends ViewPager {

    private boolean mViewTouchMode = false;

    /**
     * Static, so one value is shared by every instance; it defaults to false, which blocks touch
     * paging until something sets it.
     */
    public  static boolean bScrollLeftRight;
    public RUDY_ViewPagerCompat(Context context) {
        super(context);
    }

    public RUDY_ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Paging is blocked while the only device is building a backup or still loading
    private boolean canMove(){
        boolean blnCan = true;
        List<DeviceItem> sourceList = DeviceManager.getInstance().getMasterDevices();
        // With zero or several master devices paging stays allowed, since only a one-device list
        // is checked.
        if (sourceList.size() == 1) {
            DeviceItem device = sourceList.get(0);
            if (device.devStatus.isBuildBackup() || device.needLoading) {
                blnCan = false;
            }
        }

        return blnCan;
    }


    @Override
    public boolean arrowScroll(int direction) {
        if (mViewTouchMode) {
            return false;
        }

        // Other focus directions are refused, so only horizontal keys change pages.
        switch (direction) {
            case FOCUS_LEFT:
            case FOCUS_RIGHT:
                return super.arrowScroll(direction);
            default:
                return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        if(!bScrollLeftRight)
            return false;

        if(FeatureFlags.isFragmentNavigationDisabled)
            return false;

        if(WAApplication.applicationInstance.selectedDevice==null){
            return  false;
        }

        if(!canMove())
            return false;
        if (mViewTouchMode) {
            return false;
        }
        return super.onInterceptTouchEvent(arg0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!bScrollLeftRight)
            return false;
        if(WAApplication.applicationInstance.selectedDevice==null){
            return  false;
        }

        if(!canMove())
            return false;
        // Any exception from the pager's own touch handling is swallowed and reported as
        // unhandled.
        try {
            return  super.onTouchEvent(event);
        }catch (Exception e){
            return  false;
        }
    }

    public void setViewTouchMode(boolean b) {
        // The isFakeDragging checks stop beginFakeDrag from running twice and endFakeDrag from
        // running with no drag in progress.
        if (b && !isFakeDragging()) {
            beginFakeDrag();
        } else if (!b && isFakeDragging()) {
            endFakeDrag();
        }
        mViewTouchMode = b;
    }

}
