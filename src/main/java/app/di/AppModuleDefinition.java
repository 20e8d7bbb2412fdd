package app.di;

import android.content.ContentResolver;

import com.fenvaria.play.basemodules.appdatabase.AppDatabase;
import com.fenvaria.play.uimodule.uiaddsongtoplaylist.offline.OfflineViewModel;
import com.fenvaria.play.uimodule.uiaddsongtoplaylist.online.OnlineViewModel;
import com.fenvaria.play.uimodule.uidevicelist.DeviceViewModel;
import com.fenvaria.play.uimodule.uidownload.DownloadActViewModel;
import com.fenvaria.play.uimodule.uidownload.listdownloaded.DownloadedViewModel;
import com.fenvaria.play.uimodule.uidownload.listdownloading.DownloadingViewModel;
import com.fenvaria.play.uimodule.uihistory.HistoryViewModel;
import com.fenvaria.play.uimodule.uimain.MainViewModel;
import com.fenvaria.play.uimodule.uimain.devicelist.DeviceListInsideViewModel;
import com.fenvaria.play.uimodule.uimain.history.HistoryFragViewModel;
import com.fenvaria.play.uimodule.uimain.playlist.PlayerInsideMainViewModel;
import com.fenvaria.play.uimodule.uimain.top.TopViewModel;
import com.fenvaria.play.uimodule.uiplaylist.DetailPlaylistViewModel;
import com.fenvaria.play.uimodule.uisplash.SplashViewModel;
import com.fenvaria.play.uimodule.uisuggestion.SearchViewModel;
import com.fenvaria.play.uimodule.uitheme.ThemeViewModel;
import com.fenvaria.play.uimodule.uitheme.detailtheme.DetailThemeViewModel;
import com.fenvaria.play.uimodule.uitrending.TrendingViewModel;
import com.fenvaria.play.widget.playlist.DialogSelectPlaylistViewModel;

import app.di.common.media.scan.impl.MediaScanner;
import app.di.common.state.holder.AppStateHolder;
import app.di.data.addsong.offline.OfflineRepository;
import app.di.data.addsong.online.OnlineRepository;
import app.di.data.device.DeviceRepository;
import app.di.data.download.DatabaseRepository;
import app.di.data.download.downloaded.DownloadRepository;
import app.di.data.download.downloading.DownloadTaskRepository;
import app.di.data.history.DownloadingRepository;
import app.di.data.main.MainRepository;
import app.di.data.main.devicelist.LocalMusicRepository;
import app.di.data.main.history.HistoryFragRepository;
import app.playlist.main.AppDatabaseRepository;
import app.trending.TrendingViewModel2;
import app.playlist.detail.PlaylistRepository;
import app.ui.search.actions.SearchDatabaseAdapter;
import app.ui.splash.actions.SplashRepository;
import app.di.data.theme.ThemeDataSource;
import app.di.data.theme.detail.ThemeRepository;
import app.trending.ui.HistoryRepository;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import m.c.c.h.a;

/**
 * Takes the module value and registers every bean on it; it always returns Unit.
 */
public final class AppModuleDefinition extends Lambda implements Function1<a, Unit> {
    public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

    public AppModuleDefinition() {
        super(1);
    }

