package ixlavik.ui.fiteditor.effectcolumn

import androidx.compose.runtime.Composable
import ixlavik.fitting.AttributeProperty
import ixlavik.fitting.Fit
import ixlavik.fitting.Module

/**
 * If the module's fit has any drones that deal damage, return the drone damage bonus property to use for that
 * effect's value column.
 */
internal val ModuleEffectSources.TRIAGE_DRONE_DAMAGE: @Composable (Fit, Module) -> AttributeProperty<Double>?
   get() = { _, module ->
      val hasDamageDrones = module.fit.drones.all.any { it.damageMultiplier != null }
      if (hasDamageDrones) {
         // Drones with a null damage multiplier don't count, so a fit with no drones or only
         // non-damage drones shows no value.
         module.droneDamageBonus
      } else {
         null
      }
   }
