// Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding, which no registry reached
// here serves): the interface the hand-written view bindings implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {

    @NonNull
    View getRoot();
}
