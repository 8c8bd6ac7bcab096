/*
 * Declares the listener a rewarded video mediation adapter reports to, passing itself with each
 * event so one listener can serve several adapters.
 */
package app.reward;

import android.os.Bundle;

import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;

import com.google.android.gms.ads.reward.RewardItem;

/**
 * Callbacks reported by a mediation rewarded video ad adapter.
 */
@Deprecated
public interface RewardedVideoListener {
    /**
     * Receives the Bundle of saved state once the listener's state has been restored.
     */
    void onStateRestored(Bundle bundle);

    void onAdLoaded(MediationRewardedVideoAdAdapter mediationRewardedVideoAdAdapter);

    /**
     * The int carries the load failure's error code; the adapter that failed is passed alongside
     * it.
     */
    void onAdFailedToLoad(final MediationRewardedVideoAdAdapter mediationRewardedVideoAdAdapter, final int error);

    void onAdOpened(MediationRewardedVideoAdAdapter mediationRewardedVideoAdAdapter);

    void onVideoStarted(MediationRewardedVideoAdAdapter mediationRewardedVideoAdAdapter);

    /**
     * Delivers the RewardItem the user earned from the given adapter's video.
     */
    void onRewarded(MediationRewardedVideoAdAdapter mediationRewardedVideoAdAdapter, RewardItem item);

    void onAdClosed(MediationRewardedVideoAdAdapter mediationRewardedVideoAdAdapter);

    void onVideoCompleted(MediationRewardedVideoAdAdapter mediationRewardedVideoAdAdapter);

    /**
     * Reports that the ad's interaction took the user out of the application.
     */
    void onAdLeftApplication(MediationRewardedVideoAdAdapter mediationRewardedVideoAdAdapter);

    void onAdClicked(MediationRewardedVideoAdAdapter mediationRewardedVideoAdAdapter);

}
