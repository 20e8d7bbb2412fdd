/*
 * A zero-argument callback set as the playlist chooser's create-playlist action. It dismisses the
 * chooser and opens a name dialog. The entered name goes to PlaylistNameCallback, which reads this
 * object's listener and song.
 */
package app.trending.ui;

import app.music.notification.model.Song;
import app.playlist.PlaylistNameDialog;
import app.playlist.PlaylistChooserDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlaylistAddAction extends Lambda implements Function0 {
    public final PlaylistChooserDialog chooser;
    public final TrendingSongListener listener;
    public final Song song;

    @Override
    public Object invoke() {
        // dismissAllowingStateLoss dismisses even if the fragment state is already saved, where a
        // plain dismiss would throw.
        this.chooser.dismissAllowingStateLoss();
        PlaylistNameDialog actionSheetDialog = new PlaylistNameDialog(listener.activity);

        actionSheetDialog.onNameEntered = new PlaylistNameCallback(this);
        actionSheetDialog.showDialog();
        return Unit.INSTANCE;
    }

    public PlaylistAddAction(PlaylistChooserDialog chooser, TrendingSongListener listener, Song song){
        // 0 is the arity passed to Kotlin's Lambda, matching Function0.
        super(0);
        this.chooser = chooser;
        this.listener = listener;
        this.song = song;
    }
}
