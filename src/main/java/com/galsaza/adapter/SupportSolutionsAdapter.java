/*
 * Lists support solutions as rows with an HTML-formatted title, a divider and a "more" icon, and
 * reports row taps to a listener. setSolutions copies the given entries into a list the adapter
 * owns. Every row is inflated from one layout into a SolutionViewHolder, and onBindViewHolder
 * applies the theme colours on each bind.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.model.SupportSolutionsInfo;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class SupportSolutionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = "SupportSolutionsAdapter_TAG";
    private Context context;
    private OnSolutionClickListener clickListener;
    List<SupportSolutionsInfo> solutions = new ArrayList<>();

    public SupportSolutionsAdapter(Context context) {
        this.context = context;
    }

    private void onItemClick(SupportSolutionsInfo data, View view) {
        if (clickListener != null) {
            clickListener.onSolutionClick(data);
        }
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show here. The argument must be non-null, and the caller must refresh the adapter
     * afterwards.
     */
    public void setSolutions(List<SupportSolutionsInfo> solutions) {
        this.solutions.clear();
        this.solutions.addAll(solutions);
    }

    public void setOnSolutionClickListener(OnSolutionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_support_solutions, null);
        SolutionViewHolder holder = new SolutionViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder always returns a SolutionViewHolder, so this cast holds for every
        // row.
        SolutionViewHolder holder = (SolutionViewHolder) viewHolder;
        SupportSolutionsInfo device = solutions.get(position);
        // The name is parsed as HTML, so markup in it is rendered rather than shown as text.
        holder.titleText.setText(Html.fromHtml(device.getSolutionName()));
        holder.titleText.setTextColor(ThemeColors.subtitleColor);
        // The divider uses the subtitle colour at 40% opacity.
        holder.divider.setBackgroundColor(SkinUtils.withAlpha(0.4f,ThemeColors.subtitleColor));
        holder.moreIcon.setImageDrawable(SkinUtils.getDrawableWithTint("devicelist_settings_more_default",ThemeColors.subtitleColor));
        final SupportSolutionsInfo data = device;
        // The whole row container takes the click and passes the solution bound to that row.
        holder.container.setOnClickListener((View v) -> onItemClick(data, v));
    }

    @Override
    public int getItemCount() {
        return solutions.size();
    }

    public interface OnSolutionClickListener {
        void onSolutionClick(SupportSolutionsInfo data);
    }

    public static class SolutionViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private TextView titleText;
        private ImageView moreIcon;
        private View divider;

        public SolutionViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout)itemView.findViewById(R.id.rl_solution);
            titleText = (TextView) itemView.findViewById(R.id.item_title);
            moreIcon = (ImageView)itemView.findViewById(R.id.item_more);
            divider = itemView.findViewById(R.id.item_spilt);
        }
    }
}
