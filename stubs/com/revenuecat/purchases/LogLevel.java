/* Stand-in for RevenueCat's LogLevel (billing). */
package com.revenuecat.purchases;

public enum LogLevel {
    DEBUG
}
