/*
 * Deletes a song. It first removes its playlist links by media id and its cache info by path, then
 * asks the media scanner for the file's content URI. In the scan callback it deletes the
 * media-store entry and the file and posts the song to deleteStatus. The callback runs after
 * invoke has returned, so the status arrives later. A RecoverableSecurityException is posted as an
 * error Resource carrying the song and the exception.
 */
package app.player

import android.media.MediaScannerConnection
import android.net.Uri
import android.app.RecoverableSecurityException
import app.data.result.Resource
import app.common.resource.ResourceState
import app.music.notification.model.Song
import com.fenvaria.play.AppApplication
import com.fenvaria.play.uimodule.BasePlayerViewModel
import java.io.File
import kotlin.coroutines.Continuation

class DeleteFileAction(private val viewModel: BasePlayerViewModel, private val song: Song) : suspend () -> Unit {

    /** The form Java callers use, with the continuation slot of a suspend lambda (unused). */
    constructor(viewModel: BasePlayerViewModel, song: Song, completion: Continuation<*>?) : this(viewModel, song)

    override suspend fun invoke() {
        viewModel.repository.musicDatabase.musicDao().deleteSongPlaylistByMediaId(song.mediaId)
        viewModel.repository.musicDatabase.musicDao().deleteCacheInfoByMediaPath(song.path)
            MediaScannerConnection.scanFile(
                AppApplication.applicationContext(),
                arrayOf<String?>(song.path),
                null
            ) { path, uri: Uri? ->

                if (uri != null) {
                    try {
                        AppApplication.applicationContext().contentResolver.delete(uri, null, null)
                        val file = File(path);
                        // The result of File.delete is not checked; success is posted either way.
                        file.delete()
                        TempLogger.log("ExternalStorage1 -> path=$path")
                        TempLogger.log("ExternalStorage2 -> file=${file.path}")
                        TempLogger.log("ExternalStoraget -> uri=$uri")
                        viewModel.deleteStatus.postValue(
                            Resource.success(song)
                        )
                    } catch (e: RecoverableSecurityException) {
                        // Only this exception type is caught; other failures leave the callback.
                        TempLogger.log("DeleteFile Error: ${e.message}")
                        viewModel.deleteStatus.postValue(
                            Resource(
                                ResourceState.STATE_ERROR,
                                song,
                                e.message ?: "",
                                e
                            )
                        )
                    }
                }

            }

    }

}
