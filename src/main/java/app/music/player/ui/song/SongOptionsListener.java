package app.music.player.ui.song;

import app.di.AppUtils;
import app.music.notification.model.Song;
import app.player.DeleteFileAction;
import app.player.action.ThemedActivity;
import app.playlist.PlaylistNameDialog;
import app.playlist.PlaylistChooserDialog;
import app.song.options.SongOptionsDialog;

import com.fenvaria.play.uimodule.BasePlayerViewModel;
import com.fenvaria.play.uimodule.uidevicelist.DeviceSongListActivity;

import kotlin.Unit;

/**
 * Handles the song options sheet on the device songs screen (and the main screen's song tabs): the
 * queue and playlist choices go to the screen's view model, delete removes the song's file, share
 * sends the file.
 */
public class SongOptionsListener implements SongOptionsDialog.SongOptionsListener {
    public final SongOptionsDialog dialog;
    public final ThemedActivity<?> activity;
    public final BasePlayerViewModel viewModel;

    public SongOptionsListener(SongOptionsDialog dialog, DeviceSongListActivity activity) {
        // The view model comes from the device songs screen itself.
        this(dialog, activity, activity.getViewModel());
    }

    public SongOptionsListener(SongOptionsDialog dialog, ThemedActivity<?> activity, BasePlayerViewModel viewModel) {
        this.dialog = dialog;
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public void onAddNextPlay(Song song) {
        this.viewModel.addSongToPlayNext(song);
    }

    @Override
    public void onAddToPlayingList(Song song) {
        this.viewModel.addSongToQueue(song);
    }

    @Override
    public void onAddToPlaylist(Song song) {
        PlaylistChooserDialog chooser = PlaylistChooserDialog.Companion.newInstance(song);
        // Creating a new playlist from the chooser asks for its name, then adds this song to it.
        chooser.onCreatePlaylist = () -> {
            // The chooser closes before the name dialog opens, so only one of them shows at a
            // time.
            chooser.dismissAllowingStateLoss();
            PlaylistNameDialog nameDialog = new PlaylistNameDialog(this.activity);
            nameDialog.onNameEntered = name -> {
                // The new playlist gets the entered name and this one song.
                this.viewModel.createNewPlaylist(song, name);
                // Kotlin function types expect Unit, so these Java lambdas return Unit.INSTANCE.
                return Unit.INSTANCE;
            };
            nameDialog.showDialog();
            return Unit.INSTANCE;
        };
        // dismissAllowingStateLoss does not throw after the activity's state is saved, so the
        // sheet still closes then.
        chooser.show(this.activity.getSupportFragmentManager(), "ChoosePlaylist");
        this.dialog.dismissAllowingStateLoss();
    }

    /** A device song is in no playlist on these screens. */
    @Override
    public void onRemoveFromPlaylist(Song song) {
    }

    /** The result comes back through the view model's songs (deleted, or Android asks first). */
    @Override
    public void onDelete(Song song) {
        AppUtils.runAction(new DeleteFileAction(this.viewModel, song, null));
    }

    @Override
    public void onDownload(Song song) {
        // Downloads go through the activity's reward path, not straight to the service.
        this.activity.downloadSongWithReward(song);
    }

    @Override
    public void onShare(Song song) {
        // The song is shared by its file path.
        AppUtils.shareFile(this.activity, song.path);
    }
}
