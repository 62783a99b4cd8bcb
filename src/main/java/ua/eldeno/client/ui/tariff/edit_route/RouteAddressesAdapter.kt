/*
 * Shows the route's addresses as RecyclerView rows, each with the address name and a remove
 * button. The adapter works on the mutable list it is given, so the caller's list and the
 * adapter's list are the same object. Removal is passed back through the click callback, and
 * reordering through moveItem, which reports the new order.
 */
package ua.eldeno.client.ui.tariff.edit_route

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ua.eldeno.client.databinding.ItemEditRouteBinding
import ua.eldeno.client.domain.models.FoundAddress

class RouteAddressesAdapter(
    private var routeAddresses: MutableList<FoundAddress>,
    private var onRemoveAddressClickListener: (FoundAddress) -> Unit,
    private var onListOrderChanged: (List<FoundAddress>) -> Unit
) : RecyclerView.Adapter<RouteAddressesAdapter.ViewHolder>() {

    inner class ViewHolder(private val binding: ItemEditRouteBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(routeAddress: FoundAddress) {
            binding.tvAddress.text = routeAddress.name

            // The remove button is shown only when the route has at least three stops, so a route
            // keeps at least two. INVISIBLE keeps the button's layout space, so rows do not shift.
            if (routeAddresses.size > 2) {
                binding.btnRemove.visibility = View.VISIBLE
            } else {
                binding.btnRemove.visibility = View.INVISIBLE
            }

            binding.btnRemove.setOnClickListener {
                onRemoveAddressClickListener(routeAddress)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemEditRouteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(routeAddresses[position])
    }

    override fun getItemCount(): Int {
        return routeAddresses.size
    }

    fun moveItem(from: Int, to: Int) {
        // A target of -1 is ignored and the list stays unchanged.
        if (to == -1) {
            return
        }
        val address = routeAddresses[from]

        // For example, moving 0 to 2 in [A, B, C] gives [B, C] after removal, then [B, C, A] after
        // insertion.
        routeAddresses.removeAt(from)

        routeAddresses.add(to, address)

        // The callback gets the adapter's own mutable list, not a copy.
        onListOrderChanged(routeAddresses)
    }

    fun setData(list: List<FoundAddress>) {
        // The list object is cleared and refilled in place instead of being replaced, so the list
        // shared with the caller stays the same object.
        routeAddresses.clear()
        routeAddresses.addAll(list)
        notifyDataSetChanged()
    }
}
