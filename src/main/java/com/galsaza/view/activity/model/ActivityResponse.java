/*
 * Holds the activities reply as plain fields with getters and setters; ActivityBannerBuilder reads
 * only result and, within it, each entry's goods details. Each ResultBean is one activity, and
 * each GoodsDetailsListBean is one priced offer for that activity's goods. The beans carry no
 * logic, so the rules on which values are required and how they are shown live in the builder.
 */
package com.galsaza.view.activity.model;

import java.util.List;

public class ActivityResponse {

    private int code;
    private String message;
    /**
     * A null list makes the builder return an empty item list.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returned as is; toBannerItems checks it for null before iterating.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One activity; the builder skips it when discountType is null or goodsDetailsList is empty.
     */
    public static class ResultBean {

        private String discountCoupon;
        /**
         * Shown after the percentage, as in "20% OFF"; a null value keeps the whole activity out
         * of the banner.
         */
        private String discountType;
        /**
         * Expected as "start~end" with each side in yyyy-MM-dd form, as DateRangeFormatter parses
         * it.
         */
        private String eventDateRange;
        private String eventDateTimeZone;
        private int eventId;
        private String eventImage;
        private String eventRegion;
        /**
         * Expected as "start~end" with each side in HH:mm:ss form, as TimeRangeFormatter parses
         * it.
         */
        private String eventTimeRange;
        private String eventTitle;
        private String eventType;
        /**
         * Copied to the banner and also used by BannerItem to choose the logo drawable.
         */
        private String goodsName;
        /**
         * Only the first element is read when building a banner.
         */
        private List<GoodsDetailsListBean> goodsDetailsList;

        public String getDiscountCoupon() {
            return discountCoupon;
        }

        public String getDiscountType() {
            return discountType;
        }

        public String getEventDateRange() {
            return eventDateRange;
        }

        public String getEventDateTimeZone() {
            return eventDateTimeZone;
        }

        public int getEventId() {
            return eventId;
        }

        public String getEventImage() {
            return eventImage;
        }

        public String getEventRegion() {
            return eventRegion;
        }

        public String getEventTimeRange() {
            return eventTimeRange;
        }

        public String getEventTitle() {
            return eventTitle;
        }

        public String getEventType() {
            return eventType;
        }

        /**
         * The builder calls size() on this list after only checking discountType, so an entry with
         * a discount type needs a non-null list.
         */
        public List<GoodsDetailsListBean> getGoodsDetailsList() {
            return goodsDetailsList;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setDiscountCoupon(String discountCoupon) {
            this.discountCoupon = discountCoupon;
        }

        public void setDiscountType(String discountType) {
            this.discountType = discountType;
        }

        public void setEventDateRange(String eventDateRange) {
            this.eventDateRange = eventDateRange;
        }

        public void setEventDateTimeZone(String eventDateTimeZone) {
            this.eventDateTimeZone = eventDateTimeZone;
        }

        public void setEventId(int eventId) {
            this.eventId = eventId;
        }

        public void setEventImage(String eventImage) {
            this.eventImage = eventImage;
        }

        public void setEventRegion(String eventRegion) {
            this.eventRegion = eventRegion;
        }

        public void setEventTimeRange(String eventTimeRange) {
            this.eventTimeRange = eventTimeRange;
        }

        public void setEventTitle(String eventTitle) {
            this.eventTitle = eventTitle;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public void setGoodsDetailsList(List<GoodsDetailsListBean> goodsDetailsList) {
            this.goodsDetailsList = goodsDetailsList;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public static class GoodsDetailsListBean {

            /**
             * Truncated to an int and shown as the discount percentage.
             */
            private double eventPrice;
            /**
             * Appended to the currency as a double, so whole amounts show a trailing ".0".
             */
            private double eventPriceResult;
            /**
             * Prefixed to both prices with no separator.
             */
            private String goodsDetailsCurrency;
            /**
             * Opened through LinkOpener when the shop image on the banner is tapped.
             */
            private String goodsDetailsLink;
            private String goodsDetailsPlatform;
            /**
             * Truncated to an int for the original price text.
             */
            private double goodsDetailsPrice;
            private String goodsDetailsRegion;
            private String goodsDetailsSpecificationStr;
            private String priceDescribe;

            public double getEventPrice() {
                return eventPrice;
            }

            public double getEventPriceResult() {
                return eventPriceResult;
            }

            public String getGoodsDetailsCurrency() {
                return goodsDetailsCurrency;
            }

            public String getGoodsDetailsLink() {
                return goodsDetailsLink;
            }

            public String getGoodsDetailsPlatform() {
                return goodsDetailsPlatform;
            }

            public double getGoodsDetailsPrice() {
                return goodsDetailsPrice;
            }

            public String getGoodsDetailsRegion() {
                return goodsDetailsRegion;
            }

            public String getGoodsDetailsSpecificationStr() {
                return goodsDetailsSpecificationStr;
            }

            public String getPriceDescribe() {
                return priceDescribe;
            }

            public void setEventPrice(double eventPrice) {
                this.eventPrice = eventPrice;
            }

            public void setEventPriceResult(double eventPriceResult) {
                this.eventPriceResult = eventPriceResult;
            }

            public void setGoodsDetailsCurrency(String goodsDetailsCurrency) {
                this.goodsDetailsCurrency = goodsDetailsCurrency;
            }

            public void setGoodsDetailsLink(String goodsDetailsLink) {
                this.goodsDetailsLink = goodsDetailsLink;
            }

            public void setGoodsDetailsPlatform(String goodsDetailsPlatform) {
                this.goodsDetailsPlatform = goodsDetailsPlatform;
            }

            public void setGoodsDetailsPrice(double goodsDetailsPrice) {
                this.goodsDetailsPrice = goodsDetailsPrice;
            }

            public void setGoodsDetailsRegion(String goodsDetailsRegion) {
                this.goodsDetailsRegion = goodsDetailsRegion;
            }

            public void setGoodsDetailsSpecificationStr(String goodsDetailsSpecificationStr) {
                this.goodsDetailsSpecificationStr = goodsDetailsSpecificationStr;
            }

            public void setPriceDescribe(String priceDescribe) {
                this.priceDescribe = priceDescribe;
            }
        }
    }
}
