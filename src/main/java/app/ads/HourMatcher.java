package app.ads;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Predicate that matches an hour equal to the given one.
public final class HourMatcher extends Lambda implements Function1 {
    public final int hour;

    @Override
    public Object invoke(Object value) {
        return ((Number) value).intValue() == this.hour;
    }

    public HourMatcher(int hour) {
        super(1);
        this.hour = hour;
    }
}
