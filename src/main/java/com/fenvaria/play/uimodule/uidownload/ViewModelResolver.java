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
    public final Function0 extrasProducer;
    public final Function0 ownerProducer;
    public final Function0 parameters;
    public final Qualifier qualifier;

    @Override
    public Object invoke() {
        ComponentActivity owner = activity;
        Qualifier qualifier1 = qualifier;
        Function0 parameters1 = parameters;
        Function0 extrasProducer1 = extrasProducer;
        // The class token is fixed to DownloadActViewModel; qualifier, parameters and extras may
        // be null and are passed through unchanged.
        return ActivityExtKt.getViewModel(owner, qualifier1, parameters1, extrasProducer1, Reflection.getOrCreateKotlinClass(DownloadActViewModel.class), ownerProducer);
    }


    /**
     * Parameter order differs from the field order; DownloadActivity passes the owner provider in
     * the fourth slot, which is stored as extrasProducer.
     */
    public ViewModelResolver(ComponentActivity activity, Qualifier qualifier, Function0 parameters, Function0 _extrasProducer, Function0 ownerProducer) {
        super(0);
        this.activity = activity;
        this.qualifier = qualifier;
        this.parameters = parameters;
        this.extrasProducer = _extrasProducer;
        this.ownerProducer = ownerProducer;
    }

}
