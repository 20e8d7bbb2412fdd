package app.data.result

import app.common.resource.ResourceState

/**
 * The state of a piece of work and its result, as a LiveData value.
 */
class Resource<T>(
    @JvmField val status: ResourceState,
    @JvmField val data: T?,
    @JvmField val message: String?,
    @JvmField val error: Throwable?
) {
    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(ResourceState.STATE_SUCCESS, data, null, null)

        fun <T> loading(data: T? = null): Resource<T> = Resource(ResourceState.STATE_LOADING, data, null, null)
    }
}
