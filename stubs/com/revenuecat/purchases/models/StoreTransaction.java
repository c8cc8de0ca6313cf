/* Stand-in for RevenueCat's StoreTransaction (billing): a completed purchase. */
package com.revenuecat.purchases.models;

public final class StoreTransaction {
}
