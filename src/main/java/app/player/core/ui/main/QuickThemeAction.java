package app.player.core.ui.main;

import com.fenvaria.play.uimodule.uimain.MainActivity;

/**
 * Quick button: the theme picker, as the drawer's row opens it.
 */
public final class QuickThemeAction extends ThemeAction {

    public QuickThemeAction(MainActivity activity) {
        // It adds nothing to ThemeAction; the quick button only gets its own class.
        super(activity);
    }
}
