/*
 * Stand-in for RevenueCat's Purchases (billing), which is not available here. No store is reached:
 * the customer is unpaid, so getCustomerInfo and restorePurchases give no active entitlement and
 * purchase ends in onError, until a test's own call to setEntitlementActive makes one active.
 * getOfferings gives a current offering with two packages. Callbacks are answered at once.
 */
package com.revenuecat.purchases;

import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.models.Period;
import com.revenuecat.purchases.models.StoreProduct;
import com.revenuecat.purchases.models.StoreTransaction;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class Purchases {

    private static Purchases sharedInstance;
    /** Entitlements that a test has made active; the same for every configured instance. */
    private static final Map<String, EntitlementInfo> activeEntitlements = new HashMap<>();

    private Purchases() {
    }

    public static void setLogLevel(LogLevel logLevel) {
    }

    public static Purchases configure(PurchasesConfiguration configuration) {
        sharedInstance = new Purchases();
        return sharedInstance;
    }

    public static Purchases getSharedInstance() {
        if (sharedInstance == null) {
            throw new IllegalStateException("Purchases.configure has not been called");
        }
        return sharedInstance;
    }

    /** For tests only: makes an entitlement active, or takes it away. */
    public static void setEntitlementActive(String identifier, boolean active) {
        if (active) {
            activeEntitlements.put(identifier, new EntitlementInfo(true));
        } else {
            activeEntitlements.remove(identifier);
        }
    }

    public void getCustomerInfo(ReceiveCustomerInfoCallback callback) {
        callback.onReceived(customerInfo());
    }

    public void restorePurchases(ReceiveCustomerInfoCallback callback) {
        callback.onReceived(customerInfo());
    }

    public void getOfferings(ReceiveOfferingsCallback callback) {
        Offering current = new Offering(Arrays.asList(
                new Package(new StoreProduct("$4.99", Period.Unit.MONTH)),
                new Package(new StoreProduct("$29.99", Period.Unit.YEAR))));
        callback.onReceived(new Offerings(current));
    }

    public void purchase(PurchaseParams params, PurchaseCallback callback) {
        if (activeEntitlements.isEmpty()) {
            callback.onError(new PurchasesError(), false);
        } else {
            callback.onCompleted(new StoreTransaction(), customerInfo());
        }
    }

    private CustomerInfo customerInfo() {
        return new CustomerInfo(new HashMap<>(activeEntitlements));
    }
}
