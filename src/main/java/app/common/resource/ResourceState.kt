package app.common.resource

/**
 * Status of a Resource; screens switch on the ordinal (1 success, 2 error).
 */
enum class ResourceState {
    /**
     * Ordinal 0. Screens switch on the ordinal, so reordering these constants changes what they
     * show.
     */
    STATE_LOADING,
    STATE_SUCCESS,
    STATE_ERROR
}
