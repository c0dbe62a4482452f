/*
 * Returns the module's volley damage as a plain Double, or null if absent.
 */
package ixlavik.ui.fiteditor.effectcolumn

import androidx.compose.runtime.Composable
import ixlavik.fitting.Fit
import ixlavik.fitting.Module

object ModuleEffectSourcesTotalVolleyDamageProperty {
    @Composable
    operator fun invoke(fit: Fit, module: Module): Double? = module.volleyDamage
}
