/*
 * Holds the views of one search result row. The class defines no inflate method: whoever creates
 * it finds the seven views and passes them to the constructor, and getRoot returns the row's
 * LinearLayoutCompat.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for one search result row (adapter_search_result_item).
 */
public final class AdapterSearchResultItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final AppCompatImageView ivMore;

  /**
   * The thumbnail is a RoundedImageView from the makeramen library, not a plain image view.
   */
  @NonNull
  public final RoundedImageView ivThumbnail;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final AppCompatTextView tvOwner;

  @NonNull
  public final AppCompatTextView tvTitle;

  public AdapterSearchResultItemBinding(@NonNull LinearLayoutCompat root,
      @NonNull AppCompatImageView ivMore, @NonNull RoundedImageView ivThumbnail,
      @NonNull TextView tvDot, @NonNull TextView tvDuration, @NonNull AppCompatTextView tvOwner,
      @NonNull AppCompatTextView tvTitle) {
    // The constructor stores the given views as they are, with no lookups and no checks. tvTitle
    // and tvOwner must be AppCompatTextViews, while tvDot and tvDuration may be any TextView.
    this.root = root;
    this.ivMore = ivMore;
    this.ivThumbnail = ivThumbnail;
    this.tvDot = tvDot;
    this.tvDuration = tvDuration;
    this.tvOwner = tvOwner;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
