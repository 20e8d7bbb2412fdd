/*
 * Adds nothing to BaseRepository: it only hands the given AppDatabase to the base constructor.
 */
package app.ui.search.actions;

import com.fenvaria.play.basemodules.appdatabase.AppDatabase;

import music.player.base.data.store.BaseRepository;

public final class SearchRepository extends BaseRepository {
    public SearchRepository(AppDatabase mAppDatabase) {
        super(mAppDatabase);
    }
}
