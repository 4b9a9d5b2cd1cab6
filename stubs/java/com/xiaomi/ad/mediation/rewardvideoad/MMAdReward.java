package com.xiaomi.ad.mediation.rewardvideoad;

/** Stand-in for the ad SDK, an ad service: a reward that a video earned. */
public class MMAdReward {
}
