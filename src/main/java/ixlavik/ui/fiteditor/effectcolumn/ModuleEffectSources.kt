/*
 * Supplies the composable lambdas that yield a module effect's value or property. Each lambda
 * takes a fit plus either a module or the set of affected attribute properties. The shield lambdas
 * return raw HP, or convert it to EHP through the fit's shield defenses. The augmentor and siege
 * lambdas delegate to CommonEffectSources extensions to find a drone or charge property in that
 * set. Any lambda may return null when nothing applies.
 */
package ixlavik.ui.fiteditor.effectcolumn

import androidx.compose.runtime.Composable
import eve.data.DamageType
import ixlavik.fitting.AttributeProperty
import ixlavik.fitting.Charge
import ixlavik.fitting.DroneGroup
import ixlavik.fitting.Fit
import ixlavik.fitting.Module

object ModuleEffectSources {

    /**
     * toEhp resolves from the shield-defense scope opened by with; the result is null whenever the
     * module has no shieldHpBoosted.
     */
    val SHIELD_EHP_BOOSTED_PER_ACTIVATION: @Composable (Fit, Module) -> Double? = { fit, module ->
        with(fit.defenses.shield) {
            module.shieldHpBoosted?.let { toEhp(it.value) }
        }
    }

    val SHIELD_EHP_BOOST_RATE: @Composable (Fit, Module) -> Double? = { fit, module ->
        with(fit.defenses.shield) {
            module.shieldHpBoostedPerSecond?.let { toEhp(it) }
        }
    }

    /**
     * Unlike the EHP variant, this returns the boosted amount as-is and ignores the fit.
     */
    val SHIELD_HP_BOOSTED_PER_ACTIVATION: @Composable (Fit, Module) -> Double? = { _, module ->
        module.shieldHpBoosted?.value
    }

    val SHIELD_HP_BOOST_RATE: @Composable (Fit, Module) -> Double? = { _, module ->
        module.shieldHpBoostedPerSecond
    }

    // The ship's CPU output is shown when either the drones' mining amount or their cycle time is affected
    val SHIP_CPU_OUTPUT_FOR_DRONE_MINING_AUGMENTOR:
            @Composable (Fit, Set<AttributeProperty<*>>) -> AttributeProperty<*>? = { fit, affectedProperties ->
        val affectedMiningAmount = with(CommonEffectSources) {
            // anyAffectedDroneProperty is an extension made visible by with(CommonEffectSources);
            // the selector picks which drone-group property to test.
            fit.anyAffectedDroneProperty(affectedProperties, DroneGroup::miningAmount)
        }
        val affectedDuration = with(CommonEffectSources) {
            fit.anyAffectedDroneProperty(affectedProperties, DroneGroup::activationDuration)
        }

        if (affectedMiningAmount == null && affectedDuration == null) {
            null
        } else {
            // The returned property is the ship's total CPU, not the affected drone property
            // itself.
            fit.fitting.cpu.totalProperty
        }
    }

    val SIEGE_MODULE_MISSILE_DAMAGE:
            @Composable (Fit, Set<AttributeProperty<*>>) -> AttributeProperty<*>? = { fit, affectedProperties ->
        with(CommonEffectSources) {
            // Only each charge's EM volley-damage entry is passed as the selector, so other damage
            // types are not tested here.
            fit.anyAffectedChargeProperty(affectedProperties) { charge -> charge.volleyDamageByType[DamageType.EM] }
        }
    }

    val SIEGE_MODULE_MISSILE_VELOCITY:
            @Composable (Fit, Set<AttributeProperty<*>>) -> AttributeProperty<*>? = { fit, affectedProperties ->
        with(CommonEffectSources) {
            fit.anyAffectedChargeProperty(affectedProperties, Charge::missileVelocity)
        }
    }

    /**
     * The module's own property is returned directly; the fit parameter is unused.
     */
    val SIGNATURE_RADIUS_BONUS_PROPERTY: @Composable (Fit, Module) -> AttributeProperty<Double>? = { _, module ->
        module.signatureRadiusBonus
    }

    val SPEED_FACTOR_PROPERTY: @Composable (Fit, Module) -> AttributeProperty<Double>? = { _, module ->
        module.speedFactorBonus
    }
}
