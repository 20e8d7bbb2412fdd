package app.nowplaying;

import app.data.event.PlayerRefreshEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

/**
 * Stateless action that asks players to refresh; one shared instance is enough.
 */
public final class PostRefreshEventAction extends Lambda implements Function0 {

    public static final PostRefreshEventAction INSTANCE = new PostRefreshEventAction();

    public PostRefreshEventAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        EventBus.getDefault().post(new PlayerRefreshEvent());
        return Unit.INSTANCE;
    }
}
