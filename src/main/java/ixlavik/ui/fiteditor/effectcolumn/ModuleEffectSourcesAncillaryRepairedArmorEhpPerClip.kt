package ixlavik.ui.fiteditor.effectcolumn

import androidx.compose.runtime.Composable
import ixlavik.fitting.Fit
import ixlavik.fitting.Module

// The repaired armor HP, converted to effective HP, per clip.
internal object ModuleEffectSourcesAncillaryRepairedArmorEhpPerClip {
  @Composable
  operator fun invoke(fit: Fit, module: Module): Module.ValuePerClip<Double>? {
    val armor = fit.defenses.armor
    // Null when the module has no repaired-armor value; otherwise that value becomes effective HP
    // before being taken per clip.
    return module.armorHpRepairedValue?.let { armorHpRepaired -> module.perClip(armor.toEhp(armorHpRepaired)) }
  }
}
