/* Stand-in for RevenueCat's Period (billing): a subscription period's unit. */
package com.revenuecat.purchases.models;

public final class Period {

    public enum Unit {
        DAY, WEEK, MONTH, YEAR
    }

    private final Unit unit;

    Period(Unit unit) {
        this.unit = unit;
    }

    public Unit getUnit() {
        return unit;
    }
}
