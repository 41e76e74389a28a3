// Stand-in for Google Mobile Ads' RewardItem (the SDK is not served here): never handed out, no reward is earned.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
