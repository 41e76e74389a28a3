/*
 * Exception type raised with a message when analytics events arrive out of order.
 */
package com.lanbenix.billing.analytics

class AnalyticsOrderException(message: String) : IllegalStateException(message)
