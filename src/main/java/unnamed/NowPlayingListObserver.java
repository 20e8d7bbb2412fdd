package unnamed;

import androidx.lifecycle.Observer;

import app.data.result.PlaylistAddResult;
import app.ui.binding.NowPlayingBinding;

import com.fenvaria.play.uimodule.uinowplaying.NowPlayingActivity;

import java.util.List;

/**
 * The kind field picks the action: 0 shows playlists, 1 shows items; any other value makes
 * onChanged throw a NullPointerException.
 */
public final class NowPlayingListObserver<T> implements Observer {
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                // The emitted value must be a Result, and target must be a NowPlayingActivity, or
                // the casts throw.
                List list = (List) ((PlaylistAddResult) obj).data;
                // A Result with null data leaves the panel unchanged rather than clearing it.
                if (list != null) {
                    ((NowPlayingBinding) ((NowPlayingActivity) this.target).getBinding()).listPanel.showQueue(list);
                    return;
                }
                return;
            case 1:
                List list2 = (List) ((PlaylistAddResult) obj).data;
                if (list2 != null) {
                    ((NowPlayingBinding) ((NowPlayingActivity) this.target).getBinding()).listPanel.showItems(list2);
                    return;
                }
                return;
            default:
                throw null;
        }
    }

    public NowPlayingListObserver(int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }
}
