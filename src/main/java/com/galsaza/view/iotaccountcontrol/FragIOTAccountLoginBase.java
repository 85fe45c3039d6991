/*
 * Base class for the IoT login pages, giving them shared header handling and hooks. Helpers look
 * up vheader, vtitle, vback and vmore inside a container view the caller passes, and most of them
 * ignore a missing view. bindClicks routes the back and more buttons to onBackClick and
 * onMoreClick. Those hooks, plus onConnected and onDisconnected, are empty here and are overridden
 * by subclasses. AccountLoginActivity also calls them on back-key presses and Wi-Fi broadcasts.
 */
package com.galsaza.view.iotaccountcontrol;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zentalia.baseui.LoadingBaseFragment;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;

import config.FeatureFlags;
import config.ThemeColors;

public class FragIOTAccountLoginBase extends LoadingBaseFragment {
    private void setVisible(View view, boolean visible) {
        if (view == null) {
            return;
        }

        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the view's space, unlike GONE, so hiding a header button does not
            // shift the title.
            view.setVisibility(View.INVISIBLE);
        }
    }

    private void applySkinBack(View view) {
        // The cast requires vback to be a Button in the layout. Any other view type throws
        // ClassCastException.
        Button vback = (Button) view.findViewById(R.id.vback);
        if (vback != null) {
            SkinUtils.applyMenuBackground(vback);
        }
    }

    private void onBackClicked(View view) {
        onBackClick();
    }
    
    private void onMoreClicked(View view) {
    	onMoreClick();
    }

    // ============ public methods
    public void onConnected() {
    }

    public void onDisconnected() {
    }

    public void onBackClick() {
    }
    
    public void onMoreClick() {
    }
    
    public void setMoreVisible(View container, boolean visible) {
    	// The container must be non-null. A layout without vmore is ignored by setVisible.
    	View view = container.findViewById(R.id.vmore);
    	setVisible(view, visible);
    }

    public void setBackVisible(View container, boolean visible) {
        View view = container.findViewById(R.id.vback);
        setVisible(view, visible);
    }

    public void applyTheme(View container) {
        View header = container.findViewById(R.id.vheader);
        TextView vtitle = container.findViewById(R.id.vtitle);

        if (header != null) {
        	// The header and title take the button colour pair, and the status bar below uses the
        	// same colour so they match.
        	header.setBackgroundColor(ThemeColors.buttonColor);
        }

        if (vtitle != null) {
            vtitle.setTextColor(ThemeColors.buttonTextColor);
        }

        ViewUtils.fitStatusBar(container, true);
        // getActivity() is the fragment's host activity; it must be attached or this throws.
        ViewUtils.setStatusBarColor(getActivity(), true, ThemeColors.buttonColor);
        applySkinBack(container);

        Drawable background = null;
        // The flag chooses between a plain colour background and a fixed launch image drawable.
        if (FeatureFlags.useColorBackground) {
            background = new ColorDrawable(ThemeColors.navColor);
        } else {
            background = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.launchflow_launchimage_001_an);
        }

        if (background != null) {
            container.setBackground(background);
        }
    }

    public void bindClicks(View container) {
        View vback = container.findViewById(R.id.vback);
        if (vback != null) {
            // Clicks go through the overridable hooks, so a subclass's onBackClick decides what
            // the header back button does.
            vback.setOnClickListener(v -> onBackClicked(v));
        }
        View vmore = container.findViewById(R.id.vmore);
        if (vmore != null) {
        	vmore.setOnClickListener(v -> onMoreClicked(v));
        }
    }

    public void setTitleText(View container, String text) {
        TextView vtitle = container.findViewById(R.id.vtitle);
        if (vtitle != null) {
            vtitle.setText(text);
        }
    }
    
    public void setMoreBackground(View container, Drawable background) {
    	Button vmore = container.findViewById(R.id.vmore);
        if (vmore != null) {
        	// A null background clears the button's background rather than leaving the old one.
        	if (background != null) {
        		vmore.setBackground(background);
        	} else {
        		vmore.setBackground(null);
        	}
        }
    }
    
    public void setMoreTextColor(View container, ColorStateList color) {
    	Button vmore = container.findViewById(R.id.vmore);
    	// A null colour leaves the current text colour unchanged.
    	if (vmore != null && color != null) {
    		vmore.setTextColor(color);
    	}
    }
    
    public void setMoreText(View container, String text) {
    	// Requires the container to hold vmore as a Button. Otherwise this line throws.
    	Button vmore = container.findViewById(R.id.vmore);
    	vmore.setText(text);
    }

    @Override
    public void onResume() {
        super.onResume();

        // getSimpleName returns the runtime subclass, so each page logs its own name on every
        // resume, for example "page=FragIOTBeforeLogin" under the "UI" tag.
        String clsName = this.getClass().getSimpleName();
        String page = "page=" + clsName;
        LogManager.Logger.e("UI", page);
    }

    protected void hideKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }

        // Requires the fragment to be attached, since getActivity supplies the service.
        InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        if ((inputMethodManager != null) && inputMethodManager.isActive()) {
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
