package app.playlist.main;

import androidx.fragment.app.Fragment;

import com.fenvaria.play.uimodule.uimain.playlist.PlayerInsideMainViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;
import org.koin.core.qualifier.Qualifier;

/**
 * Koin lookup for PlayerInsideMainViewModel; the lazy in the fragment runs it only once.
 */
public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment $this_viewModel;
    public final Qualifier qualifier$inlined;
    public final Function0 parameters$inlined;
    /**
     * Decides whose ViewModelStore holds the instance; the fragment passes its own owner, so the
     * model lives as long as the fragment.
     */
    public final Function0 ownerProducer$inlined;
    public final Function0 $extras;

    @Override
    public Object invoke() {
        return FragmentExtKt.getViewModel(this.$this_viewModel, this.qualifier$inlined, this.parameters$inlined, this.ownerProducer$inlined, Reflection.getOrCreateKotlinClass(PlayerInsideMainViewModel.class), this.$extras);
    }

    public ViewModelFactoryProvider(Fragment fragment, Qualifier qualifier, Function0 parameters, Function0 ownerProducer, Function0 extras) {
        super(0);
        this.$this_viewModel = fragment;
        this.qualifier$inlined = qualifier;
        this.parameters$inlined = parameters;
        this.ownerProducer$inlined = ownerProducer;
        this.$extras = extras;
    }
}
