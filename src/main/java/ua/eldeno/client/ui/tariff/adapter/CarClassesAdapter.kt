/*
 * Shows car classes as selectable cards in a RecyclerView and reports taps back through two
 * callbacks. One index, selectedPosition, is shared by all holders through the inner ViewHolder
 * class and drives each card's elevation, colour and animation during bind. A tap on an unselected
 * card marks the old and new positions changed so both get rebound, moves the selection and calls
 * the first-click callback. A tap on the card that is already selected calls the second-click
 * callback instead.
 */
package ua.eldeno.client.ui.tariff.adapter

import android.graphics.Paint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ua.eldeno.client.R
import ua.eldeno.client.databinding.ItemCarClassBinding
import ua.eldeno.client.domain.models.CarClass
import ua.eldeno.client.domain.models.enums.CarClassLottieType
import ua.eldeno.client.utils.loadImage

class CarClassesAdapter(private val carClasses: List<CarClass>,
                        private val isRouteUndefined: Boolean,
                        private val onCarClassFirstClickListener: (CarClass, Int, Int) -> Unit,
                        private val onCarClassSecondClickListener: (Int) -> Unit) :
    RecyclerView.Adapter<CarClassesAdapter.ViewHolder>() {

    /**
     * Starts at 0, so the first card is highlighted before any tap; a list with no items simply
     * never matches it.
     */
    private var selectedPosition = 0

    inner class ViewHolder(private val binding: ItemCarClassBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(carClass: CarClass) {
            // The selected card gets elevation 4 and the clicked colour, and every other card gets
            // 0 and the default colour.
            binding.root.cardElevation = if (selectedPosition == absoluteAdapterPosition) 4f else 0f
            binding.root.setCardBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (selectedPosition == absoluteAdapterPosition) R.color.car_class_item_clicked_card_color else R.color.car_class_item_card_color
                )
            )
            binding.tvCarType.text = carClass.name
            binding.tvFrom.visibility = if (isRouteUndefined) View.VISIBLE else View.GONE
            binding.tvPrice.text = carClass.getOrderCostWithCurrencyMinusDiscount()
            // Takes tvPrice's flags and adds strike-through to them; the crossed-out full price is
            // only visible when isDiscount is true.
            binding.tvOldPrice.paintFlags = binding.tvPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvOldPrice.isVisible = carClass.isDiscount
            binding.tvOldPrice.text = carClass.getOrderCostWithCurrency()
            val lottieAnimRes = CarClassLottieType.getLottie(carClass.animationId)
            if (lottieAnimRes != null) {
                binding.carClassLottie.isVisible = true
                // A repeat count of 0 makes the animation play once rather than loop.
                binding.carClassLottie.repeatCount = 0
                binding.carClassLottie.setAnimation(lottieAnimRes)
                binding.ivIcon.visibility = View.INVISIBLE
                // Only the selected card plays; the others are cancelled and reset to frame 0, so
                // a recycled view never keeps a half-played frame.
                if (selectedPosition == absoluteAdapterPosition) {
                    binding.carClassLottie.playAnimation()
                } else {
                    binding.carClassLottie.cancelAnimation()
                    binding.carClassLottie.frame = 0
                }
            } else {
                // With no Lottie resource, a null url is passed as an empty string and
                // ic_car_standart serves as the placeholder.
                binding.ivIcon.loadImage(
                    carClass.url ?: "",
                    placeholder = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_car_standart)
                )
                binding.carClassLottie.isVisible = false
                binding.ivIcon.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCarClassBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cc = carClasses[position]
        Log.d("CarClasses", "onBindViewHolder")
        holder.bind(cc)
        // The listener is replaced on every bind, so the captured cc always matches the item this
        // holder currently shows.
        holder.itemView.setOnClickListener {
            Log.d("CarClasses", "setOnClickListener")
            // -1 is RecyclerView.NO_POSITION, which means the holder is no longer bound to an
            // item, so the tap is ignored.
            if (holder.absoluteAdapterPosition == -1) return@setOnClickListener
            if (selectedPosition == holder.absoluteAdapterPosition) {
                onCarClassSecondClickListener.invoke(selectedPosition)
            } else {
                // Redraw last selected views
                notifyItemChanged(selectedPosition)
                // Update new selected view position
                selectedPosition = holder.absoluteAdapterPosition
                // Redraw new selected view
                notifyItemChanged(selectedPosition)

                // Passes the new position and the clicked card's width, for example (cc, 2, 240)
                // after tapping the third card.
                onCarClassFirstClickListener.invoke(cc, selectedPosition, it.width)
            }
        }
    }

    override fun getItemCount() = carClasses.size
}
