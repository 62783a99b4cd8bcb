/*
 * Shows every stop of an order route as a full-height bottom sheet, one row per address. The route
 * is kept in the fragment arguments, so the route getter reads it back from there each time and
 * gets an empty list when none was stored. When the dialog is shown, onCreateDialog stretches the
 * sheet to full height and opens it fully expanded. onViewCreated builds the address rows in code,
 * and the hide button collapses the sheet through the behavior captured at show time.
 */
package ua.eldeno.client.ui.bottom_sheets

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ua.eldeno.client.R
import ua.eldeno.client.databinding.DialogFragmentAllRouteAddressesBinding
import ua.eldeno.client.domain.models.OrderRoute
import ua.eldeno.client.utils.pxFromDp
import ua.eldeno.client.utils.setDrawable

class AllRouteAddressesDialogFragment() : BottomSheetDialogFragment() {
    // The route rides in the arguments, so the system can rebuild the sheet with it
    constructor(route: List<OrderRoute>) : this() {
        // The list is copied into an ArrayList because bundleOf stores a parcelable ArrayList,
        // which the route getter reads back under the same "route" key.
        arguments = bundleOf("route" to ArrayList(route))
    }

    val route: List<OrderRoute>
        get() = requireArguments().getParcelableArrayList<OrderRoute>("route").orEmpty()

    private lateinit var binding: DialogFragmentAllRouteAddressesBinding

    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before onCreateDialog reads theme to build the
        // BottomSheetDialog.
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFragmentAllRouteAddressesBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)

        // The sheet view only exists once the dialog is shown, so the behavior is looked up here.
        // Until this runs, bottomSheetBehavior stays null and the hide button does nothing.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                bottomSheetBehavior = BottomSheetBehavior.from(it)
                setupFullHeight(it)
                // A peek height of zero together with skipping the collapsed state means the sheet
                // goes straight between expanded and hidden.
                bottomSheetBehavior?.peekHeight = 0
                bottomSheetBehavior?.setSkipCollapsed(true)

                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For example, with three stops the indices are 0, 1 and 2. Rows 0 and 2 are first and
        // last, so only row 1 shows its dot. A single stop counts as both first and last.
        route.forEachIndexed { index, item ->
            val isFirst = index == 0
            val isLast = index == route.lastIndex
            binding.addressesContainer.addView(createAddressLinearLayout(item.name.orEmpty(), isFirst, isLast))
        }

        binding.btnHide.setOnClickListener {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    private fun createAddressLinearLayout(name: String, isFirst: Boolean, isLast: Boolean): LinearLayout {
        val layoutParams = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        ).apply {
            // Every row except the first gets a 24dp gap above it.
            if (!isFirst) setMargins(0, requireContext().pxFromDp(24f), 0, 0)
        }

        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.HORIZONTAL
            this.layoutParams = layoutParams
            gravity = Gravity.CENTER_VERTICAL

            addView(
                AppCompatImageView(requireContext()).apply {
                    setDrawable(R.drawable.ic_dot_green)
                    // INVISIBLE keeps the dot's space, so the address text lines up in every row
                    // even where the dot is hidden.
                    visibility = if (isFirst || isLast) View.INVISIBLE else View.VISIBLE
                }
            )
            addView(
                AppCompatTextView(requireContext()).apply {
                    text = name
                    setLayoutParams(
                        LinearLayoutCompat.LayoutParams(
                            LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // The text sits 16dp after the dot's slot.
                            marginStart = requireContext().pxFromDp(16f)
                        }
                    )
                    setTextAppearance(R.style.Typography_Body2)
                }
            )
        }
    }
}