    // Registers every definition of the module; view models are additionally flagged as such.
    @Override
    public Unit invoke(a module) {
        // Single kind: AppDatabase, MediaScanner, ContentResolver, DeviceRepository,
        // MainRepository and HistoryRepository. Every other bean uses Factory.
        AppDatabaseProvider appDatabaseProvider = AppDatabaseProvider.INSTANCE;
        // This one local is reused by every registration that uses the Single kind.
        m.c.c.e.c single = m.c.c.e.c.Single;
        // Every bean passes the same trailing arguments: null, EmptyList, module.a(false, false),
        // null, 128, null. Only the type, the definition and the kind vary.
        m.c.c.e.a appDatabaseBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(AppDatabase.class), null, appDatabaseProvider, single, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        // Each bean is handed to f together with module.c right after it is built. A bean that is
        // built but never handed over is not part of the module.
        b.f.c.b.z.f(module.c, appDatabaseBean);
        PlayerManagerDefinition playerManagerDefinition = PlayerManagerDefinition.INSTANCE;
        // The MediaScanner bean is built by PlayerManagerDefinition; the definition name and the
        // bound type differ.
        m.c.c.e.a mediaScannerBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(MediaScanner.class), null, playerManagerDefinition, single, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, mediaScannerBean);
        ContentResolverProvider contentResolverProvider = ContentResolverProvider.INSTANCE;
        m.c.c.e.a contentResolverBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(ContentResolver.class), null, contentResolverProvider, single, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, contentResolverBean);
        // The AppStateHolder bean is built by FactoryMusicRepository, and its kind is Factory.
        m.c.c.e.a appStateHolderBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(AppStateHolder.class), null, FactoryMusicRepository.INSTANCE, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, appStateHolderBean);
        PlaybackRepositoryProvider playbackRepositoryProvider = PlaybackRepositoryProvider.INSTANCE;
        // The SearchDatabaseAdapter bean is built by PlaybackRepositoryProvider.
        m.c.c.e.a searchDatabaseAdapterBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(SearchDatabaseAdapter.class), null, playbackRepositoryProvider, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, searchDatabaseAdapterBean);
        SearchViewModelProvider searchViewModelProvider = SearchViewModelProvider.INSTANCE;
        m.c.c.e.a searchViewModelBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(SearchViewModel.class), null, searchViewModelProvider, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, searchViewModelBean);
        // Every view model bean is also passed to I0 after being added, as here.
        b.f.c.b.z.I0(searchViewModelBean);
        LocalMusicRepositoryDefinition localMusicRepositoryDefinition = LocalMusicRepositoryDefinition.INSTANCE;
        // LocalMusicRepository needs the ContentResolver and AppDatabase beans registered above.
        m.c.c.e.a localMusicRepositoryBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(LocalMusicRepository.class), null, localMusicRepositoryDefinition, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, localMusicRepositoryBean);
        DeviceListInsideViewModelDefinition deviceListInsideViewModelDefinition = DeviceListInsideViewModelDefinition.INSTANCE;
        // This view model depends on the LocalMusicRepository and MediaScanner beans registered
        // above.
        m.c.c.e.a deviceListInsideViewModelBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(DeviceListInsideViewModel.class), null, deviceListInsideViewModelDefinition, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, deviceListInsideViewModelBean);
        b.f.c.b.z.I0(deviceListInsideViewModelBean);
        AppDatabaseRepositoryDefinition appDatabaseRepositoryDefinition = AppDatabaseRepositoryDefinition.INSTANCE;
        m.c.c.e.a appDatabaseRepositoryBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(AppDatabaseRepository.class), null, appDatabaseRepositoryDefinition, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, appDatabaseRepositoryBean);
        PlayerInsideMainViewModelProvider playerInsideMainViewModelProvider = PlayerInsideMainViewModelProvider.INSTANCE;
        m.c.c.e.a playerInsideMainViewModelBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(PlayerInsideMainViewModel.class), null, playerInsideMainViewModelProvider, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, playerInsideMainViewModelBean);
        b.f.c.b.z.I0(playerInsideMainViewModelBean);
        PlaylistRepositoryProvider playlistRepositoryProvider = PlaylistRepositoryProvider.INSTANCE;
        m.c.c.e.a playlistRepositoryBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(PlaylistRepository.class), null, playlistRepositoryProvider, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, playlistRepositoryBean);
        DetailPlaylistViewModelProvider detailPlaylistViewModelProvider = DetailPlaylistViewModelProvider.INSTANCE;
        m.c.c.e.a detailPlaylistViewModelBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(DetailPlaylistViewModel.class), null, detailPlaylistViewModelProvider, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, detailPlaylistViewModelBean);
        b.f.c.b.z.I0(detailPlaylistViewModelBean);
        DialogSelectPlaylistViewModelProvider dialogSelectPlaylistViewModelProvider = DialogSelectPlaylistViewModelProvider.INSTANCE;
        m.c.c.e.a dialogSelectPlaylistViewModelBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(DialogSelectPlaylistViewModel.class), null, dialogSelectPlaylistViewModelProvider, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, dialogSelectPlaylistViewModelBean);
        b.f.c.b.z.I0(dialogSelectPlaylistViewModelBean);
        ThemeRepositoryProvider themeRepositoryProvider = ThemeRepositoryProvider.INSTANCE;
        m.c.c.e.a themeRepositoryBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(ThemeRepository.class), null, themeRepositoryProvider, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, themeRepositoryBean);
        DetailThemeViewModelProvider detailThemeViewModelProvider = DetailThemeViewModelProvider.INSTANCE;
        m.c.c.e.a detailThemeViewModelBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(DetailThemeViewModel.class), null, detailThemeViewModelProvider, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, detailThemeViewModelBean);
        b.f.c.b.z.I0(detailThemeViewModelBean);
        DeviceRepositoryProvider deviceRepositoryProvider = DeviceRepositoryProvider.INSTANCE;
        // DeviceRepository is the only repository in this block that uses Single.
        m.c.c.e.a deviceRepositoryBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(DeviceRepository.class), null, deviceRepositoryProvider, single, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, deviceRepositoryBean);
        DeviceViewModelProvider deviceViewModelProvider = DeviceViewModelProvider.INSTANCE;
        m.c.c.e.a deviceViewModelBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(DeviceViewModel.class), null, deviceViewModelProvider, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, deviceViewModelBean);
        b.f.c.b.z.I0(deviceViewModelBean);
        MainRepositoryDefinition mainRepositoryDefinition = MainRepositoryDefinition.INSTANCE;
        // MainRepository is bound as Single and is built by MainRepositoryDefinition.
        m.c.c.e.a mainRepositoryBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(MainRepository.class), null, mainRepositoryDefinition, single, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, mainRepositoryBean);
        MainViewModelProvider mainViewModelProvider = MainViewModelProvider.INSTANCE;
        m.c.c.e.a mainViewModelBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(MainViewModel.class), null, mainViewModelProvider, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, mainViewModelBean);
        b.f.c.b.z.I0(mainViewModelBean);
        MainRepositoryProvider mainRepositoryProvider = MainRepositoryProvider.INSTANCE;
        // This bean is bound to HistoryRepository, but it is built by MainRepositoryProvider, and
        // its kind is Single.
        m.c.c.e.a historyRepositoryBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(HistoryRepository.class), null, mainRepositoryProvider, single, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, historyRepositoryBean);
        TrendingViewModelProvider trendingViewModelProvider = TrendingViewModelProvider.INSTANCE;
        m.c.c.e.a trendingViewModelBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(TrendingViewModel.class), null, trendingViewModelProvider, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, trendingViewModelBean);
        b.f.c.b.z.I0(trendingViewModelBean);
        DownloadRepositoryDefinition downloadRepositoryDefinition = DownloadRepositoryDefinition.INSTANCE;
        // DownloadRepository and DownloadedViewModel both use Factory.
        m.c.c.e.a downloadRepositoryBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(DownloadRepository.class), null, downloadRepositoryDefinition, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, downloadRepositoryBean);
        DownloadedViewModelDefinition downloadedViewModelDefinition = DownloadedViewModelDefinition.INSTANCE;
        m.c.c.e.a downloadedViewModelBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(DownloadedViewModel.class), null, downloadedViewModelDefinition, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, downloadedViewModelBean);
        b.f.c.b.z.I0(downloadedViewModelBean);
        DatabaseRepositoryDefinition databaseRepositoryDefinition = DatabaseRepositoryDefinition.INSTANCE;
        m.c.c.e.a databaseRepositoryBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(DatabaseRepository.class), null, databaseRepositoryDefinition, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, databaseRepositoryBean);
        DownloadActViewModelDefinition downloadActViewModelDefinition = DownloadActViewModelDefinition.INSTANCE;
        m.c.c.e.a downloadActViewModelBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(DownloadActViewModel.class), null, downloadActViewModelDefinition, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, downloadActViewModelBean);
        b.f.c.b.z.I0(downloadActViewModelBean);
        DownloadRepositoryDefinition2 downloadRepositoryDefinition2 = DownloadRepositoryDefinition2.INSTANCE;
        // The DownloadTaskRepository bean is built by DownloadRepositoryDefinition2.
        m.c.c.e.a downloadTaskRepositoryBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(DownloadTaskRepository.class), null, downloadRepositoryDefinition2, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, downloadTaskRepositoryBean);
        DownloadingViewModelDefinition downloadingViewModelDefinition = DownloadingViewModelDefinition.INSTANCE;
        m.c.c.e.a downloadingViewModelBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(DownloadingViewModel.class), null, downloadingViewModelDefinition, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, downloadingViewModelBean);
        b.f.c.b.z.I0(downloadingViewModelBean);
        HistoryRepositoryDefinition historyRepositoryDefinition = HistoryRepositoryDefinition.INSTANCE;
        // The DownloadingRepository bean is built by HistoryRepositoryDefinition.
        m.c.c.e.a downloadingRepositoryBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(DownloadingRepository.class), null, historyRepositoryDefinition, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, downloadingRepositoryBean);
        HistoryViewModelDefinition historyViewModelDefinition = HistoryViewModelDefinition.INSTANCE;
        m.c.c.e.a historyViewModelBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(HistoryViewModel.class), null, historyViewModelDefinition, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, historyViewModelBean);
        b.f.c.b.z.I0(historyViewModelBean);
        LocalSongRepositoryDefinition localSongRepositoryDefinition = LocalSongRepositoryDefinition.INSTANCE;
        // The OfflineRepository bean is built by LocalSongRepositoryDefinition.
        m.c.c.e.a offlineRepositoryBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(OfflineRepository.class), null, localSongRepositoryDefinition, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, offlineRepositoryBean);
        OfflineViewModelDefinition offlineViewModelDefinition = OfflineViewModelDefinition.INSTANCE;
        m.c.c.e.a offlineViewModelBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(OfflineViewModel.class), null, offlineViewModelDefinition, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, offlineViewModelBean);
        b.f.c.b.z.I0(offlineViewModelBean);
        OnlineRepositoryProvider onlineRepositoryProvider = OnlineRepositoryProvider.INSTANCE;
        m.c.c.e.a onlineRepositoryBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(OnlineRepository.class), null, onlineRepositoryProvider, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, onlineRepositoryBean);
        OnlineViewModelProvider onlineViewModelProvider = OnlineViewModelProvider.INSTANCE;
        m.c.c.e.a onlineViewModelBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(OnlineViewModel.class), null, onlineViewModelProvider, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, onlineViewModelBean);
        b.f.c.b.z.I0(onlineViewModelBean);
        HistoryRepositoryProvider historyRepositoryProvider = HistoryRepositoryProvider.INSTANCE;
        // The TrendingViewModel2 bean is built by HistoryRepositoryProvider and is registered with
        // Factory.
        m.c.c.e.a trendingViewModel2Bean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(TrendingViewModel2.class), null, historyRepositoryProvider, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, trendingViewModel2Bean);
        TopViewModelProvider topViewModelProvider = TopViewModelProvider.INSTANCE;
        m.c.c.e.a topViewModelBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(TopViewModel.class), null, topViewModelProvider, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, topViewModelBean);
        b.f.c.b.z.I0(topViewModelBean);
        ThemeDataSourceProvider themeDataSourceProvider = ThemeDataSourceProvider.INSTANCE;
        m.c.c.e.a themeDataSourceBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(ThemeDataSource.class), null, themeDataSourceProvider, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, themeDataSourceBean);
        ThemeViewModelProvider themeViewModelProvider = ThemeViewModelProvider.INSTANCE;
        m.c.c.e.a themeViewModelBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(ThemeViewModel.class), null, themeViewModelProvider, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, themeViewModelBean);
        b.f.c.b.z.I0(themeViewModelBean);
        SplashRepositoryProvider splashRepositoryProvider = SplashRepositoryProvider.INSTANCE;
        m.c.c.e.a splashRepositoryBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(SplashRepository.class), null, splashRepositoryProvider, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, splashRepositoryBean);
        SplashViewModelProvider splashViewModelProvider = SplashViewModelProvider.INSTANCE;
        m.c.c.e.a splashViewModelBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(SplashViewModel.class), null, splashViewModelProvider, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, splashViewModelBean);
        b.f.c.b.z.I0(splashViewModelBean);
        HistoryFragRepositoryProvider historyFragRepositoryProvider = HistoryFragRepositoryProvider.INSTANCE;
        m.c.c.e.a historyFragRepositoryBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(HistoryFragRepository.class), null, historyFragRepositoryProvider, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, historyFragRepositoryBean);
        HistoryFragViewModelProvider historyFragViewModelProvider = HistoryFragViewModelProvider.INSTANCE;
        m.c.c.e.a historyFragViewModelBean = new m.c.c.e.a<>(module.a, Reflection.getOrCreateKotlinClass(HistoryFragViewModel.class), null, historyFragViewModelProvider, m.c.c.e.c.Factory, EmptyList.INSTANCE, module.a(false, false), null, 128, null);
        b.f.c.b.z.f(module.c, historyFragViewModelBean);
        b.f.c.b.z.I0(historyFragViewModelBean);
        // Every registration above happens each time invoke runs, and none of them is conditional.
        return Unit.INSTANCE;
    }
}
