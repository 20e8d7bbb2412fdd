/*
 * Robolectric tests of online song search against a local catalog server. Setup starts the server
 * on a free port, points the music.server system property at it, turns on AdConfig's activeOnline
 * and sets repeat-one. It also registers the music service's browser binder and gives the active
 * network the internet capability. Teardown destroys that service, stops the server and clears the
 * property. One test searches and plays a result until its stream URL is cached and it plays; the
 * other expects the load-error message.
 */
package com.fenvaria.play.uimodule.uisuggestion;

import com.fenvaria.play.host.ControllerShadow;
import com.fenvaria.play.host.SessionShadow;

import static com.fenvaria.play.host.WaitsKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.media.MediaBrowserServiceCompat;

import app.ads.AdConfig;
import app.cache.entity.CachedSongOnline;
import app.di.core.prefs.SharedStore;
import app.music.player.data.settings.SettingsRepository;
import app.music.player.media.service.playback.connection.MusicServiceConnection;
import app.player.core.data.local.model.LocalSongItem;
import app.ui.search.adapter.SongSearchResultAdapter;

import com.fenvaria.play.R;
import com.fenvaria.play.basemodules.appdatabase.AppDatabase;
import com.fenvaria.play.basemodules.service.exoplayer.media.MusicService;
import com.fenvaria.play.stubserver.MusicCatalogServer;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SessionShadow.class, ControllerShadow.class})
public class OnlineSearchTest {
    // Shared by setup, teardown and the stream URL check, which expects every stream URL to start
    // with base.
    private HttpServer server;
    private String base;
    // Built with the test instance, so the service created in setup is the same one destroyed in
    // stop.
    private final ServiceController<MusicService> player = Robolectric.buildService(MusicService.class);

    /** The stand-in server on a free port, the player service bound as the system binds it, and a network. */
    @Before
    public void startServerAndPlayer() throws Exception {
        // Port 0 lets the system pick a free port; the real one is read back from the server's
        // address.
        server = MusicCatalogServer.start(0, Paths.get("stubs/server/catalog.tsv"));
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The tests rely on the app reading this address when it searches: the failure test
        // changes it after setup.
        System.setProperty("music.server", base);
        AdConfig.instance.activeOnline = true;
        // Robolectric's audio track takes samples faster than real time: repeat one keeps a song playing.
        SharedStore.Companion.getInstance().put("key_repeat_mode", SettingsRepository.RepeatMode.REPEAT_ONE);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                player.create().get().onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        // Attaching a capability set with INTERNET to the active network lets code that checks
        // that capability treat the device as online.
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
    }

    @After
    public void stop() {
        player.destroy();
        server.stop(0);
        System.clearProperty("music.server");
    }

    // Types the query and fires the keyboard's search action on the field; it returns at once, so
    // callers must wait for the outcome.
    private static SearchActivity search(String query) {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.getBinding().edtSearch.setText(query);
        activity.getBinding().edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return activity;
    }

    @Test
    public void searchingAWordListsTheMatchingSongsAndPlayingOneFetchesItsStreamUrl() throws Exception {
        SearchActivity activity = search("rain");
        // The type check matters as well as the count: another adapter set on the list meanwhile
        // could also have rows.
        waitFor("search results", () -> activity.getBinding().rcvSearchResult.getAdapter() instanceof SongSearchResultAdapter
                && activity.getBinding().rcvSearchResult.getAdapter().getItemCount() > 0);
        SongSearchResultAdapter results = (SongSearchResultAdapter) activity.getBinding().rcvSearchResult.getAdapter();
        // Compared as a set, so the order of results does not matter.
        Set<String> titles = new HashSet<>();
        for (Object item : results.items) {
            titles.add(((LocalSongItem) item).getTitle());
        }
        assertEquals(Set.of("Slow Dance in the Rain", "Rain on the Rooftop"), titles);

        // The row's url is the song's page: the player fails on it and plays the stream url it fetches.
        LocalSongItem song = (LocalSongItem) results.items.get(0);
        // Calls the adapter's click listener directly with position 0 and its song, as a tap on
        // that row would.
        results.onItemClickListener.invoke(0, song);
        MusicServiceConnection client = activity.getViewModel().getMMusicServiceConnection();
        waitFor("stream url and playing", () -> streamUrl(song.getId()) != null
                && client.getPlaybackStateLiveData().getValue().getState() == PlaybackStateCompat.STATE_PLAYING);
        // For a song id of 42 the expected prefix is base + "/audio/42.wav?expires="; the expiry
        // value itself is not checked.
        assertTrue(streamUrl(song.getId()).startsWith(base + "/audio/" + song.getId() + ".wav?expires="));
        // The mini player shows the playing song's title and artist.
        waitFor("the mini player", () -> activity.miniPlayer.binding.tvTitle.getText().toString().equals(song.getTitle()));
        assertEquals(song.getOwner(), activity.miniPlayer.binding.tvOwner.getText().toString());
    }

    // Blocks on the suspending DAO call with runBlocking so the Java lambda gets a plain value,
    // which is null until the song's row exists. The checked InterruptedException becomes an
    // AssertionError so callers' lambdas need not declare it.
    private static String streamUrl(String mediaId) {
        try {
            CachedSongOnline cached = (CachedSongOnline) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> AppDatabase.getInstance().musicDao().getCachedSongOnline(mediaId, continuation));
            return cached == null ? null : cached.source;
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aSearchThatFailsEndsTheLoadingWithAMessage() throws Exception {
        // Set before the screen is built, so this search goes to an address other than the running
        // catalog server's.
        System.setProperty("music.server", "http://127.0.0.1:1");
        SearchActivity activity = search("rain");
        waitFor("error message", () -> activity.getBinding().tvMessage.getVisibility() == View.VISIBLE);

        assertEquals(activity.getString(R.string.error_load_online), activity.getBinding().tvMessage.getText().toString());
        // After the failure the list holds the results adapter again, not some other adapter left
        // from loading.
        assertTrue(activity.getBinding().rcvSearchResult.getAdapter() instanceof SongSearchResultAdapter);
    }
}
