/* Stand-in for RevenueCat's PurchasesConfiguration (billing): the context and API key. */
package com.revenuecat.purchases;

import android.content.Context;

public final class PurchasesConfiguration {

    private PurchasesConfiguration() {
    }

    public static final class Builder {

        public Builder(Context context, String apiKey) {
        }

        public PurchasesConfiguration build() {
            return new PurchasesConfiguration();
        }
    }
}
