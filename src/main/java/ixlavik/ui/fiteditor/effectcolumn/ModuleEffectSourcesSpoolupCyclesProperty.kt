/*
 * Supplies the module's spool-up cycles as an attribute property, passing null through when the
 * module has none.
 */
package ixlavik.ui.fiteditor.effectcolumn

import androidx.compose.runtime.Composable
import ixlavik.fitting.AttributeProperty
import ixlavik.fitting.Fit
import ixlavik.fitting.Module

/** Spool-up cycles property of the module. */
object ModuleEffectSourcesSpoolupCyclesProperty {
    @Composable
    operator fun invoke(fit: Fit, module: Module): AttributeProperty<Double>? = module.spoolupCycles
}
