/*
 * Wraps the saved-places screen layout so callers reach its views through typed fields instead of
 * repeated id lookups. A caller either calls inflate, which inflates
 * R.layout.fragment_saved_places and hands the new tree to bind, or calls bind directly on a tree
 * it already has. bind finds each required child by id in a fixed order and wraps the included
 * header in its own binding. Only then does it build the object through the private constructor.
 * If any lookup returns null, no binding is created and a NullPointerException naming the missing
 * id is thrown instead.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

// viewbinding fragment_saved_places
public final class FragmentSavedPlacesBinding implements ViewBinding {

    /**
     * Fields are public and final, assigned once by the constructor from views that bind has
     * already checked, so each one is non-null for the life of the binding.
     */
    public final LinearLayout addHomeContainer;
    public final LinearLayout addPlaceContainer;
    public final LinearLayout addWorkContainer;
    public final LinearLayout dogContainer;
    /**
     * This is a nested binding for the included header layout, not a View; the header's own views
     * are reached through that binding.
     */
    public final ViewHeaderBinding header;
    public final AppCompatImageView ivDog;
    public final AppCompatImageView ivHome;
    public final AppCompatImageView ivPlace;
    public final AppCompatImageView ivWork;
    /**
     * This class only looks the list up; it sets no adapter or layout manager on it.
     */
    public final RecyclerView rvFavoritePlaces;
    public final AppCompatTextView tvAddHome;
    public final AppCompatTextView tvAddPlace;
    public final AppCompatTextView tvAddWork;
    public final AppCompatTextView tvBody;
    public final AppCompatTextView tvHomeAddress;
    public final AppCompatTextView tvPlaceAddress;
    public final AppCompatTextView tvWorkAddress;

    /**
     * The top-level view of the tree, reached only through getRoot; bind fills it by casting the
     * tree's root to LinearLayoutCompat.
     */
    private final LinearLayoutCompat rootView;

    /**
     * Private, so instances come only from bind, which passes views it has checked for null in
     * this same parameter order.
     */
    private FragmentSavedPlacesBinding(
            final LinearLayoutCompat rootView,
            final LinearLayout addHomeContainer,
            final LinearLayout addPlaceContainer,
            final LinearLayout addWorkContainer,
            final LinearLayout dogContainer,
            final ViewHeaderBinding header,
            final AppCompatImageView ivDog,
            final AppCompatImageView ivHome,
            final AppCompatImageView ivPlace,
            final AppCompatImageView ivWork,
            final RecyclerView rvFavoritePlaces,
            final AppCompatTextView tvAddHome,
            final AppCompatTextView tvAddPlace,
            final AppCompatTextView tvAddWork,
            final AppCompatTextView tvBody,
            final AppCompatTextView tvHomeAddress,
            final AppCompatTextView tvPlaceAddress,
            final AppCompatTextView tvWorkAddress
    ) {
        this.rootView = rootView;
        this.addHomeContainer = addHomeContainer;
        this.addPlaceContainer = addPlaceContainer;
        this.addWorkContainer = addWorkContainer;
        this.dogContainer = dogContainer;
        this.header = header;
        this.ivDog = ivDog;
        this.ivHome = ivHome;
        this.ivPlace = ivPlace;
        this.ivWork = ivWork;
        this.rvFavoritePlaces = rvFavoritePlaces;
        this.tvAddHome = tvAddHome;
        this.tvAddPlace = tvAddPlace;
        this.tvAddWork = tvAddWork;
        this.tvBody = tvBody;
        this.tvHomeAddress = tvHomeAddress;
        this.tvPlaceAddress = tvPlaceAddress;
        this.tvWorkAddress = tvWorkAddress;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayoutCompat so callers get the concrete root
     * without a cast.
     */
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static FragmentSavedPlacesBinding inflate(final LayoutInflater inflater) {
        // With no parent, the layout params of the layout's root element are not resolved against
        // any parent, and the new tree stays detached.
        return inflate(inflater, null, false);
    }

    public static FragmentSavedPlacesBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // The inflater always gets false here so that it returns the layout's own root rather than
        // the parent; a non-null parent is still used to build layout params for that root.
        final View root = inflater.inflate(R.layout.fragment_saved_places, parent, false);
        // Attaching is done by hand after inflation, so parent must be non-null whenever
        // attachToParent is true, or this call throws NullPointerException.
        if (attachToParent) parent.addView(root);
        // bind receives the inflated root, not the parent, so its cast needs the layout's top
        // element to be a LinearLayoutCompat.
        return bind(root);
    }

    public static FragmentSavedPlacesBinding bind(final View rootView) {
        // id holds the resource id of the latest lookup; it is set after each lookup and before
        // that lookup's null check, so when a check fails it names exactly the missing view.
        int id;
        // findChildViewById looks under rootView for the id and returns null if none exists; the
        // generic result is cast to the local's type on assignment, so a view of another class
        // fails with ClassCastException rather than the missing-view error.
        final LinearLayout addHomeContainer = ViewBindings.findChildViewById(rootView, R.id.add_home_container);
        id = R.id.add_home_container;
        // The nested ifs form one success path: the constructor runs only when all seventeen
        // lookups succeed, and the first null skips every later lookup and falls through to the
        // throw after the block.
        if (addHomeContainer != null) {
            final LinearLayout addPlaceContainer = ViewBindings.findChildViewById(rootView, R.id.add_place_container);
            id = R.id.add_place_container;
            if (addPlaceContainer != null) {
                final LinearLayout addWorkContainer = ViewBindings.findChildViewById(rootView, R.id.add_work_container);
                id = R.id.add_work_container;
                if (addWorkContainer != null) {
                    final LinearLayout dogContainer = ViewBindings.findChildViewById(rootView, R.id.dog_container);
                    id = R.id.dog_container;
                    if (dogContainer != null) {
                        // The header is an included layout, so it is first found as a plain View
                        // under the include's id and only wrapped once found.
                        final View headerView = ViewBindings.findChildViewById(rootView, R.id.header);
                        id = R.id.header;
                        if (headerView != null) {
                            // The header binding is created right away, before the remaining
                            // lookups; if a later view is missing, it is simply dropped along with
                            // everything else.
                            final ViewHeaderBinding header = ViewHeaderBinding.bind(headerView);
                            final AppCompatImageView ivDog = ViewBindings.findChildViewById(rootView, R.id.iv_dog);
                            id = R.id.iv_dog;
                            if (ivDog != null) {
                                // For example, if iv_home is absent, ivDog has already passed,
                                // this lookup returns null, id is now R.id.iv_home, and control
                                // drops straight to the throw with that id.
                                final AppCompatImageView ivHome = ViewBindings.findChildViewById(rootView, R.id.iv_home);
                                id = R.id.iv_home;
                                if (ivHome != null) {
                                    final AppCompatImageView ivPlace = ViewBindings.findChildViewById(rootView, R.id.iv_place);
                                    id = R.id.iv_place;
                                    if (ivPlace != null) {
                                        final AppCompatImageView ivWork = ViewBindings.findChildViewById(rootView, R.id.iv_work);
                                        id = R.id.iv_work;
                                        if (ivWork != null) {
                                            final RecyclerView rvFavoritePlaces = ViewBindings.findChildViewById(rootView, R.id.rv_favorite_places);
                                            id = R.id.rv_favorite_places;
                                            if (rvFavoritePlaces != null) {
                                                final AppCompatTextView tvAddHome = ViewBindings.findChildViewById(rootView, R.id.tv_add_home);
                                                id = R.id.tv_add_home;
                                                if (tvAddHome != null) {
                                                    final AppCompatTextView tvAddPlace = ViewBindings.findChildViewById(rootView, R.id.tv_add_place);
                                                    id = R.id.tv_add_place;
                                                    if (tvAddPlace != null) {
                                                        final AppCompatTextView tvAddWork = ViewBindings.findChildViewById(rootView, R.id.tv_add_work);
                                                        id = R.id.tv_add_work;
                                                        if (tvAddWork != null) {
                                                            final AppCompatTextView tvBody = ViewBindings.findChildViewById(rootView, R.id.tv_body);
                                                            id = R.id.tv_body;
                                                            if (tvBody != null) {
                                                                final AppCompatTextView tvHomeAddress = ViewBindings.findChildViewById(rootView, R.id.tv_home_address);
                                                                id = R.id.tv_home_address;
                                                                if (tvHomeAddress != null) {
                                                                    final AppCompatTextView tvPlaceAddress = ViewBindings.findChildViewById(rootView, R.id.tv_place_address);
                                                                    id = R.id.tv_place_address;
                                                                    if (tvPlaceAddress != null) {
                                                                        final AppCompatTextView tvWorkAddress = ViewBindings.findChildViewById(rootView, R.id.tv_work_address);
                                                                        id = R.id.tv_work_address;
                                                                        if (tvWorkAddress != null) {
                                                                            // The root is cast to LinearLayoutCompat without a
                                                                            // check, so a tree whose top view is another type
                                                                            // raises ClassCastException instead of the
                                                                            // missing-view error.
                                                                            return new FragmentSavedPlacesBinding(
                                                                                    (LinearLayoutCompat) rootView,
                                                                                    addHomeContainer,
                                                                                    addPlaceContainer,
                                                                                    addWorkContainer,
                                                                                    dogContainer,
                                                                                    header,
                                                                                    ivDog,
                                                                                    ivHome,
                                                                                    ivPlace,
                                                                                    ivWork,
                                                                                    rvFavoritePlaces,
                                                                                    tvAddHome,
                                                                                    tvAddPlace,
                                                                                    tvAddWork,
                                                                                    tvBody,
                                                                                    tvHomeAddress,
                                                                                    tvPlaceAddress,
                                                                                    tvWorkAddress
                                                                            );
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
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric id into a readable name of the form package:id/entry,
        // ending in id/tv_body when tv_body was the missing view.
        final String resourceName = rootView.getResources().getResourceName(id);
        // This throw is the only outcome once any required view is absent, so callers never
        // receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
