/*
 * Builds the fragment's PlayerInsideMainViewModel through Koin when the lazy delegate first asks
 * for it. It stores the fragment, qualifier, parameter supplier, owner supplier and extras given
 * to the constructor and forwards them unchanged; the fragment passes FragmentOwnerProvider as
 * owner and null for the rest.
 */
package app.playlist.main;

import androidx.fragment.app.Fragment;

import com.fenvaria.play.uimodule.uimain.playlist.PlayerInsideMainViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;
import org.koin.core.qualifier.Qualifier;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Qualifier qualifier;
    public final Function0 parameters;
    public final Function0 ownerProducer;
    public final Function0 extras;

    @Override
    public Object invoke() {
        // Koin gets the owner from ownerProducer and returns that owner's existing
        // PlayerInsideMainViewModel or creates one; because the fragment wraps this in a lazy, the
        // lookup runs once per fragment instance.
        return FragmentExtKt.getViewModel(this.fragment, this.qualifier, this.parameters, this.ownerProducer, Reflection.getOrCreateKotlinClass(PlayerInsideMainViewModel.class), this.extras);
    }

    public ViewModelFactoryProvider(Fragment fragment, Qualifier qualifier, Function0 parameters, Function0 ownerProducer, Function0 extras) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.parameters = parameters;
        this.ownerProducer = ownerProducer;
        this.extras = extras;
    }
}
