package app.trending;

import com.musicplayer.app.data.remote.extractor.TrendingExtractor;
import music.player.base.data.store.BaseRepository;

import com.fenvaria.play.basemodules.appdatabase.AppDatabase;

/**
 * Only the database reaches the base class; the extractor argument is dropped after construction.
 */
public final class TopRepository extends BaseRepository {
	// The trending extractor is accepted but not kept.
	public TopRepository(AppDatabase mAppDatabase, TrendingExtractor mTrendingExtractor) {
		// Only the database reaches BaseRepository. This class adds no state of its own.
		super(mAppDatabase);
	}
}
