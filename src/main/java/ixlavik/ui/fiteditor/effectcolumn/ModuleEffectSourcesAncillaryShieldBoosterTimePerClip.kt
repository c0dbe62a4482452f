/*
 * Composable lookup of the module's shield HP boosted per clip; the fit goes unused and null is
 * returned as is.
 */
package ixlavik.ui.fiteditor.effectcolumn

import androidx.compose.runtime.Composable
import ixlavik.fitting.Fit
import ixlavik.fitting.Module

internal object ModuleEffectSourcesAncillaryShieldBoosterTimePerClip {
  @Composable
  operator fun invoke(@Suppress("UNUSED_PARAMETER") fit: Fit, module: Module): Module.ValuePerClip<Double>? {
    return module.shieldHpBoostedPerClip
  }
}
