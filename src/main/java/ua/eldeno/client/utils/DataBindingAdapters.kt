/*
 * Data binding calls these adapters for the layout attributes imageRes, textAppearanceRes,
 * textColorRes, drawableStartRes and drawableTintRes, each taking a resource id.
 */
package ua.eldeno.client.utils

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.databinding.BindingAdapter

/**
 * Binding adapters of the data-binding layouts. A resource id of 0 clears the value.
 */
@BindingAdapter("imageRes")
fun bindImageRes(view: ImageView, @DrawableRes resId: Int) {
    if (resId == 0) view.setImageDrawable(null) else view.setImageResource(resId)
}

@BindingAdapter("textAppearanceRes")
fun bindTextAppearance(view: TextView, @StyleRes styleRes: Int) {
    // Here 0 leaves the current appearance in place rather than clearing it.
    if (styleRes != 0) TextViewCompat.setTextAppearance(view, styleRes)
}

@BindingAdapter("textColorRes")
fun bindTextColor(view: TextView, @ColorRes colorRes: Int) {
    // This sets a color state list, so pressed or disabled colors in the resource apply; 0 keeps
    // the current color.
    if (colorRes != 0) view.setTextColor(ContextCompat.getColorStateList(view.context, colorRes))
}

@BindingAdapter("drawableStartRes")
fun bindDrawableStart(view: TextView, @DrawableRes resId: Int) {
    // The zeros in the other slots remove any top, end or bottom drawable, and a start id of 0
    // removes that one too.
    view.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0)
}

@BindingAdapter("drawableTintRes")
fun bindDrawableTint(view: TextView, @ColorRes colorRes: Int) {
    TextViewCompat.setCompoundDrawableTintList(
        view,
        if (colorRes == 0) null else ContextCompat.getColorStateList(view.context, colorRes)
    )
}
