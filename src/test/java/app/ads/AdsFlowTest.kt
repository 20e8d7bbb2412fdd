/*
 * Exercises the ad flow on a Robolectric activity through the AdsManager, InterstitialManager,
 * AdShowTimer and AdConfig instances, checking which callbacks run for rewarded, app-open,
 * interstitial and native ads, and how remote-config values reach AdConfig and SharedStore. Each
 * test calls idle() after an ad call so posted main-looper work has run before it asserts. The
 * AdStandIn flags, the held interstitial and the remote-config property are global and outlive a
 * test, so reset() puts them back after each one.
 */
package app.ads

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.di.core.events.ClickLimitReachedEvent
import app.di.core.prefs.SharedStore
import com.fenvaria.play.basemodules.adssetting.native_ad.NativeAdSmall
import com.google.android.gms.ads.AdStandIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AdsFlowTest {

    /**
     * setup() carries the activity through create, start and resume, so every ad call gets a live,
     * visible activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * Obtained through the companion's getInstance(), not constructed per test, so the tests share
     * whatever state it keeps.
     */
    private val ads = AdsManager.companion.getInstance()
    /**
     * Collects callback labels in call order, so an assertion checks both which callbacks ran and
     * their order.
     */
    private val ran = mutableListOf<String>()

    /**
     * Runs only the main-looper tasks due at the current time; tasks posted with a delay stay
     * pending because the clock is not advanced.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Moves the last interstitial time back, as if the seconds had passed. */
    private fun secondsPass(seconds: Long) = AdShowTimer.instance.run {
        // Works on the stored millisecond value with a default of 0; secondsPass(100) turns a
        // stored 1,000,000 into 900,000, so the timer measures 100 s more since the last show.
        prefs.edit().putLong(interAdShowTimeKey, prefs.getLong(interAdShowTimeKey, 0L) - seconds * 1000).apply()
    }

    @After
    fun reset() {
        AdStandIn.failLoads = false
        AdStandIn.failShows = false
        InterstitialManager.instance.interstitialAd = null
        // Clearing the file property keeps the config file from
        // remoteConfigValuesReachAdConfigAndTheStore from being read by tests that run after it.
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }

    @Test
    fun rewardedAdBeforeDownloadRunsTheDownloadOnRewardThenWaitsTheRewardInterval() {
        // the gate's "ad ready" action shows the ad with the download as its reward action
        ads.loadRewardedAd(activity, { ads.showRewardAd(activity) { ran += "download" } }, { ran += "no ad" })
        // Idling lets the load complete, so the ready action runs and shows the ad, whose reward
        // action records "download".
        idle()
        // A second load straight after the reward is expected to take the no-ad path, adding "no
        // ad" rather than "ad again".
        ads.loadRewardedAd(activity, { ran += "ad again" }, { ran += "no ad" })
        assertEquals(listOf("download", "no ad"), ran)
    }

    @Test
    fun failedAppOpenAdLoadGoesOnWithoutAd() {
        // Set before loading, so the load fails and the expected result is that only the continue
        // action runs.
        AdStandIn.failLoads = true
        ads.loadAppOpenAd(activity) { ran += "main screen" }
        idle()
        assertEquals(listOf("main screen"), ran)
    }

    @Test
    fun failedInterstitialLoadShortensTheWaitForTheNextOne() {
        // With 300 s and 150 s, the expected results below count on a failed load leaving 300 -
        // 150 = 150 s before the next attempt.
        AdConfig.instance.interstitialIntervalSec = 300
        AdConfig.instance.interstitialFailIntervalSec = 150
        // Gives the active network the INTERNET capability, so the interstitial calls see the
        // device as online.
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val shown = mutableListOf<Boolean>()
        AdStandIn.failLoads = true
        ads.showInterstitial(activity) { shown += it }
        idle()
        AdStandIn.failLoads = false
        // 100 s after the failure is still under the 150 s wait, so this call reports false.
        secondsPass(100)
        ads.showInterstitial(activity) { shown += it }
        idle()
        // 100 + 60 = 160 s is past the 150 s wait, so this call loads an ad, although it still
        // reports false.
        secondsPass(60)
        ads.showInterstitial(activity) { shown += it }
        idle()
        // This fourth call shows the ad loaded by the third one, and the test expects it to report
        // true.
        ads.showInterstitial(activity) { shown += it }
        // failed (waits 300 - 150 s); paced, so nothing loads; 160 s on: loads for next time; shown and dismissed
        assertEquals(listOf(false, false, false, true), shown)
    }

    @Test
    fun interstitialThatFailsToShowIsReplacedByANewOne() {
        val shown = mutableListOf<Boolean>()
        ads.showInterstitial(activity) { shown += it }
        idle()
        // Keeps the ad the first call loaded, so the final check can tell that a different object
        // replaced it.
        val failing = InterstitialManager.instance.interstitialAd!!
        AdStandIn.failShows = true
        ads.showInterstitial(activity) { shown += it }
        idle()
        // none ready, so one loads; it fails to show, and the next one loads
        assertEquals(listOf(false, false), shown)
        // assertNotSame compares references, so even an equal-looking new ad passes as long as it
        // is another object.
        assertNotSame(failing, InterstitialManager.instance.interstitialAd!!)
    }

    @Test
    fun nativeAdClicksPastTheDailyLimitTurnAdsOff() {
        val nativeAd = NativeAdSmall(activity, null)
        val events = mutableListOf<ClickLimitReachedEvent>()
        // While registered on the default EventBus, this anonymous subscriber's @Subscribe method
        // collects each ClickLimitReachedEvent.
        val subscriber = object {
            @Subscribe
            fun onOffAds(event: ClickLimitReachedEvent) {
                events += event
            }
        }
        EventBus.getDefault().register(subscriber)
        ads.loadNativeAd(activity, nativeAd)
        idle()
        // One click past the limit: with maxClickPerDay 5 this makes 6 clicks, and exactly one
        // event is expected.
        repeat(AdConfig.instance.maxClickPerDay + 1) { nativeAd.callActionButtonView.performClick() }
        // Unregistered before the reload, so any event the reload posts is left out of the count.
        EventBus.getDefault().unregister(subscriber)
        // Loading again after the limit is expected to leave the native view GONE.
        ads.loadNativeAd(activity, nativeAd)
        assertEquals(1, events.size)
        assertEquals(View.GONE, nativeAd.visibility)
    }

    @Test
    fun remoteConfigValuesReachAdConfigAndTheStore() {
        val file = File.createTempFile("remote-config", ".properties")
        // The test checks only that 8 and 21 end up in showHours.hours, whatever the middle part
        // of the hour value does.
        file.writeText("version_code=7\ninterval_inter_ad_sec=120\ninterval_reward_ad_min=30\nmax_click_per_day=9\nhour_show_notification=8-x-21\n")
        // Points FirebaseRemoteConfig at this temp file before the fetch; reset() clears the
        // property afterwards.
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.path)
        AdConfig.instance.fetchRemoteConfig { ran += "fetched" }
        idle()
        assertEquals(listOf("fetched"), ran)
        assertEquals(120L, AdConfig.instance.interstitialIntervalSec)
        assertEquals(true, AdConfig.instance.showHours.hours.containsAll(listOf(8, 21)))
        // the next start reads them from the store
        val nextStart = AdConfig()
        assertEquals(7, nextStart.versionCode)
        assertEquals(30L, nextStart.rewardIntervalMin)
        assertEquals(9, nextStart.maxClickPerDay)
        // The fetched value sits in SharedStore under its remote-config key as a Long, read here
        // with a default of 0.
        assertEquals(120L, SharedStore.instance.get("interval_inter_ad_sec", Long::class.java, 0L))
    }
}
