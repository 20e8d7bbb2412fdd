package com.fenvaria.play.uimodule.uisplash;

import androidx.activity.ComponentActivity;

import b.f.c.b.z;

import j.s.b.a;
import j.s.c.k_2;
import j.s.c.r;

/**
 * Resolves SplashViewModel for an activity. SplashActivity passes null for qualifier, state and
 * parameters, so only the owner provider is supplied.
 */
public final class ViewModelResolver extends k_2 implements a {
    public final ComponentActivity activity;
    public final m.c.c.j.a qualifier;
    public final a stateProvider;
    public final a ownerProvider;
    public final a parametersProvider;

    public ViewModelResolver(ComponentActivity activity, m.c.c.j.a qualifier, a stateProvider, a ownerProvider, a parametersProvider) {
        super(0);
        this.activity = activity;
        this.qualifier = qualifier;
        this.stateProvider = stateProvider;
        this.ownerProvider = ownerProvider;
        this.parametersProvider = parametersProvider;
    }

    @Override
    public Object invoke() {
        // Every argument is forwarded unchanged, together with the SplashViewModel class.
        return z.c0(this.activity, this.qualifier, this.stateProvider, this.ownerProvider, r.a(SplashViewModel.class), this.parametersProvider);
    }
}
