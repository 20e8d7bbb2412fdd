/*
 * Holds the top chart screen's views: a song list inside a pull-to-refresh layout, a message text,
 * a player frame and the back and background images. inflate builds the tree with no parent, finds
 * each view by id and passes them to the constructor in parameter order. getRoot returns the top
 * FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvaria.play.R;

/**
 * Binding for the top chart screen (activity_trending): a pull-to-refresh list of songs.
 */
public final class ActivityTrendingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout framePlayer;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivBackgroundForeground;

  @NonNull
  public final RecyclerView rcvTrending;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvMessage;

  public ActivityTrendingBinding(@NonNull FrameLayout root, @NonNull FrameLayout framePlayer,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBackground,
      @NonNull AppCompatImageView ivBackgroundForeground, @NonNull RecyclerView rcvTrending,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvMessage) {
    // Every field is final and set only here, so the binding always refers to the views from one
    // inflate.
    this.root = root;
    this.framePlayer = framePlayer;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivBackgroundForeground = ivBackgroundForeground;
    this.rcvTrending = rcvTrending;
    this.swipeRefresh = swipeRefresh;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same frame stored in root, typed as View for the ViewBinding interface.
    return root;
  }

  @NonNull
  public static ActivityTrendingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the new tree is returned unattached.
    View root = inflater.inflate(R.layout.activity_trending, null, false);
    // The casts are checked at run time: an id moved to a view of another type throws
    // ClassCastException. The back and the two background images are all AppCompatImageViews, so
    // swapping their ids would compile and silently mix them up.
    return new ActivityTrendingBinding((FrameLayout) root, root.findViewById(R.id.framePlayer),
        root.findViewById(R.id.ivBack), root.findViewById(R.id.ivBackground),
        root.findViewById(R.id.ivBackgroundForeground), root.findViewById(R.id.rcvTrending),
        root.findViewById(R.id.swipeRefresh), root.findViewById(R.id.tvMessage));
  }
}
