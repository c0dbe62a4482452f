/*
 * Returns the module's spool-up time as a plain Double, or null if absent.
 */
package ixlavik.ui.fiteditor.effectcolumn

import androidx.compose.runtime.Composable
import ixlavik.fitting.Fit
import ixlavik.fitting.Module

object ModuleEffectSourcesSpoolupTimeProperty {
    @Composable
    operator fun invoke(fit: Fit, module: Module): Double? = module.spoolupTime
}
