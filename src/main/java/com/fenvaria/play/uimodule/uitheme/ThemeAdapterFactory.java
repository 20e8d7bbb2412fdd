package com.fenvaria.play.uimodule.uitheme;

import app.main.core.ui.theme.ThemeAdapter;

import j.s.b.a;
import j.s.c.k_2;

/**
 * Creates a new ThemeAdapter on each call. INSTANCE is the one shared factory.
 */
public final class ThemeAdapterFactory extends k_2 implements a {
    public static final ThemeAdapterFactory INSTANCE = new ThemeAdapterFactory();

    @Override
    public Object invoke() {
        return new ThemeAdapter();
    }

    public ThemeAdapterFactory() {
        super(0);
    }
}
