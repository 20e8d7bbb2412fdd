/*
 * Holds typed references to the search screen's views: the query box, the clear and back buttons,
 * the player frame, two lists and a message text. inflate builds the tree without a parent, finds
 * each view by id and passes them to the constructor in parameter order. getRoot returns the top
 * FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.fenvaria.play.R;

/**
 * Binding for the search screen (activity_search): the query box, the suggestion list and the
 * result list.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final FrameLayout framePlayer;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivBackgroundForeground;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final RecyclerView rcvSearchResult;

  @NonNull
  public final RecyclerView rcvSuggestion;

  @NonNull
  public final TextView tvMessage;

  public ActivitySearchBinding(@NonNull FrameLayout root, @NonNull EditText edtSearch,
      @NonNull FrameLayout framePlayer, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivBackgroundForeground,
      @NonNull AppCompatImageView ivClear, @NonNull RecyclerView rcvSearchResult,
      @NonNull RecyclerView rcvSuggestion, @NonNull TextView tvMessage) {
    // Fields are assigned once and never change, so a binding stays tied to one inflated tree.
    this.root = root;
    this.edtSearch = edtSearch;
    this.framePlayer = framePlayer;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivBackgroundForeground = ivBackgroundForeground;
    this.ivClear = ivClear;
    this.rcvSearchResult = rcvSearchResult;
    this.rcvSuggestion = rcvSuggestion;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated detached, with no parent, so nothing is added to any container here.
    View root = inflater.inflate(R.layout.activity_search, null, false);
    // findViewById is generic, so each result is cast to the type of its parameter. An id moved to
    // a view of another type fails with ClassCastException. rcvSearchResult and rcvSuggestion are
    // both RecyclerViews, so swapping their ids would compile and run, and each list would show in
    // the other's view.
    return new ActivitySearchBinding((FrameLayout) root, root.findViewById(R.id.edtSearch),
        root.findViewById(R.id.framePlayer), root.findViewById(R.id.ivBack),
        root.findViewById(R.id.ivBackground), root.findViewById(R.id.ivBackgroundForeground),
        root.findViewById(R.id.ivClear), root.findViewById(R.id.rcvSearchResult),
        root.findViewById(R.id.rcvSuggestion), root.findViewById(R.id.tvMessage));
  }
}
