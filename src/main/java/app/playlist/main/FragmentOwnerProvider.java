/*
 * Supplies the owner for Koin's view model lookup, passing the same fragment as both store owner
 * and saved-state owner, so the view model lives in that fragment's scope.
 */
package app.playlist.main;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.ViewModelOwner;

public final class FragmentOwnerProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return ViewModelOwner.Companion.from(this.fragment, this.fragment);
    }

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
