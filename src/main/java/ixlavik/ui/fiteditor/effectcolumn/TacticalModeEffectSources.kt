/*
 * Builds the fixed set of tactical-mode effect sources for the fit editor's effect column. Each
 * public value pairs a composable getter, which picks one nullable AttributeProperty<Double> out
 * of a TacticalMode, with a description. Every value passes through doubleProperty, which wraps it
 * in a TacticalModePropertyEffectSource with a shared text formatter. The smaller builders only
 * fix which TacticalMode property is read, so several values differ in nothing but their
 * description.
 */
package ixlavik.ui.fiteditor.effectcolumn

import androidx.compose.runtime.Composable
import eve.data.AttributeModifier
import eve.data.DamageType
import ixlavik.fitting.AttributeProperty
import ixlavik.fitting.TacticalMode

internal object TacticalModeEffectSources {

    /**
     * The four resistance values below share one getter, the EM entry of resonanceBonusDiv, and
     * are inverted before display.
     */
    val SHIELD_RESISTANCE_BONUS_PROPERTY = resistanceBonusProperty("bonus to all shield resistances")

    val ARMOR_RESISTANCE_BONUS_PROPERTY = resistanceBonusProperty("bonus to all armor resistances")

    val SHIELD_AND_ARMOR_RESISTANCE_BONUS_PROPERTY =
        resistanceBonusProperty("bonus to all shield and armor resistances")

    val ARMOR_AND_HULL_RESISTANCE_BONUS_PROPERTY =
        resistanceBonusProperty("bonus to all armor and hull resistances")

    /**
     * Inverted before display, like every other value whose description speaks of a reduction.
     */
    val SIGNATURE_RADIUS_BONUS_PROPERTY = doubleProperty(
        { it.signatureRadiusBonusDiv },
        "reduction in signature radius",
        invertValue = true,
    )

    /**
     * All four damage entries read the same damageBonusDiv property.
     */
    val ROCKET_AND_LIGHT_MISSILE_DAMAGE_BONUS_PROPERTY = damageBonusProperty(
        "bonus to Rocket and Light Missile damage",
    )

    val SMALL_PROJECTILE_TURRET_DAMAGE_BONUS_PROPERTY = damageBonusProperty(
        "bonus to small projectile turret damage",
    )

    val SMALL_ENERGY_TURRET_DAMAGE_BONUS_PROPERTY = damageBonusProperty(
        "bonus to small energy turret damage",
    )

    val SMALL_HYBRID_TURRET_DAMAGE_BONUS_PROPERTY = damageBonusProperty(
        "bonus to small hybrid turret damage",
    )

    /**
     * Although it is described as a velocity bonus, this goes through the optimal range builder,
     * so it reads maxRangeBonusDiv just like the two turret range entries that follow.
     */
    val ROCKET_AND_LIGHT_MISSILE_VELOCITY_BONUS_PROPERTY = optimalRangeBonusProperty(
        "bonus to Rocket and Light Missile velocity",
    )

    val SMALL_ENERGY_TURRET_OPTIMAL_RANGE_BONUS_PROPERTY = optimalRangeBonusProperty(
        "bonus to small energy turret optimal range",
    )

    val SMALL_HYBRID_TURRET_OPTIMAL_RANGE_BONUS_PROPERTY = optimalRangeBonusProperty(
        "bonus to small hybrid turret optimal range",
    )

    val SMALL_PROJECTILE_TURRET_TRACKING_BONUS_PROPERTY = doubleProperty(
        { it.trackingBonusDiv },
        "bonus to small projectile turret tracking",
    )

    // Shows the largest of the per-sensor-type bonuses; missing entries count as 0
    val SENSOR_STRENGTH_BONUS_PROPERTY = doubleProperty(
        { mode -> mode.sensorStrengthBonusDiv.values.maxBy { value -> value?.value ?: 0.0 } },
        "bonus to sensor strength",
    )

    val TARGETING_RANGE_BONUS_PROPERTY = doubleProperty(
        { it.targetingRangeBonusDiv },
        "bonus to targeting range",
    )

    /**
     * Inverted even though its description says "bonus"; the resistance and agility values are
     * inverted the same way.
     */
    val EWAR_RESISTANCE_BONUS_PROPERTY = doubleProperty(
        { it.ewarResistanceBonusDiv },
        "bonus to ewar resistance",
        invertValue = true,
    )

    /**
     * All three velocity entries, including the two speed-boost ones, read velocityBonusDiv.
     */
    val MAX_VELOCITY_BONUS_PROPERTY = velocityProperty(
        "bonus to ship maximum velocity",
    )

