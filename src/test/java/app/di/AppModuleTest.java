/*
 * Checks the Koin graph started for the Robolectric application. The first test resolves every
 * definition in AppModule.module and checks the instance's class. The second writes rows straight
 * into history_song and checks that HistoryViewModel lists them newest first. It swaps the
 * arch-components task executor for one that runs work inline, polls the view model's LiveData
 * until its Resource reports success, and restores the default executor in finally.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.common.resource.ResourceState;
import app.data.result.Resource;
import app.music.notification.model.Song;

import com.fenvaria.play.basemodules.appdatabase.AppDatabase;
import com.fenvaria.play.uimodule.uihistory.HistoryViewModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppModuleTest {

    @Test
    public void everyDefinitionResolvesInTheStartedApp() {
        // Koin as started by the application; GlobalContext.get() throws if no Koin was started.
        Koin koin = GlobalContext.INSTANCE.get();
        // A set, so definitions that share a primary type count once toward the 41.
        Set<KClass<?>> types = new HashSet<>();
        for (BeanDefinition<?> definition : AppModule.module.getDefinitions()) {
            KClass<?> type = definition.getPrimaryType();
            types.add(type);
            // The type's name is the failure message, and isInstance is also false for null, so a
            // definition that resolves to nothing of its class names itself.
            assertTrue(type.toString(), JvmClassMappingKt.getJavaClass(type).isInstance(koin.get(type, null, null)));
        }
        // Pins the number of distinct primary types, so adding or removing a definition in
        // AppModule changes this count.
        assertEquals(41, types.size());
    }

    @Test
    public void historyViewModelListsThePlayedSongsNewestFirst() throws InterruptedException {
        // Raw SQL through the open helper bypasses the DAOs; the table is cleared first, so only
        // these two rows exist.
        SupportSQLiteDatabase db = AppDatabase.getInstance().getOpenHelper().getWritableDatabase();
        db.execSQL("DELETE FROM history_song");
        // Only media id, title, artist, source and timestamp vary; timestamps 1 and 2 decide the
        // newest-first order checked at the end.
        String insert = "INSERT INTO history_song (media_id, title, subtitle, artist, source, thumbnail, duration,"
                + " expired_time, timestamp, isOnline, frequency) VALUES (?, ?, '', ?, ?, '', 1000, 0, ?, 0, -1)";
        db.execSQL(insert, new Object[]{"a", "First", "Ann", "/a.mp3", 1});
        db.execSQL(insert, new Object[]{"b", "Second", "Bob", "/b.mp3", 2});
        HistoryViewModel viewModel = GlobalContext.INSTANCE.get().<HistoryViewModel>get(Reflection.getOrCreateKotlinClass(HistoryViewModel.class), null, null);

        // postValue sets the value at once (as InstantTaskExecutorRule does), so the main looper,
        // where the media browser would try to reach the service, is not run.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable runnable) { runnable.run(); }
            @Override public void postToMainThread(Runnable runnable) { runnable.run(); }
            @Override public boolean isMainThread() { return true; }
        });
        try {
            viewModel.loadHistory();
            // Polls up to 300 times at 10 ms, about 3 s, because loading may finish on another
            // thread; after that the assertions run on whatever value is there.
            for (int i = 0; i < 300 && !isSuccess(viewModel.mutableResult.getValue()); i++) {
                Thread.sleep(10);
            }
        } finally {
            // Passing null restores the default executor, and doing it in finally restores it even
            // when loading throws.
            ArchTaskExecutor.getInstance().setDelegate(null);
        }

        List<Song> songs = viewModel.mutableResult.getValue().data;
        assertEquals(2, songs.size());
        assertEquals("Second", songs.get(0).title);
        assertEquals("First", songs.get(1).title);
    }

    /**
     * Null-safe: a LiveData that has never been set counts as not yet successful.
     */
    private static boolean isSuccess(Resource<?> result) {
        return result != null && result.status == ResourceState.STATE_SUCCESS;
    }
}
