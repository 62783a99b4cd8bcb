/*
 * Lists address search results in a RecyclerView and passes the tapped SearchAddress to the click
 * callback. Results arrive through update, which swaps in a copy of the new list and redraws every
 * row; onBindViewHolder then binds each row by position.
 */
package ua.eldeno.client.ui.main.address_selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ua.eldeno.client.databinding.ItemAddressBinding
import ua.eldeno.client.domain.models.SearchAddress

class SearchAddressAdapter(
    private var addressList: List<SearchAddress>,
    private var onClickListener: ((SearchAddress) -> Unit)
) : RecyclerView.Adapter<SearchAddressAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAddressBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = addressList[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = addressList.size

    fun update(addresses: List<SearchAddress>) {
        // Copies into a fresh list, so later changes to the caller's list cannot reach the adapter
        // without a notify call.
        addressList = arrayListOf<SearchAddress>().also {
            it.addAll(addresses)
        }
        notifyDataSetChanged()
    }

    inner class ViewHolder(private var binding: ItemAddressBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(address: SearchAddress) {
            binding.tvName.text = address.name
            binding.tvAddress.text = address.address
            // Visibility is set in both cases because rows are recycled; an empty address
            // collapses its line instead of leaving a blank gap.
            binding.tvAddress.visibility = if (address.address.isNotEmpty()) View.VISIBLE else View.GONE
            binding.root.setOnClickListener {
                onClickListener(address)
            }
        }
    }
}
