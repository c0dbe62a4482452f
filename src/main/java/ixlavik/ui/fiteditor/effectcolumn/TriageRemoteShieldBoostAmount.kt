package ixlavik.ui.fiteditor.effectcolumn

import androidx.compose.runtime.Composable
import eve.data.typeid.isRemoteShieldBoosterInclAncillary
import ixlavik.IxlavikContext
import ixlavik.fitting.AttributeProperty
import ixlavik.fitting.Fit

/**
 * If any remote shield booster module that provides an affected effect is present on the given fit, return the
 * affected shield HP boosted property to use for that effect's value column.
 */
internal val ModuleEffectSources.TRIAGE_REMOTE_SHIELD_BOOST_AMOUNT:
      @Composable (Fit, Set<AttributeProperty<*>>) -> AttributeProperty<*>?
   get() = { fit, affectedProperties ->
      fit.modules.all.firstNotNullOfOrNull { module ->
         val property =
            if (IxlavikContext.eveData.isRemoteShieldBoosterInclAncillary(module.type)) {
               module.shieldHpBoosted
            } else {
               // Non-booster modules yield null, so the search continues with the next module.
               null
            }
         // A booster whose property isn't affected is skipped too; the first match in module order
         // wins, otherwise null.
         property?.takeIf { it in affectedProperties } // Filter by affectedProperties
      }
   }
