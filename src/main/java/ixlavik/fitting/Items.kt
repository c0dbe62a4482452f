/*
 * Specialises FitItem for charges, drone groups and tactical modes. Each exposes named properties
 * that are looked up by attribute name, and a lookup yields null when the type lacks that
 * attribute.
 */
package ixlavik.fitting

import eve.data.DamageType
import eve.data.EveItemType

class Charge internal constructor(type: EveItemType) : FitItem(type) {
    val missileVelocity get() = property("maxVelocity")
    /**
     * Built at construction and holding only the damage types the charge has; its values stay
     * lazy.
     */
    val volleyDamageByType = DamageType.entries.mapNotNull { damageType ->
        property(damageType.damageAttribute)?.let { damageType to it }
    }.toMap()
}

class DroneGroup(type: EveItemType, val amount: Int) : FitItem(type) {
    val miningAmount get() = property("miningAmount")
    val activationDuration get() = property("duration")

    /** Null for drones that deal no damage. */
    val damageMultiplier get() = property("damageMultiplier")
}

/**
 * The bonuses of a tactical mode are divisors, applied as post-divide modifiers; a getter is null
 * when the mode has no such bonus.
 */
class TacticalMode internal constructor(type: EveItemType) : FitItem(type) {
    /**
     * Keyed by every damage type, with null values where the mode lacks the bonus. Example: EM
     * looks up modeEmResistancePostDiv.
     */
    val resonanceBonusDiv = DamageType.entries.associateWith { property("mode${it.id}ResistancePostDiv") }
    /**
     * Maps each sensor type name to its divisor property, for example Radar to
     * modeRadarStrengthPostDiv.
     */
    val sensorStrengthBonusDiv = listOf("Radar", "Ladar", "Magnetometric", "Gravimetric")
        .associateWith { property("mode${it}StrengthPostDiv") }
    /**
     * These getters look up on each read, yet return the same property object each time, since an
     * item makes its properties once.
     */
    val signatureRadiusBonusDiv get() = property("modeSignatureRadiusPostDiv")
    val damageBonusDiv get() = property("modeDamageBonusPostDiv")
    val maxRangeBonusDiv get() = property("modeMaxRangePostDiv")
    val trackingBonusDiv get() = property("modeTrackingPostDiv")
    val targetingRangeBonusDiv get() = property("modeMaxTargetRangePostDiv")
    val ewarResistanceBonusDiv get() = property("modeEwarResistancePostDiv")
    val velocityBonusDiv get() = property("modeVelocityPostDiv")
    val agilityBonusDiv get() = property("modeAgilityPostDiv")
    val microwarpdriveSignaturePenaltyBonusDiv get() = property("modeMWDSigPenaltyPostDiv")
    val armorRepairerDurationBonusDiv get() = property("modeArmorRepDurationPostDiv")
    val microwarpdriveCapacitorBonusDiv get() = property("modeMWDCapPostDiv")
    val remoteRepairAmountPostDiv get() = property("modeRemoteRepairAmountPostDiv")
    val remoteRepairCapacitorCostPostDiv get() = property("modeRemoteRepairCapacitorCostPostDiv")
}
