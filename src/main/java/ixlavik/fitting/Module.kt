/*
 * Derives per-cycle, per-second and per-clip figures for a fitted module from its own properties
 * and its loaded charge. Most getters return a property, or null when the type lacks the
 * attribute. perSecond scales a per-cycle value by the cycle duration, and perClip scales it by
 * how many charges the module holds. Fit assigns fit while building itself.
 */
package ixlavik.fitting

import eve.data.EveItemType

/**
 * A module of a fit, with its loaded charge. Times are in milliseconds, as in the EVE data.
 */
class Module(type: EveItemType, val state: State, chargeType: EveItemType? = null) : FitItem(type) {

    enum class State { OFFLINE, ONLINE, ACTIVE, OVERLOADED }

    /**
     * duration is the total time, in milliseconds, of the clip's activations.
     */
    class ValuePerClip<T>(val value: T, val activations: Int, val duration: Double)

    /**
     * Reading it before Fit's init has run throws UninitializedPropertyAccessException.
     */
    lateinit var fit: Fit
        internal set

    val charge = chargeType?.let(::Charge)

    private val duration get() = property("duration")?.value

    val shieldHpBoosted get() = property("shieldBonus")
    val shieldHpBoostedPerSecond get() = perSecond(shieldHpBoosted?.value)
    val shieldHpBoostedPerClip get() = shieldHpBoosted?.let { perClip(it.value) }

    val unchargedArmorHpRepaired get() = property("armorDamageAmount")

    /** The armor HP repaired per cycle; loaded nanite paste multiplies it. */
    val armorHpRepairedValue get() = unchargedArmorHpRepaired?.let { repaired ->
        repaired.value * (charge?.let { property("chargedArmorDamageMultiplier")?.value } ?: 1.0)
    }
    val armorHpRepairedPerClip get() = armorHpRepairedValue?.let(::perClip)

    val structureHpRepaired get() = property("structureDamageAmount")
    val structureHpRepairedPerSecond get() = perSecond(structureHpRepaired?.value)

    val energyTransferred get() = property("powerTransferAmount")
    val droneDamageBonus get() = property("droneDamageBonus")
    val accessDifficultyBonus get() = property("accessDifficultyBonus")
    val signatureRadiusBonus get() = property("signatureRadiusBonus")
    val speedFactorBonus get() = property("speedFactor")
    val targetingRangeBonus get() = property("maxTargetRangeBonus")
    /**
     * The !! throws NullPointerException when the type lacks the attribute, unlike the nullable
     * getters around it.
     */
    val trackingSpeedBonus get() = property("trackingSpeedBonus")!!
    val maxTractorVelocity get() = property("maxTractorVelocity")!!
    val aoeDuration get() = property("doomsdayAOEDuration")
    val superWeaponDamageDuration get() = property("doomsdayDamageDuration")
    val superWeaponDelayDuration get() = property("doomsdayWarningDuration")

    /** The damage of one shot: the charge's damage of all types times the module's damage multiplier. */
    val volleyDamage get() = charge?.let { charge ->
        charge.volleyDamageByType.values.sumOf { it.value } * (property("damageMultiplier")?.value ?: 1.0)
    }
    /**
     * speed is the cycle time in milliseconds. Example: a charge with 10 EM and 20 thermal damage
     * and a multiplier of 2 gives a volley of 60, and a speed of 2000 gives 60 / 2 = 30 DPS. The
     * result is null without a charge or a speed.
     */
    val dps get() = volleyDamage?.let { volley -> property("speed")?.let { rateOfFire -> volley / (rateOfFire.value / 1000) } }

    /** The cycles until the damage bonus of a spooling weapon is at its maximum. */
    val spoolupCycles: AttributeProperty<Double>? by lazy {
        // by lazy keeps a single AttributeProperty, so its identity stays stable across reads.
        // Example: a max of 1.5 with 0.05 per cycle gives 30 cycles.
        val max = property("damageMultiplierBonusMax")
        val perCycle = property("damageMultiplierBonusPerCycle")
        if (max == null || perCycle == null) null else AttributeProperty { max.value / perCycle.value }
    }
    val spoolupTime get() = spoolupCycles?.let { cycles -> property("speed")?.let { cycles.value * it.value } }

    /**
     * Example: 60 HP per 3000 ms cycle gives 20 per second. The result is null when either value
     * is missing.
     */
    private fun perSecond(valuePerCycle: Double?) = valuePerCycle?.let { value -> duration?.let { value / (it / 1000) } }

    /**
     * The value of a cycle over a whole clip of the loaded charge: null when no charge is loaded
     * or the module holds no charges.
     */
    fun perClip(valuePerCycle: Double): ValuePerClip<Double>? {
        val chargeVolume = charge?.property("volume")?.value ?: return null
        val capacity = property("capacity")?.value ?: return null
        // Example: capacity 14, charge volume 7 and chargeRate 1 give 2 activations, so 60 HP per
        // cycle yields 120 HP over 6000 ms for a 3000 ms cycle. toInt truncates, so 2.5 becomes 2,
        // and a missing duration gives 0 ms.
        val activations = (capacity / (chargeVolume * (property("chargeRate")?.value ?: 1.0))).toInt()
        return ValuePerClip(valuePerCycle * activations, activations, activations * (duration ?: 0.0))
    }
}
