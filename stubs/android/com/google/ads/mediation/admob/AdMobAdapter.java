// Stand-in for the Google Mobile Ads SDK: the AdMob adapter, named as the key of a request's network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
