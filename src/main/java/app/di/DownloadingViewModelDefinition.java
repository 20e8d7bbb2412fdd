package app.di;

import app.music.core.data.download.task.DownloadTaskRepository;
import app.music.core.service.media.player.manager.MediaScanner;

import com.fenvaria.play.uimodule.uidownload.listdownloading.DownloadingViewModel;

import j.s.c.j_2;
import j.s.c.r;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import m.c.c.l.a;

/**
 * Factory for DownloadingViewModel, wiring the task repository and the shared MediaScanner from
 * the scope.
 */
public final class DownloadingViewModelDefinition extends Lambda implements Function2 {
    public static final DownloadingViewModelDefinition INSTANCE = new DownloadingViewModelDefinition();

    public DownloadingViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        a receiver = (a) scope;
        m.c.c.i.a it = (m.c.c.i.a) parameters;
        j_2.d(receiver, "$receiver");
        j_2.d(it, "it");
        // The repository is resolved before the scanner; both are looked up by class alone.
        return new DownloadingViewModel((DownloadTaskRepository) receiver.a(r.a(DownloadTaskRepository.class), null, null), (MediaScanner) receiver.a(r.a(MediaScanner.class), null, null));
    }
}
