package app.di;

import com.fenvaria.play.uimodule.uidownload.DownloadActViewModel;

import app.music.core.data.download.DatabaseRepository;
import app.music.core.service.media.player.manager.MediaScanner;

import j.s.c.j_2;
import j.s.c.r;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import m.c.c.l.a;

/**
 * Factory that builds a DownloadActViewModel, pulling its DatabaseRepository and MediaScanner from
 * the scope given as the first argument.
 */
public final class DownloadActViewModelDefinition extends Lambda implements Function2 {
    public static final DownloadActViewModelDefinition INSTANCE = new DownloadActViewModelDefinition();

    public DownloadActViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        a receiver = (a) scope;
        m.c.c.i.a it = (m.c.c.i.a) parameters;
        j_2.d(receiver, "$receiver");
        j_2.d(it, "it");
        // Both dependencies are looked up by class alone, with no qualifier and no parameters.
        return new DownloadActViewModel((DatabaseRepository) receiver.a(r.a(DatabaseRepository.class), null, null), (MediaScanner) receiver.a(r.a(MediaScanner.class), null, null));
    }
}
