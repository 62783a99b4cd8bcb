/*
 * Binds the fragment_news layout to typed fields, including a nested ViewHeaderBinding for the
 * view with id header. inflate produces the view tree and passes its root to bind. bind resolves
 * seven children by id, wrapping the header view through ViewHeaderBinding.bind as soon as it is
 * found, and then builds the instance. The first id that cannot be found ends the lookup with a
 * NullPointerException naming it.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnOpenNotifications;

  /**
   * A ConstraintLayout Group, which sets the visibility of the views it references together rather
   * than being drawn itself.
   */
  @NonNull
  public final Group emptyNewsGroup;

  /**
   * Holds the ViewHeaderBinding built from the view with id header, not that view itself.
   */
  @NonNull
  public final ViewHeaderBinding header;

  @NonNull
  public final AppCompatImageView ivDog;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final AppCompatTextView tvEmptyNews;

  private FragmentNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnOpenNotifications, @NonNull Group emptyNewsGroup,
      @NonNull ViewHeaderBinding header, @NonNull AppCompatImageView ivDog,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvNews,
      @NonNull AppCompatTextView tvEmptyNews) {
    this.rootView = rootView;
    this.btnOpenNotifications = btnOpenNotifications;
    this.emptyNewsGroup = emptyNewsGroup;
    this.header = header;
    this.ivDog = ivDog;
    this.progressBar = progressBar;
    this.rvNews = rvNews;
    this.tvEmptyNews = tvEmptyNews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is absent.
    int id;
    missingId: {
      id = R.id.btn_open_notifications;
      AppCompatImageView btnOpenNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenNotifications == null) {
        break missingId;
      }

      id = R.id.empty_news_group;
      Group emptyNewsGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyNewsGroup == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View because only its presence is checked here. Typed access comes
      // from the ViewHeaderBinding made on the next step.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the header is bound even when a later child such as
      // rv_news turns out to be missing and the method throws.
      ViewHeaderBinding binding_header = ViewHeaderBinding.bind(header);

      id = R.id.iv_dog;
      AppCompatImageView ivDog = ViewBindings.findChildViewById(rootView, id);
      if (ivDog == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_news;
      // This lookup succeeds only if the view with id rv_news is a RecyclerView; a different type
      // throws ClassCastException at this assignment.
      RecyclerView rvNews = ViewBindings.findChildViewById(rootView, id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.tv_empty_news;
      AppCompatTextView tvEmptyNews = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyNews == null) {
        break missingId;
      }

      return new FragmentNewsBinding((ConstraintLayout) rootView, btnOpenNotifications,
          emptyNewsGroup, binding_header, ivDog, progressBar, rvNews, tvEmptyNews);
    }
    // Every lookup above breaks out to here, so if only tv_empty_news is absent, id names
    // tv_empty_news.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
