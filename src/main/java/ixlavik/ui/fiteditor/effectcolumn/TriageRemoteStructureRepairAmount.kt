package ixlavik.ui.fiteditor.effectcolumn

import androidx.compose.runtime.Composable
import eve.data.typeid.isRemoteStructureRepairer
import ixlavik.IxlavikContext
import ixlavik.fitting.AttributeProperty
import ixlavik.fitting.Fit

/**
 * If any remote structure repairer module that provides an affected effect is present on the given fit, return the
 * affected structure HP repaired property to use for that effect's value column.
 */
internal val ModuleEffectSources.TRIAGE_REMOTE_STRUCTURE_REPAIR_AMOUNT:
      @Composable (Fit, Set<AttributeProperty<*>>) -> AttributeProperty<*>?
   get() = { fit, affectedProperties ->
      fit.modules.all.firstNotNullOfOrNull { module ->
         val property =
            if (IxlavikContext.eveData.isRemoteStructureRepairer(module.type)) {
               module.structureHpRepaired
            } else {
               // Non-repairer modules yield null, so the search continues with the next module.
               null
            }
         // A repairer whose property isn't affected is skipped too; the first match in module
         // order wins, otherwise null.
         property?.takeIf { it in affectedProperties } // Filter by affectedProperties
      }
   }
