/*
 * Builds the app's main screen: a three-tab pager of device, playlist and recent lists, a
 * collapsing app bar, shortcut rows, and a side drawer with the sleep timer, review, share, theme
 * and daily-notification controls. It overrides BasePlayerActivity hooks to supply the binding,
 * the background and player views, the theme and the native ad. An "extra_status" string extra
 * opens the downloads or trending screen, both in handleIntentStatus and in onNewIntent, and is
 * then removed. Drawer rows do not run their action at once: each click attaches a
 * DrawerActionListener carrying the action and then closes the drawer. Timer end time,
 * notification flag, ad settings and the chosen country come from shared singletons.
 */
package com.fenvaria.play.uimodule.uimain

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import app.di.AppUtils
import app.ads.AdConfig
import app.ads.AdsManager
import app.event.AlarmStateEvent
import app.player.core.data.locale.LocaleConfig
import app.music.player.data.settings.SettingsRepository
import app.di.core.prefs.SharedStore
import app.ui.binding.MainDrawerBinding as ActivityMainBinding
import app.module.ui.ConfirmDialog
import app.player.core.ui.base.player.BasePlayerActivity
import app.player.core.ui.main.DownloadAction
import app.player.core.ui.main.DrawerActionListener
import app.player.core.ui.main.MainFragmentViewAdapter
import app.player.core.ui.main.RecentAction
import app.player.core.ui.main.ReviewAction
import app.player.core.ui.main.ShareAction
import app.player.core.ui.main.SongsAction
import app.player.core.ui.main.ThemeAction
import app.player.core.ui.main.QuickThemeAction
import app.player.core.ui.main.TimerAction
import app.player.core.ui.main.device.DeviceFragment
import app.playlist.main.PlaylistInsideMainFragment
import app.player.core.ui.main.recent.RecentFragment
import com.fenvaria.play.R
import com.fenvaria.play.basemodules.alarm.AlarmReceiver
import com.fenvaria.play.uimodule.BasePlayerViewModel
import com.fenvaria.play.uimodule.uidownload.DownloadActivity
import com.fenvaria.play.uimodule.uisuggestion.SearchActivity
import com.fenvaria.play.uimodule.uitrending.TrendingActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.io.File
import java.util.Locale
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlin.math.min
import kotlin.math.roundToInt
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Only the player hooks this screen needs are overridden; all the views they return come from the
 * inflated drawer binding.
 */
class MainActivity : BasePlayerActivity<ActivityMainBinding>() {

