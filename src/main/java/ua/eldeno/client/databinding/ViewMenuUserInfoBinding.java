/*
 * Gives typed access to the menu's user info block: the avatar, the edit profile text and the user
 * name. inflate always inflates detached and optionally adds the root to the parent, then passes
 * it to bind. bind checks each required child in a fixed order and throws on the first one absent,
 * so a returned binding holds every view non-null. The menuUserInfo field refers to the root
 * itself.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class ViewMenuUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final ConstraintLayout menuUserInfo;

  @NonNull
  public final AppCompatTextView tvEditProfile;

  @NonNull
  public final AppCompatTextView tvUserName;

  private ViewMenuUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull ConstraintLayout menuUserInfo,
      @NonNull AppCompatTextView tvEditProfile, @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.menuUserInfo = menuUserInfo;
    this.tvEditProfile = tvEditProfile;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent gives a detached view without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_menu_user_info, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a null parent with true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order avatar, edit profile, user name; id is updated before each search
    // so the failure message names the first view missing.
    missingId: {
      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // the root view itself is the menu_user_info layout
      ConstraintLayout menuUserInfo = (ConstraintLayout) rootView;

      id = R.id.tv_edit_profile;
      AppCompatTextView tvEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfile == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // menuUserInfo and rootView are the same object, so getRoot() and menuUserInfo can be used
      // interchangeably.
      return new ViewMenuUserInfoBinding((ConstraintLayout) rootView, ivAvatar, menuUserInfo,
          tvEditProfile, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
