/*
 * Holds a static instance slot and a Companion; this class declares nothing else.
 */
package app.ads;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InterstitialHolder {
    public InterstitialHolder() {
    }

    public static InterstitialHolder instance;

    public static final Companion Companion = new Companion(null);


    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
