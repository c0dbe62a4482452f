/*
 * Returns the module's armor HP repaired per clip from a composable call; the fit is unused and
 * null passes through.
 */
package ixlavik.ui.fiteditor.effectcolumn

import androidx.compose.runtime.Composable
import ixlavik.fitting.Fit
import ixlavik.fitting.Module

internal object ModuleEffectSourcesAncillaryArmorRepairerActivationsPerClip {
  @Composable
  operator fun invoke(@Suppress("UNUSED_PARAMETER") fit: Fit, module: Module): Module.ValuePerClip<Double>? {
    return module.armorHpRepairedPerClip
  }
}
