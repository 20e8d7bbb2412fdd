/*
 * Holds the views of one search suggestion row: an icon, the suggestion text and a button that
 * applies the query. The constructor only stores the views it is given, and getRoot returns the
 * row's LinearLayoutCompat.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one search suggestion row (adapter_search_suggestion_item).
 */
public final class AdapterSearchSuggestionItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final AppCompatImageView ivApplyQuery;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvResult;

  public AdapterSearchSuggestionItemBinding(@NonNull LinearLayoutCompat root,
      @NonNull AppCompatImageView ivApplyQuery, @NonNull AppCompatImageView ivIcon,
      @NonNull TextView tvResult) {
    // Both images are AppCompatImageViews, so a caller that swaps ivApplyQuery and ivIcon gets no
    // error.
    this.root = root;
    this.ivApplyQuery = ivApplyQuery;
    this.ivIcon = ivIcon;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
