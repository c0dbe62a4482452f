/*
 * Returns the module's structure HP repaired per second, with no effective-HP conversion, or null
 * if absent.
 */
package ixlavik.ui.fiteditor.effectcolumn

import androidx.compose.runtime.Composable
import ixlavik.fitting.Fit
import ixlavik.fitting.Module

object ModuleEffectSourcesStructureHpRepairRate {
    @Composable
    operator fun invoke(fit: Fit, module: Module): Double? = module.structureHpRepairedPerSecond
}
