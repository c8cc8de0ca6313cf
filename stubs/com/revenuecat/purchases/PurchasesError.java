/* Stand-in for RevenueCat's PurchasesError (billing): a call to the store failed. */
package com.revenuecat.purchases;

public final class PurchasesError {
}
