package ixlavik.ui.fiteditor.effectcolumn

import androidx.compose.runtime.Composable
import ixlavik.fitting.Fit
import ixlavik.fitting.Module

/**
 * Structure HP repaired per activation, converted to effective HP using the fit's structure.
 */
object ModuleEffectSourcesStructureEhpRepairedPerActivation {
    @Composable
    operator fun invoke(fit: Fit, module: Module): Double? {
        val structure = fit.defenses.structure
        // A null amount returns null without conversion.
        return module.structureHpRepaired
            ?.let { structure.toEhp(it.value) }
    }
}
