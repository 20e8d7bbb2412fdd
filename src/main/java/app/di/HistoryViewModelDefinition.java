package app.di;

import app.music.core.data.history.DownloadingRepository;
import app.music.core.service.media.player.manager.MediaScanner;

import com.fenvaria.play.uimodule.uihistory.HistoryViewModel;

import j.s.c.j_2;
import j.s.c.r;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import m.c.c.l.a;

/**
 * Factory for HistoryViewModel, combining the DownloadingRepository with the MediaScanner from the
 * scope.
 */
public final class HistoryViewModelDefinition extends Lambda implements Function2 {
    public static final HistoryViewModelDefinition INSTANCE = new HistoryViewModelDefinition();

    public HistoryViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        a receiver = (a) scope;
        m.c.c.i.a it = (m.c.c.i.a) parameters;
        j_2.d(receiver, "$receiver");
        j_2.d(it, "it");
        // Both dependencies are resolved by class alone, repository first.
        return new HistoryViewModel((DownloadingRepository) receiver.a(r.a(DownloadingRepository.class), null, null), (MediaScanner) receiver.a(r.a(MediaScanner.class), null, null));
    }
}
