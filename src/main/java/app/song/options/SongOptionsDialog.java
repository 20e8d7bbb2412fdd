/*
 * Bottom sheet that shows one song's title, artist and thumbnail above a list of action rows, and
 * reports the chosen action, together with the song, to a SongOptionsListener. Callers build it
 * through newInstance, which puts the song and an origin string into the arguments. onCreateView
 * then inflates the layout into mViewBinding. onViewCreated reads the arguments, expands the
 * sheet, fills the header, picks the visible rows from the origin and the song's path, and
 * attaches one click handler per row. The handler classes reach back through listener and
 * requireSong, so mSong must be set before any row is clicked, and that happens only in
 * onViewCreated. If the arguments hold no song, the dialog dismisses itself instead.
 */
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

public final class SongOptionsDialog extends BottomSheetDialogFragment {
    public static final Companion Companion = new Companion(null);

    /**
     * Origin key that chooses which optional rows appear. onViewCreated overwrites it from the
     * ARG_FROM argument and falls back to this same value.
     */
    public String from = "FROM_DEVICE_LIST";
    /**
     * Receiver of every action, and it may stay null. In that case the row handlers skip the
     * callback but, except for share, still dismiss. Handlers read it at click time, so it can be
     * assigned after the view is created.
     */
    public SongOptionsListener listener;
    /**
     * Set in onCreateView and read throughout onViewCreated. Every read is null-checked and throws
     * UninitializedPropertyAccessException naming mViewBinding if onCreateView has not run.
     */
    public CoverInfoBinding mViewBinding;
    /**
     * Assigned in onViewCreated only after a song is found in the arguments; the click handlers
     * reach it through requireSong.
     */
    public Song mSong;

