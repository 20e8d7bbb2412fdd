/*
 * Contract that BaseFragment relies on: createBinding supplies the view in onCreateView, then
 * onViewCreated calls initView, observeViewModel and setupListeners in that order.
 */
package app.ui.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

public interface ViewBindingHost<Binding extends ViewBinding> {
    Binding createBinding(LayoutInflater inflater, ViewGroup container);

    void initView();

    void observeViewModel();

    void setupListeners();
}
