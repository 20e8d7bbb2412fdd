package app.nowplaying;

import app.data.event.StopAndReleaseEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

/**
 * Stateless action that asks the player to stop and release; one shared instance is enough.
 */
public final class PostStopAndReleaseEventAction extends Lambda implements Function0 {

    public static final PostStopAndReleaseEventAction INSTANCE = new PostStopAndReleaseEventAction();

    public PostStopAndReleaseEventAction() {
        // super(0) gives the lambda's arity, zero, as Function0 requires.
        super(0);
    }

    @Override
    public Object invoke() {
        // This posts a new event each time to the default EventBus, reaching whichever subscribers
        // are registered then.
        EventBus.getDefault().post(new StopAndReleaseEvent());
        return Unit.INSTANCE;
    }
}
