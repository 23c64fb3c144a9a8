/*
 * Creates one instance of each of the five analytics helpers from the app object and exposes them
 * both as public fields and through matching getters.
 */
package com.zaltalio.common.analytics;

import com.zaltalio.ZaltaLioApp;

public class AnalyticsApi {

  public CrashlyticsUtils crashlytics;
  public SegmentUtils segment;
  public KochavaUtils kochava;
  public MoEngageUtils moEngage;
  public FbEventsUtils fbEvents;

  /**
   * Each helper is built eagerly in this order, Crashlytics first, so all five exist once the
   * constructor returns; the getters return whatever the public fields currently hold.
   */
  public AnalyticsApi(ZaltaLioApp app) {
    crashlytics = new CrashlyticsUtils(app);
    segment = new SegmentUtils(app);
    kochava = new KochavaUtils(app);
    moEngage = new MoEngageUtils(app);
    fbEvents = new FbEventsUtils(app);
  }


  public CrashlyticsUtils getCrashlytics() {
    return crashlytics;
  }

  public FbEventsUtils getFbEventsUtils() {
    return fbEvents;
  }

  public KochavaUtils getKochava() {
    return kochava;
  }

  public MoEngageUtils getMoEngage() {
    return moEngage;
  }

  public SegmentUtils getSegment() {
    return segment;
  }
}
