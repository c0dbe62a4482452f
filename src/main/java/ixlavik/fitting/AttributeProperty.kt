/*
 * Models fitted items as sets of lazily computed attribute values. While the fit is built, a
 * FitItem collects modifiers through modify(). The first read of a property's value folds those
 * modifiers over the base value and caches the result, so every modify() call has to happen before
 * any value is read.
 */
package ixlavik.fitting

import eve.data.AttributeModifier
import eve.data.EveItemType

/**
 * A value of an item in a fit, computed when first read. Compared by identity, so that sets of
 * properties tell the same attribute of two items apart.
 */
class AttributeProperty<T>(compute: () -> T) {
    /**
     * Computed once; changes made to the inputs after that first read are not seen.
     */
    val value: T by lazy(compute)
}

/**
 * An item of a fit. Each attribute of its type is a property that starts from the type's value and
 * is changed by the modifiers that the fit hands to it, in the order of their operations.
 */
open class FitItem internal constructor(val type: EveItemType) {

    private val modifiers = mutableMapOf<String, MutableList<Pair<AttributeModifier.Operation, AttributeProperty<Double>>>>()

    private val properties = type.attributes.mapValues { (name, baseValue) ->
        AttributeProperty {
            // Example: base 100 with a POST_PERCENT of 10 and a POST_DIVIDE of 2 gives 100 / 2 =
            // 50, then 50 × 1.1 = 55. sortedBy is stable, so equal operations keep the order in
            // which modify() was called.
            modifiers[name].orEmpty()
                .sortedBy { (operation, _) -> operation }
                .fold(baseValue) { value, (operation, operand) -> operation.apply(value, operand.value) }
        }
    }

    /** The properties of the fit's items that this item's own modifiers changed. */
    val affectedProperties = mutableSetOf<AttributeProperty<*>>()

    /**
     * Null when the type has no such attribute, so modifiers never add attributes to an item.
     */
    fun property(attribute: String): AttributeProperty<Double>? = properties[attribute]

    internal fun modify(attribute: String, operation: AttributeModifier.Operation, operand: AttributeProperty<Double>) {
        modifiers.getOrPut(attribute) { mutableListOf() } += operation to operand
    }
}
