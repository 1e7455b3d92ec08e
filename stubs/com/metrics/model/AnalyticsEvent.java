// Stand-in for the metrics service's event types (see AnalyticsTracker).
package com.metrics.model;

public enum AnalyticsEvent {
    Start
}
