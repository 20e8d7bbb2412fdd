/*
 * Hands a download database repository and a music service connection to the base player view
 * model and adds no state of its own. DownloadActivity obtains it lazily through
 * ViewModelResolver.
 */
package com.fenvaria.play.uimodule.uidownload;

import app.music.player.media.service.playback.connection.MusicServiceConnection;
import app.di.data.download.DatabaseRepository;

import com.fenvaria.play.uimodule.BasePlayerViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadActViewModel extends BasePlayerViewModel {

    public DownloadActViewModel(DatabaseRepository mRepository, MusicServiceConnection mMusicServiceConnection) {
        super(mRepository, mMusicServiceConnection);
        // These null checks run after the super call, so the base constructor receives the
        // arguments before they are checked.
        Intrinsics.checkNotNullParameter(mRepository, "mRepository");
        Intrinsics.checkNotNullParameter(mMusicServiceConnection, "mMusicServiceConnection");
    }
}
