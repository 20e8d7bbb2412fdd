/*
 * Forwards each progress position from ProgressReporter to every listener in the host activity's
 * listeners collection, in iteration order. An empty collection makes it a no-op.
 */
package app.player.action;

import app.music.player.ui.common.ProgressReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgressNotifier implements ProgressReporter.ProgressListener {
    public final PlayerActivity host;

    public ProgressNotifier(PlayerActivity host) {
        this.host = host;
    }

    @Override
    public void onProgress(int newPosition) {
        for (Function1<Integer, Unit> listener : host.listeners) {
            listener.invoke(newPosition);
        }
    }

}