    /**
     * Koin resolves the view model in the activity's scope, and getViewModel gives it to the base
     * class typed as BasePlayerViewModel.
     */
    private val viewModel: MainViewModel by viewModel()
    /**
     * Set only in setupViews, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mainFragmentViewAdapter: MainFragmentViewAdapter
    // True while a cancelled dialog turns the notification switch back on: that saves the state
    // but opens no notification settings.
    private var restoringSwitch = false
    override fun getViewModel(): BasePlayerViewModel = viewModel

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun registerDrawerAction(activity: MainActivity, run: () -> Unit) {
            // The action is stored in a new listener that is added to the secondary drawer. A new
            // listener is added on every click, and none is removed here.
            val drawerListener = DrawerActionListener(activity, run) // Truyền action vào listener
            activity.binding.secondaryDrawer.addDrawerListener(drawerListener)
        }
    }
    override fun getBackgroundImage(): AppCompatImageView {
        return binding.ivBackground
    }

    override fun getBackgroundForeground(): AppCompatImageView {
        return binding.ivBackgroundForeground
    }

    override fun getPlayerContainer(): FrameLayout {
        return binding.framePlayer
    }

    /**
     * A theme with no matching resource id is treated as a custom image on disk. If that file is
     * missing, the first built-in theme image is used and night mode is forced off.
     */
    override fun applyTheme(theme: SettingsRepository.ThemeItem) {
        val resId = AppUtils.getThemeResId(this, theme.themeRes)
        if (resId == null) {
            val file = File(theme.imagePath)
            if (file.exists()) {
                val drawable = Glide.with(this).load(theme.imagePath)
                if (theme.blurRadius > 0) {
                    // The radius comes from the theme, and 3 is passed as the transformation's
                    // sampling argument. Blur is skipped when the radius is zero or less.
                    drawable.apply(
                        RequestOptions.bitmapTransform(BlurTransformation(theme.blurRadius, 3)),
                    )
                }
                drawable.into(binding.ivBackgroundNavigation)
            } else {
                val drawable = Glide.with(this).load(R.drawable.theme_0)
                if (theme.blurRadius> 0) {
                    drawable.apply(
                        RequestOptions.bitmapTransform(BlurTransformation(theme.blurRadius, 3)),
                    )
                }
                drawable.into(binding.ivBackgroundNavigation)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        } else {
            val drawable = Glide.with(this).load(resId)
            if (theme.blurRadius > 0) {
                drawable.apply(
                    RequestOptions.bitmapTransform(BlurTransformation(theme.blurRadius, 3)),
                )
            }
            drawable.into(binding.ivBackgroundNavigation)
        }
        // The overlay is always 0.1 more opaque than the theme's alpha, capped at 1. For example,
        // 0.5 gives 0.6, and 0.95 gives 1 rather than 1.05.
        binding.ivForegroundNavigation.alpha = min((theme.alpha + 0.1f), 1f)
    }

    override fun setupNativeAd() {
        AppUtils.setupNativeAd(binding.nativeAd)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun handleIntentStatus() {
        // If the extra is missing, orEmpty gives "", which matches no branch, so nothing opens.
        val status = intent?.getStringExtra("extra_status").orEmpty()

        when (status) {
            "STATUS_DOWNLOADED" -> {
                val intent = Intent(getContext(), DownloadActivity::class.java)
                startActivity(intent)
            }

            "STATUS_TOP_MUSIC" -> {
                startActivity(Intent(getContext(), TrendingActivity::class.java))
            }
        }
        // The extra is removed after handling, so a later read of this intent finds no status and
        // does not open the same screen again.
        intent.removeExtra("extra_status")
        val drawerListener = object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerOpened(drawerView: View) {
                // Minutes left until the sleep timer ends, worked out each time the drawer opens,
                // so the text is fresh.
                val remainingMinutes = (SettingsRepository.instance.endTime - System.currentTimeMillis()) / 1000f / 60f
                // roundToInt rounds to the nearest minute, so 5,430,000 ms (90.5 minutes) gives
                // 91. Then hour = 1 and minute = 31, giving "(1 hour 31 minute)" with the
                // localized units.
                val remaining = remainingMinutes.roundToInt()
                val unitHour= getString(R.string.alarm_hour)
                val unitMinute = getString(R.string.alarm_minute)
                val hour = remaining / 60
                val minute = remaining % 60
                val content = if (remaining > 0) {
                    var period = " " + getString(R.string.alarm_remaining_1)
                    // When the minutes are zero the minute part is left out, so exactly 120
                    // minutes shows "(2 hour)".
                    period += if (hour > 0) {
                        "(${hour} $unitHour" + if (minute > 0) " ${minute} $unitMinute)" else ")"
                    } else {
                        "(${minute} $unitMinute)" // Nếu < 60 phút
                    }
                    period
                } else {
                    ""
                }
                // If the timer has ended or was never set, the difference is zero or negative and
                // the text shows the turn-off-timer string. The same happens when under half a
                // minute is left, since that rounds to 0.
                binding.tvRemainingTime.text = if (content.isEmpty()) getString(R.string.turn_off_timer) else content
            }

            override fun onDrawerClosed(drawerView: View) {
            }
            override fun onDrawerStateChanged(newState: Int) {}
        }
        binding.secondaryDrawer.addDrawerListener(drawerListener)
        binding.tvVersion.text = "1.0.3"
        AppUtils.setOnSafeClick(binding.lnTimer) {

            // The action is registered before closeDrawers, so the listener is already in place
            // when the drawer starts to close.
            MainActivity.Companion.registerDrawerAction(this, TimerAction(this))
            binding.secondaryDrawer.closeDrawers()
        }

        AppUtils.setOnSafeClick(binding.lnReview) {
            MainActivity.Companion.registerDrawerAction(this, ReviewAction(this))
            binding.secondaryDrawer.closeDrawers()

        }

        AppUtils.setOnSafeClick(binding.lnShare) {
            MainActivity.Companion.registerDrawerAction(this, ShareAction(this))
            binding.secondaryDrawer.closeDrawers()

        }
        AppUtils.setOnSafeClick(binding.lnTheme) {
            MainActivity.Companion.registerDrawerAction(this, ThemeAction(this))
            binding.secondaryDrawer.closeDrawers()
        }
        // The switch is set before its listener is attached, so this first value is not saved
        // again and does not trigger the dialog.
        binding.switchNotification.isChecked = SettingsRepository.instance.isAutoNotificationEnabled()
        binding.switchNotification.setOnCheckedChangeListener { _, enabled ->
            SharedStore.instance.put("key_enable_auto_notification", enabled)
            if (!enabled) {
                val dialog = ConfirmDialog(this)
                dialog.configureAndShow(
                    onConfirm = {
                        for (hour in AdConfig.instance.showHours.hours) {
                            val alarmManager =
                                getSystemService(ALARM_SERVICE) as AlarmManager
                            val intent = Intent(this, AlarmReceiver::class.java)

                            val pendingIntent =
                                PendingIntent.getBroadcast(
                                    this,
                                    hour,
                                    intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                )

                            alarmManager.cancel(pendingIntent)
                        }
                    },
                    onCancel = {
                        restoringSwitch = true
                        binding.switchNotification.isChecked = true
                        restoringSwitch = false
                    },
                    title = resources.getString(R.string.title_dialog_common_notification),
                    message = "${getString(R.string.music_daily)}?",
                    positiveText = getString(R.string.turn_off),
                    negativeText = resources.getString(R.string.common_cancel)

                )

            } else if (!restoringSwitch) {
                AppUtils.setupDailyNotification(this)
            }


        }

    }

    override fun setupViews() {
        super.setupViews()
        // The daily notification is scheduled on every setup of the views, whatever the switch's
        // state.
        AppUtils.setupDailyNotification(this)

        binding.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val isCollapsed = appBarLayout.totalScrollRange - 20 <= Math.abs(verticalOffset)
            AppUtils.setVisible(
                binding.appbarContent,
                !isCollapsed,
                View.INVISIBLE
            )
        })

