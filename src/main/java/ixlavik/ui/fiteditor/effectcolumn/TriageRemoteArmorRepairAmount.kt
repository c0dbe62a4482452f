package ixlavik.ui.fiteditor.effectcolumn

import androidx.compose.runtime.Composable
import eve.data.typeid.isRemoteArmorRepairerInclAncillaryAndMutadaptive
import ixlavik.IxlavikContext
import ixlavik.fitting.AttributeProperty
import ixlavik.fitting.Fit

/**
 * If any remote armor repairer module that provides an affected effect is present on the given fit, return the
 * affected uncharged armor HP repaired property to use for that effect's value column.
 */
internal val ModuleEffectSources.TRIAGE_REMOTE_ARMOR_REPAIR_AMOUNT:
      @Composable (Fit, Set<AttributeProperty<*>>) -> AttributeProperty<*>?
   get() = { fit, affectedProperties ->
      fit.modules.all.firstNotNullOfOrNull { module ->
         val property =
            if (IxlavikContext.eveData.isRemoteArmorRepairerInclAncillaryAndMutadaptive(module.type)) {
               module.unchargedArmorHpRepaired
            } else {
               // Other module types yield null, so firstNotNullOfOrNull moves on to the next
               // module.
               null
            }
         // A repairer whose property isn't affected is skipped as well; the first match in module
         // order wins, or null if none.
         property?.takeIf { it in affectedProperties } // Filter by affectedProperties
      }
   }
