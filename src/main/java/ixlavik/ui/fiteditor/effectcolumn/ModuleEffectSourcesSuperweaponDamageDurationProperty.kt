/*
 * Supplies the module's superweapon damage duration as an attribute property, or null when the
 * module has none.
 */
package ixlavik.ui.fiteditor.effectcolumn

import androidx.compose.runtime.Composable
import ixlavik.fitting.AttributeProperty
import ixlavik.fitting.Fit
import ixlavik.fitting.Module

object ModuleEffectSourcesSuperweaponDamageDurationProperty {
    @Composable
    operator fun invoke(fit: Fit, module: Module): AttributeProperty<Double>? = module.superWeaponDamageDuration
}
