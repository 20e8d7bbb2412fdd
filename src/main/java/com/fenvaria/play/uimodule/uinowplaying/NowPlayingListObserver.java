/*
 * Forwards the data of a changed resource to the now-playing list of the target activity, with
 * kind 0 showing it as the queue and 1 as the item list. Each value must be a resource whose data
 * is a list or null.
 */
package com.fenvaria.play.uimodule.uinowplaying;

import androidx.lifecycle.Observer;

import app.data.result.Resource;

import java.util.List;

public final class NowPlayingListObserver<T> implements Observer {
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                List playlists = (List) ((Resource) value).data;
                // A resource whose data is null leaves the list as it was.
                if (playlists != null) {
                    ((NowPlayingActivity) this.target).getBinding().nowPlayingList.showQueue(playlists);
                    return;
                }
                return;
            case 1:
                List items = (List) ((Resource) value).data;
                if (items != null) {
                    ((NowPlayingActivity) this.target).getBinding().nowPlayingList.showItems(items);
                    return;
                }
                return;
            default:
                throw null;
        }
    }

    public NowPlayingListObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
