package ixlavik.ui.fiteditor.effectcolumn

import androidx.compose.runtime.Composable
import ixlavik.fitting.AttributeProperty
import ixlavik.fitting.Fit
import ixlavik.fitting.Module

/**
 * Returns the max tractor velocity property of the given module, to use for that effect's value column.
 */
internal val ModuleEffectSources.TRACTOR_VELOCITY_PROPERTY: @Composable (Fit, Module) -> AttributeProperty<Double>
   get() = { _, module ->
      module.maxTractorVelocity
   }
