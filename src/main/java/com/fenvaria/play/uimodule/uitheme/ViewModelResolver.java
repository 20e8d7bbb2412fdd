/*
 * A Function0 that, when a Lazy first invokes it, asks Koin's getViewModel for a ThemeViewModel
 * bound to the stored activity. The constructor only stores its five arguments. Qualifier, state,
 * owner and parameter providers are handed to Koin unchanged, and ThemeActivity passes null for
 * all of them except the owner provider.
 */
package com.fenvaria.play.uimodule.uitheme;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ActivityExtKt;
import org.koin.core.qualifier.Qualifier;

public final class ViewModelResolver extends Lambda implements Function0 {
    public final ComponentActivity activity;
    public final Qualifier qualifier;
    public final Function0 stateProvider;
    public final Function0 ownerProvider;
    public final Function0 parametersProvider;

    public ViewModelResolver(ComponentActivity activity, Qualifier qualifier, Function0 stateProvider, Function0 ownerProvider, Function0 parametersProvider) {
        // Zero is the arity passed to Kotlin's Lambda base class, which matches the no-argument
        // invoke.
        super(0);
        this.activity = activity;
        this.qualifier = qualifier;
        this.stateProvider = stateProvider;
        this.ownerProvider = ownerProvider;
        this.parametersProvider = parametersProvider;
    }

    @Override
    public Object invoke() {
        // Koin looks the definition up by KClass, so the Java class is converted with Reflection
        // first.
        return ActivityExtKt.getViewModel(this.activity, this.qualifier, this.stateProvider, this.ownerProvider, Reflection.getOrCreateKotlinClass(ThemeViewModel.class), this.parametersProvider);
    }
}
