/*
 * Returns the module's damage per second as a plain Double, or null if absent.
 */
package ixlavik.ui.fiteditor.effectcolumn

import androidx.compose.runtime.Composable
import ixlavik.fitting.Fit
import ixlavik.fitting.Module

object ModuleEffectSourcesTotalDpsProperty {
    @Composable
    operator fun invoke(fit: Fit, module: Module): Double? = module.dps
}
