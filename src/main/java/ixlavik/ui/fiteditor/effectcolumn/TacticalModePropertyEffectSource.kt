/*
 * Turns a tactical mode's bonuses into effect-column text. A source pairs a composable lookup of
 * the mode's property with a description and a formatter, and yields null when the mode lacks that
 * property. `invert` flips an operand so that a reduction reads as the matching bonus, and
 * `propertyValueAsText` prints a divisor as the percent change it causes.
 */
package ixlavik.ui.fiteditor.effectcolumn

import androidx.compose.runtime.Composable
import eve.data.AttributeModifier
import ixlavik.fitting.AttributeProperty
import ixlavik.fitting.TacticalMode
import java.util.Locale

/**
 * A bonus of a tactical mode: the property that holds it, and its text as [format] writes its value
 * followed by the [description].
 */
internal class TacticalModePropertyEffectSource<T>(
    val property: @Composable (TacticalMode) -> AttributeProperty<T>?,
    val description: String,
    val format: (value: T, isCellDisplay: Boolean) -> String,
) {
    /** Null when the mode has no such bonus. */
    @Composable
    fun text(mode: TacticalMode, isCellDisplay: Boolean = true): String? =
        property(mode)?.let { "${format(it.value, isCellDisplay)} $description" }
}

/**
 * The operand that, with the same [operation], changes a value by as much as this one does, but the
 * other way: a post-divide by 1.5 takes a third off; its inverse, 0.75, adds a third.
 */
internal fun Double.invert(operation: AttributeModifier.Operation): Double = when (operation) {
    // Dividing by x scales a value by 1/x, and the result divides by the inverse to scale by 2 −
    // 1/x instead. For example, 0.6 scales by 1.667 (+66.7%), while its inverse 1 / (2 − 1.667) =
    // 3 scales by 0.333 (−66.7%).
    AttributeModifier.Operation.POST_DIVIDE -> 1 / (2 - 1 / this)
    // A percent modifier adds x%, so negating x takes the same amount off.
    AttributeModifier.Operation.POST_PERCENT -> -this
}

/**
 * A tactical mode's divisor as the change in percent that dividing by it makes: 0.6 is 66.7%.
 * A cell shows one decimal.
 */
internal fun Double.propertyValueAsText(isCellDisplay: Boolean): String =
    "%.${if (isCellDisplay) 1 else 2}f%%".format(Locale.ROOT, (1 / this - 1) * 100)
