/*
 * Initializer for ThemeActivity's adapter lazy. Invoke returns a new ThemeAdapter, so each
 * activity instance gets its own adapter.
 */
package com.fenvaria.play.uimodule.uitheme;

import app.main.core.ui.theme.ThemeAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThemeAdapterFactory extends Lambda implements Function0 {
    public static final ThemeAdapterFactory INSTANCE = new ThemeAdapterFactory();

    @Override
    public Object invoke() {
        return new ThemeAdapter();
    }

    public ThemeAdapterFactory() {
        super(0);
    }
}
