/*
 * Binds a list of program items into RecyclerView rows that show cover art, title, subtitle,
 * description, start time, duration and a collapsible detail area. The caller supplies the list
 * with setItems and may extend it with addItems, and also gives a listener for row taps, the
 * selected guide id and a container view for the preset popup. Each bind reads all row state from
 * the item, including the expanded flag, so recycled rows are fully reset. Row taps go to the
 * ItemActionListener, while the play button builds a preset and hands it to LoginHelper.handler
 * for the popup.
 */
package com.zentalia.tuneIn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.k.resources.LayoutIds;
import com.zentalia.lpmstuneinui.TuneInDrawableIds;
import com.k.resources.ResourceIds;
import com.k.resources.StringIds;
import com.k.resources.ViewIds;
import com.zentalia.tuneIn.bean.callback.MoreDetailCallBack;
import com.zentalia.tuneIn.bean.upload.TuneInPresetUpload;
import com.zentalia.tuneIn.util.ActionRouter;
import com.zentalia.tuneIn.util.LoginHelper;
import com.zentalia.tuneIn.util.TuneInUrls;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;

import java.util.List;

/**
 * 更多详情列表适配器
 * 功能：
 * 1. 展示TuneIn服务的节目列表，支持图片加载和内容展示
 * 2. 支持展开/收起更多信息的交互
 * 3. 集成播放控制功能
 * 4. 支持点击事件处理，包括普通点击和锁定内容点击
 * 5. 提供选中状态的视觉反馈
 */
public class MoreDetailAdapter extends RecyclerView.Adapter<MoreDetailAdapter.ItemViewHolder> {

    /** 上下文，用于资源访问和UI操作 */
    private Context context;
    /** 数据项列表 */
    private List<MoreDetailCallBack.ItemsBean> items;
    /** 图片加载配置 */
    private ImageLoadConfig imageConfig;
    /** 图片加载配置构建器 */
    private ImageLoadConfig.Builder imageConfigBuilder;
    /** 项目操作监听器，处理点击事件 */
    private ItemActionListener listener;
    /** 容器视图，用于播放控制器显示 */
    private View containerView;
    /** 当前选中的节目指南ID */
    private String selectedGuideId = "";

    /**
     * 构造函数
     * 初始化适配器并设置图片加载配置
     *
     * @param context 上下文环境
     */
    public MoreDetailAdapter(Context context) {
        // The context is used for inflation, resources and the play popup, and that popup casts it
        // to FragmentActivity, so any other Context type fails only when the play button is
        // tapped.
        this.context = context;

        // 初始化图片加载配置
        initImageConfig();
    }

    /**
     * 初始化图片加载配置
     * 设置默认图片、错误图片和缓存策略
     */
    private void initImageConfig() {
        // Built once here and shared by every bind, so all covers use the same placeholder and
        // error drawable, no rounded corners and a cross-fade on load.
        imageConfigBuilder = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                .setRoundedCorners(false)
                .setCrossFade(true)
                .setPlaceHolderResId(TuneInDrawableIds.defaultImage)     // 设置默认图片
                .setErrorResId(TuneInDrawableIds.defaultImage)  // 设置错误图片
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE);  // 设置磁盘缓存策略
        
