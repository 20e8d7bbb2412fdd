package app.core.common.modules.service.player.media

import android.support.v4.media.MediaMetadataCompat
import app.di.AppUtils
import app.music.player.data.settings.SettingsRepository

/** Keeps the song now playing (with its queue time) so that playback resumes there after a restart. */
fun saveLastPlayed(metadata: MediaMetadataCompat) {
    val song = AppUtils.toSong(metadata)
    // Copied from the custom metadata key so that the resumed song keeps its queue time.
    song.addedTime = metadata.getLong("android.media.metadata.METADATA_KEY_ADDED_TIME")
    SettingsRepository.instance.setCurrentSong(song)
}
