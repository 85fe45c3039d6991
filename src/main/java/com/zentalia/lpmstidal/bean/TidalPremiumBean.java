package com.zentalia.lpmstidal.bean;

/**
 * The TIDAL subscription answer of the signed-in user: the subscription and its type (for example
 * "HiFi" or "PREMIUM").
 */
public class TidalPremiumBean {

    private SubscriptionBean subscription;

    public SubscriptionBean getSubscription() {
        return subscription;
    }

    public static class SubscriptionBean {
        private String type;

        public String getType() {
            return type;
        }
    }
}
