package app.ui.common;

import android.content.Context;

/**
 * Something that can hand out the context of the screen it belongs to.
 */
public interface ContextProvider {
    /**
     * Code that has no direct reference to the host screen can call this.
     */
    Context getHostContext();
}
