package com.zentalia.tuneIn.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentalia.tuneIn.bean.PageType;

/**
 * The drop-down menu of the TuneIn pages: Home, Browse, Favorites, Add preset and Settings. The
 * entry of the page it is opened from is shown in bold; choosing an entry closes the menu and
 * tells the listener.
 */
public class MenuPopup extends PopupWindow {

    public interface MenuListener {
        void onIndex();

        void onBrowse();

        void onFavorites();

        void onAddPreset();

        void onSettings();
    }

    private MenuListener listener;

    public MenuPopup(Context context, PageType current) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        addEntry(content, "Home", current == PageType.HOME, 0);
        addEntry(content, "Browse", current == PageType.BROWSE, 1);
        addEntry(content, "Favorites", current == PageType.FAVORITE, 2);
        addEntry(content, "Add preset", false, 3);
        addEntry(content, "Settings", current == PageType.SETTING, 4);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.argb(0x80, 0, 0, 0)));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private void addEntry(LinearLayout content, String label, boolean selected, final int entry) {
        TextView view = new TextView(content.getContext());
        int padding = (int) (16 * content.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(label);
        view.setTextColor(Color.BLACK);
        view.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        view.setOnClickListener(v -> {
            dismiss();
            if (listener == null) {
                return;
            }
            switch (entry) {
                case 0:
                    listener.onIndex();
                    break;
                case 1:
                    listener.onBrowse();
                    break;
                case 2:
                    listener.onFavorites();
                    break;
                case 3:
                    listener.onAddPreset();
                    break;
                default:
                    listener.onSettings();
                    break;
            }
        });
        content.addView(view);
    }

    public void setMenuListener(MenuListener listener) {
        this.listener = listener;
    }
}
