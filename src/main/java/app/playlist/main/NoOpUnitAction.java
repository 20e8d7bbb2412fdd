/*
 * A zero-argument callback that does nothing and returns Unit; its shared INSTANCE fills the
 * cancel slot of the delete confirmation dialog.
 */
package app.playlist.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpUnitAction extends Lambda implements Function0 {
    public static final NoOpUnitAction INSTANCE = new NoOpUnitAction();

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }

    public NoOpUnitAction() {
        super(0);
    }
}
