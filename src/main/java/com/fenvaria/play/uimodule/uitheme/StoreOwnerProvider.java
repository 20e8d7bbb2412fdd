/*
 * Gives Koin the owner of a view model: invoke wraps this activity as both the view model store
 * owner and the state registry owner, and it runs only when ViewModelResolver is invoked.
 */
package com.fenvaria.play.uimodule.uitheme;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.ViewModelOwner;

public final class StoreOwnerProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public StoreOwnerProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        return ViewModelOwner.Companion.from(activity, activity);
    }
}
