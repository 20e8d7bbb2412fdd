/*
 * Loads the ad and notification settings into a single shared AdConfig and later refreshes them
 * from Firebase Remote Config. The constructor reads each setting from SharedStore with a default,
 * writes it straight back, and copies it into a public field. fetchRemoteConfig fetches remote
 * values, filters them, persists them to SharedStore and to the fields, then invokes the caller's
 * callback. When a fetch fails or returns no positive version code, retryFetch starts another
 * fetch until maxAttempts is reached. After that it resets the attempt counter and invokes the
 * callback anyway. applyHourConfig merges a dash-separated hour string into showHours.
 */
package app.ads;

import app.di.AppUtils;
import app.di.core.prefs.SharedStore;
import app.di.debug.DebugLog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class AdConfig {
    /**
     * Caps the fetches in one retry cycle; it is set only in the constructor, to 5.
     */
    public final int maxAttempts;

    /**
     * Field initializers run before this body, so every value assigned here replaces the declared
     * default.
     */
    public AdConfig() {

        // This list holding 20 is replaced by the stored ShowHours further down, so it only
        // matters if that read throws.
        ShowHours defaultShowHours = new ShowHours(null, 1, null);
        AppUtils.addIfAbsent(defaultShowHours.hours, 20, new HourMatcher(20));
        showHours = defaultShowHours;

        // maxClickPerDay and keyRateOfItem are overwritten below by their stored values, whose
        // default is 5, so 3 and 5 here are only interim values.
        maxClickPerDay = 3;
        maxAttempts = 5;
        keyRateOfItem = 5;

        // Shared defaults: 5 for the count settings, false for flags, 300 s for show intervals and
        // 150 s for failure intervals.
        Integer defaultCount = 5;
        Boolean defaultFalse = false;
        Long defaultSec = 300L;
        Long defaultFailSec = 150L;

        // Each setting follows the same steps: read with a default, write the result back so a
        // first launch persists the default, then assign the field.
        boolean storedActiveOnline = SharedStore.Companion.getInstance().get("active_active_online", boolean.class, defaultFalse);
        SharedStore.Companion.getInstance().put("active_active_online", storedActiveOnline);
        activeOnline = storedActiveOnline;

        int storedVersionCode = SharedStore.Companion.getInstance().get("version_code", int.class, 3);
        SharedStore.Companion.getInstance().put("version_code", storedVersionCode);
        versionCode = storedVersionCode;

        long storedRewardInterval = SharedStore.Companion.getInstance().get("interval_reward_ad_min", long.class, 60L);
        SharedStore.Companion.getInstance().put("interval_reward_ad_min", storedRewardInterval);
        rewardIntervalMin = storedRewardInterval;

        long storedOpenAdInterval = SharedStore.Companion.getInstance().get("interval_open_ad_sec", long.class, defaultSec);
        SharedStore.Companion.getInstance().put("interval_open_ad_sec", storedOpenAdInterval);
        openAdIntervalSec = storedOpenAdInterval;

        long storedInterInterval = SharedStore.Companion.getInstance().get("interval_inter_ad_sec", long.class, defaultSec);
        SharedStore.Companion.getInstance().put("interval_inter_ad_sec", storedInterInterval);
        interstitialIntervalSec = storedInterInterval;

        long storedInterFailInterval = SharedStore.Companion.getInstance().get("interval_inter_ad_fail_sec", long.class, defaultFailSec);
        SharedStore.Companion.getInstance().put("interval_inter_ad_fail_sec", storedInterFailInterval);
        interstitialFailIntervalSec = storedInterFailInterval;

        // This interval is only persisted; no field of this class holds it.
        long storedOpenAdFailInterval = SharedStore.Companion.getInstance().get("interval_open_ad_fail_sec", long.class, defaultFailSec);
        SharedStore.Companion.getInstance().put("interval_open_ad_fail_sec", storedOpenAdFailInterval);

        int storedForceUpdate = SharedStore.Companion.getInstance().get("force_update_app_3", int.class, 0);
        SharedStore.Companion.getInstance().put("force_update_app_3", storedForceUpdate);
        forceUpdateApp = storedForceUpdate;

        // With nothing stored, the default is a list holding only hour 20.
        ShowHours showHours = SharedStore.Companion.getInstance().get("hour_show_notification", ShowHours.class, new ShowHours(CollectionsKt.arrayListOf(20)));
        SharedStore.Companion.getInstance().put("hour_show_notification", showHours);
        this.showHours = showHours;

        int storedMaxClickPerDay = SharedStore.Companion.getInstance().get("max_click_per_day", int.class, defaultCount);
        SharedStore.Companion.getInstance().put("max_click_per_day", storedMaxClickPerDay);
        maxClickPerDay = storedMaxClickPerDay;

        int storedKeyRateOfItem = SharedStore.Companion.getInstance().get("key_rate_of_item", int.class, defaultCount);
        SharedStore.Companion.getInstance().put("key_rate_of_item", storedKeyRateOfItem);
        keyRateOfItem = storedKeyRateOfItem;

        // The top-chart flag is only persisted, not kept on a field.
        boolean storedActiveTopChart = SharedStore.Companion.getInstance().get("active_top_chart", boolean.class, defaultFalse);
        SharedStore.Companion.getInstance().put("active_top_chart", storedActiveTopChart);
    }


    /**
     * These initializers run before the constructor body, which replaces versionCode and the
     * intervals from the store; the constructor never assigns appVersion.
     */
    public int versionCode = 1;
    public String appVersion = "1.0.0";

    public long rewardIntervalMin = 60L;
    public long openAdIntervalSec = 300L;
    public long interstitialIntervalSec = 300L;
    public long interstitialFailIntervalSec = 150L;

    public int forceUpdateApp = 0;
    public boolean activeOnline;
    public int keyRateOfItem;
    public int maxClickPerDay;
    /**
     * Counts consecutive failed fetches; it goes back to 0 after a successful apply or once
     * maxAttempts is reached.
     */
    public int attempts;
    /**
     * Hours at which notifications may be shown; applyHourConfig only adds to this list and never
     * removes from it.
     */
    public AdConfig.ShowHours showHours;

    /**
     * Wrapper for the hour list so it can be stored under a single key.
     */
    public static final class ShowHours {
        public ArrayList<Integer> hours;

        public ShowHours(ArrayList<Integer> hours) {
            this.hours = hours;
        }

        /**
         * If bit 1 of mask is set, the hours argument is ignored and an empty list is used; the
         * no-argument constructor passes mask 1.
         */
        public ShowHours(ArrayList hours, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? new ArrayList() : hours);
        }

        /**
         * Produces a ShowHours with an empty, non-null list.
         */
        public ShowHours() {
            this(null, 1, null);
        }
    }


    /**
     * Static Companion holder; it carries no state.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Created during class initialization, so the constructor's store reads happen the first time
     * AdConfig is touched.
     */
    public static AdConfig instance = new AdConfig();


    // Parses a "-"-separated list of hours and adds each one that is not yet present.
    public static final void applyHourConfig(AdConfig config, String hours) {

        // For example, "6-20-x" splits into "6", "20" and "x"; "x" fails toIntOrNull and is
        // dropped. Values are not range-checked, so "25" would be kept.
        try {
            List<String> parts = StringsKt.split(hours, new String[]{"-"}, false, 0);

            ArrayList<Integer> parsedHours = new ArrayList<>();
            for (String part : parts) {
                Integer hour = StringsKt.toIntOrNull(part);
                if (hour != null) {
                    parsedHours.add(hour);
                }
            }

            ShowHours showHours = config.showHours;

            // HourMatcher(hour) is the match used to detect an existing entry, so a repeated hour
            // is not added twice.
            for (Integer parsedHour : parsedHours) {
                int hour = parsedHour;
                AppUtils.addIfAbsent(showHours.hours, hour, new HourMatcher(hour));
            }
        } catch (Exception exception) {
            exception.getMessage();
        }
    }

    // Fetches again until maxAttempts is reached, then resets the counter and invokes the callback.
    public static final void retryFetch(AdConfig config, Function0<Unit> callback) {
        // With maxAttempts 5, failures 1 to 4 each start another fetch. The fifth failure resets
        // the counter and gives up, so a cycle makes at most five fetches.
        int attempt = config.attempts + 1;
        config.attempts = attempt;

        if (attempt < config.maxAttempts) {
            config.fetchRemoteConfig(callback);
        } else {
            config.attempts = 0;

            // The callback also runs after giving up, so the caller continues with the stored
            // values.
            if (callback != null) {
                callback.invoke();
            }
        }

    }

    /**
     * Asynchronous: the listener below does all of the work when the fetch completes, and it
     * reports through callback or retryFetch.
     */
    public final void fetchRemoteConfig(final Function0<Unit> callback) {
        // The argument is the minimum fetch interval in seconds, so results up to 120 seconds old
        // may be served from the Remote Config cache.
        FirebaseRemoteConfig.getInstance().fetch(120L).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public final void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    // Makes the fetched values visible to the getLong and getString reads that
                    // follow.
                    FirebaseRemoteConfig.getInstance().activate();

                    long versionCodeValue = FirebaseRemoteConfig.getInstance().getLong("version_code");
                    long rewardIntervalValue = FirebaseRemoteConfig.getInstance().getLong("interval_reward_ad_min");
                    long openAdIntervalValue = FirebaseRemoteConfig.getInstance().getLong("interval_open_ad_sec");
                    long interIntervalValue = FirebaseRemoteConfig.getInstance().getLong("interval_inter_ad_sec");
                    long interFailIntervalValue = FirebaseRemoteConfig.getInstance().getLong("interval_inter_ad_fail_sec");
                    String hoursValue = FirebaseRemoteConfig.getInstance().getString("hour_show_notification");

                    long forceUpdateValue = FirebaseRemoteConfig.getInstance().getLong("force_update_app_3");
                    long maxClickValue = FirebaseRemoteConfig.getInstance().getLong("max_click_per_day");
                    long keyRateOfItemValue = FirebaseRemoteConfig.getInstance().getLong("key_rate_of_item");
                    // These remote flags use "_3" keys and count as true only when the value is
                    // exactly 1; they are stored under keys without that suffix.
                    boolean activeOnlineValue = FirebaseRemoteConfig.getInstance().getLong("active_active_online_3") == 1L;
                    long openAdFailIntervalValue = FirebaseRemoteConfig.getInstance().getLong("interval_open_ad_fail_sec");
                    boolean activeTopChartValue = FirebaseRemoteConfig.getInstance().getLong("active_top_chart_3") == 1L;
                    // A positive version code is taken as proof of a usable response; 0 or below
                    // is handled like a failed fetch.
                    if (versionCodeValue > 0L) {
                        try {

                            int newVersionCode = (int) versionCodeValue;
                            SharedStore.Companion.getInstance().put("version_code", newVersionCode);
                            AdConfig.this.versionCode = newVersionCode;

                            // Intervals of 10 or less are ignored and the previous value stays;
                            // for example, a remote 5 keeps 300, while 600 replaces it.
                            if (rewardIntervalValue > 10L) {
                                SharedStore.Companion.getInstance().put("interval_reward_ad_min", rewardIntervalValue);
                                AdConfig.this.rewardIntervalMin = rewardIntervalValue;
                            }

                            if (openAdIntervalValue > 10L) {
                                SharedStore.Companion.getInstance().put("interval_open_ad_sec", openAdIntervalValue);
                                AdConfig.this.openAdIntervalSec = openAdIntervalValue;
                            }

                            if (interIntervalValue > 10L) {
                                SharedStore.Companion.getInstance().put("interval_inter_ad_sec", interIntervalValue);
                                AdConfig.this.interstitialIntervalSec = interIntervalValue;
                            }

                            if (interFailIntervalValue > 10L) {
                                SharedStore.Companion.getInstance().put("interval_inter_ad_fail_sec", interFailIntervalValue);
                                AdConfig.this.interstitialFailIntervalSec = interFailIntervalValue;
                            }

                            // Persisted only; no field of this class is updated.
                            if (openAdFailIntervalValue > 10L) {
                                SharedStore.Companion.getInstance().put("interval_open_ad_fail_sec", openAdFailIntervalValue);
                            }

                            // The force-update value is applied without any bound check.
                            int newForceUpdate = (int) forceUpdateValue;
                            SharedStore.Companion.getInstance().put("force_update_app_3", newForceUpdate);
                            AdConfig.this.forceUpdateApp = newForceUpdate;

                            // Remote hours are merged into the existing list, so hours that were
                            // shown before stay in it.
                            AdConfig.applyHourConfig(AdConfig.this, hoursValue);

                            // Floored at 3: a remote 0, or a missing key that reads as 0, becomes
                            // 3, while 7 stays 7.
                            int newMaxClickPerDay = Math.max(3, (int) maxClickValue);
                            SharedStore.Companion.getInstance().put("max_click_per_day", newMaxClickPerDay);
                            AdConfig.this.maxClickPerDay = newMaxClickPerDay;

                            int newKeyRateOfItem = Math.max(3, (int) keyRateOfItemValue);
                            SharedStore.Companion.getInstance().put("key_rate_of_item", newKeyRateOfItem);
                            AdConfig.this.keyRateOfItem = newKeyRateOfItem;

                            SharedStore.Companion.getInstance().put("active_active_online", activeOnlineValue);
                            AdConfig.this.activeOnline = activeOnlineValue;

                            SharedStore.Companion.getInstance().put("active_top_chart", activeTopChartValue);

                            // A successful apply starts the next retry cycle from zero.
                            AdConfig.this.attempts = 0;

                            DebugLog.trace();
                            DebugLog.trace();
                            DebugLog.trace();
                            DebugLog.trace();
                            DebugLog.trace();
                            DebugLog.trace();
                            DebugLog.trace();
                            DebugLog.trace();
                            DebugLog.trace();
                            DebugLog.trace();
                            DebugLog.trace();
                            DebugLog.trace();
                            DebugLog.trace();
                            DebugLog.trace();
                            DebugLog.trace();

                            // Runs only after every value has been persisted and assigned.
                            if (callback != null) {
                                callback.invoke();
                            }
                        } catch (Exception exception) {

                        }

                    } else {
                        // A non-positive version code counts as a failed attempt.
                        AdConfig.retryFetch(AdConfig.this, callback);
                    }
                } else {
                    // A failed fetch task counts as a failed attempt.
                    AdConfig.retryFetch(AdConfig.this, callback);
                }

            }
        });

    }



    /**
     * Holds no members beyond its constructors; the marker argument is ignored.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
