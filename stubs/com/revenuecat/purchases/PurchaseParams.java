/* Stand-in for RevenueCat's PurchaseParams (billing): what to buy, from which activity. */
package com.revenuecat.purchases;

import android.app.Activity;

public final class PurchaseParams {

    private PurchaseParams() {
    }

    public static final class Builder {

        public Builder(Activity activity, Package aPackage) {
        }

        public PurchaseParams build() {
            return new PurchaseParams();
        }
    }
}