        imageConfig = imageConfigBuilder.build();
    }

    /**
     * 切换显示更多信息
     * 处理展开/收起详细信息的交互
     *
     * @param item 数据项
     * @param holder 项目视图持有者
     */
    private void toggleShowMore(MoreDetailCallBack.ItemsBean item, ItemViewHolder holder) {
        // Does nothing when the inflated layout lacks the arrow or the detail area, and in that
        // case the flag on the item stays unchanged.
        if (holder.showMoreIcon != null && holder.expandLayout != null) {
            // The expanded state lives on the item, not on the view, so it follows the data when
            // rows are recycled; here it is flipped and the views are updated to match at once.
            if (!item.isShowMore()) {
                // 展开更多信息
                holder.showMoreIcon.setImageResource(TuneInDrawableIds.expandedArrow);
                holder.expandLayout.setVisibility(View.VISIBLE);
                item.setShowMore(true);
            } else {
                // 收起更多信息
                holder.showMoreIcon.setImageResource(TuneInDrawableIds.collapsedArrow);
                holder.expandLayout.setVisibility(View.GONE);
                item.setShowMore(false);
            }
        }
    }

    /**
     * 添加数据项
     *
     * @param newItems 新添加的数据列表
     */
    public void addItems(List<MoreDetailCallBack.ItemsBean> newItems) {
        // Appends to the list given by setItems, so setItems must have been called first; no
        // notify call is made here, so the new rows appear only after the caller refreshes the
        // adapter.
        items.addAll(newItems);
    }

    /**
     * 绑定数据到视图持有者
     *
     * @param holder 项目视图持有者
     * @param position 数据位置
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Any sub-view can be null when the layout chosen in onCreateViewHolder lacks its id, so
        // each binding step below is guarded on its own view.
        final MoreDetailCallBack.ItemsBean item = items.get(position);

        // 绑定封面图片
        if (holder.imageView != null) {
            // The shared config supplies the default drawable as the placeholder while loading and
            // as the image on error.
            GlideImageLoader2.loadImage(context, holder.imageView, item.getImage(), imageConfig, null);
        }

        // 绑定标题和选中状态
        if (holder.titleView != null) {
            // 检查是否为当前选中的节目
            if (!TextUtils.isEmpty(item.getGuideId()) && !TextUtils.isEmpty(selectedGuideId) && 
                item.getGuideId().equals(selectedGuideId)) {
                // 选中状态
                holder.titleView.setTextColor(context.getResources().getColor(ResourceIds.primaryStyle));
            } else {
                // 未选中状态
                holder.titleView.setTextColor(context.getResources().getColor(ResourceIds.secondaryStyle));
            }
            // The title color is set above on every bind: primary style only when both the item's
            // guide id and selectedGuideId are non-empty and equal, so with selectedGuideId left
            // at its empty start value every row gets the secondary style.
            holder.titleView.setText(item.getTitle());
        }

        // 绑定副标题
        if (holder.subtitleView != null) {
            holder.subtitleView.setText(item.getSubtitle());
        }

        // 绑定描述信息
        if (holder.descriptionView != null) {
            holder.descriptionView.setText(item.getDescription());
        }

        // 绑定项目点击事件
        if (holder.itemLayout != null) {
            // The listener is attached again on every bind so it captures this item rather than
            // the one a recycled row showed before. A presentation layout containing the substring
            // Locked routes the tap to onLockedItemClick, and any other or missing layout goes to
            // onItemClick; with no listener set the tap is ignored.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 处理锁定内容的点击事件
                    if (item.getPresentation() != null && item.getPresentation().getLayout() != null && item.getPresentation().getLayout().contains("Locked")) {
                        if (listener != null) {
                            listener.onLockedItemClick();
                        }
                    } else {
                        // 处理普通内容的点击事件
                        if (listener != null) {
                            listener.onItemClick(item);
                        }
                    }
                }
            });
        }

        // 绑定播放时间相关信息
        if (holder.startTimeView != null) {
            // Both time views are cleared before anything is filled in, because a recycled holder
            // would otherwise keep the times of its previous item when this item has no play
            // action or no values.
            holder.startTimeView.setText("");
        }
        if (holder.durationView != null) {
            holder.durationView.setText("");
        }
        if (item.getActions() != null && item.getActions().getPlay() != null) {
            // 绑定开始时间
            if (item.getActions().getPlay().getStartTime() != null) {
                String startTime = item.getActions().getPlay().getStartTime();
                if (holder.startTimeView != null) {
                    // The start time is shown only when the play action has one. Otherwise the
                    // view stays empty.
                    holder.startTimeView.setText(ActionRouter.formatIsoDate(startTime));
                }
            }

            // 绑定持续时间
            if (!TextUtils.isEmpty(item.getActions().getPlay().getDuration())) {
                String duration = item.getActions().getPlay().getDuration();
                if (holder.durationView != null) {
                    // Shown as the localized duration label, a colon and the value formatted by
                    // ActionRouter.formatDuration; an empty or null duration leaves the view
                    // cleared.
                    holder.durationView.setText(context.getResources().getString(StringIds.durationLabel) + ":" + ActionRouter.formatDuration(duration));
                }
            }
        }

        // 绑定展开更多按钮事件
        if (holder.showMoreLayout != null) {
            holder.showMoreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the flag and views of this row, then notifyDataSetChanged rebinds
                    // every row so each one applies its own expanded state in the block below.
                    toggleShowMore(item, holder);
                    // 通知数据变化，更新整个列表
                    notifyDataSetChanged();
                }
            });
        }

        // 设置展开/收起状态
        if (holder.showMoreIcon != null && holder.expandLayout != null) {
            // Applied again on every bind from the item's flag, so a recycled holder that was
            // expanded for another item is collapsed when this item is not expanded.
            if (item.isShowMore()) {
                holder.showMoreIcon.setImageResource(TuneInDrawableIds.expandedArrow);
                holder.expandLayout.setVisibility(View.VISIBLE);
            } else {
                holder.showMoreIcon.setImageResource(TuneInDrawableIds.collapsedArrow);
                holder.expandLayout.setVisibility(View.GONE);
            }
        }

        // 获取行为名称
        String actionName = "";
        // actionName stays empty when behaviors or its default entry is missing, which keeps the
        // play button hidden below.
        if (item.getBehaviors() != null && item.getBehaviors().getDefault() != null) {
            actionName = item.getBehaviors().getDefault().getActionName();
        }

        // 绑定播放按钮事件
        if (holder.playButton != null) {
            // 设置播放按钮可见性
            if (!TextUtils.isEmpty(actionName) && actionName.equals("Play") && 
                item.getActions() != null && item.getActions().getPlay() != null && item.getActions().getPlay().isCanPlay() && 
                !LoginHelper.loginRequired && LoginHelper.playEnabled) {
                // Visible only when all of these hold: the default action name is exactly Play,
                // the item has a play action that reports it can play, LoginHelper does not
                // require login and has playback enabled; any one failing hides the button.
                holder.playButton.setVisibility(View.VISIBLE);
            } else {
                holder.playButton.setVisibility(View.GONE);
            }

            // 绑定播放按钮点击事件
            holder.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click listener is set even while the button is hidden, and a tap does
                    // nothing until LoginHelper.handler is set. The URL puts the play action's
                    // guide id into TuneInUrls.programMediaUrl through String.format, then adds a
                    // question mark and the query string from ActionRouter.buildParams.
                    if (LoginHelper.handler != null) {
                        // 构建播放URL
                        String playUrl = String.format(TuneInUrls.programMediaUrl, item.getActions().getPlay().getGuideId()) + "?" + 
                                       ActionRouter.buildParams(context, false);

                        // 构建预设上传数据
                        TuneInPresetUpload preset = new TuneInPresetUpload();
                        preset.setPlayName(item.getTitle());
                        preset.setPlayUrl(playUrl);
                        preset.setAlbumArturi(item.getImage());
                        preset.setArtist(item.getSubtitle());
                        // The song id comes from the item's own guide id, while the play URL above
                        // uses the guide id of the play action; the two are read separately.
                        preset.setSong_id(item.getGuideId());
                        preset.setTitle(item.getTitle());

                        // 显示播放控制弹窗
                        LoginHelper.handler.showPresetPopup((FragmentActivity) context, containerView, preset);
                    }
                }
            });
        }
    }

    /**
     * 获取数据项总数
     *
     * @return 数据项总数
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setItems is called.
        return items == null ? 0 : items.size();
    }

    /**
     * 创建项目视图持有者
     * 根据数据类型选择不同的布局
     *
     * @param parent 父容器
     * @param viewType 视图类型
     * @return 项目视图持有者
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 默认布局
        int layout = LayoutIds.moreDetailItem;

        // 检查第一个项目的布局类型
        String itemLayout = "";
        // The layout is picked from the first item only, when a holder is created, and is used for
        // every row because all rows share one view type; a list whose first item has the
        // OnDemandTile layout shows all of its rows as tiles.
        if (items != null && items.size() > 0 && items.get(0).getPresentation() != null) {
            itemLayout = items.get(0).getPresentation().getLayout();
        }

        // 根据布局类型选择视图
        if (!TextUtils.isEmpty(itemLayout) && itemLayout.equals("OnDemandTile")) {
            layout = LayoutIds.onDemandTileItem;
        }

        return new ItemViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    /**
     * 设置当前选中的节目指南ID
     *
     * @param guideId 节目指南ID
     */
    public void setSelectedGuideId(String guideId) {
        // A null or empty id selects nothing, since the title check needs a non-empty id; the new
        // color appears on each row the next time it is bound.
        selectedGuideId = guideId;
    }

    /**
     * 设置数据项列表
     *
     * @param items 数据项列表
     */
    public void setItems(List<MoreDetailCallBack.ItemsBean> items) {
        // Keeps a reference to the caller's list, so later addItems calls append into that same
        // list object.
        this.items = items;
    }

    /**
     * 设置项目操作监听器
     *
     * @param listener 监听器实例
     */
    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * 设置容器视图
     *
     * @param view 容器视图
     */
    public void setContainerView(View view) {
        // Passed on unchanged to showPresetPopup when the play button is tapped, and it is null
        // until this is called.
        this.containerView = view;
    }

    /**
     * 项目视图持有者
     * 负责管理单个项目视图的所有子视图
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;         // 封面图片视图
        private TextView titleView;         // 标题文本视图
        private TextView subtitleView;      // 副标题文本视图
        private TextView descriptionView;    // 描述文本视图
        private LinearLayout itemLayout;    // 项目容器布局
        private TextView startTimeView;     // 开始时间文本视图
        private TextView durationView;      // 持续时间文本视图
        private LinearLayout showMoreLayout;// 展开更多区域布局
        private LinearLayout expandLayout;  // 展开的详细信息布局
        private TextView infoView;          // 信息文本视图
        private ImageView showMoreIcon;     // 展开/收起图标
        private ImageView playButton;       // 播放按钮

        /**
         * Looks up every sub-view by id once; an id missing from the inflated layout leaves its
         * field null, which the bind code checks before each use.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            // 初始化所有视图组件
            imageView = (ImageView) itemView.findViewById(ViewIds.itemImage);
            titleView = (TextView) itemView.findViewById(ViewIds.itemTitle);
            subtitleView = (TextView) itemView.findViewById(ViewIds.itemSubtitle);
            descriptionView = (TextView) itemView.findViewById(ViewIds.itemDescription);
            itemLayout = (LinearLayout) itemView.findViewById(ViewIds.itemLayout);
            startTimeView = (TextView) itemView.findViewById(ViewIds.startTime);
            showMoreLayout = (LinearLayout) itemView.findViewById(ViewIds.showMoreLayout);
            showMoreIcon = (ImageView) itemView.findViewById(ViewIds.showMoreIcon);
            infoView = (TextView) itemView.findViewById(ViewIds.infoText);
            durationView = (TextView) itemView.findViewById(ViewIds.durationText);
            expandLayout = (LinearLayout) itemView.findViewById(ViewIds.expandLayout);
            playButton = (ImageView) itemView.findViewById(ViewIds.playButton);
        }
    }

    /**
     * 项目操作监听器接口
     * 定义项目点击事件的处理方法
     */
    public interface ItemActionListener {
        /**
         * 处理普通项目点击事件
         *
         * @param item 被点击的数据项
         */
        void onItemClick(MoreDetailCallBack.ItemsBean item);

        /**
         * 处理锁定项目点击事件
         */
        void onLockedItemClick();
    }
}
