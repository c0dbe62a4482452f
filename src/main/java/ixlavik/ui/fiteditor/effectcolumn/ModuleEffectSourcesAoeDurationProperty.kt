/*
 * Returns the module's aoeDuration attribute property from a composable call, ignoring the fit; a
 * null result passes through unchanged.
 */
package ixlavik.ui.fiteditor.effectcolumn

import androidx.compose.runtime.Composable
import ixlavik.fitting.AttributeProperty
import ixlavik.fitting.Fit
import ixlavik.fitting.Module

internal object ModuleEffectSourcesAoeDurationProperty {
  @Composable
  operator fun invoke(@Suppress("UNUSED_PARAMETER") fit: Fit, module: Module): AttributeProperty<Double>? {
    return module.aoeDuration
  }
}
