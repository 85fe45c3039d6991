/*
 * Binds LPIoTSkillInfo entries to rows that show the skill name and a tinted, non-interactive
 * "more" arrow, and reports row taps by index to a SkillItemListener. setSkills only swaps the
 * list reference and does not notify the adapter, so the caller has to trigger a refresh. A null
 * list gives a count of zero. Rows for skills without a name are cleared, so recycled rows keep no
 * stale text or listener.
 */
package com.galsaza.view.iotaccountcontrol.autoenable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.zentalia.wiimu.common.utils.StringUtils2;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class SkillAdapter extends RecyclerView.Adapter<SkillAdapter.SkillViewHolder> {

    private Context context;
    private SkillItemListener listener;
    /**
     * Starts empty. setSkills can also set it to null, which getItemCount treats as zero items.
     */
    private List<LPIoTSkillInfo> skills = new ArrayList<>();

    public SkillAdapter(Context context){
        this.context = context;
    }

    @Override
    public SkillAdapter.SkillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_iot_link_skill_home, parent, false);
        SkillViewHolder holder = new SkillViewHolder(rootView);
        return holder;
    }

    @Override
    public void onBindViewHolder(SkillAdapter.SkillViewHolder holder, int position) {
        // The position indexes skills directly, so it must be below getItemCount.
        LPIoTSkillInfo skillInfo = skills.get(position);
        // Skills with no name get an empty label and no click listener. A null element throws
        // NullPointerException here.
        if(StringUtils2.isEmpty(skillInfo.skillName)){
            holder.labelView.setText("");
            holder.rootView.setOnClickListener(null);
            return;
        }

        // Named skills get the theme's black text. Cleared rows keep whatever text color they had
        // before.
        holder.labelView.setText(skillInfo.skillName);
        holder.labelView.setTextColor(ThemeColors.blackColor);

        // The arrow is loaded and mutated for each bind before it is tinted with the
        // selected/pressed state list, so each row gets its own drawable.
        Drawable moreIcon = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_local_more);
        moreIcon = SkinUtils.mutateDrawable(moreIcon);
        ColorStateList selectorList = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        moreIcon = SkinUtils.tintDrawable(moreIcon, selectorList);
        holder.moreIcon.setImageDrawable(moreIcon);
        // The arrow takes no touches, so a tap on it reaches the row's listener.
        holder.moreIcon.setClickable(false);
        holder.moreIcon.setEnabled(false);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the position captured at bind time. If skills change without a
                    // rebind, this index can point at a different skill.
                    listener.onItemClick(position);
                }
            }
        });
    }

    /**
     * The list is kept by reference, so later edits the caller makes to it show up on the next
     * bind.
     */
    public void setSkills(List<LPIoTSkillInfo> skills){
        this.skills = skills;
    }

    public void setItemClickListener(SkillItemListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no row is bound.
        return skills == null ? 0 : skills.size();
    }

    public class SkillViewHolder extends RecyclerView.ViewHolder {

        View rootView;

        TextView labelView;

        ImageView moreIcon;

        public SkillViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            labelView = itemView.findViewById(R.id.tv_info_label);
            moreIcon = itemView.findViewById(R.id.vmore);
        }
    }

    public interface SkillItemListener {
        void onItemClick(int index);
    }
}
