/*
 * Shows a fixed list of saved places in a RecyclerView, one row per Favorite, and hands the tapped
 * Favorite to the callback given at construction. The adapter has no method to replace the list,
 * and onBindViewHolder fills each recycled row by position through ViewHolder.bind, which sets the
 * icon, texts and click handler.
 */
package ua.eldeno.client.ui.main.address_selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ua.eldeno.client.databinding.ItemFavoritePlaceBinding
import ua.eldeno.client.domain.models.Favorite
import ua.eldeno.client.utils.setDrawable

class FavoritePlacesAdapter(
    private val savedPlaces: List<Favorite>,
    private val onPlaceClickedListener: (Favorite) -> Unit
) :
    RecyclerView.Adapter<FavoritePlacesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemFavoritePlaceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(savedPlaces[position])
    }

    override fun getItemCount() = savedPlaces.size

    /**
     * Inner class so that bind can reach the adapter's click callback without passing it in.
     */
    inner class ViewHolder(private val binding: ItemFavoritePlaceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(favorite: Favorite) {
            val favoriteAddressType = favorite.favoriteAddressType
            if (favoriteAddressType != null) {
                binding.ivSavedPlace.setDrawable(favoriteAddressType.iconResId)
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the name and address stay
                // aligned with rows that do show an icon.
                binding.ivSavedPlace.visibility = View.INVISIBLE
            }
            binding.tvPlaceName.text = favorite.name
            binding.tvPlaceAddress.text = favorite.address
            binding.root.setOnClickListener {
                onPlaceClickedListener(favorite)
            }
        }
    }
}
