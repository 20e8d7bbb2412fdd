/*
 * Fills a Koin module with the app's 41 bean definitions, each pairing one class with the function
 * object that builds it. AppModule hands this lambda's single instance to Koin's module builder,
 * which calls invoke once with the new Module. For every bean, invoke creates a BeanDefinition on
 * the module's root scope and adds it to the module's definition set. The 19 view model beans are
 * also flagged as view models. Nothing is built here: a builder runs only when its class is later
 * requested, and then it pulls its own dependencies from the scope.
 */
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

import app.music.player.media.service.playback.connection.MusicServiceConnection;
import com.musicplayer.app.data.remote.extractor.TrendingExtractor;
import app.music.core.data.local.offline.OfflineRepository;
import app.di.data.addsong.online.OnlineRepository;
import app.di.data.device.DeviceRepository;
import app.di.data.download.DatabaseRepository;
import app.di.data.download.downloaded.DownloadRepository;
import app.music.core.data.download.task.DownloadTaskRepository;
import app.di.data.main.MainRepository;
import app.di.data.main.devicelist.LocalMusicRepository;
import app.di.data.main.history.HistoryFragRepository;
import app.playlist.main.AppDatabaseRepository;
import app.trending.TopRepository;
import app.playlist.detail.PlaylistRepository;
import app.ui.search.actions.SearchRepository;
import app.ui.splash.actions.SplashRepository;
import app.di.data.theme.ThemeDataSource;
import app.di.data.theme.detail.ThemeRepository;
import app.trending.ui.TrendingRepository;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;

/**
 * A Kotlin function object that takes the Module and returns Unit. This is the shape
 * ModuleKt.module accepts as its declaration block, so Koin can call invoke with the module it
 * creates.
 */
public final class AppModuleDefinition extends Lambda<Unit> implements Function1<Module, Unit> {
    /**
     * Shared instance passed to ModuleKt.module by AppModule. The class has no fields, so each
     * call to invoke acts only on the module it is given.
     */
    public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

    public AppModuleDefinition() {
        // The 1 gives the Kotlin Lambda base class its arity, matching the single Module argument
        // of invoke.
        super(1);
    }

