/*
 * Shows a list of strings in RecyclerView rows followed by one extra footer row, and reports taps
 * to a SelectionListener. getItemCount adds the footer only when the list has entries, and
 * onBindViewHolder treats any position at or past the list size as that footer. getItemViewType
 * returns the row layout id, which onCreateViewHolder inflates directly.
 */
package com.zentalia.tuneIn.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.k.resources.LayoutIds;
import com.k.resources.StringIds;
import com.k.resources.ViewIds;

import java.util.List;

/**
 * 文本列表适配器类
 * 继承自RecyclerView.Adapter<TextViewHolder>
 * 用于展示文本列表，列表末尾附加一个额外项
 */
public class TextListAdapter extends RecyclerView.Adapter<TextListAdapter.TextViewHolder> {
    /**
     * 上下文对象，用于获取资源
     */
    private Context context;
    /**
     * 文本项列表，存储要显示的文本数据
     */
    private List<String> items;
    /**
     * 选择监听器，用于处理列表项的点击事件
     */
    private SelectionListener listener;

    /**
     * 构造方法，初始化上下文对象
     *
     * @param context 上下文对象，用于获取资源
     */
    public TextListAdapter(Context context) {
        // The context is used here only to read the footer text, while inflation uses the parent's
        // context.
        this.context = context;
    }

    /**
     * 绑定数据到视图持有者
     *
     * @param holder 文本视图持有者
     * @param position 当前项在列表中的位置
     */
    @Override
    public void onBindViewHolder(TextViewHolder holder, int position) {
        // 第一项不显示分隔线，其他项显示
        holder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        
        // 判断是否是最后一项（附加项）
        if (position >= items.size()) {
            // 是最后一项，显示附加项
            holder.icon.setVisibility(View.GONE); // 隐藏图标
            // Reached only for the footer: with items A and B the count is 3, so position 2 lands
            // here and gets centered text and no icon, and its divider stays visible since it is
            // not position 0.
            holder.label.setGravity(Gravity.CENTER); // 文本居中显示
            holder.label.setText(context.getString(StringIds.listFooter)); // 设置附加项文本
        } else {
            // 不是最后一项，显示文本项
            holder.icon.setVisibility(View.VISIBLE); // 显示图标
            // Gravity is set back to START for list rows because a recycled footer holder would
            // otherwise keep its centered text.
            holder.label.setGravity(Gravity.START); // 文本起始侧对齐
            holder.label.setText(items.get(position)); // 设置文本内容
            // 设置图标点击事件
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon tap reports the bound position rather than the text, and is ignored
                    // when no listener is set.
                    if (listener != null) {
                        // 调用监听器的图标点击方法
                        listener.onIconClick(position);
                    }
                }
            });
        }
        // 设置整个项的点击事件
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer check is repeated inside the click, so a tap on the footer calls
                // onAddClick and a tap on a list row passes that row's string to onItemSelected;
                // with no listener set, taps do nothing.
                if (listener != null) {
                    // 判断是否是最后一项（附加项）
                    if (position >= items.size()) {
                        // 调用监听器的附加项点击方法
                        listener.onAddClick();
                    } else {
                        // 调用监听器的项选择方法
                        listener.onItemSelected(items.get(position));
                    }
                }
            }
        });
    }

    /**
     * 创建文本视图持有者
     *
     * @param parent   父视图组
     * @param viewType 视图类型
     * @return 创建的文本视图持有者
     */
    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 视图类型即布局ID，使用父视图的上下文创建视图
        return new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    /**
     * 设置列表项数据
     *
     * @param items 要显示的文本列表
     */
    public void setItems(List<String> items) {
        // A null or empty list makes the count zero, so no footer is shown either; a list of n
        // entries yields n + 1 rows.
        this.items = items;
    }

    /**
     * 设置选择监听器
     *
     * @param listener 选择监听器
     */
    public void setListener(SelectionListener listener) {
        // Can be set or replaced at any time, since each click reads this field when it happens.
        this.listener = listener;
    }

    /**
     * 获取列表项数量
     * 包括实际列表项和一个附加项
     *
     * @return 列表项数量
     */
    @Override
    public int getItemCount() {
        // 如果列表为空或为空列表，返回0；否则返回实际项数+1（附加项）
        return items == null || items.isEmpty() ? 0 : items.size() + 1;
    }

    /**
     * 获取视图类型
     *
     * @param position 位置
     * @return 视图类型
     */
    @Override
    public int getItemViewType(int position) {
        // 返回固定的布局ID作为视图类型
        return LayoutIds.textListItem;
    }

    /**
     * 选择监听器接口
     * 定义用户与列表项交互的回调方法
     */
    public interface SelectionListener {
        /**
         * 列表项被选择时调用
         *
         * @param item 选择的文本项
         */
        void onItemSelected(String item);

        /**
         * 附加项被点击时调用
         */
        void onAddClick();

        /**
         * 图标被点击时调用
         *
         * @param position 被点击图标的位置
         */
        void onIconClick(int position);
    }

    /**
     * 文本视图持有者类
     * 继承自RecyclerView.ViewHolder
     * 用于缓存列表项的视图组件
     */
    public static class TextViewHolder extends RecyclerView.ViewHolder {
        /**
         * 容器视图，响应整项点击
         */
        public View container;
        /**
         * 分隔线视图
         */
        public View divider;
        /**
         * 文本标签
         */
        public TextView label;
        /**
         * 图标
         */
        public ImageView icon;

        /**
         * 构造方法，初始化视图组件
         *
         * @param itemView 列表项视图
         */
        public TextViewHolder(View itemView) {
            // Looks up the four views by id, and all of them are used without null checks in
            // onBindViewHolder, so the layout given by getItemViewType must contain each one.
            super(itemView);
            // 初始化视图组件
            container = itemView.findViewById(ViewIds.textContainer);
            icon = (ImageView) itemView.findViewById(ViewIds.textIcon);
            label = (TextView) itemView.findViewById(ViewIds.textLabel);
            divider = itemView.findViewById(ViewIds.textDivider);
        }
    }
}
