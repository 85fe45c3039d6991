/*
 * Full-screen popup, anchored to the bottom, for choosing how a NAS detail list is sorted. The
 * constructor builds and shows it in one go: it inflates the layout, adds padding when there is a
 * navigation bar, finds the four option views, binds this class as their click listener and checks
 * the current order. A click maps the view id to order 0, 1 or 2, saves it through NasSourceUtil
 * and refreshes the fragment (cancel skips both), then dismisses. show() is the entry point.
 */
package com.galsaza.view.pagesmsccontent.mymusic.nas.view;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.k.state.MusicManager;
import com.k.util.UiUtils;
import com.galsaza.Stream.R;
import com.galsaza.view.pagesmsccontent.mymusic.nas.page.FragNASDetail;
import com.galsaza.view.pagesmsccontent.mymusic.search.nas.NasSourceUtil;

public class NASSortPopup extends PopupWindow implements View.OnClickListener {

    private View contentView;
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Creating an instance displays it at once, so detail.getView() must already exist to serve as
     * the anchor.
     */
    public NASSortPopup(FragNASDetail detail) {
        super(MusicManager.context);
        this.detail = detail;
        contentView = LayoutInflater.from(MusicManager.context).inflate(R.layout.pop_nas_sort, null);
        // The popup fills the screen with clipping off, so bottom padding keeps the options clear
        // of a navigation bar.
        if (UiUtils.hasNavigationBar(detail.getHostActivity())){
            contentView.setPadding(0, 0, 0, MusicManager.resources.getDimensionPixelSize(R.dimen.width_24));
        }
        setContentView(contentView);
        setBackgroundDrawable(null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);
        setOutsideTouchable(false);
        setFocusable(true);
        setAnimationStyle(R.style.dlg_favorite_anim_style);
        // findSortViews must run first, because the next two calls dereference the fields it
        // fills.
        findSortViews();
        bindClickListeners();
        markCurrentSort();
        showAtLocation(detail.getView(), Gravity.BOTTOM, 0, 0);
    }


    private void bindClickListeners() {
        defaultSortView.setOnClickListener(this);
        trackNumberSortView.setOnClickListener(this);
        titleSortView.setOnClickListener(this);
        cancelSortView.setOnClickListener(this);
    }

    private Drawable getCheckedIcon() {
        return ContextCompat.getDrawable(MusicManager.context, R.drawable.lpms_icon_checked);
    }


    // Sort orders: 0 = default, 1 = track number, 2 = title
    private void markCurrentSort() {
        // Any stored order other than 1 or 2 falls back to checking the default option; for
        // example, 5 marks default.
        TextView textView = defaultSortView;
        int sortOrder = NasSourceUtil.getSortOrder();
        if (sortOrder == 1) {
            textView = trackNumberSortView;
        } else if (sortOrder == 2) {
            textView = titleSortView;
        }
        // Only the current option gets the trailing check icon.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getCheckedIcon(), null);
    }

    private TextView defaultSortView;
    private TextView trackNumberSortView;
    private TextView titleSortView;
    private TextView cancelSortView;
    private FragNASDetail detail;

    private void findSortViews() {
        defaultSortView = contentView.findViewById(R.id.nas_sort_default);
        trackNumberSortView = contentView.findViewById(R.id.nas_sort_track_number);
        titleSortView = contentView.findViewById(R.id.nas_sort_title);
        cancelSortView = contentView.findViewById(R.id.nas_sort_cancel);
    }


    public static void show(FragNASDetail detail) {
        // The instance is not kept, because the constructor already shows it.
        new NASSortPopup(detail);
    }

    private void dismissDelayed() {
        // Posting to the main looper defers the dismiss until after the current click handling
        // returns.
        handler.post(this::dismiss);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The order stays 0 for the default and cancel options; tapping the title option sets it
        // to 2.
        int sort = 0;
        if (id == R.id.nas_sort_track_number) {
            sort = 1;
        } else if (id == R.id.nas_sort_title) {
            sort = 2;
        }
        // Cancel leaves the stored order and the list unchanged but still closes the popup.
        if (id != R.id.nas_sort_cancel) {
            NasSourceUtil.setSortOrder(sort);
            this.detail.refreshList();
        }
        dismissDelayed();
    }


}
