/*
 * Supplies the fragment's lazily built playlist adapter; each invoke creates a new
 * PlaylistVerticalAdapter, so the shared INSTANCE is only a factory, not a cached adapter.
 */
package app.playlist.main;

import app.playlist.PlaylistVerticalAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Adapter mặc định của playlists.
 */
public final class DefaultAdapterFactory extends Lambda implements Function0 {
    public static final DefaultAdapterFactory INSTANCE = new DefaultAdapterFactory();

    @Override
    public Object invoke() {
        return new PlaylistVerticalAdapter(true);
    }

    public DefaultAdapterFactory() {
        super(0);
    }
}