    val AFTERBURNER_AND_MICROWARPDRIVE_SPEED_BOOST_BONUS_PROPERTY = velocityProperty(
        "bonus to AB and MWD speed boost",
    )

    val MICROWARPDRIVE_SPEED_BOOST_BONUS_PROPERTY = velocityProperty(
        "bonus to MWD speed boost",
    )

    val INERTIA_MODIFIER_BONUS_PROPERTY = doubleProperty(
        { it.agilityBonusDiv },
        "bonus to agility",
        invertValue = true,
    )

    val MICROWARPDRIVE_SIGNATURE_RADIUS_BONUS_PROPERTY = doubleProperty(
        { it.microwarpdriveSignaturePenaltyBonusDiv },
        "reduction in MWD signature radius penalty",
        invertValue = true,
    )

    val ARMOR_REPAIRER_DURATION_BONUS_PROPERTY = doubleProperty(
        { it.armorRepairerDurationBonusDiv },
        "reduction in armor repairer duration",
        invertValue = true,
    )

    val MICROWARPDRIVE_CAPACITOR_NEED_BONUS_PROPERTY = doubleProperty(
        { it.microwarpdriveCapacitorBonusDiv },
        "reduction in MWD capacitor need",
        invertValue = true,
    )

    /**
     * Both repair amount entries read remoteRepairAmountPostDiv; only the shield or armor wording
     * in the description tells them apart.
     */
    val REMOTE_SHIELD_BOOSTER_AMOUNT_BONUS_PROPERTY = doubleProperty(
        { it.remoteRepairAmountPostDiv },
        "bonus to remote shield booster repair amount",
    )

    val REMOTE_ARMOR_REPAIRER_AMOUNT_BONUS_PROPERTY = doubleProperty(
        { it.remoteRepairAmountPostDiv },
        "bonus to remote armor repairer repair amount",
    )

    /**
     * Both capacitor-need entries read remoteRepairCapacitorCostPostDiv and are inverted, so they
     * differ only in description.
     */
    val REMOTE_SHIELD_BOOSTER_CAPACITOR_NEED_BONUS_PROPERTY = doubleProperty(
        { it.remoteRepairCapacitorCostPostDiv },
        "reduction in remote shield booster capacitor need",
        invertValue = true,
    )

    val REMOTE_ARMOR_REPAIRER_CAPACITOR_NEED_BONUS_PROPERTY = doubleProperty(
        { it.remoteRepairCapacitorCostPostDiv },
        "reduction in remote armor repairer capacitor need",
        invertValue = true,
    )

    /**
     * The formatter captures invertValue, so whether a source inverts is fixed when it is built.
     * At format time it picks either the inverted or the raw value and hands it to
     * propertyValueAsText. It passes isCellDisplay through unchanged, which lets the caller ask
     * for the cell form or the fuller form of the same value.
     */
    private fun doubleProperty(
        property: @Composable (TacticalMode) -> AttributeProperty<Double>?,
        description: String,
        invertValue: Boolean = false,
    ): TacticalModePropertyEffectSource<Double> = TacticalModePropertyEffectSource(
        property = property,
        description = description,
        format = { value, isCellDisplay ->
            val displayValue = if (invertValue) {
                // Inversion goes through the POST_DIVIDE operation of the attribute modifier.
                value.invert(AttributeModifier.Operation.POST_DIVIDE)
            } else {
                value
            }
            displayValue.propertyValueAsText(isCellDisplay)
        },
    )

    // All resistances get the same bonus, so the EM one stands for them
    private fun resistanceBonusProperty(
        description: String,
    ): TacticalModePropertyEffectSource<Double> = doubleProperty(
        { it.resonanceBonusDiv.get(DamageType.EM) },
        description,
        invertValue = true,
    )

    /**
     * Gives the same damageBonusDiv getter to every damage entry; only the description changes.
     */
    private fun damageBonusProperty(
        description: String,
    ): TacticalModePropertyEffectSource<Double> = doubleProperty(
        { it.damageBonusDiv },
        description,
    )

    /**
     * Unlike the other builders this one is not private, and each caller gets the maxRangeBonusDiv
     * getter whatever its description says.
     */
    fun optimalRangeBonusProperty(
        description: String,
    ): TacticalModePropertyEffectSource<Double> = doubleProperty(
        { it.maxRangeBonusDiv },
        description,
    )

    /**
     * Each speed-related entry gets velocityBonusDiv without inversion.
     */
    private fun velocityProperty(
        description: String,
    ): TacticalModePropertyEffectSource<Double> = doubleProperty(
        { it.velocityBonusDiv },
        description,
    )
}
