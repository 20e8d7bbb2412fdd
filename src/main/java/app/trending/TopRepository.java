package app.trending;

import com.musicplayer.app.data.remote.extractor.AppStateHolder;
import music.player.base.data.store.AppDatabaseViewModel;

import com.fenvaria.play.basemodules.appdatabase.AppDatabase;

/**
 * Only the database reaches the base class; the extractor argument is dropped after construction.
 */
public final class TopRepository extends AppDatabaseViewModel {
	// The trending extractor is accepted but not kept.
	public TopRepository(AppDatabase database, AppStateHolder trendingExtractor) {
		super(database);
	}
}
