/*
 * Connects the user-profile layout to typed fields: nine clickable rows, a header, three images, a
 * switch and five text views. `inflate` builds the view tree from the layout resource and passes
 * it to `bind`. `bind` searches for each child by ID in a fixed order, turns the header into a
 * nested binding, and then calls the private constructor. Since that constructor is called only
 * from `bind`, a returned binding has every field set to a view from the tree. The first missing
 * child ends binding with an exception that names its ID.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class FragmentUserProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The row fields are typed as plain `LinearLayout`, so the view found under each ID must be a
   * `LinearLayout` or a subclass of it; otherwise the assignment in `bind` throws
   * `ClassCastException`.
   */
  @NonNull
  public final LinearLayout btnAdvertMessages;

  @NonNull
  public final LinearLayout btnBirthday;

  @NonNull
  public final LinearLayout btnEmail;

  @NonNull
  public final LinearLayout btnExit;

  @NonNull
  public final LinearLayout btnJoinToBeta;

  @NonNull
  public final LinearLayout btnLanguage;

  @NonNull
  public final LinearLayout btnName;

  @NonNull
  public final LinearLayout btnPhone;

  @NonNull
  public final LinearLayout btnRemoveAccount;

  /**
   * Nested binding built from the header view, so the header's children are reached as its fields
   * instead of through separate lookups here.
   */
  @NonNull
  public final ViewHeaderBinding header;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivFlag;

  @NonNull
  public final AppCompatImageView ivPencil;

  /**
   * A `SwitchCompat`, unlike the other rows; its row `btnAdvertMessages` is looked up separately,
   * so the two are distinct views.
   */
  @NonNull
  public final SwitchCompat swAdvertMessages;

  @NonNull
  public final AppCompatTextView tvBirthday;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvLanguage;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvUserName;

  /**
   * Private and reached only from `bind`, which has already checked every argument; the
   * constructor only stores the values.
   */
  private FragmentUserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAdvertMessages, @NonNull LinearLayout btnBirthday,
      @NonNull LinearLayout btnEmail, @NonNull LinearLayout btnExit,
      @NonNull LinearLayout btnJoinToBeta, @NonNull LinearLayout btnLanguage,
      @NonNull LinearLayout btnName, @NonNull LinearLayout btnPhone,
      @NonNull LinearLayout btnRemoveAccount, @NonNull ViewHeaderBinding header,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivFlag,
      @NonNull AppCompatImageView ivPencil, @NonNull SwitchCompat swAdvertMessages,
      @NonNull AppCompatTextView tvBirthday, @NonNull AppCompatTextView tvEmail,
      @NonNull AppCompatTextView tvLanguage, @NonNull AppCompatTextView tvPhone,
      @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.btnAdvertMessages = btnAdvertMessages;
    this.btnBirthday = btnBirthday;
    this.btnEmail = btnEmail;
    this.btnExit = btnExit;
    this.btnJoinToBeta = btnJoinToBeta;
    this.btnLanguage = btnLanguage;
    this.btnName = btnName;
    this.btnPhone = btnPhone;
    this.btnRemoveAccount = btnRemoveAccount;
    this.header = header;
    this.ivAvatar = ivAvatar;
    this.ivFlag = ivFlag;
    this.ivPencil = ivPencil;
    this.swAdvertMessages = swAdvertMessages;
    this.tvBirthday = tvBirthday;
    this.tvEmail = tvEmail;
    this.tvLanguage = tvLanguage;
    this.tvPhone = tvPhone;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params from the root's `layout_` attributes are not
   * created; use the three-argument form when the container is known.
   */
  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `false` keeps the root detached during inflation, and the parent, if present, only informs
    // layout params. The root is added afterwards only when `attachToParent` is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs nineteen lookups in the order below and stops at the first miss, leaving that ID in `id`.
   * For example, if `btn_join_to_beta` were absent, the four rows before it would be found, and
   * `btn_language` through `tv_user_name` would never be searched.
   */
  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_advert_messages;
      LinearLayout btnAdvertMessages = ViewBindings.findChildViewById(rootView, id);
      if (btnAdvertMessages == null) {
        break missingId;
      }

      id = R.id.btn_birthday;
      LinearLayout btnBirthday = ViewBindings.findChildViewById(rootView, id);
      if (btnBirthday == null) {
        break missingId;
      }

      id = R.id.btn_email;
      LinearLayout btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      LinearLayout btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_join_to_beta;
      LinearLayout btnJoinToBeta = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinToBeta == null) {
        break missingId;
      }

      id = R.id.btn_language;
      LinearLayout btnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.btn_name;
      LinearLayout btnName = ViewBindings.findChildViewById(rootView, id);
      if (btnName == null) {
        break missingId;
      }

      id = R.id.btn_phone;
      LinearLayout btnPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.btn_remove_account;
      LinearLayout btnRemoveAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAccount == null) {
        break missingId;
      }

      id = R.id.header;
      // Kept as a plain `View` because it is used only to create the nested header binding on the
      // next lines.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header binding is built in the middle of the sequence, so a failure inside it stops
      // binding before the image, switch and text lookups run.
      ViewHeaderBinding binding_header = ViewHeaderBinding.bind(header);

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      AppCompatImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.iv_pencil;
      AppCompatImageView ivPencil = ViewBindings.findChildViewById(rootView, id);
      if (ivPencil == null) {
        break missingId;
      }

      id = R.id.sw_advert_messages;
      // The generic lookup casts to the declared type, so a view with this ID that is not a
      // `SwitchCompat` throws `ClassCastException` here.
      SwitchCompat swAdvertMessages = ViewBindings.findChildViewById(rootView, id);
      if (swAdvertMessages == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      AppCompatTextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_email;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_language;
      AppCompatTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only after every lookup passes; the cast requires the root passed to `bind` to be
      // a `ConstraintLayout`.
      return new FragmentUserProfileBinding((ConstraintLayout) rootView, btnAdvertMessages,
          btnBirthday, btnEmail, btnExit, btnJoinToBeta, btnLanguage, btnName, btnPhone,
          btnRemoveAccount, binding_header, ivAvatar, ivFlag, ivPencil, swAdvertMessages,
          tvBirthday, tvEmail, tvLanguage, tvPhone, tvUserName);
    }
    // Turns the integer ID into a `package:type/entry` resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of `bind` and `inflate` never see a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
