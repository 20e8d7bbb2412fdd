package com.fenvaria.play.uimodule.uitheme;

import androidx.activity.ComponentActivity;

import j.s.b.a;
import j.s.c.k_2;

/**
 * Supplies the owner argument for ViewModelResolver, built from the wrapped activity passed in
 * both positions.
 */
public final class StoreOwnerProvider extends k_2 implements a {
    public final ComponentActivity activity;

    public StoreOwnerProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        m.c.b.a.a.a_2 companion = m.c.b.a.a.c;
        ComponentActivity activity = this.activity;
        return companion.a(activity, activity);
    }
}
