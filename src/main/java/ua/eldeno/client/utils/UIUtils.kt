/*
 * Kotlin extension helpers for Android views and contexts. They style buttons and text views from
 * color and drawable resources, show and hide the soft keyboard, and make the status bar
 * transparent with icon contrast chosen by night mode. They also load images through Glide, turn
 * vector drawables into map marker icons, switch the app locale and size a ViewPager2 to a child's
 * measured height. The functions share no state, and each acts only on its receiver or arguments.
 */
package ua.eldeno.client.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import java.util.Locale
import ua.eldeno.client.R

/**
 * Milliseconds that showInputMethod waits before asking for the keyboard.
 */
private const val DELAY_FOR_SHOWING_INPUT_METHOD = 50L

/**
 * In the active state the selector background is tinted with the given color. In the inactive
 * state the tint is cleared so the disabled drawable shows its own colors. Only isClickable is
 * toggled; isEnabled is left as it was.
 */
fun AppCompatButton.setNextButtonStyle(active: Boolean, @ColorRes color: Int) {
    if (active) {
        setBackgroundResource(R.drawable.button_selector)
        backgroundTintList = ContextCompat.getColorStateList(context, color)
        isClickable = true
    } else {
        setBackgroundResource(R.drawable.button_accent_disable)
        backgroundTintList = null
        isClickable = false
    }
}

fun View.setBackgroundTintColor(@ColorRes color: Int) {
    backgroundTintList = ContextCompat.getColorStateList(context, color)
}

fun ImageView.setImageTintColor(@ColorRes color: Int) {
    imageTintList = ContextCompat.getColorStateList(context, color)
}

/**
 * The focus listener is set on the receiver, but the background changes on forView, so a field can
 * highlight a separate container. Setting it replaces any focus listener the receiver already had.
 */
fun View.setFocusableBackground(forView: View) {
    setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) forView.setBackgroundResource(R.drawable.editor_bg_active)
        else forView.setBackgroundResource(R.drawable.editor_bg_inactive)
    }
}

fun EditText.hideInputMethod() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun EditText.showInputMethod() {
    // handler is null while the view is not attached to a window, and in that case nothing is
    // posted and no keyboard appears.
    handler?.postDelayed({
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, 0)
    }, DELAY_FOR_SHOWING_INPUT_METHOD)
}

/**
 * When the field has focus, focus is cleared before setText and requested again afterwards, so
 * focus listeners fire twice. The cursor ends after the last character; for example, "123" leaves
 * the selection at 3.
 */
fun EditText.updateText(text: String) {
    val needFocus = hasFocus()

    if (needFocus) this.clearFocus()
    setText(text)
    setSelection(length())
    if (needFocus) this.requestFocus()

}

fun Activity.makeStatusBarTransparent() {
    window.apply {
        // Dropping the translucent flag and enabling system bar background drawing lets
        // statusBarColor take effect.
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = ContextCompat.getColor(context, android.R.color.transparent)
        // These layout flags let content draw under the now transparent status bar.
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // Dark status bar icons unless the night mode is active
        val isLightStatusBar = when(context.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
            // A missing configuration or uiMode falls through to else, giving dark icons.
            Configuration.UI_MODE_NIGHT_YES -> false
            else -> true
        }
        WindowCompat.getInsetsController(this@makeStatusBarTransparent.window, decorView)
            .isAppearanceLightStatusBars = isLightStatusBar
    }
}

/**
 * The result is truncated toward zero: 10dp at density 2.625 is 26.25, which becomes 26 px.
 */
fun Context.pxFromDp(dp: Float): Int =
    (dp * resources.displayMetrics.density).toInt()

/**
 * The bitmap takes the drawable's intrinsic pixel size, so the marker keeps the vector's declared
 * dimensions at the current density. The function returns null when getDrawable yields null.
 */
