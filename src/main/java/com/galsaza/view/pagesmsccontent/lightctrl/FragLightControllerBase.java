/*
 * Base fragment for light-control screens, which is registered as an observer of the menu slide
 * manager from onCreate until onDestroy. onCreateView inflates the layout named by getLayoutId
 * once and hands back the same view on later calls. Each call then runs initViews, bindListeners
 * and onViewsReady in that order, so subclasses find their views before wiring them.
 */
package com.galsaza.view.pagesmsccontent.lightctrl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galsaza.model.menuslide.MenuSlideManager;

import java.util.Observable;
import java.util.Observer;

public class FragLightControllerBase extends Fragment implements Observer {
    protected View view = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MenuSlideManager.getInstance().addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A kept view may still sit in its old parent, and a view can have only one parent, so it
        // is detached before being returned.
        if (view == null) {
            view = inflater.inflate(getLayoutId(), null);
        } else {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        // These hooks run on every onCreateView, including when the view is reused.
        initViews();
        bindListeners();
        onViewsReady();
        return view;
    }

    public void onDestroy() {
        super.onDestroy();

        MenuSlideManager.getInstance().deleteObserver(this);
    }

    /**
     * Returns 0 here, so any subclass that is shown must override it with a real layout.
     */
    public int getLayoutId() {
        return 0;
    }

    public void onViewsReady() {

    }

    public void initViews() {

    }

    public void bindListeners() {

    }

    @Override
    public void update(Observable observable, Object data) {
    }
}