    /**
     * Holds the factory method. The single instance is the static Companion field, created through
     * the marker constructor, which ignores its argument.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Stores the song as a Parcelable under arg_media_info and the origin under ARG_FROM;
         * these keys must match the ones onViewCreated reads. Because they travel as fragment
         * arguments, the framework restores them when it recreates the dialog, for instance after
         * a configuration change.
         */
        public final SongOptionsDialog newInstance(Song song, String from) {
            Intrinsics.checkNotNullParameter(song, "song");
            Intrinsics.checkNotNullParameter(from, "from");
            SongOptionsDialog dialog = new SongOptionsDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("arg_media_info", song);
            bundle.putString("ARG_FROM", from);
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    /** The form Kotlin callers use: the same as Companion.newInstance. */
    public static SongOptionsDialog newInstance(Song song, String from) {
        return Companion.newInstance(song, from);
    }

    /**
     * Every method receives the dialog's song at the moment a row is clicked.
     * AddNextPlayClickHandler, AddToPlayingListClickHandler, DeleteClickHandler,
     * DownloadClickHandler and ShareClickHandler call onAddNextPlay, onAddToPlayingList, onDelete,
     * onDownload and onShare respectively.
     */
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
     * Static accessor used by the row handlers: it returns mSong or throws
     * UninitializedPropertyAccessException naming mSong. The throw helper never returns, so the
     * throw null after it is never reached; it only leaves the method with no path that lacks a
     * result.
     */
    public static final Song requireSong(SongOptionsDialog dialog) {
        Song song = dialog.mSong;
        if (song != null) {
            return song;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mSong");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // missingId tracks the id currently being looked up, so a failure names the first missing view in
        // layout order.
        View view = inflater.inflate(R.layout.dialog_option_song, container, false);
        int missingId = R.id.ivThumbnail;
        RoundedImageView ivThumbnail = view.findViewById(R.id.ivThumbnail);
        if (ivThumbnail != null) {
            missingId = R.id.lnAddNextPlay;
            LinearLayoutCompat lnAddNextPlay = view.findViewById(R.id.lnAddNextPlay);
            if (lnAddNextPlay != null) {
                missingId = R.id.lnAddToPlayingList;
                LinearLayoutCompat lnAddToPlayingList = view.findViewById(R.id.lnAddToPlayingList);
                if (lnAddToPlayingList != null) {
                    missingId = R.id.lnAddToPlaylist;
                    LinearLayoutCompat lnAddToPlaylist = view.findViewById(R.id.lnAddToPlaylist);
                    if (lnAddToPlaylist != null) {
                        missingId = R.id.lnDeleteFile;
                        LinearLayoutCompat lnDeleteFile = view.findViewById(R.id.lnDeleteFile);
                        if (lnDeleteFile != null) {
                            missingId = R.id.lnDownload;
                            LinearLayoutCompat lnDownload = view.findViewById(R.id.lnDownload);
                            if (lnDownload != null) {
                                missingId = R.id.lnRemoveFromPlaylist;
                                LinearLayoutCompat lnRemoveFromPlaylist = view.findViewById(R.id.lnRemoveFromPlaylist);
                                if (lnRemoveFromPlaylist != null) {
                                    missingId = R.id.lnShare;
                                    LinearLayoutCompat lnShare = view.findViewById(R.id.lnShare);
                                    if (lnShare != null) {
                                        missingId = R.id.tvRemove;
                                        TextView tvRemove = view.findViewById(R.id.tvRemove);
                                        if (tvRemove != null) {
                                            missingId = R.id.tvSubtitle;
                                            TextView tvSubtitle = view.findViewById(R.id.tvSubtitle);
                                            if (tvSubtitle != null) {
                                                missingId = R.id.tvTitle;
                                                TextView tvTitle = view.findViewById(R.id.tvTitle);
                                                if (tvTitle != null) {
                                                    missingId = R.id.viewBar;
                                                    View viewBar = view.findViewById(R.id.viewBar);
                                                    if (viewBar != null) {
                                                        // The inflated root itself becomes rootRow, so the
                                                        // layout root must be a LinearLayoutCompat or this
                                                        // cast throws ClassCastException. Keeping the
                                                        // binding in mViewBinding is what lets onViewCreated
                                                        // reach the views later.
                                                        CoverInfoBinding binding = new CoverInfoBinding((LinearLayoutCompat) view, ivThumbnail, lnAddNextPlay, lnAddToPlayingList, lnAddToPlaylist, lnDeleteFile, lnDownload, lnRemoveFromPlaylist, lnShare, tvRemove, tvSubtitle, tvTitle, viewBar);
                                                        Intrinsics.checkNotNullExpressionValue(binding, "DialogOptionSongBinding.\u2026flater, container, false)");
                                                        this.mViewBinding = binding;
                                                        LinearLayoutCompat root = binding.rootRow;
                                                        Intrinsics.checkNotNullExpressionValue(root, "mViewBinding.root");
                                                        return root;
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
        // Reached when any lookup returns null. The message carries the full resource name of the
        // id that failed; for example, it names tvRemove when every view before it in the chain
        // was found.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // getDialog can be null or a plain Dialog. The instanceof test turns any other type into
        // null, so the cast below cannot fail and the expand step is simply skipped.
        Dialog dialog = getDialog();
        if (!(dialog instanceof BottomSheetDialog)) {
            dialog = null;
        }
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        if (bottomSheetDialog != null) {
            BottomSheetBehavior<FrameLayout> behavior = bottomSheetDialog.getBehavior();
            if (behavior != null) {
                // Opening expanded shows the whole option list at once instead of stopping at the
                // sheet's collapsed peek height.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
        Bundle arguments = getArguments();
        // getParcelable returns null when the key is absent, for instance when the dialog was
        // built without newInstance.
        Song song = arguments != null ? (Song) arguments.getParcelable("arg_media_info") : null;
        Bundle originArguments = getArguments();
        // getString with a default covers a missing or null-valued key. The null check after it
        // covers the case where there are no arguments at all, so from is never null.
        String origin = originArguments != null ? originArguments.getString("ARG_FROM", "FROM_DEVICE_LIST") : null;
        if (origin == null) {
            origin = "FROM_DEVICE_LIST";
        }
        this.from = origin;
        // With no song there is nothing to show or act on. The dialog therefore closes and returns
        // before mSong is set or any click handler is attached; dismissAllowingStateLoss permits
        // this even after the host state has been saved.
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
        TextView tvTitle = coverInfoBinding.tvTitle;
        Intrinsics.checkNotNullExpressionValue(tvTitle, "mViewBinding.tvTitle");
        Song song2 = this.mSong;
        if (song2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSong");
            throw null;
        }
        tvTitle.setText(song2.title);
        CoverInfoBinding coverInfoBinding2 = this.mViewBinding;
        if (coverInfoBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
            throw null;
        }
        TextView tvSubtitle = coverInfoBinding2.tvSubtitle;
        Intrinsics.checkNotNullExpressionValue(tvSubtitle, "mViewBinding.tvSubtitle");
        Song song3 = this.mSong;
        if (song3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSong");
            throw null;
        }
        tvSubtitle.setText(song3.artist);
        Song song4 = this.mSong;
        if (song4 != null) {
            // A non-blank thumbnail is loaded remotely. Otherwise the picture is read from the
            // song's own path.
            if (!StringsKt.isBlank(song4.thumbnail)) {
                ImageLoader imageLoader = ImageLoader.INSTANCE;
                Context context = getContext();
                CoverInfoBinding coverInfoBinding3 = this.mViewBinding;
                if (coverInfoBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                    throw null;
                }
                RoundedImageView ivThumbnail = coverInfoBinding3.ivThumbnail;
                Intrinsics.checkNotNullExpressionValue(ivThumbnail, "mViewBinding.ivThumbnail");
                Song song5 = this.mSong;
                if (song5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSong");
                    throw null;
                }
                String thumbnail = song5.thumbnail;
                // Falls back to 144 px when the fragment has no context
                Context heightContext = getContext();
                int height = heightContext != null ? (int) AppUtils.dpToPx(heightContext, 50.0f) : 144;
                Context widthContext = getContext();
                imageLoader.loadUrl(context, null, ivThumbnail, thumbnail, widthContext != null ? (int) AppUtils.dpToPx(widthContext, 50.0f) : 144, height, R.drawable.icon_playlist_default, false, false, false, null, null, false, R.drawable.icon_playlist_default);
            } else {
                ImageLoader imageLoader = ImageLoader.INSTANCE;
                Song song6 = this.mSong;
                if (song6 != null) {
                    ImageSource imageSource = new ImageSource(song6.path);
                    CoverInfoBinding coverInfoBinding4 = this.mViewBinding;
                    if (coverInfoBinding4 != null) {
                        RoundedImageView ivThumbnail = coverInfoBinding4.ivThumbnail;
                        Intrinsics.checkNotNullExpressionValue(ivThumbnail, "mViewBinding.ivThumbnail");
                        Context context = getContext();
                        Context heightContext = getContext();
                        int height = heightContext != null ? (int) AppUtils.dpToPx(heightContext, 50.0f) : 144;
                        Context widthContext = getContext();
                        // Same 50 dp square request, 144 px fallback and default drawable as the
                        // remote branch; only the image source differs.
                        imageLoader.loadSource(context, null, ivThumbnail, imageSource, widthContext != null ? (int) AppUtils.dpToPx(widthContext, 50.0f) : 144, height, R.drawable.icon_playlist_default, false, false, R.drawable.icon_playlist_default);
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
            LinearLayoutCompat lnDeleteFile = coverInfoBinding5.lnDeleteFile;
            Intrinsics.checkNotNullExpressionValue(lnDeleteFile, "mViewBinding.lnDeleteFile");
            // Delete and remove rows start hidden every time the dialog opens. The origin check
            // below then shows at most one of them, so any origin it does not list leaves both
            // hidden.
            AppUtils.hide(lnDeleteFile);
            CoverInfoBinding coverInfoBinding6 = this.mViewBinding;
            if (coverInfoBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                throw null;
            }
            LinearLayoutCompat lnRemoveFromPlaylist = coverInfoBinding6.lnRemoveFromPlaylist;
            Intrinsics.checkNotNullExpressionValue(lnRemoveFromPlaylist, "mViewBinding.lnRemoveFromPlaylist");
            AppUtils.hide(lnRemoveFromPlaylist);
            // The string switch compares hash codes first and then confirms with equals, so only
            // an exact origin string selects a branch. FROM_DETAIL_PLAYLIST shows the remove row
            // with its layout label, and FROM_HISTORY shows it relabelled to remove_from_history.
            // FROM_DOWNLOADED shows the delete row. FROM_TRENDING and FROM_SEARCH_ONLINE have
            // empty branches, so they keep both rows hidden, as the FROM_DEVICE_LIST default does.
            int hashCode = this.from.hashCode();
            if (hashCode != -1567267302) {
                if (hashCode != -1388677412) {
                    if (hashCode != -1317220107) {
                        if (hashCode != -1246831393) {
                            if (hashCode == 1834005355 && this.from.equals("FROM_DETAIL_PLAYLIST")) {
                                CoverInfoBinding coverInfoBinding7 = this.mViewBinding;
                                if (coverInfoBinding7 != null) {
                                    LinearLayoutCompat removeRow = coverInfoBinding7.lnRemoveFromPlaylist;
                                    Intrinsics.checkNotNullExpressionValue(removeRow, "mViewBinding.lnRemoveFromPlaylist");
                                    AppUtils.show(removeRow);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                                    throw null;
                                }
                            }
                        } else if (this.from.equals("FROM_HISTORY")) {
                            CoverInfoBinding coverInfoBinding8 = this.mViewBinding;
                            if (coverInfoBinding8 != null) {
                                LinearLayoutCompat removeRow = coverInfoBinding8.lnRemoveFromPlaylist;
                                Intrinsics.checkNotNullExpressionValue(removeRow, "mViewBinding.lnRemoveFromPlaylist");
                                AppUtils.show(removeRow);
                                CoverInfoBinding coverInfoBinding9 = this.mViewBinding;
                                if (coverInfoBinding9 != null) {
                                    // Only this origin changes tvRemove's text. The view is
                                    // inflated afresh in each onCreateView, so other origins keep
                                    // the text from the layout.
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
                        LinearLayoutCompat deleteRow = coverInfoBinding10.lnDeleteFile;
                        Intrinsics.checkNotNullExpressionValue(deleteRow, "mViewBinding.lnDeleteFile");
                        AppUtils.show(deleteRow);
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
            LinearLayoutCompat lnDownload = coverInfoBinding11.lnDownload;
            Intrinsics.checkNotNullExpressionValue(lnDownload, "mViewBinding.lnDownload");
            Song song7 = this.mSong;
            if (song7 != null) {
                // Download appears only when the path starts with http, compared case-sensitively.
                // A path beginning https passes, while a storage path such as
                // /storage/music/a.mp3, or one beginning HTTP, leaves the row GONE.
                AppUtils.setVisible(lnDownload, StringsKt.startsWith(song7.path, "http", false), View.GONE);
                CoverInfoBinding coverInfoBinding12 = this.mViewBinding;
                if (coverInfoBinding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                    throw null;
                }
                LinearLayoutCompat lnShare = coverInfoBinding12.lnShare;
                Intrinsics.checkNotNullExpressionValue(lnShare, "mViewBinding.lnShare");
                Song song8 = this.mSong;
                if (song8 != null) {
                    String path = song8.path;
                    // Share appears only if the path names a file that exists on this device,
                    // checked with java.io.File when the dialog opens. An http path normally names
                    // no such file, so remote songs usually show download but not share.
                    AppUtils.setVisible(lnShare, new File(path).exists(), View.GONE);
                    CoverInfoBinding coverInfoBinding13 = this.mViewBinding;
                    if (coverInfoBinding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                        throw null;
                    }
                    LinearLayoutCompat shareRow = coverInfoBinding13.lnShare;
                    Intrinsics.checkNotNullExpressionValue(shareRow, "mViewBinding.lnShare");
                    // Handlers are attached to every row, including rows hidden above; a GONE row
                    // cannot be clicked, so only visible rows fire. Each handler keeps a reference
                    // to this dialog and reads listener and mSong when it is clicked, not now.
                    AppUtils.setOnSafeClick(shareRow, new ShareClickHandler(this));
                    CoverInfoBinding coverInfoBinding14 = this.mViewBinding;
                    if (coverInfoBinding14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                        throw null;
                    }
                    LinearLayoutCompat downloadRow = coverInfoBinding14.lnDownload;
                    Intrinsics.checkNotNullExpressionValue(downloadRow, "mViewBinding.lnDownload");
                    AppUtils.setOnSafeClick(downloadRow, new DownloadClickHandler(this));
                    CoverInfoBinding coverInfoBinding15 = this.mViewBinding;
                    if (coverInfoBinding15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                        throw null;
                    }
                    LinearLayoutCompat deleteRow = coverInfoBinding15.lnDeleteFile;
                    Intrinsics.checkNotNullExpressionValue(deleteRow, "mViewBinding.lnDeleteFile");
                    AppUtils.setOnSafeClick(deleteRow, new DeleteClickHandler(this));
                    CoverInfoBinding coverInfoBinding16 = this.mViewBinding;
                    if (coverInfoBinding16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                        throw null;
                    }
                    LinearLayoutCompat addNextPlayRow = coverInfoBinding16.lnAddNextPlay;
                    Intrinsics.checkNotNullExpressionValue(addNextPlayRow, "mViewBinding.lnAddNextPlay");
                    AppUtils.setOnSafeClick(addNextPlayRow, new AddNextPlayClickHandler(this));
                    CoverInfoBinding coverInfoBinding17 = this.mViewBinding;
                    if (coverInfoBinding17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                        throw null;
                    }
                    LinearLayoutCompat addToPlayingListRow = coverInfoBinding17.lnAddToPlayingList;
                    Intrinsics.checkNotNullExpressionValue(addToPlayingListRow, "mViewBinding.lnAddToPlayingList");
                    AppUtils.setOnSafeClick(addToPlayingListRow, new AddToPlayingListClickHandler(this));
                    CoverInfoBinding coverInfoBinding18 = this.mViewBinding;
                    if (coverInfoBinding18 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                        throw null;
                    }
                    LinearLayoutCompat addToPlaylistRow = coverInfoBinding18.lnAddToPlaylist;
                    Intrinsics.checkNotNullExpressionValue(addToPlaylistRow, "mViewBinding.lnAddToPlaylist");
                    AppUtils.setOnSafeClick(addToPlaylistRow, new AddToPlaylistClickHandler(this));
                    CoverInfoBinding coverInfoBinding19 = this.mViewBinding;
                    if (coverInfoBinding19 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                        throw null;
                    }
                    LinearLayoutCompat removeRow = coverInfoBinding19.lnRemoveFromPlaylist;
                    Intrinsics.checkNotNullExpressionValue(removeRow, "mViewBinding.lnRemoveFromPlaylist");
                    AppUtils.setOnSafeClick(removeRow, new RemoveFromPlaylistClickHandler(this));
                    return;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("mSong");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mSong");
        throw null;
    }
}
