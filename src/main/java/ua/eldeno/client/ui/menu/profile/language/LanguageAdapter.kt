/*
 * Shows a fixed list of Language items in a RecyclerView, with one inflated ItemLanguageBinding
 * row per item. Each bound row shows the name and a flag found through LanguageEnum by the item's
 * locale. Taps on a row are reported through the callback passed to the constructor.
 */
package ua.eldeno.client.ui.menu.profile.language

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ua.eldeno.client.data.responses.Language
import ua.eldeno.client.databinding.ItemLanguageBinding
import ua.eldeno.client.domain.models.enums.LanguageEnum
import ua.eldeno.client.utils.setDrawable

class LanguageAdapter(
    private val languageList: List<Language>,
    private val onLanguageClickListener: (Language) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

    inner class ViewHolder(
        private val binding: ItemLanguageBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(language: Language) {
            with(binding) {
                tvLanguage.text = language.name
                ivFlag.setDrawable(LanguageEnum.getEnumLanguage(language.locale).flagImage)
                // The listener is reset on every bind, so a recycled row reports the language it
                // currently shows.
                root.setOnClickListener { onLanguageClickListener(language) }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(languageList[position])
    }

    override fun getItemCount() = languageList.size

}
