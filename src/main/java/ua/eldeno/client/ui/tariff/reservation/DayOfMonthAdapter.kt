/*
 * Displays DayOfMonth entries as RecyclerView rows and highlights one of them. selectedPosition is
 * the shared state: bind compares it with each holder's position to choose the background and
 * colors. Clicks and getSelectedPosition change it and refresh both the old and the new row, so
 * only one row stays highlighted. Clicks also send the tapped date to itemClickListener.
 */
package ua.eldeno.client.ui.tariff.reservation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.joda.time.DateTime
import ua.eldeno.client.R
import ua.eldeno.client.databinding.ItemDayOfWeekBinding
import ua.eldeno.client.domain.models.DayOfMonth
import ua.eldeno.client.utils.setBackground
import ua.eldeno.client.utils.textColor

class DayOfMonthAdapter(
    private val daysOfMonth: List<DayOfMonth>,
    private val itemClickListener: (DateTime) -> Unit
) : RecyclerView.Adapter<DayOfMonthAdapter.ViewHolder>() {

    /**
     * Starts at 0, so the first day is highlighted until a click or getSelectedPosition changes
     * it.
     */
    private var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemDayOfWeekBinding =
            ItemDayOfWeekBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val month: DayOfMonth = daysOfMonth[position]
        holder.bind(month)
        holder.itemView.setOnClickListener {
            // The callback runs before the position check, so it fires even when the holder no
            // longer has an adapter position.
            itemClickListener.invoke(month.date)

            if (holder.adapterPosition == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            // Redrawing the old row clears its highlight, and the second notify draws the new one;
            // moving from 0 to 3 rebinds rows 0 and 3.
            notifyItemChanged(selectedPosition)
            selectedPosition = holder.adapterPosition
            notifyItemChanged(selectedPosition)
        }
    }

    inner class ViewHolder(private val binding: ItemDayOfWeekBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(dayOfMonth: DayOfMonth) {
            with(binding) {
                binding.dayOfWeek.text = dayOfMonth.dayOfWeek
                binding.day.text = dayOfMonth.date.dayOfMonth.toString()
                // This is checked on every bind, so a rebind after notifyItemChanged shows the
                // current selection.
                if (selectedPosition == adapterPosition) {
                    binding.day.setBackground(R.drawable.day_of_week_bg)
                    binding.day.textColor(R.color.color_grey_0)
                    binding.dayOfWeek.textColor(R.color.day_of_week_color_active)
                } else {
                    binding.day.background = null
                    binding.day.textColor(R.color.day_of_week_color)
                    binding.dayOfWeek.textColor(R.color.day_of_week_color)
                }
            }
        }
    }

    override fun getItemCount(): Int = daysOfMonth.size

    // Selects the item matching the given date's month and day; returns its position or -1
    fun getSelectedPosition(date: DateTime):Int{
        // Only month and day are compared, so the year of either date is ignored.
        val currentDay = daysOfMonth.find { it.date.monthOfYear()== date.monthOfYear() && it.date.dayOfMonth() == date.dayOfMonth() }
        val pos = daysOfMonth.indexOf(currentDay)
        notifyItemChanged(selectedPosition)
        selectedPosition = pos
        notifyItemChanged(pos)
        return pos
    }

}
