/*
 * Searches the fit's drone groups or loaded charges for a property that a given item's modifiers
 * changed. Properties are compared by identity. Only the first match is returned, and items whose
 * getter yields null are passed over.
 */
package ixlavik.ui.fiteditor.effectcolumn

import ixlavik.fitting.AttributeProperty
import ixlavik.fitting.Charge
import ixlavik.fitting.DroneGroup
import ixlavik.fitting.Fit

internal object CommonEffectSources {

    /** The first property of the fit's drone groups that is among [affectedProperties], or null. */
    fun Fit.anyAffectedDroneProperty(
        affectedProperties: Set<AttributeProperty<*>>,
        getter: (DroneGroup) -> AttributeProperty<*>?,
    ): AttributeProperty<*>? = drones.all.firstNotNullOfOrNull { drone -> getter(drone)?.takeIf { it in affectedProperties } }

    /** The first property of the fit's loaded charges that is among [affectedProperties], or null. */
    fun Fit.anyAffectedChargeProperty(
        affectedProperties: Set<AttributeProperty<*>>,
        getter: (Charge) -> AttributeProperty<*>?,
    ): AttributeProperty<*>? = modules.all.firstNotNullOfOrNull { module ->
        module.charge?.let(getter)?.takeIf { it in affectedProperties }
    }
}
