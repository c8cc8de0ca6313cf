/* Stand-in for RevenueCat's EntitlementInfo (billing). */
package com.revenuecat.purchases;

/**
 * Keeps only the active flag; RevenueCat's EntitlementInfo also carries identifier, expiration
 * date and store.
 */
public final class EntitlementInfo {

    private final boolean active;

    EntitlementInfo(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
