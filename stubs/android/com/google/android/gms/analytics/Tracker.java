package com.google.android.gms.analytics;

/**
 * Stand-in for Google Analytics' Tracker, whose package the registry does not serve. The app only
 * declares a field of this type and never sends anything through it.
 */
public class Tracker {
}
