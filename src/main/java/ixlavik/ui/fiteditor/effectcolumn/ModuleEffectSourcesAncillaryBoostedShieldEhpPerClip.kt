package ixlavik.ui.fiteditor.effectcolumn

import androidx.compose.runtime.Composable
import ixlavik.fitting.Fit
import ixlavik.fitting.Module

// The boosted shield HP, converted to effective HP, per clip.
internal object ModuleEffectSourcesAncillaryBoostedShieldEhpPerClip {
  @Composable
  operator fun invoke(fit: Fit, module: Module): Module.ValuePerClip<Double>? {
    val shield = fit.defenses.shield
    // Null when the module has no boosted shield HP; otherwise the HP becomes effective HP before
    // being taken per clip.
    return module.shieldHpBoosted?.let { shieldHpBoosted -> module.perClip(shield.toEhp(shieldHpBoosted.value)) }
  }
}
