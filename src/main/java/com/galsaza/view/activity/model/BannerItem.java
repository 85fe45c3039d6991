/*
 * Holds the formatted texts of one banner page; ActivityBannerBuilder fills it and
 * ActivityBannerAdapter reads it. Every field is a display string. The logo is not stored but
 * derived from the goods name on each call.
 */
package com.galsaza.view.activity.model;

import com.galsaza.Stream.R;

public class BannerItem {
    private String mDateRange;
    private String mTimeRange;
    /**
     * Passed to LinkOpener unchanged when the shop image is tapped.
     */
    private String mShopLinkUrl;
    private String mOriginPrice;
    private String mDiscountPrice;
    private String mGoodsName;
    private String mDiscountState;

    public String getDateRange() {
        return mDateRange;
    }

    public String getDiscountPrice() {
        return mDiscountPrice;
    }

    public String getDiscountState() {
        return mDiscountState;
    }

    /**
     * equals is called on the literal, so a null name is handled and gets the second drawable. Any
     * name that differs from the literal, even only in case or spacing, also gets the second
     * drawable.
     */
    public int getGoodsLogo() {
        if ("WiiM Pro".equals(mGoodsName)) {
            return R.drawable.ic_activity_banner_item_wiim_pro;
        } else  {
            return R.drawable.ic_activity_banner_item_wiim_mini;
        }
    }

    public String getGoodsName() {
        return mGoodsName;
    }

    public String getOriginPrice() {
        return mOriginPrice;
    }

    public String getShopLinkUrl() {
        return mShopLinkUrl;
    }

    public String getTimeRange() {
        return mTimeRange;
    }

    public void setDateRange(String dateRange) {
        this.mDateRange = dateRange;
    }

    public void setDiscountPrice(String discountPrice) {
        this.mDiscountPrice = discountPrice;
    }

    public void setDiscountState(String discountState) {
        this.mDiscountState = discountState;
    }

    public void setGoodsName(String goodsName) {
        this.mGoodsName = goodsName;
    }

    public void setOriginPrice(String originPrice) {
        this.mOriginPrice = originPrice;
    }

    public void setShopLinkUrl(String shopLinkUrl) {
        this.mShopLinkUrl = shopLinkUrl;
    }

    public void setTimeRange(String timeRange) {
        this.mTimeRange = timeRange;
    }
}