fun bitmapDescriptorFromVector(context: Context, @DrawableRes vectorResId: Int): BitmapDescriptor? {
    return ContextCompat.getDrawable(context, vectorResId)?.run {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}

/**
 * RESOURCE keeps only the decoded result in the disk cache, not the original download. A null
 * placeholder or errorPlaceholder means nothing is shown in that state.
 */
fun ImageView.loadImage(
    pictureUrl: String,
    placeholder: Drawable? = null,
    errorPlaceholder: Drawable? = null
) {
    Glide.with(this)
        .load(pictureUrl)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .placeholder(placeholder)
        .error(errorPlaceholder)
        .into(this)
}

fun ImageView.loadImageWithCornerRadius(pictureUrl: String) {
    Glide.with(this)
        .load(pictureUrl)
        .apply {
            // The crop runs first so the rounding applies to the cropped image. The radius is 16
            // pixels, not dp.
            transform(CenterCrop(), RoundedCorners(16))
        }
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .into(this)
}

fun ImageView.loadCircleImage(pictureUrl: String, errorPlaceholder: Drawable? = null) {
    Glide.with(this)
        .load(pictureUrl)
        .circleCrop()
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .error(errorPlaceholder)
        .into(this)
}

fun ImageView.setDrawable(@DrawableRes drawableResId: Int) {
    // Any failure, such as an unknown resource id, is swallowed and the current image stays.
    runCatching {
        setImageDrawable(AppCompatResources.getDrawable(context, drawableResId))
    }
}

fun ImageView.setBitmap(bitmap: Bitmap, isRound: Boolean) {
    Glide.with(this)
        .asBitmap()
        .load(bitmap)
        .apply {
            // The circle crop is applied only when isRound is true; otherwise the bitmap is shown
            // as is.
            if (isRound) circleCrop()
        }
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .into(this)
}

/**
 * These three helpers use the absolute left/top/right slots, so they ignore right-to-left layout
 * direction.
 */
fun AppCompatButton.setTopDrawable(@DrawableRes resId: Int) =
    setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0)

fun AppCompatTextView.setStartDrawable(@DrawableRes resId: Int) =
    setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)

/**
 * The relative variant places start and end by layout direction; 0 leaves that side without a
 * drawable.
 */
fun AppCompatEditText.setDrawable(
    start: Int = 0,
    top: Int = 0,
    end: Int = 0,
    bottom: Int = 0
) = setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)

fun AppCompatTextView.setEndDrawable(@DrawableRes resId: Int) =
    setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0)

fun AppCompatTextView.textColor(@ColorRes resId: Int) =
    setTextColor(ContextCompat.getColor(context, resId))

fun View.setBackground(@DrawableRes drawable: Int) {
    background = ContextCompat.getDrawable(context, drawable)
}

fun AppCompatButton.setBottomPadding(padding: Int) {
    setPadding(0, 0, 0, padding)
}

/**
 * For example, 250.withCurrency("$") gives "$250", and withSpaceAndCurrency gives "$ 250".
 */
fun Int.withCurrency(currency: String) = "$currency$this"

fun Int.withSpaceAndCurrency(currency: String) = "$currency $this"

/**
 * compoundDrawables is ordered left, top, right, bottom, so only the left drawable is tinted. If
 * that slot is empty, nothing happens. color is a color value, not a resource id.
 */
fun Button.setDrawableTint(color: Int) {
    compoundDrawables.firstOrNull()?.setTint(color)
}

fun View.canBeClicked(canBeClicked: Boolean) {
    isEnabled = canBeClicked
    isClickable = canBeClicked
    alpha = if (canBeClicked) 1f else 0.5f
}

/**
 * Locale.setDefault changes the default locale for the whole process. The existing
 * resources.configuration is changed in place, and callers must use the returned context to see
 * the new strings. Layout direction follows the language, so "ar" switches to right-to-left.
 */
fun Context.setAppLocale(language: String): Context {
    val newLocale = Locale(language)
    Locale.setDefault(newLocale)

    val configuration: Configuration = resources.configuration
    configuration.setLocale(newLocale)
    configuration.setLayoutDirection(newLocale)

    return this.createConfigurationContext(configuration)
}

fun ShimmerFrameLayout.show() {
    visibility = View.VISIBLE
    showShimmer(true)
}

fun ShimmerFrameLayout.hide() {
    visibility = View.GONE
    hideShimmer()
}

fun ViewPager2.updatePagerHeightForChild(view: View) {
    // Posting waits until the child has been laid out, so view.width is known. The width is
    // measured exactly and the height unspecified, so the child reports its full content height.
    view.post {
        val wMeasureSpec = View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY)
        val hMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        view.measure(wMeasureSpec, hMeasureSpec)

        // Reassigning layoutParams makes the pager request a new layout with the child's height.
        layoutParams = layoutParams.also { lp ->
            lp.height = view.measuredHeight
        }
        invalidate()
    }
}
