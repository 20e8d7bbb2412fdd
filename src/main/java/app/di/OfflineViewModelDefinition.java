package app.di;

import com.fenvaria.play.uimodule.uiaddsongtoplaylist.offline.OfflineViewModel;

import app.music.core.data.local.offline.OfflineRepository;

import j.s.c.j_2;
import j.s.c.r;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import m.c.c.l.a;

/**
 * Factory that builds an OfflineViewModel from the OfflineRepository in the scope.
 */
public final class OfflineViewModelDefinition extends Lambda implements Function2 {
    public static final OfflineViewModelDefinition INSTANCE = new OfflineViewModelDefinition();

    public OfflineViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        a receiver = (a) scope;
        m.c.c.i.a it = (m.c.c.i.a) parameters;
        j_2.d(receiver, "$receiver");
        j_2.d(it, "it");
        // The repository is resolved by class, with no qualifier and no parameters.
        return new OfflineViewModel((OfflineRepository) receiver.a(r.a(OfflineRepository.class), null, null));
    }
}
