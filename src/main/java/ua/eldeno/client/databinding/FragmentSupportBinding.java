/*
 * Connects the support layout to typed references for its four contact rows and its header.
 * `inflate` builds the view tree from the layout resource and passes it to `bind`. `bind` finds
 * each child by ID, turns the header view into a nested binding, and then calls the private
 * constructor. A missing child raises an exception that names its ID.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class FragmentSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat btnCallSupport;

  @NonNull
  public final LinearLayoutCompat btnFacebook;

  @NonNull
  public final LinearLayoutCompat btnTelegram;

  @NonNull
  public final LinearLayoutCompat btnViber;

  /**
   * Nested binding, so the header's inner views are reached through this field rather than looked
   * up again.
   */
  @NonNull
  public final ViewHeaderBinding header;

  private FragmentSupportBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat btnCallSupport, @NonNull LinearLayoutCompat btnFacebook,
      @NonNull LinearLayoutCompat btnTelegram, @NonNull LinearLayoutCompat btnViber,
      @NonNull ViewHeaderBinding header) {
    this.rootView = rootView;
    this.btnCallSupport = btnCallSupport;
    this.btnFacebook = btnFacebook;
    this.btnTelegram = btnTelegram;
    this.btnViber = btnViber;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `false` keeps the new root detached even when a parent is given; the parent only supplies
    // layout params. Attaching follows only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the five children in the order written and stops at the first one missing; `id` keeps
   * that child's ID for the message below. For example, with `btn_telegram` absent, the
   * call-support and Facebook rows are found and the Viber row and header are never checked.
   */
  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_call_support;
      LinearLayoutCompat btnCallSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnCallSupport == null) {
        break missingId;
      }

      id = R.id.btn_facebook;
      LinearLayoutCompat btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_telegram;
      LinearLayoutCompat btnTelegram = ViewBindings.findChildViewById(rootView, id);
      if (btnTelegram == null) {
        break missingId;
      }

      id = R.id.btn_viber;
      LinearLayoutCompat btnViber = ViewBindings.findChildViewById(rootView, id);
      if (btnViber == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested header binding runs its own lookups inside the header view, so a header missing
      // its own children fails here rather than in this class's checks.
      ViewHeaderBinding binding_header = ViewHeaderBinding.bind(header);

      // Reached only after all lookups pass; the cast requires the root itself to be a
      // `LinearLayoutCompat`.
      return new FragmentSupportBinding((LinearLayoutCompat) rootView, btnCallSupport, btnFacebook,
          btnTelegram, btnViber, binding_header);
    }
    // The resource name in `package:type/entry` form makes the exception message readable instead
    // of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
