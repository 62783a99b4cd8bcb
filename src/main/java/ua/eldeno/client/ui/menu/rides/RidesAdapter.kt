/*
 * Lists rides in a RecyclerView, binding each RideInformation into an ItemRideBinding row and
 * passing row taps to the constructor callback. The rides list and the currency string are fixed
 * at construction, and no method here replaces them.
 */
package ua.eldeno.client.ui.menu.rides

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ua.eldeno.client.R
import ua.eldeno.client.databinding.ItemRideBinding
import ua.eldeno.client.domain.models.RideInformation
import ua.eldeno.client.domain.models.RideStatus
import ua.eldeno.client.utils.setDrawable
import ua.eldeno.client.utils.withCurrency

class RidesAdapter(
    private val rides: List<RideInformation>,
    private val currency: String,
    private val onRideClickListener: (RideInformation) -> Unit
) : RecyclerView.Adapter<RidesAdapter.ViewHolder>() {

    inner class ViewHolder(
        private val binding: ItemRideBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(ride: RideInformation) {
            with(binding) {
                // Only rides whose status is IN_PROGRESS get an activated container; the flag is
                // assigned on every bind, so a recycled row loses it.
                mainContainer.isActivated = ride.rideStatus == RideStatus.IN_PROGRESS
                tvDate.text = ride.getTimeForAdapter()
                tvStartAddress.text = ride.startAddress
                // A null endAddress falls back to the localized InTheCity_Button text.
                tvEndAddress.text = ride.endAddress ?: root.context.getString(R.string.InTheCity_Button)
                ivRideStatus.setDrawable(ride.rideStatus.getIconResId())
                // The cost is converted to Int before withCurrency formats it with the adapter's
                // currency.
                tvPrice.text = ride.rideCost.toInt().withCurrency(currency)
                root.setOnClickListener { onRideClickListener(ride) }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRideBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(rides[position])
    }

    override fun getItemCount() = rides.size

}
