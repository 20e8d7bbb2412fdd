package app.trending;

import com.musicplayer.app.data.remote.extractor.AppStateHolder;
import music.player.base.data.store.AppDatabaseViewModel;

import com.fenvaria.play.basemodules.appdatabase.AppDatabase;

/**
 * Only the database reaches the base class; the extractor argument is dropped after construction.
 */
public final class TrendingViewModel2 extends AppDatabaseViewModel {
	// The trending extractor is accepted but not kept.
	public TrendingViewModel2(AppDatabase mAppDatabase, AppStateHolder mTrendingExtractor) {
		super(mAppDatabase);
	}
}
