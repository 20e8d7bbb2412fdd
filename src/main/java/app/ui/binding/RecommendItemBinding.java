package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.fenvaria.play.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for one recommended song row; the row has the search result row's views
 * (adapter_search_result_item).
 */
public final class RecommendItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final RoundedImageView ivThumbnail;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final AppCompatTextView tvOwner;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Views are looked up in the constructor, so any row passed in must carry the five ids; a
   * missing one leaves its field null.
   */
  public RecommendItemBinding(@NonNull LinearLayoutCompat root) {
    this.root = root;
    this.ivMore = root.findViewById(R.id.ivMore);
    this.ivThumbnail = root.findViewById(R.id.ivThumbnail);
    this.tvDuration = root.findViewById(R.id.tvDuration);
    this.tvOwner = root.findViewById(R.id.tvOwner);
    this.tvTitle = root.findViewById(R.id.tvTitle);
  }

  @NonNull
  public static RecommendItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // This reuses the search result layout, so the row matches AdapterSearchResultItemBinding's
    // row. Its tvDot view is present but not bound here.
    View root = inflater.inflate(R.layout.adapter_search_result_item, parent, attachToParent);
    return new RecommendItemBinding((LinearLayoutCompat) root);
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
