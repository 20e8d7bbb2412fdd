/*
 * Runs two end-to-end download flows against a local MusicCatalogServer, with MusicService created
 * and bound under Robolectric and shadows for the media session, controller and media scanner. The
 * first goes from SearchActivity's download, through DownloadService writing the file, to the
 * Downloaded tab listing it, playing it and deleting it from its options. The second checks that
 * NowPlayingActionHandler first asks through a dialog and then starts a download of the online
 * song only. @Before prepares the server, property, FakeMediaStore and bound service, and @After
 * tears down each of them.
 */
package com.fenvaria.play.basemodules.service.downloadmanager.service;

import com.fenvaria.play.host.ControllerShadow;
import com.fenvaria.play.host.FakeMediaStore;
import com.fenvaria.play.host.MediaScannerShadow;
import com.fenvaria.play.host.SessionShadow;

import static com.fenvaria.play.host.WaitsKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.fragment.app.Fragment;
import androidx.media.MediaBrowserServiceCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdConfig;
import app.di.AppUtils;
import app.di.core.prefs.SharedStore;
import app.main.core.data.music.search.SearchEngine;
import app.music.notification.model.Song;
import app.music.player.data.media.download.MediaInfo;
import app.music.player.data.settings.SettingsRepository;
import app.music.player.media.service.playback.connection.MusicServiceConnection;
import app.music.player.ui.adapter.SongAdapter;
import app.nowplaying.NowPlayingActionHandler;
import app.song.options.SongOptionsDialog;
import app.player.download.downloaded.DownloadedFragment;

import com.fenvaria.play.R;
import com.fenvaria.play.basemodules.service.exoplayer.media.MusicService;
import com.fenvaria.play.stubserver.MusicCatalogServer;
import com.fenvaria.play.uimodule.uidownload.DownloadActivity;
import com.fenvaria.play.uimodule.uidownload.listdownloaded.DownloadedViewModel;
import com.fenvaria.play.uimodule.uinowplaying.NowPlayingActivity;
import com.fenvaria.play.uimodule.uisuggestion.SearchActivity;
import com.google.android.gms.ads.AdStandIn;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SessionShadow.class, ControllerShadow.class, MediaScannerShadow.class})
public class DownloadServiceTest {
    private HttpServer server;
    // JUnit makes a new test instance for each test, so each test gets its own controller and
    // MusicService.
    private final ServiceController<MusicService> player = Robolectric.buildService(MusicService.class);

    @Before
    public void startServerAndPlayer() throws Exception {
        // Port 0 lets the system choose a free port, read back on the next line; the catalog path
        // is relative to the working directory.
        server = MusicCatalogServer.start(0, Paths.get("stubs/server/catalog.tsv"));
        System.setProperty("music.server", "http://127.0.0.1:" + server.getAddress().getPort());
        AdConfig.instance.activeOnline = true;
        // The rows live on the companion and outlive a test, so they are emptied before the
        // provider is registered again.
        FakeMediaStore.Companion.getRows().clear();
        // Registered under MediaStore.AUTHORITY, so MediaStore queries and inserts reach
        // FakeMediaStore.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        // The app's one connection is made again for each test's app and service.
        MusicServiceConnection.instance = null;
        // Robolectric's audio track takes samples faster than real time: repeat one keeps a song playing.
        SharedStore.Companion.getInstance().put("key_repeat_mode", SettingsRepository.RepeatMode.REPEAT_ONE);
        Application app = RuntimeEnvironment.getApplication();
        // The service is created once, and its binder for the MediaBrowserServiceCompat interface
        // is what bindService to MusicService returns.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                player.create().get().onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
    }

    @After
    public void stop() {
        // Destroys the service created in @Before before the server stops and the property is
        // cleared.
        player.destroy();
        server.stop(0);
        System.clearProperty("music.server");
        AdStandIn.failLoads = false;
    }

