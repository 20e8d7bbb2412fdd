// Stand-in for com.google.android.gms.ads.rewarded.RewardItem (Google Mobile Ads): the callers read none
// of its members.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
