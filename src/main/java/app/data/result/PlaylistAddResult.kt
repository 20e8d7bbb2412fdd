package app.data.result

import app.common.resource.ResourceState

/**
 * The state of a piece of work and its result, as a LiveData value.
 */
class PlaylistAddResult<T>(
    @JvmField val status: ResourceState,
    @JvmField val data: T?,
    @JvmField val message: String?,
    @JvmField val error: Throwable?
) {
    companion object {
        fun <T> success(data: T?): PlaylistAddResult<T> = PlaylistAddResult(ResourceState.STATE_SUCCESS, data, null, null)

        fun <T> loading(data: T? = null): PlaylistAddResult<T> = PlaylistAddResult(ResourceState.STATE_LOADING, data, null, null)
    }
}
