/*
 * Binds a list of BannerItem values into banner pages. The banner library asks onCreateHolder for
 * a page view, and BannerViewHolder looks up that page's child views once. onBindView then fills
 * the texts and the logo and wires two taps. Tapping the shop image opens the item's shop URL
 * through LinkOpener, and tapping the close image goes to the optional ClickListener as
 * ClickEvent.CLOSE. Beyond the data list handed to the base class, the adapter keeps only the
 * listener.
 */
package com.galsaza.view.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.wiimu.common.web.link.LinkOpener;
import com.galsaza.Stream.R;
import com.galsaza.view.activity.model.BannerItem;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ActivityBannerAdapter extends BannerAdapter<BannerItem, ActivityBannerAdapter.BannerViewHolder> {

    /**
     * May be null; close taps are then ignored, as onCloseClick checks it before each call.
     */
    private ClickListener clickListener;

    public ActivityBannerAdapter(List<BannerItem> mDatas, ClickListener clickListener) {
        super(mDatas);
        this.clickListener = clickListener;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false because the banner's RecyclerView attaches
        // the returned holder view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_activity_banner, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerItem data, int position, int size) {
        bindText(holder, data);
        bindClick(holder, data);
    }

    private void bindText(BannerViewHolder holder, BannerItem data) {
        holder.dateRangeView.setText(data.getDateRange());
        holder.timeRangeView.setText(data.getTimeRange());

        holder.originPriceView.setText(data.getOriginPrice());
        holder.discountPriceView.setText(data.getDiscountPrice());

        // The drawable is not sent by the server; BannerItem picks it from the goods name each
        // time it is asked.
        holder.goodsLogoView.setImageResource(data.getGoodsLogo());
        holder.goodsNameView.setText(data.getGoodsName());
        holder.discountStateView.setText(data.getDiscountState());
    }

    private void bindClick(BannerViewHolder holder, BannerItem data) {
        // The view's context is cast to Activity, so the banner must sit in a hierarchy whose
        // context is an Activity, or the tap throws ClassCastException.
        holder.shopLinkView.setOnClickListener(v -> {
            LinkOpener.openLink((Activity) v.getContext(), data.getShopLinkUrl(), state -> {
            });
        });

        holder.closeView.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(ClickEvent.CLOSE);
        }
    }

    /**
     * Holds the child views found once per inflated page, so rebinding while the banner scrolls
     * does no further lookups.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        public TextView dateRangeView;
        public TextView timeRangeView;
        public ImageView shopLinkView;
        public ImageView closeView;
        public TextView discountPriceView;
        public TextView originPriceView;
        public ImageView goodsLogoView;
        public TextView goodsNameView;
        public TextView discountStateView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            dateRangeView = itemView.findViewById(R.id.tv_date_range);
            timeRangeView = itemView.findViewById(R.id.tv_time_range);
            shopLinkView = itemView.findViewById(R.id.iv_shop_link);
            closeView = itemView.findViewById(R.id.iv_close);
            discountPriceView = itemView.findViewById(R.id.tv_discount_price);
            originPriceView = itemView.findViewById(R.id.tv_origin_price);
            goodsLogoView = itemView.findViewById(R.id.iv_goods_logo);
            goodsNameView = itemView.findViewById(R.id.tv_goods_name);
            discountStateView = itemView.findViewById(R.id.tv_discount_state);
        }
    }

    public interface ClickListener {
        void onClick(ClickEvent event);
    }

    public enum ClickEvent {
        CLOSE
    }
}
