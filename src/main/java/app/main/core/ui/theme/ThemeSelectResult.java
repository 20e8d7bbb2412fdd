package app.main.core.ui.theme;

import com.fenvaria.play.uimodule.uitheme.ThemeActivity;

/**
 * The detail screen of a theme chosen in the grid applied it: as for the user's new picture, the grid
 * is loaded again.
 */
public final class ThemeSelectResult extends ThemeDetailResult {

    /**
     * Only a separate type; the result handling is the parent's reload.
     */
    public ThemeSelectResult(ThemeActivity activity) {
        super(activity);
    }
}
