/*
 * Binds a list of OrderHint items to pages that show a title, a body, an optional icon and up to
 * two action buttons. Each button forwards its OrderHintPayload to the click callback supplied by
 * the caller. Only ACTION hints show buttons. A TEXT payload drives btnText, and any payload of
 * another type drives btnAction. The list is read only by index and count, so a new adapter is
 * needed to show different hints.
 */
package ua.eldeno.client.ui.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ua.eldeno.client.databinding.ItemOrderHintBinding
import ua.eldeno.client.domain.models.OrderHint
import ua.eldeno.client.domain.models.OrderHintPayload
import ua.eldeno.client.domain.models.OrderHintPayloadType
import ua.eldeno.client.domain.models.OrderHintType
import ua.eldeno.client.domain.models.enums.OrderHintImageType
import ua.eldeno.client.utils.setDrawable

class OrderHintPagerAdapter(
    private val orderHints: List<OrderHint>,
    private val onOrderHintActionClickListener: (payload: OrderHintPayload) -> Unit
) : RecyclerView.Adapter<OrderHintPagerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemOrderHintBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * One page per hint. An empty list gives no pages.
     */
    override fun getItemCount(): Int = orderHints.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(orderHints[position])
    }

    /**
     * The holder is inner so that its click listeners can reach the adapter's
     * onOrderHintActionClickListener.
     */
    inner class ViewHolder(private val binding: ItemOrderHintBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(orderHint: OrderHint) {
            with(binding) {
                tvHintTitle.text = orderHint.title
                tvHintBody.text = orderHint.text

                // The icon is set only when getImage finds a drawable for imageId. When it returns
                // null, the icon view is left as it is.
                OrderHintImageType.getImage(orderHint.imageId)?.let {
                    ivHintIcon.setDrawable(it)
                }

                // Each button is shown only for ACTION hints that carry a payload of its kind.
                btnText.isVisible = orderHint.type == OrderHintType.ACTION &&
                    orderHint.payload.any { it.type == OrderHintPayloadType.TEXT }
                // Any payload type other than TEXT counts here. For example, a hint whose only
                // payload is TEXT shows btnText and hides btnAction.
                btnAction.isVisible = orderHint.type == OrderHintType.ACTION &&
                    orderHint.payload.any { it.type != OrderHintPayloadType.TEXT }

                // For hints that are not ACTION, the button text and listeners are not touched,
                // because the visibility lines above already hide both buttons.
                if (orderHint.type == OrderHintType.ACTION) {
                    // The payloads are applied in order, so if two share a kind, the last one
                    // wins. For example, TEXT "a" followed by TEXT "b" leaves btnText showing "b"
                    // and sending the "b" payload.
                    orderHint.payload.forEach { payload ->
                        if (payload.type == OrderHintPayloadType.TEXT) {
                            binding.btnText.text = payload.text
                            binding.btnText.setOnClickListener { onOrderHintActionClickListener(payload) }
                        } else {
                            binding.btnAction.text = payload.text
                            binding.btnAction.setOnClickListener { onOrderHintActionClickListener(payload) }
                        }
                    }
                }
            }
        }
    }
}
