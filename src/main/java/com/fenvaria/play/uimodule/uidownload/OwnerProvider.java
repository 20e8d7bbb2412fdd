/*
 * A no-argument function that, when invoked, wraps the held activity in a Koin ViewModelOwner. The
 * activity serves both as the view model store owner and as the saved-state registry owner.
 */
package com.fenvaria.play.uimodule.uidownload;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.ViewModelOwner;

public final class OwnerProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        return ViewModelOwner.Companion.from(activity, activity);
    }

    public OwnerProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
