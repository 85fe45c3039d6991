/*
 * Turns the activities reply into display-ready BannerItem values and builds the request that asks
 * for it. toBannerItems filters the reply entries and passes each kept entry to toBannerItem. That
 * method formats the prices and the discount label from the first goods detail and hands the raw
 * date and time range strings to the two formatters. Both formatters extend DateRangeParser, which
 * splits a "start~end" string once in its constructor and leaves the parsed dates for format() to
 * read. createRequestForContext takes its country from the device's first configured locale.
 */
package com.galsaza.view.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import com.galsaza.utils.DateFormatUtil;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.activity.model.ActivityRequest;
import com.galsaza.view.activity.model.ActivityResponse;
import com.galsaza.view.activity.model.BannerItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ActivityBannerBuilder {

    private static BannerItem toBannerItem(ActivityResponse.ResultBean data) {
        // Only the first goods detail is shown; toBannerItems has already skipped entries whose
        // list is empty.
        ActivityResponse.ResultBean.GoodsDetailsListBean detailsData = data.getGoodsDetailsList().get(0);
        BannerItem item = new BannerItem();
        item.setGoodsName(data.getGoodsName());

        // The price is truncated to an int, so currency "$" and price 129.99 give "$129".
        String originPrice = detailsData.getGoodsDetailsCurrency() + (int) detailsData.getGoodsDetailsPrice();
        item.setOriginPrice(originPrice);
        // The event price is concatenated as a double, so a value of 99 becomes "$99.0".
        String discountPrice = detailsData.getGoodsDetailsCurrency() + detailsData.getEventPriceResult();
        item.setDiscountPrice(discountPrice);
        item.setShopLinkUrl(detailsData.getGoodsDetailsLink());
        // The percentage is truncated too: 20.5 with discount type "OFF" gives "20% OFF".
        String discountStatus = (int) detailsData.getEventPrice() + "% " + data.getDiscountType();
        item.setDiscountState(discountStatus);
        String dateRange = new DateRangeFormatter(data.getEventDateRange()).format();
        item.setDateRange(dateRange);
        String timeRange = new TimeRangeFormatter(data.getEventTimeRange()).format();
        item.setTimeRange(timeRange);
        return item;
    }

    public static ArrayList<BannerItem> toBannerItems(ActivityResponse response) {
        // The capacity of 3 is only a sizing hint; every kept entry is still added.
        ArrayList<BannerItem> items = new ArrayList<>(3);

        if (response != null && response.getResult() != null) {
            for (ActivityResponse.ResultBean data : response.getResult()) {
                // Entries without a discount type or without goods details are dropped rather than
                // shown with blank fields.
                if (data.getDiscountType() == null
                        || data.getGoodsDetailsList().size() <= 0) {
                    continue;
                }
                items.add(toBannerItem(data));
            }
        }
        return items;
    }

    public static ActivityRequest createRequest(String country) {
        return new ActivityRequest(country);
    }

    public static ActivityRequest createRequestForContext(Context context) {
        String country = getCountryCode(context);
        return createRequest(country);
    }

    private static String getCountryCode(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        LocaleList locales = configuration.getLocales();
        // getCountry returns the region of the first locale, which is an empty string for a locale
        // without a region.
        String country = locales.get(0).getCountry();
        return country;
    }

    static class DateRangeFormatter extends DateRangeParser {

        public DateRangeFormatter(String dateRangeText) {
            super(dateRangeText, "yyyy-MM-dd");
        }

        /**
         * Example: start day 3 and end day 9 give "<month> 3-9". The month name is English,
         * because Locale.US is passed whatever the device locale, and it comes from the start date
         * only.
         */
        public String format() {
            String dayString = formatDay(calendar, startDate);
            String endString = formatDay(calendar, endDate);
            String monthString = formatMonth(calendar, startDate);
            StringBuffer sb = new StringBuffer();
            sb.append(monthString);
            // With no start date, month and day are both empty, so only "-9" remains when the end
            // date parsed.
            if (!StringUtils2.isEmpty(dayString)) {
                sb.append(" ");
                sb.append(dayString);
            }

            if (!StringUtils2.isEmpty(endString)) {
                sb.append("-");
                sb.append(endString);
            }
            return sb.toString();
        }

        protected String formatDay(Calendar calendar, Date date) {
            String day = "";
            if (date != null) {
                calendar.setTime(date);
                day = Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
            }
            return day;
        }


        private String formatMonth(Calendar calendar, Date date) {
            String monthString = "";
            if (date != null) {
                calendar.setTime(date);
                monthString = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US);
            }
            return monthString;
        }
    }

    static class TimeRangeFormatter extends DateRangeParser {

        public TimeRangeFormatter(String timeRangeText) {
            super(timeRangeText, "HH:mm:ss");
        }

        /**
         * Example: "09:30:00~18:00:00" gives "9 AM - 18 PM". Minutes are dropped and the hour
         * keeps its 24-hour value, and a side that did not parse is left empty around " - ".
         */
        public String format() {
            String startTime = formatTime(calendar, startDate);
            String endTime = formatTime(calendar, endDate);

            StringBuffer sb = new StringBuffer();
            sb.append(startTime);
            sb.append(" - ");
            sb.append(endTime);
            return sb.toString();
        }

        protected String formatTime(Calendar calendar, Date date) {
            String timeString = "";
            if (date != null) {
                calendar.setTime(date);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                String amPm = amPm(hour);
                timeString = hour + " " + amPm;
            }
            return timeString;
        }

        private String amPm(int hour) {
            return (hour >= 0 && hour < 12) ? "AM" : "PM";
        }
    }

    // Splits a "start~end" text and parses both parts with the given pattern.
    static abstract class DateRangeParser {
        private String rangeText;
        private String pattern;
        protected Date startDate;
        protected Date endDate;
        /**
         * Shared by formatDay, formatMonth and formatTime. Each of them sets its own time before
         * reading, so the calls in format() do not depend on each other's order.
         */
        protected Calendar calendar = Calendar.getInstance();

        public DateRangeParser(String rangeText, String pattern) {
            // A null range is treated as empty, so nothing is parsed and both dates stay null.
            this.rangeText = rangeText == null ? "" : rangeText;
            this.pattern = pattern;
            parseRange();
        }

        private void parseRange() {
            // Only the first and last parts are used: with "a~b~c" the end comes from "c", and
            // with no "~" only startDate is set.
            String[] split = rangeText.split("~");
            String startDateText = split[0];
            if (!StringUtils2.isEmpty(startDateText)) {
                startDate = DateFormatUtil.parseDate(startDateText, pattern);
            }

            if (split.length >= 2) {
                startDateText = split[split.length - 1];
                if (!StringUtils2.isEmpty(startDateText)) {
                    endDate = DateFormatUtil.parseDate(startDateText, pattern);
                }
            }
        }
    }
}
