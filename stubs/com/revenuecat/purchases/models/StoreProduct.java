/* Stand-in for RevenueCat's StoreProduct (billing): a subscription's price and period. */
package com.revenuecat.purchases.models;

public final class StoreProduct {

    private final Price price;
    private final Period period;

    public StoreProduct(String formattedPrice, Period.Unit unit) {
        this.price = new Price(formattedPrice);
        this.period = new Period(unit);
    }

    public Price getPrice() {
        return price;
    }

    public Period getPeriod() {
        return period;
    }
}