    @Test
    public void aDownloadedSongShowsInDownloadedWithItsFileAndPlaysFromIt() throws Exception {
        // No rewarded ad can be had, so the gate hands the song to the download service at once.
        AdStandIn.failLoads = true;
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The first catalog result for "lanterns"; later the test expects its file to be named
        // Paper Lanterns.wav.
        search.downloadSong(AppUtils.toSong(new SearchEngine().search("lanterns").get(0)));
        Intent[] download = new Intent[1];
        // startedDownload() removes every intent it reads, so the array keeps the download intent
        // once it is found.
        waitFor("download started", () -> download[0] != null || (download[0] = startedDownload()) != null);

        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // Robolectric only records startService, so the intent is delivered by hand with flags 0
        // and start id 1.
        Robolectric.buildService(DownloadService.class, download[0]).create().startCommand(0, 1);
        waitFor("song in Downloaded", () -> {
            // The tab fragment tagged "f0" may not exist yet, so a missing fragment or list counts
            // as not ready.
            Fragment tab = downloads.getSupportFragmentManager().findFragmentByTag("f0");
            RecyclerView list = tab == null ? null : ((DownloadedFragment) tab).getBinding().rcvSongs;
            return list != null && list.getAdapter().getItemCount() == 1;
        });
        // The file is expected in the public Music directory, and its length must be above zero.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "Paper Lanterns.wav");
        assertTrue(file.length() > 0);

        // Downloaded lists the song with its file and its length (the catalog's audio is 4 s).
        server.stop(0);
        DownloadedFragment downloaded = (DownloadedFragment) downloads.getSupportFragmentManager().findFragmentByTag("f0");
        DownloadedViewModel model = (DownloadedViewModel) downloaded.getViewModel();
        Song song = model.items.get(0);
        assertEquals(file.getPath(), song.path);
        // 4000 ms matches the 4 s length of the catalog's audio.
        assertEquals(4000, song.duration);
        RecyclerView list = downloaded.getBinding().rcvSongs;
        ((SongAdapter) list.getAdapter()).getOnItemClick().invoke(0, song);
        MusicServiceConnection client = model.getMMusicServiceConnection();
        // The server was stopped before this, so playback can only come from the downloaded file.
        waitFor("playing", () -> client.getPlaybackStateLiveData().getValue().getState() == PlaybackStateCompat.STATE_PLAYING);

        // Its options' Delete removes the file and the row at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The row's more button opens the options dialog tagged "Option" in the fragment's child
        // manager.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivMore).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((SongOptionsDialog) downloaded.getChildFragmentManager().findFragmentByTag("Option")).mViewBinding.lnDeleteFile.performClick();
        // The row removal is awaited, and the file check after it is immediate.
        waitFor("song gone", () -> list.getAdapter().getItemCount() == 0);
        assertFalse(file.exists());
    }

    @Test
    public void withARewardedAdReadyTheQueuePanelAsksFirstThenDownloadsOnlyTheOnlineSongs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front, so no permission request interrupts the download.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NowPlayingActivity activity = Robolectric.buildActivity(NowPlayingActivity.class).setup().get();
        Song online = AppUtils.toSong(new SearchEngine().search("lanterns").get(0));
        Song onDevice = new Song(0, "1", "Mine", "Me", 1000, "/sdcard/Music/mine.mp3", "", "", false, 0);
        // The second song has a device path and isOnline false; only the first is expected in the
        // download.
        new NowPlayingActionHandler(activity).downloadSongs(List.of(online, onDevice));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Nothing starts before the dialog is answered.
        assertNull(startedDownload());

        // "Watch now": the reward starts the download of the online song only.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOk).performClick();
        // AdStandIn.failLoads stays false in this test, so a rewarded ad is ready and its reward
        // starts the download.
        shadowOf(Looper.getMainLooper()).idle();
        // The download intent carries the songs as a MediaInfo list under "extra_media_info"; one
        // entry, the online song's, is expected.
        ArrayList<MediaInfo> songs = startedDownload().getParcelableArrayListExtra("extra_media_info");
        assertEquals(1, songs.size());
        assertEquals(online.mediaId, songs.get(0).mediaId);
    }

    private static Intent startedDownload() {
        // Reads the shadow's queue of started services, dropping intents for other services until
        // a DownloadService intent is found.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (next.getComponent().getClassName().equals(DownloadService.class.getName())) return next;
        }
        return null;
    }
}
