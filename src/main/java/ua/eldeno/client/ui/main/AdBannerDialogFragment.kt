/*
 * Shows a dialog built from an AdBannerInfo: its title, its image loaded with rounded corners, its
 * body text and an optional action button. The close button only cancels the dialog. The action
 * button cancels the dialog and then passes btnUrl to onDoneClickListener, but only when that URL
 * is non-empty.
 */
package ua.eldeno.client.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import ua.eldeno.client.R
import ua.eldeno.client.databinding.DialogAdBannerBinding
import ua.eldeno.client.domain.models.AdBannerInfo
import ua.eldeno.client.utils.loadImageWithCornerRadius

class AdBannerDialogFragment(
    private val adBannerInfo: AdBannerInfo,
    private val onDoneClickListener: (String) -> Unit
) : DialogFragment() {

    private lateinit var binding: DialogAdBannerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here in onCreate, because the dialog is built after this call
        // and uses the style when it is created.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogAdBannerBinding.inflate(layoutInflater)
        with(binding) {
            btnClose.setOnClickListener {
                // cancel() rather than dismiss(), so any cancel listener on the dialog runs before
                // it is dismissed.
                this@AdBannerDialogFragment.dialog?.cancel()
            }

            tvTitle.text = adBannerInfo.title
            ivImage.loadImageWithCornerRadius(adBannerInfo.imageUrl)
            tvBody.text = adBannerInfo.text

            // An empty btnText hides the button entirely, so a banner with no button text offers
            // only the close action.
            btnDone.isVisible = adBannerInfo.btnText.isNotEmpty()
            btnDone.text = adBannerInfo.btnText
            btnDone.setOnClickListener {
                this@AdBannerDialogFragment.dialog?.cancel()
                // An empty btnUrl turns the button into a second close button, and the callback is
                // never invoked.
                if (adBannerInfo.btnUrl.isNotEmpty()) {
                    onDoneClickListener.invoke(adBannerInfo.btnUrl)
                }
            }
        }

        return binding.root
    }
}
