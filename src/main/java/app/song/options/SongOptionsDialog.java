package app.song.options;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.di.AppUtils;
import app.music.notification.model.Song;
import app.ui.binding.CoverInfoBinding;
import app.music.player.image.ImageLoader;
import app.music.player.image.source.ImageSource;

import com.fenvaria.play.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Bottom sheet of actions for one song. Which rows are visible depends on the "from" origin string
 * passed through the arguments.
 */
public final class SongOptionsDialog extends BottomSheetDialogFragment {
    public static final Companion Companion = new Companion(null);

    /**
     * Origin key. Any value other than the known keys leaves only the base set of rows visible.
     */
    public String from = "FROM_DEVICE_LIST";
    /**
     * Optional callback target. When it is null, taps do nothing except dismiss the sheet where
     * the handler does so.
     */
    public SongOptionsListener listener;
    public CoverInfoBinding mViewBinding;
    public Song mSong;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Song and origin travel in the arguments Bundle, so they survive fragment recreation,
         * unlike fields set directly.
         */
        public final SongOptionsDialog newInstance(Song song, String str) {
            Intrinsics.checkNotNullParameter(song, "song");
            Intrinsics.checkNotNullParameter(str, "from");
            SongOptionsDialog songOptionsDialog = new SongOptionsDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("arg_media_info", song);
            bundle.putString("ARG_FROM", str);
            songOptionsDialog.setArguments(bundle);
            return songOptionsDialog;
        }
    }

    /** The form Kotlin callers use: the same as Companion.newInstance. */
    public static SongOptionsDialog newInstance(Song song, String from) {
        return Companion.newInstance(song, from);
    }

    public interface SongOptionsListener {
        void onAddNextPlay(Song song);

        void onAddToPlayingList(Song song);

        void onAddToPlaylist(Song song);

        void onDelete(Song song);

        void onDownload(Song song);

        void onRemoveFromPlaylist(Song song);

        void onShare(Song song);
    }

    /**
     * Throws when called before onViewCreated has set mSong, or after a missing song caused the
     * dialog to dismiss.
     */
    public static final Song requireSong(SongOptionsDialog songOptionsDialog) {
        Song song = songOptionsDialog.mSong;
        if (song != null) {
            return song;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mSong");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // i tracks the id currently being looked up, so a failure names the first missing view in
        // layout order.
        View inflate = layoutInflater.inflate(R.layout.dialog_option_song, viewGroup, false);
        int i = R.id.ivThumbnail;
        RoundedImageView roundedImageView = (RoundedImageView) inflate.findViewById(R.id.ivThumbnail);
        if (roundedImageView != null) {
            i = R.id.lnAddNextPlay;
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) inflate.findViewById(R.id.lnAddNextPlay);
            if (linearLayoutCompat != null) {
                i = R.id.lnAddToPlayingList;
                LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) inflate.findViewById(R.id.lnAddToPlayingList);
                if (linearLayoutCompat2 != null) {
                    i = R.id.lnAddToPlaylist;
                    LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) inflate.findViewById(R.id.lnAddToPlaylist);
                    if (linearLayoutCompat3 != null) {
                        i = R.id.lnDeleteFile;
                        LinearLayoutCompat linearLayoutCompat4 = (LinearLayoutCompat) inflate.findViewById(R.id.lnDeleteFile);
                        if (linearLayoutCompat4 != null) {
                            i = R.id.lnDownload;
                            LinearLayoutCompat linearLayoutCompat5 = (LinearLayoutCompat) inflate.findViewById(R.id.lnDownload);
                            if (linearLayoutCompat5 != null) {
                                i = R.id.lnRemoveFromPlaylist;
                                LinearLayoutCompat linearLayoutCompat6 = (LinearLayoutCompat) inflate.findViewById(R.id.lnRemoveFromPlaylist);
                                if (linearLayoutCompat6 != null) {
                                    i = R.id.lnShare;
                                    LinearLayoutCompat linearLayoutCompat7 = (LinearLayoutCompat) inflate.findViewById(R.id.lnShare);
                                    if (linearLayoutCompat7 != null) {
                                        i = R.id.tvRemove;
                                        TextView textView = (TextView) inflate.findViewById(R.id.tvRemove);
                                        if (textView != null) {
                                            i = R.id.tvSubtitle;
                                            TextView textView2 = (TextView) inflate.findViewById(R.id.tvSubtitle);
                                            if (textView2 != null) {
                                                i = R.id.tvTitle;
                                                TextView textView3 = (TextView) inflate.findViewById(R.id.tvTitle);
                                                if (textView3 != null) {
                                                    i = R.id.viewBar;
                                                    View findViewById = inflate.findViewById(R.id.viewBar);
                                                    if (findViewById != null) {
                                                        CoverInfoBinding coverInfoBinding = new CoverInfoBinding((LinearLayoutCompat) inflate, roundedImageView, linearLayoutCompat, linearLayoutCompat2, linearLayoutCompat3, linearLayoutCompat4, linearLayoutCompat5, linearLayoutCompat6, linearLayoutCompat7, textView, textView2, textView3, findViewById);
                                                        Intrinsics.checkNotNullExpressionValue(coverInfoBinding, "DialogOptionSongBinding.\u2026flater, container, false)");
                                                        this.mViewBinding = coverInfoBinding;
                                                        LinearLayoutCompat linearLayoutCompat8 = coverInfoBinding.rootRow;
                                                        Intrinsics.checkNotNullExpressionValue(linearLayoutCompat8, "mViewBinding.root");
                                                        return linearLayoutCompat8;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The sheet is opened fully expanded (state 3), so every visible row shows without
        // dragging. A non-bottom-sheet dialog skips this step.
        Dialog dialog = getDialog();
        if (!(dialog instanceof BottomSheetDialog)) {
            dialog = null;
        }
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        if (bottomSheetDialog != null) {
            BottomSheetBehavior<FrameLayout> behavior = bottomSheetDialog.getBehavior();
            if (behavior != null) {
                behavior.setState(3);
            }
        }
        Bundle arguments = getArguments();
        Song song = arguments != null ? (Song) arguments.getParcelable("arg_media_info") : null;
        Bundle arguments2 = getArguments();
        // The origin falls back to the device-list key when there are no arguments or no value.
        String string = arguments2 != null ? arguments2.getString("ARG_FROM", "FROM_DEVICE_LIST") : null;
        if (string == null) {
            string = "FROM_DEVICE_LIST";
        }
        this.from = string;
        // Without a song there is nothing to act on, so the sheet closes before any view is bound.
        // The state-loss variant avoids a crash if state was already saved.
        if (song == null) {
            dismissAllowingStateLoss();
            return;
        }
        this.mSong = song;
        CoverInfoBinding coverInfoBinding = this.mViewBinding;
        if (coverInfoBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
            throw null;
        }
        TextView textView = coverInfoBinding.tvTitle;
        Intrinsics.checkNotNullExpressionValue(textView, "mViewBinding.tvTitle");
        Song song2 = this.mSong;
        if (song2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSong");
            throw null;
        }
        textView.setText(song2.title);
        CoverInfoBinding coverInfoBinding2 = this.mViewBinding;
        if (coverInfoBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
            throw null;
        }
        TextView textView2 = coverInfoBinding2.tvSubtitle;
        Intrinsics.checkNotNullExpressionValue(textView2, "mViewBinding.tvSubtitle");
        Song song3 = this.mSong;
        if (song3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSong");
            throw null;
        }
        textView2.setText(song3.artist);
        Song song4 = this.mSong;
        if (song4 != null) {
            // A non-blank coverUrl is loaded remotely. Otherwise the thumbnail is read from the
            // song's own path.
            if (!StringsKt.isBlank(song4.thumbnail)) {
                ImageLoader imageLoader = ImageLoader.INSTANCE;
                Context context = getContext();
                CoverInfoBinding coverInfoBinding3 = this.mViewBinding;
                if (coverInfoBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                    throw null;
                }
                RoundedImageView roundedImageView = coverInfoBinding3.ivThumbnail;
                Intrinsics.checkNotNullExpressionValue(roundedImageView, "mViewBinding.ivThumbnail");
                Song song5 = this.mSong;
                if (song5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSong");
                    throw null;
                }
                String str2 = song5.thumbnail;
                // Falls back to 144 px when the fragment has no context
                Context context3 = getContext();
                // dpToPx gives 50 dp in pixels, for example 150 at density 3.0. The value 144 is
                // used only when the fragment has no context.
                int size = context3 != null ? (int) AppUtils.dpToPx(context3, 50.0f) : 144;
                Context context4 = getContext();
                imageLoader.loadUrl(context, null, roundedImageView, str2, context4 != null ? (int) AppUtils.dpToPx(context4, 50.0f) : 144, size, R.drawable.icon_playlist_default, false, false, false, null, null, false, Integer.valueOf(R.drawable.icon_playlist_default));
            } else {
                ImageLoader imageLoader2 = ImageLoader.INSTANCE;
                Song song6 = this.mSong;
                if (song6 != null) {
                    ImageSource imageSource = new ImageSource(song6.path);
                    CoverInfoBinding coverInfoBinding4 = this.mViewBinding;
                    if (coverInfoBinding4 != null) {
                        RoundedImageView roundedImageView2 = coverInfoBinding4.ivThumbnail;
                        Intrinsics.checkNotNullExpressionValue(roundedImageView2, "mViewBinding.ivThumbnail");
                        Context context2 = getContext();
                        Context context5 = getContext();
                        int size2 = context5 != null ? (int) AppUtils.dpToPx(context5, 50.0f) : 144;
                        Context context6 = getContext();
                        imageLoader2.loadSource(context2, null, roundedImageView2, imageSource, context6 != null ? (int) AppUtils.dpToPx(context6, 50.0f) : 144, size2, R.drawable.icon_playlist_default, false, false, Integer.valueOf(R.drawable.icon_playlist_default));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSong");
                    throw null;
                }
            }
            CoverInfoBinding coverInfoBinding5 = this.mViewBinding;
            if (coverInfoBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                throw null;
            }
            // Both origin-specific rows start hidden, so that only the matching branch below
            // reveals one.
            LinearLayoutCompat linearLayoutCompat = coverInfoBinding5.lnDeleteFile;
            Intrinsics.checkNotNullExpressionValue(linearLayoutCompat, "mViewBinding.lnDeleteFile");
            AppUtils.hide(linearLayoutCompat);
            CoverInfoBinding coverInfoBinding6 = this.mViewBinding;
            if (coverInfoBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                throw null;
            }
            LinearLayoutCompat linearLayoutCompat2 = coverInfoBinding6.lnRemoveFromPlaylist;
            Intrinsics.checkNotNullExpressionValue(linearLayoutCompat2, "mViewBinding.lnRemoveFromPlaylist");
            AppUtils.hide(linearLayoutCompat2);
            // This is a switch on the string: the hash chooses a branch and equals then confirms
            // the match. Both parts must change together if a key changes.
            int hashCode = this.from.hashCode();
            if (hashCode != -1567267302) {
                if (hashCode != -1388677412) {
                    if (hashCode != -1317220107) {
                        if (hashCode != -1246831393) {
                            // Playlist detail offers removal from that playlist.
                            if (hashCode == 1834005355 && this.from.equals("FROM_DETAIL_PLAYLIST")) {
                                CoverInfoBinding coverInfoBinding7 = this.mViewBinding;
                                if (coverInfoBinding7 != null) {
                                    LinearLayoutCompat linearLayoutCompat3 = coverInfoBinding7.lnRemoveFromPlaylist;
                                    Intrinsics.checkNotNullExpressionValue(linearLayoutCompat3, "mViewBinding.lnRemoveFromPlaylist");
                                    AppUtils.show(linearLayoutCompat3);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                                    throw null;
                                }
                            }
                        } else if (this.from.equals("FROM_HISTORY")) {
                            CoverInfoBinding coverInfoBinding8 = this.mViewBinding;
                            if (coverInfoBinding8 != null) {
                                LinearLayoutCompat linearLayoutCompat4 = coverInfoBinding8.lnRemoveFromPlaylist;
                                Intrinsics.checkNotNullExpressionValue(linearLayoutCompat4, "mViewBinding.lnRemoveFromPlaylist");
                                AppUtils.show(linearLayoutCompat4);
                                CoverInfoBinding coverInfoBinding9 = this.mViewBinding;
                                if (coverInfoBinding9 != null) {
                                    coverInfoBinding9.tvRemove.setText(R.string.remove_from_history);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                                throw null;
                            }
                        }
                    } else if (this.from.equals("FROM_SEARCH_ONLINE")) {
                    }
                } else if (this.from.equals("FROM_DOWNLOADED")) {
                    CoverInfoBinding coverInfoBinding10 = this.mViewBinding;
                    if (coverInfoBinding10 != null) {
                        LinearLayoutCompat linearLayoutCompat5 = coverInfoBinding10.lnDeleteFile;
                        Intrinsics.checkNotNullExpressionValue(linearLayoutCompat5, "mViewBinding.lnDeleteFile");
                        AppUtils.show(linearLayoutCompat5);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                        throw null;
                    }
                }
            } else if (this.from.equals("FROM_TRENDING")) {
            }
            CoverInfoBinding coverInfoBinding11 = this.mViewBinding;
            if (coverInfoBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                throw null;
            }
            LinearLayoutCompat linearLayoutCompat6 = coverInfoBinding11.lnDownload;
            Intrinsics.checkNotNullExpressionValue(linearLayoutCompat6, "mViewBinding.lnDownload");
            Song song7 = this.mSong;
            if (song7 != null) {
                // Download is offered only when the path starts with "http", which means the song
                // is not yet stored locally.
                AppUtils.setVisible(linearLayoutCompat6, StringsKt.startsWith(song7.path, "http", false), 8);
                CoverInfoBinding coverInfoBinding12 = this.mViewBinding;
                if (coverInfoBinding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                    throw null;
                }
                LinearLayoutCompat linearLayoutCompat7 = coverInfoBinding12.lnShare;
                Intrinsics.checkNotNullExpressionValue(linearLayoutCompat7, "mViewBinding.lnShare");
                Song song8 = this.mSong;
                if (song8 != null) {
                    String str3 = song8.path;
                    // Share is offered only when the path names an existing local file. This check
                    // touches the file system on the main thread.
                    AppUtils.setVisible(linearLayoutCompat7, new File(str3).exists(), 8);
                    CoverInfoBinding coverInfoBinding13 = this.mViewBinding;
                    if (coverInfoBinding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                        throw null;
                    }
                    LinearLayoutCompat linearLayoutCompat8 = coverInfoBinding13.lnShare;
                    Intrinsics.checkNotNullExpressionValue(linearLayoutCompat8, "mViewBinding.lnShare");
                    // Share is the only action that leaves the sheet open after the tap.
                    AppUtils.setOnSafeClick(linearLayoutCompat8, new ShareClickHandler(this));
                    CoverInfoBinding coverInfoBinding14 = this.mViewBinding;
                    if (coverInfoBinding14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                        throw null;
                    }
                    LinearLayoutCompat linearLayoutCompat9 = coverInfoBinding14.lnDownload;
                    Intrinsics.checkNotNullExpressionValue(linearLayoutCompat9, "mViewBinding.lnDownload");
                    AppUtils.setOnSafeClick(linearLayoutCompat9, new DownloadClickHandler(this));
                    CoverInfoBinding coverInfoBinding15 = this.mViewBinding;
                    if (coverInfoBinding15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                        throw null;
                    }
                    LinearLayoutCompat linearLayoutCompat10 = coverInfoBinding15.lnDeleteFile;
                    Intrinsics.checkNotNullExpressionValue(linearLayoutCompat10, "mViewBinding.lnDeleteFile");
                    AppUtils.setOnSafeClick(linearLayoutCompat10, new DeleteClickHandler(this));
                    CoverInfoBinding coverInfoBinding16 = this.mViewBinding;
                    if (coverInfoBinding16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                        throw null;
                    }
                    LinearLayoutCompat linearLayoutCompat11 = coverInfoBinding16.lnAddNextPlay;
                    Intrinsics.checkNotNullExpressionValue(linearLayoutCompat11, "mViewBinding.lnAddNextPlay");
                    AppUtils.setOnSafeClick(linearLayoutCompat11, new AddNextPlayClickHandler(this));
                    CoverInfoBinding coverInfoBinding17 = this.mViewBinding;
                    if (coverInfoBinding17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                        throw null;
                    }
                    LinearLayoutCompat linearLayoutCompat12 = coverInfoBinding17.lnAddToPlayingList;
                    Intrinsics.checkNotNullExpressionValue(linearLayoutCompat12, "mViewBinding.lnAddToPlayingList");
                    AppUtils.setOnSafeClick(linearLayoutCompat12, new AddToPlayingListClickHandler(this));
                    CoverInfoBinding coverInfoBinding18 = this.mViewBinding;
                    if (coverInfoBinding18 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                        throw null;
                    }
                    LinearLayoutCompat linearLayoutCompat13 = coverInfoBinding18.lnAddToPlaylist;
                    Intrinsics.checkNotNullExpressionValue(linearLayoutCompat13, "mViewBinding.lnAddToPlaylist");
                    AppUtils.setOnSafeClick(linearLayoutCompat13, new AddToPlaylistClickHandler(this));
                    CoverInfoBinding coverInfoBinding19 = this.mViewBinding;
                    if (coverInfoBinding19 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                        throw null;
                    }
                    LinearLayoutCompat linearLayoutCompat14 = coverInfoBinding19.lnRemoveFromPlaylist;
                    Intrinsics.checkNotNullExpressionValue(linearLayoutCompat14, "mViewBinding.lnRemoveFromPlaylist");
                    AppUtils.setOnSafeClick(linearLayoutCompat14, new RemoveFromPlaylistClickHandler(this));
                    return;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("mSong");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mSong");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
    }
}
