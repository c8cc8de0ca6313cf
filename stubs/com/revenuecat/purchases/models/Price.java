/* Stand-in for RevenueCat's Price (billing): the price as the store formats it. */
package com.revenuecat.purchases.models;

public final class Price {

    private final String formatted;

    Price(String formatted) {
        this.formatted = formatted;
    }

    public String getFormatted() {
        return formatted;
    }
}
