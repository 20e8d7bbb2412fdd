package com.fenvaria.play.uimodule.uidownload;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ActivityExtKt;
import org.koin.core.qualifier.Qualifier;

/**
 * Deferred lookup of DownloadActViewModel through Koin, used as the initializer of the activity's
 * lazy view model.
 */
public final class ViewModelResolver extends Lambda implements Function0 {

    public final ComponentActivity activity;
    public final Function0 ownerProvider;
    public final Function0 parametersProvider;
    public final Function0 stateProvider;
    public final Qualifier qualifier;

    @Override
    public Object invoke() {
        // The class token is fixed to DownloadActViewModel; qualifier, state and parameters may
        // be null and are passed through unchanged.
        return ActivityExtKt.getViewModel(activity, qualifier, stateProvider, ownerProvider, Reflection.getOrCreateKotlinClass(DownloadActViewModel.class), parametersProvider);
    }


    /**
     * Parameter order differs from the field order; DownloadActivity passes the owner provider in
     * the fourth slot, which is stored as ownerProvider.
     */
    public ViewModelResolver(ComponentActivity activity, Qualifier qualifier, Function0 stateProvider, Function0 ownerProvider, Function0 parametersProvider) {
        super(0);
        this.activity = activity;
        this.qualifier = qualifier;
        this.stateProvider = stateProvider;
        this.ownerProvider = ownerProvider;
        this.parametersProvider = parametersProvider;
    }

}
