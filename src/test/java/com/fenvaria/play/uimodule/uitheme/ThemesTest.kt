/*
 * Robolectric tests of themes. Applying a theme from the detail screen must change the main screen
 * only when that screen returns to the foreground. Adding one's own picture must go through
 * picking and cropping, save a JPEG shaped like the screen and open its detail screen. Setup
 * grants storage and registers the music service's browser binder for the screens' player
 * connection.
 */
package com.fenvaria.play.uimodule.uitheme

import com.fenvaria.play.host.waitFor
import android.Manifest
import android.content.ComponentName
import androidx.media.MediaBrowserServiceCompat
import com.fenvaria.play.basemodules.service.exoplayer.media.MusicService
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.view.View
import app.di.AppUtils
import app.music.player.data.settings.SettingsRepository
import com.fenvaria.play.R
import com.fenvaria.play.uimodule.uimain.MainActivity
import com.fenvaria.play.uimodule.uitheme.detailtheme.ThemeDetailActivity
import com.theartofdev.edmodo.cropper.CropImageActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ThemesTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Writes a 400 by 300 PNG, overwriting the same file on each call; PNG ignores the quality of
     * 100. Its landscape shape lets the crop check below see a real change.
     */
    private fun picture(): File = File(app.filesDir, "picture.png").also { file ->
        file.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // As the system does: the screens' player connection gets the service's binder.
        val browse = Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MusicService::class.java), Robolectric.buildService(MusicService::class.java, browse).create().get().onBind(browse)
        )
    }

    @Test
    fun appliedThemeBecomesTheMainScreensBackgroundWhenItResumes() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals("theme_0", main.get().theme.themeRes)

        val own = SettingsRepository.ThemeItem(id = 7, imagePath = picture().path, alpha = 0.4f)
        val intent = Intent(app, ThemeDetailActivity::class.java).putExtra("EXTRA_THEME", own)
        val detail = Robolectric.buildActivity(ThemeDetailActivity::class.java, intent).setup().get()
        // Main is paused and stopped first, as when the detail screen covers it; the idle lets the
        // detail screen's posted work run before the tap.
        main.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        detail.findViewById<View>(R.id.tvApply)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
        // Applying must not touch the stopped main screen's theme.
        assertEquals("theme_0", main.get().theme.themeRes)

        // Back in the foreground, the image path and the overlay's alpha of 0.4 must come from the
        // applied theme.
        main.restart().resume()
        assertEquals(own.imagePath, main.get().theme.imagePath)
        assertEquals(0.4f, main.get().overlayView.alpha)
    }

    @Test
    fun ownPictureIsCroppedToTheScreenSavedAndListed() {
        val picker = Robolectric.buildActivity(ThemeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        picker.findViewById<View>(R.id.tvAddTheme)!!.performClick()
        val pick = shadowOf(picker).nextStartedActivityForResult
        // Pins the request code the picker sends with its pick request.
        assertEquals(34, pick.requestCode)
        // Hands the picker the picture's file URI as the picking app would.
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture())))

        val crop = shadowOf(picker).nextStartedActivityForResult
        // The real cropper runs on the intent the picker started, and its result goes back to the
        // picker unchanged.
        val cropper = shadowOf(Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).setup().get())
        shadowOf(picker).receiveResult(crop.intent, cropper.resultCode, cropper.resultIntent)

        // The new theme is the one saved as .jpg; entries may be null, hence the safe calls.
        waitFor("the new theme in the grid") { picker.getAdapter().items.any { it?.imagePath?.endsWith(".jpg") == true } }
        val saved = picker.getAdapter().items.first { it?.imagePath?.endsWith(".jpg") == true }!!
        // Cropped to the screen's proportions (the navigation bar counted in its height).
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(saved.imagePath, it) }
        // Width over display height plus navigation bar: for a screen 320 pixels wide and 470 + 48
        // high this is about 0.618. The 0.01 tolerance absorbs rounding to whole pixels.
        val screenHeight = app.resources.displayMetrics.heightPixels + AppUtils.getNavigationBarHeight(picker)
        assertEquals(AppUtils.getWidthScreen(picker).toFloat() / screenHeight, bounds.outWidth.toFloat() / bounds.outHeight, 0.01f)
        // After saving, the picker opens the detail screen, carrying the new theme as EXTRA_THEME.
        val detail = shadowOf(picker).nextStartedActivityForResult
        assertEquals(ThemeDetailActivity::class.java.name, detail.intent.component!!.className)
        assertEquals(saved.id, (detail.intent.getSerializableExtra("EXTRA_THEME") as SettingsRepository.ThemeItem).id)
    }
}
