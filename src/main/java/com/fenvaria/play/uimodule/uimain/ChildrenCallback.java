package com.fenvaria.play.uimodule.uimain;

import android.support.v4.media.MediaBrowserCompat;

import java.util.List;

/**
 * Callback that only holds the "root_id" subscription open.
 */
public final class ChildrenCallback extends MediaBrowserCompat.SubscriptionCallback {
    @Override
    public void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
        // The subscription is kept open only; loaded children are not used.
    }
}
