package ixlavik.ui.fiteditor.effectcolumn

import androidx.compose.runtime.Composable
import ixlavik.fitting.Fit
import ixlavik.fitting.Module

/**
 * Structure HP repaired per second, converted to effective HP using the fit's structure.
 */
object ModuleEffectSourcesStructureEhpRepairRate {
    @Composable
    operator fun invoke(fit: Fit, module: Module): Double? {
        val structure = fit.defenses.structure
        // Already a per-second Double, so it goes to toEhp as is; null stays null.
        return module.structureHpRepairedPerSecond
            ?.let { structure.toEhp(it) }
    }
}