        AdsManager.instance.loadNativeAd(this, binding.nativeAd)
        val config = AdConfig.instance
        if (config.forceUpdateApp > 3) {
            // This update dialog cannot be cancelled and has no negative button, so the only way
            // out is the store link. The branch is taken when forceUpdateApp is above 3.
            val dialog = ConfirmDialog(this, false)
            dialog.setCancelable(false)
                dialog.configureAndShow(
                    onConfirm = {
                        AppUtils.openUpdateStore(this)
                    },
                    title = getString(R.string.update_title),
                    message = getString(R.string.update_body),
                    positiveText = getString(R.string.update_confirm)
                )
        } else if (config.versionCode > 3) {
            // This optional update dialog has a "later" button and is checked only when the forced
            // update does not apply.
            val dialog = ConfirmDialog(this)
            dialog.setCancelable(false)
                dialog.configureAndShow(
                    onConfirm = {
                        AppUtils.openUpdateStore(this)
                    },
                    title = getString(R.string.update_title),
                    message = getString(R.string.update_body),
                    positiveText = getString(R.string.update_confirm),
                    negativeText = getString(R.string.update_later)
                )

        }
        AppUtils.setOnSafeClick(
            binding.tvSearch
        )
        {
            startActivity(Intent(this, SearchActivity::class.java))
        }
        AppUtils.setOnSafeClick(
            binding.lnRecent
        )
        {
            openFragment(RecentAction(this))
        }
        AppUtils.setOnSafeClick(
            binding.lnDownload
        )
        {
            openFragment(DownloadAction(this))
        }
        AppUtils.setOnSafeClick(binding.lnSongs) {
            openFragment(SongsAction(this))
        }
        AppUtils.setOnSafeClick(binding.lnTheme2) {
            openFragment(QuickThemeAction(this))
        }
        AppUtils.setOnSafeClick(
            binding.lnFeedBack
        ) { AppUtils.openFeedbackEmail(this, true) }
        AppUtils.setOnSafeClick(binding.ivSetting) {
            binding.secondaryDrawer.openDrawer(GravityCompat.START)
        }
        // The fragment order here must match the order of the tab titles below, because the
        // mediator looks up each title by pager position.
        mainFragmentViewAdapter = MainFragmentViewAdapter(
            supportFragmentManager,
            lifecycle,

        )
            .apply {
                val fragments = mutableListOf<Fragment>().apply {
                    add(DeviceFragment())
                    add(PlaylistInsideMainFragment())
                    add(RecentFragment())

                }
                this.setItems(fragments)

            }
        binding.vpMain.adapter = mainFragmentViewAdapter
        val tabTitles = mutableListOf<String>().apply {
            add(getString(R.string.tab_device))
            add(getString(R.string.tab_playlist))
            add(getString(R.string.tab_recent))

        }
        // The mediator creates one tab per adapter item and names it from tabTitles at the same
        // index.
        TabLayoutMediator(binding.tabLayout, binding.vpMain, { tab, position ->
            tab.text = tabTitles[position]
            binding.vpMain.setCurrentItem(tab.position, true)
        }).attach()
        val configuration = resources.configuration
        // Before API 24 only the single configuration.locale field exists. From API 24 on, the
        // first entry of the locale list is used.
        val currentLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.locales[0]
        } else {
            configuration.locale
        }
        // A locale with no region gives an empty country string.
        val country = currentLocale?.country.orEmpty()
        // Chọn quốc gia được hỗ trợ khớp với quốc gia của thiết bị (chứa nhau theo cả hai chiều), mặc định là GB
        LocaleConfig.currentCountry =  LocaleConfig.supportedCountries.firstOrNull { country.isNotEmpty() && (it.lowercase( Locale.getDefault()).contains(country.lowercase( Locale.getDefault())))||(country.lowercase( Locale.getDefault()).contains(it.lowercase( Locale.getDefault()))) } ?: "GB"

        pendingAction = null
        setupDeferred()


    }





    /**
     * Back closes the open drawer first. Only when no drawer is open does it fall through to the
     * default back handling.
     */
    override fun onBackPressed() {
        if (binding.secondaryDrawer.isDrawerOpen(GravityCompat.START)) {
            binding.secondaryDrawer.closeDrawers()
        } else {
            super.onBackPressed()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)


        // This follows the same status routing as handleIntentStatus, but reads the newly
        // delivered intent rather than the one that started the activity.
        when (intent?.getStringExtra("extra_status").orEmpty()) {

            "STATUS_DOWNLOADED" -> {
                val intent = Intent(getContext(), DownloadActivity::class.java)
                startActivity(intent)
            }

            "STATUS_TOP_MUSIC" -> {
                startActivity(Intent(getContext(), TrendingActivity::class.java))
            }



        }

        intent?.removeExtra("extra_status")
    }


    /**
     * EventBus delivers this on the main thread, so the view can be changed directly. The alarm
     * icon's selected state follows the event's enabled flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateAlarmState(event: AlarmStateEvent) {
        binding.ivAlarm.isSelected = event.enabled
    }

    /**
     * The binding is built from the activity's own layoutInflater. The inflater argument is not
     * used.
     */
    override fun inflateBinding(inflater: LayoutInflater): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }
}