    // Registers every definition of the module; view models are additionally flagged as such.
    @Override
    public Unit invoke(Module module) {
        // Single kind: AppDatabase, MusicServiceConnection, ContentResolver, DeviceRepository,
        // MainRepository and TrendingRepository. Every other bean uses Factory.
        AppDatabaseProvider appDatabaseProvider = AppDatabaseProvider.INSTANCE;
        // One local is reused for all Single beans, while the others name Kind.Factory inline.
        // Koin builds a Single once, on its first request, and returns that same object
        // afterwards; a Factory runs its builder again on every request.
        Kind single = Kind.Single;
        // Every bean passes the same trailing arguments: null, EmptyList,
        // module.makeOptions(false, false), new Properties(). Only the type, the definition and the
        // kind vary.
        BeanDefinition appDatabaseBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(AppDatabase.class), null, appDatabaseProvider, single, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        // Each bean is handed to addDefinition together with module.getDefinitions() right after it
        // is built. A bean that is built but never handed over is not part of the module.
        ModuleKt.addDefinition(module.getDefinitions(), appDatabaseBean);
        // Because MusicServiceConnection is Single, DeviceListInsideViewModel and
        // DownloadedViewModel, which both ask for it, get the same connection object however many
        // of those view models are built.
        MusicServiceConnectionDefinition musicServiceConnectionDefinition = MusicServiceConnectionDefinition.INSTANCE;
        // The MusicServiceConnection bean is built by MusicServiceConnectionDefinition.
        BeanDefinition musicServiceConnectionBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(MusicServiceConnection.class), null, musicServiceConnectionDefinition, single, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        // Adding a bean only records it; its builder does not run here. Dependencies are fetched
        // only when a builder runs, so a bean may rely on one added further down, and the order of
        // these blocks does not limit what can be resolved.
        ModuleKt.addDefinition(module.getDefinitions(), musicServiceConnectionBean);
        // ContentResolver is Single as well, so LocalMusicRepository and DownloadRepository, which
        // both fetch it, share one resolver object.
        ContentResolverProvider contentResolverProvider = ContentResolverProvider.INSTANCE;
        // The null third argument is the qualifier, so ContentResolver is keyed by its type alone.
        // That matches the unqualified scope.get calls in the definition classes.
        BeanDefinition contentResolverBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(ContentResolver.class), null, contentResolverProvider, single, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), contentResolverBean);
        // The TrendingExtractor bean is built by TrendingExtractorProvider, and its kind is Factory.
        BeanDefinition trendingExtractorBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(TrendingExtractor.class), null, TrendingExtractorProvider.INSTANCE, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        // Because it is Factory, each lookup of TrendingExtractor runs TrendingExtractorProvider
        // again and returns a new extractor rather than a cached one.
        ModuleKt.addDefinition(module.getDefinitions(), trendingExtractorBean);
        // Like every provider and definition used here, this builder is one shared instance, and
        // Koin calls its invoke each time the bean is needed.
        SearchRepositoryProvider searchRepositoryProvider = SearchRepositoryProvider.INSTANCE;
        // The SearchRepository bean is built by SearchRepositoryProvider.
        BeanDefinition searchRepositoryBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(SearchRepository.class), null, searchRepositoryProvider, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), searchRepositoryBean);
        // SearchViewModel is Factory, so each request builds a new one; whatever it needs is
        // fetched inside SearchViewModelProvider at that moment.
        SearchViewModelProvider searchViewModelProvider = SearchViewModelProvider.INSTANCE;
        BeanDefinition searchViewModelBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(SearchViewModel.class), null, searchViewModelProvider, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), searchViewModelBean);
        // Every view model bean is also passed to setIsViewModel after being added, as here.
        ModuleExtKt.setIsViewModel(searchViewModelBean);
        // LocalMusicRepositoryDefinition fetches ContentResolver and AppDatabase, both Single
        // beans added above. Since this bean is Factory, every lookup gives a new repository, but
        // each one wraps the same resolver and database.
        LocalMusicRepositoryDefinition localMusicRepositoryDefinition = LocalMusicRepositoryDefinition.INSTANCE;
        BeanDefinition localMusicRepositoryBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(LocalMusicRepository.class), null, localMusicRepositoryDefinition, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), localMusicRepositoryBean);
        // Trace of one DeviceListInsideViewModel request: its builder runs and fetches a
        // LocalMusicRepository, which is Factory and so newly built over the shared
        // ContentResolver and AppDatabase. It also fetches the MusicServiceConnection, which is
        // Single and so is the one existing connection. A second request yields a second view
        // model and a second repository over the same three shared objects.
        DeviceListInsideViewModelDefinition deviceListInsideViewModelDefinition = DeviceListInsideViewModelDefinition.INSTANCE;
        // This view model depends on the LocalMusicRepository and MusicServiceConnection beans registered
        // above.
        BeanDefinition deviceListInsideViewModelBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(DeviceListInsideViewModel.class), null, deviceListInsideViewModelDefinition, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), deviceListInsideViewModelBean);
        // setIsViewModel stores its flag in the bean's Properties object. Each bean gets its own
        // new Properties(), so flagging a view model leaves the repositories beside it unflagged.
        ModuleExtKt.setIsViewModel(deviceListInsideViewModelBean);
        // AppDatabaseRepository is Factory but is built from the Single AppDatabase, so each new
        // repository instance still talks to the one database object.
        AppDatabaseRepositoryDefinition appDatabaseRepositoryDefinition = AppDatabaseRepositoryDefinition.INSTANCE;
        BeanDefinition appDatabaseRepositoryBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(AppDatabaseRepository.class), null, appDatabaseRepositoryDefinition, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), appDatabaseRepositoryBean);
        // No view model in this module is Single. All 19, this one included, are Factory, so each
        // request for PlayerInsideMainViewModel builds a separate object.
        PlayerInsideMainViewModelProvider playerInsideMainViewModelProvider = PlayerInsideMainViewModelProvider.INSTANCE;
        BeanDefinition playerInsideMainViewModelBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(PlayerInsideMainViewModel.class), null, playerInsideMainViewModelProvider, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), playerInsideMainViewModelBean);
        ModuleExtKt.setIsViewModel(playerInsideMainViewModelBean);
        // Each bean here is keyed only by the one class given, with no secondary types bound, so a
        // lookup must name that exact class; PlaylistRepository and AppDatabaseRepository are
        // never interchangeable.
        PlaylistRepositoryProvider playlistRepositoryProvider = PlaylistRepositoryProvider.INSTANCE;
        BeanDefinition playlistRepositoryBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(PlaylistRepository.class), null, playlistRepositoryProvider, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), playlistRepositoryBean);
        // DetailPlaylistViewModelProvider is invoked once per request, since the bean is Factory.
        DetailPlaylistViewModelProvider detailPlaylistViewModelProvider = DetailPlaylistViewModelProvider.INSTANCE;
        BeanDefinition detailPlaylistViewModelBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(DetailPlaylistViewModel.class), null, detailPlaylistViewModelProvider, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), detailPlaylistViewModelBean);
        ModuleExtKt.setIsViewModel(detailPlaylistViewModelBean);
        // DialogSelectPlaylistViewModel is keyed separately from DetailPlaylistViewModel, with its
        // own provider and its own view model flag.
        DialogSelectPlaylistViewModelProvider dialogSelectPlaylistViewModelProvider = DialogSelectPlaylistViewModelProvider.INSTANCE;
        BeanDefinition dialogSelectPlaylistViewModelBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(DialogSelectPlaylistViewModel.class), null, dialogSelectPlaylistViewModelProvider, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), dialogSelectPlaylistViewModelBean);
        ModuleExtKt.setIsViewModel(dialogSelectPlaylistViewModelBean);
        // ThemeRepository here and ThemeDataSource further down are separate keys with separate
        // providers; asking for one never returns the other.
        ThemeRepositoryProvider themeRepositoryProvider = ThemeRepositoryProvider.INSTANCE;
        BeanDefinition themeRepositoryBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(ThemeRepository.class), null, themeRepositoryProvider, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), themeRepositoryBean);
        DetailThemeViewModelProvider detailThemeViewModelProvider = DetailThemeViewModelProvider.INSTANCE;
        BeanDefinition detailThemeViewModelBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(DetailThemeViewModel.class), null, detailThemeViewModelProvider, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), detailThemeViewModelBean);
        ModuleExtKt.setIsViewModel(detailThemeViewModelBean);
        // DeviceRepository is Single: DeviceRepositoryProvider runs once, on the first lookup, and
        // every later lookup anywhere in the container returns that same repository.
        DeviceRepositoryProvider deviceRepositoryProvider = DeviceRepositoryProvider.INSTANCE;
        BeanDefinition deviceRepositoryBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(DeviceRepository.class), null, deviceRepositoryProvider, single, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), deviceRepositoryBean);
        // DeviceViewModel, built by DeviceViewModelProvider, is a Factory view model even though
        // DeviceRepository beside it is Single.
        DeviceViewModelProvider deviceViewModelProvider = DeviceViewModelProvider.INSTANCE;
        BeanDefinition deviceViewModelBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(DeviceViewModel.class), null, deviceViewModelProvider, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), deviceViewModelBean);
        ModuleExtKt.setIsViewModel(deviceViewModelBean);
        // MainRepository is Single and built by MainRepositoryDefinition, so the one instance made
        // on first lookup is kept for the life of the Koin container.
        MainRepositoryDefinition mainRepositoryDefinition = MainRepositoryDefinition.INSTANCE;
        BeanDefinition mainRepositoryBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(MainRepository.class), null, mainRepositoryDefinition, single, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), mainRepositoryBean);
        // MainViewModelProvider runs on every request for MainViewModel, since the bean is
        // Factory.
        MainViewModelProvider mainViewModelProvider = MainViewModelProvider.INSTANCE;
        BeanDefinition mainViewModelBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(MainViewModel.class), null, mainViewModelProvider, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), mainViewModelBean);
        ModuleExtKt.setIsViewModel(mainViewModelBean);
        TrendingRepositoryProvider trendingRepositoryProvider = TrendingRepositoryProvider.INSTANCE;
        // This bean is bound to TrendingRepository, and it is built by TrendingRepositoryProvider, and
        // its kind is Single.
        BeanDefinition trendingRepositoryBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(TrendingRepository.class), null, trendingRepositoryProvider, single, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        // The TrendingRepository object is Single and lives as long as the container, while the
        // TrendingExtractor near the top is Factory and each of its lookups gives a new object.
        ModuleKt.addDefinition(module.getDefinitions(), trendingRepositoryBean);
        TrendingViewModelProvider trendingViewModelProvider = TrendingViewModelProvider.INSTANCE;
        BeanDefinition trendingViewModelBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(TrendingViewModel.class), null, trendingViewModelProvider, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), trendingViewModelBean);
        ModuleExtKt.setIsViewModel(trendingViewModelBean);
        // DownloadRepositoryDefinition fetches AppDatabase and ContentResolver, both Single. Each
        // new DownloadRepository made by this Factory bean therefore shares them with every
        // LocalMusicRepository instance.
        DownloadRepositoryDefinition downloadRepositoryDefinition = DownloadRepositoryDefinition.INSTANCE;
        BeanDefinition downloadRepositoryBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(DownloadRepository.class), null, downloadRepositoryDefinition, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), downloadRepositoryBean);
        // Building one DownloadedViewModel also builds one new DownloadRepository, because that
        // bean is Factory; the MusicServiceConnection it takes is the shared Single.
        DownloadedViewModelDefinition downloadedViewModelDefinition = DownloadedViewModelDefinition.INSTANCE;
        BeanDefinition downloadedViewModelBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(DownloadedViewModel.class), null, downloadedViewModelDefinition, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), downloadedViewModelBean);
        ModuleExtKt.setIsViewModel(downloadedViewModelBean);
        // DatabaseRepositoryDefinition takes only AppDatabase, the same input as
        // AppDatabaseRepositoryDefinition. The result is keyed by DatabaseRepository, so the two
        // are looked up separately.
        DatabaseRepositoryDefinition databaseRepositoryDefinition = DatabaseRepositoryDefinition.INSTANCE;
        BeanDefinition databaseRepositoryBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(DatabaseRepository.class), null, databaseRepositoryDefinition, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), databaseRepositoryBean);
        // DownloadActViewModelDefinition runs once per request for DownloadActViewModel, since the
        // bean is Factory.
        DownloadActViewModelDefinition downloadActViewModelDefinition = DownloadActViewModelDefinition.INSTANCE;
        BeanDefinition downloadActViewModelBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(DownloadActViewModel.class), null, downloadActViewModelDefinition, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), downloadActViewModelBean);
        ModuleExtKt.setIsViewModel(downloadActViewModelBean);
        DownloadTaskRepositoryDefinition downloadTaskRepositoryDefinition = DownloadTaskRepositoryDefinition.INSTANCE;
        // The DownloadTaskRepository bean is built by DownloadTaskRepositoryDefinition.
        BeanDefinition downloadTaskRepositoryBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(DownloadTaskRepository.class), null, downloadTaskRepositoryDefinition, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), downloadTaskRepositoryBean);
        // DownloadingViewModel is built by DownloadingViewModelDefinition and is Factory, like
        // every other download bean in this module.
        DownloadingViewModelDefinition downloadingViewModelDefinition = DownloadingViewModelDefinition.INSTANCE;
        BeanDefinition downloadingViewModelBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(DownloadingViewModel.class), null, downloadingViewModelDefinition, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), downloadingViewModelBean);
        ModuleExtKt.setIsViewModel(downloadingViewModelBean);
        // HistoryRepository is named by its full package path instead of an import. The key is
        // that class, so lookups must use app.music.player.ui.history.HistoryRepository.
        HistoryRepositoryDefinition historyRepositoryDefinition = HistoryRepositoryDefinition.INSTANCE;
        // The HistoryRepository bean is built by HistoryRepositoryDefinition.
        BeanDefinition historyRepositoryBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(app.music.player.ui.history.HistoryRepository.class), null, historyRepositoryDefinition, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), historyRepositoryBean);
        // HistoryViewModel and HistoryFragViewModel near the end are separate beans with separate
        // builders.
        HistoryViewModelDefinition historyViewModelDefinition = HistoryViewModelDefinition.INSTANCE;
        BeanDefinition historyViewModelBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(HistoryViewModel.class), null, historyViewModelDefinition, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), historyViewModelBean);
        ModuleExtKt.setIsViewModel(historyViewModelBean);
        // Here the builder's name and the key differ: LocalSongRepositoryDefinition produces the
        // bean, but it is keyed by OfflineRepository, so callers must ask for OfflineRepository to
        // get it.
        LocalSongRepositoryDefinition localSongRepositoryDefinition = LocalSongRepositoryDefinition.INSTANCE;
        BeanDefinition offlineRepositoryBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(OfflineRepository.class), null, localSongRepositoryDefinition, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), offlineRepositoryBean);
        OfflineViewModelDefinition offlineViewModelDefinition = OfflineViewModelDefinition.INSTANCE;
        BeanDefinition offlineViewModelBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(OfflineViewModel.class), null, offlineViewModelDefinition, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), offlineViewModelBean);
        ModuleExtKt.setIsViewModel(offlineViewModelBean);
        // OnlineRepository and OfflineRepository are separate Factory keys, each with its own
        // builder and with its own view model added right after it.
        OnlineRepositoryProvider onlineRepositoryProvider = OnlineRepositoryProvider.INSTANCE;
        BeanDefinition onlineRepositoryBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(OnlineRepository.class), null, onlineRepositoryProvider, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), onlineRepositoryBean);
        // OnlineViewModelProvider runs for each OnlineViewModel request.
        OnlineViewModelProvider onlineViewModelProvider = OnlineViewModelProvider.INSTANCE;
        BeanDefinition onlineViewModelBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(OnlineViewModel.class), null, onlineViewModelProvider, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), onlineViewModelBean);
        ModuleExtKt.setIsViewModel(onlineViewModelBean);
        TopRepositoryProvider topRepositoryProvider = TopRepositoryProvider.INSTANCE;
        // The TopRepository bean is built by TopRepositoryProvider and is registered with
        // Factory.
        BeanDefinition topRepositoryBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(TopRepository.class), null, topRepositoryProvider, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), topRepositoryBean);
        // TopViewModel is Factory, so TopViewModelProvider runs again for every request.
        TopViewModelProvider topViewModelProvider = TopViewModelProvider.INSTANCE;
        BeanDefinition topViewModelBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(TopViewModel.class), null, topViewModelProvider, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), topViewModelBean);
        ModuleExtKt.setIsViewModel(topViewModelBean);
        // ThemeDataSource is Factory, unlike the Single repositories registered earlier, so each
        // lookup builds a new data source.
        ThemeDataSourceProvider themeDataSourceProvider = ThemeDataSourceProvider.INSTANCE;
        BeanDefinition themeDataSourceBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(ThemeDataSource.class), null, themeDataSourceProvider, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), themeDataSourceBean);
        // ThemeViewModel is a Factory view model keyed apart from the DetailThemeViewModel added
        // earlier.
        ThemeViewModelProvider themeViewModelProvider = ThemeViewModelProvider.INSTANCE;
        BeanDefinition themeViewModelBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(ThemeViewModel.class), null, themeViewModelProvider, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), themeViewModelBean);
        ModuleExtKt.setIsViewModel(themeViewModelBean);
        // SplashRepositoryProvider runs on every lookup of SplashRepository, since this bean is
        // Factory.
        SplashRepositoryProvider splashRepositoryProvider = SplashRepositoryProvider.INSTANCE;
        BeanDefinition splashRepositoryBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(SplashRepository.class), null, splashRepositoryProvider, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), splashRepositoryBean);
        SplashViewModelProvider splashViewModelProvider = SplashViewModelProvider.INSTANCE;
        BeanDefinition splashViewModelBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(SplashViewModel.class), null, splashViewModelProvider, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), splashViewModelBean);
        ModuleExtKt.setIsViewModel(splashViewModelBean);
        // HistoryFragRepository is a different key from the HistoryRepository added earlier, and
        // each has its own builder.
        HistoryFragRepositoryProvider historyFragRepositoryProvider = HistoryFragRepositoryProvider.INSTANCE;
        BeanDefinition historyFragRepositoryBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(HistoryFragRepository.class), null, historyFragRepositoryProvider, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), historyFragRepositoryBean);
        // HistoryFragViewModelProvider runs for every request of HistoryFragViewModel, the last
        // bean added here.
        HistoryFragViewModelProvider historyFragViewModelProvider = HistoryFragViewModelProvider.INSTANCE;
        BeanDefinition historyFragViewModelBean = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(HistoryFragViewModel.class), null, historyFragViewModelProvider, Kind.Factory, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), historyFragViewModelBean);
        // This flags the last of the 19 view models. A view model added after it would need both
        // addDefinition and setIsViewModel to be treated like the rest.
        ModuleExtKt.setIsViewModel(historyFragViewModelBean);
        // Unit.INSTANCE is the Kotlin return that Function1<Module, Unit> requires; the real
        // result is the set of definitions now held by the module.
        return Unit.INSTANCE;
    }
}
