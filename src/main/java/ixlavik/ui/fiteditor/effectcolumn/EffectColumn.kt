/*
 * Builds the text of the effect column for module and tactical mode rows. For each effect name an
 * item type lists, a module's texts come from the when in moduleEffectTexts and a mode's from the
 * tacticalModeEffectSources map. Both read values through the effect source objects, and the
 * helpers at the end format them. A null value becomes no text, so an effect the item cannot show
 * adds nothing.
 */
package ixlavik.ui.fiteditor.effectcolumn

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ixlavik.fitting.AttributeProperty
import ixlavik.fitting.Fit
import ixlavik.fitting.Module
import ixlavik.fitting.TacticalMode
import java.util.Locale

/**
 * The effect column of a module's row: the values of the effects that the module's type lists.
 */
@Composable
fun ModuleEffectColumn(fit: Fit, module: Module, modifier: Modifier = Modifier) {
    // One effect can add several texts; the null entries, for values the module lacks, are dropped
    // before joining.
    val texts = module.type.effects.flatMap { effect -> moduleEffectTexts(effect, fit, module) }
    Text(texts.filterNotNull().joinToString(", "), modifier)
}

/**
 * The effect column of a tactical mode's row: the bonuses of the effects that the mode's type lists.
 */
@Composable
fun TacticalModeEffectColumn(mode: TacticalMode, modifier: Modifier = Modifier) {
    // Effects with no entry in the map, and sources whose text is null, add nothing.
    val texts = mode.type.effects.mapNotNull { effect -> tacticalModeEffectSources[effect]?.text(mode) }
    Text(texts.joinToString(", "), modifier)
}

@Composable
private fun moduleEffectTexts(effect: String, fit: Fit, module: Module): List<String?> = with(ModuleEffectSources) {
    // The triage, siege and drone mining augmentor lookups take this set, the properties that Fit
    // recorded as changed by this module's modifiers, instead of the module.
    val affected = module.affectedProperties
    // Effect names not listed give an empty list. A fueled booster adds four per-clip texts to the
    // plain booster texts. Spool-up time goes to seconds() as milliseconds. The tractor beam text
    // is built without a null check, so that entry always yields text.
    when (effect) {
        "shieldBoosting" -> shieldBoostTexts(fit, module)
        "fueledShieldBoosting" -> shieldBoostTexts(fit, module) + clipTexts(
            ModuleEffectSourcesAncillaryBoostedShieldHpPerClip(fit, module),
            ModuleEffectSourcesAncillaryBoostedShieldEhpPerClip(fit, module),
            ModuleEffectSourcesAncillaryShieldBoosterActivationsPerClip(fit, module),
            ModuleEffectSourcesAncillaryShieldBoosterTimePerClip(fit, module),
        )
        "fueledArmorRepair" -> clipTexts(
            ModuleEffectSourcesAncillaryRepairedArmorHpPerClip(fit, module),
            ModuleEffectSourcesAncillaryRepairedArmorEhpPerClip(fit, module),
            ModuleEffectSourcesAncillaryArmorRepairerActivationsPerClip(fit, module),
            ModuleEffectSourcesAncillaryArmorRepairerTimePerClip(fit, module),
        )
        "structureRepair" -> listOf(
            hpText(
                ModuleEffectSourcesStructureHpRepairedPerActivation(fit, module),
                ModuleEffectSourcesStructureEhpRepairedPerActivation(fit, module),
                "per cycle"
            ),
            hpText(ModuleEffectSourcesStructureHpRepairRate(fit, module), ModuleEffectSourcesStructureEhpRepairRate(fit, module), "per second"),
        )
        "targetAttack", "useMissiles" -> weaponTexts(fit, module)
        "targetDisintegratorAttack" -> weaponTexts(fit, module) + listOf(
            ModuleEffectSourcesSpoolupCyclesProperty(fit, module)?.let { "${it.value.asText()} spool-up cycles" },
            ModuleEffectSourcesSpoolupTimeProperty(fit, module)?.let { "${seconds(it)} to full spool-up" },
        )
        "superWeapon" -> listOf(
            ModuleEffectSourcesSuperweaponDamageDurationProperty(fit, module)?.let { "${seconds(it.value)} damage duration" },
            ModuleEffectSourcesSuperweaponEffectDelayProperty(fit, module)?.let { "${seconds(it.value)} effect delay" },
        )
        "doomsdayAOE" -> listOf(ModuleEffectSourcesAoeDurationProperty(fit, module)?.let { "${seconds(it.value)} AoE duration" })
        "moduleBonusAfterburner", "moduleBonusMicrowarpdrive" -> listOf(
            percentText(SPEED_FACTOR_PROPERTY(fit, module), "speed"),
            percentText(SIGNATURE_RADIUS_BONUS_PROPERTY(fit, module), "signature radius"),
        )
        "trackingComputer" -> listOf(percentText(TRACKING_SPEED_BONUS_PROPERTY(fit, module), "tracking speed"))
        "sensorBooster" -> listOf(percentText(ModuleEffectSourcesTargetingRangeBonusProperty(fit, module), "targeting range"))
        "tractorBeam" -> listOf("${TRACTOR_VELOCITY_PROPERTY(fit, module).value.asText()} m/s tractor velocity")
        "dataAnalyzer" -> listOf(percentText(ModuleEffectSourcesAccessDifficultyBonusProperty(fit, module), "access difficulty"))
        "triageMode" -> listOf(
            percentText(TRIAGE_DRONE_DAMAGE(fit, module), "drone damage"),
            valueText(TRIAGE_REMOTE_ARMOR_REPAIR_AMOUNT(fit, affected), "HP remote armor repair amount"),
            valueText(TRIAGE_REMOTE_SHIELD_BOOST_AMOUNT(fit, affected), "HP remote shield boost amount"),
            valueText(TRIAGE_REMOTE_STRUCTURE_REPAIR_AMOUNT(fit, affected), "HP remote hull repair amount"),
            valueText(TRIAGE_REMOTE_ENERGY_TRANSFERRED(fit, affected), "GJ energy transferred"),
        )
        "siegeMode" -> listOf(
            valueText(SIEGE_MODULE_MISSILE_DAMAGE(fit, affected), "EM missile damage"),
            valueText(SIEGE_MODULE_MISSILE_VELOCITY(fit, affected), "m/s missile velocity"),
        )
        "droneMiningAugmentor" -> listOf(valueText(SHIP_CPU_OUTPUT_FOR_DRONE_MINING_AUGMENTOR(fit, affected), "tf CPU output"))
        else -> emptyList()
    }
}

/**
 * The per-cycle and per-second shield texts, shared by plain and fueled boosters.
 */
@Composable
private fun ModuleEffectSources.shieldBoostTexts(fit: Fit, module: Module) = listOf(
    hpText(SHIELD_HP_BOOSTED_PER_ACTIVATION(fit, module), SHIELD_EHP_BOOSTED_PER_ACTIVATION(fit, module), "per cycle"),
    hpText(SHIELD_HP_BOOST_RATE(fit, module), SHIELD_EHP_BOOST_RATE(fit, module), "per second"),
)

/**
 * DPS first, then volley; either one is dropped when its value is null.
 */
@Composable
private fun weaponTexts(fit: Fit, module: Module) = listOf(
    ModuleEffectSourcesTotalDpsProperty(fit, module)?.let { "${it.asText()} DPS" },
    ModuleEffectSourcesTotalVolleyDamageProperty(fit, module)?.let { "${it.asText()} volley" },
)

/**
 * Maps each tactical mode effect name to its source in TacticalModeEffectSources; effect names not
 * listed here show nothing in the mode's column.
 */
private val tacticalModeEffectSources = with(TacticalModeEffectSources) {
    mapOf(
        "modeShieldResonance" to SHIELD_RESISTANCE_BONUS_PROPERTY,
        "modeArmorResonance" to ARMOR_RESISTANCE_BONUS_PROPERTY,
        "modeShieldAndArmorResonance" to SHIELD_AND_ARMOR_RESISTANCE_BONUS_PROPERTY,
        "modeArmorAndHullResonance" to ARMOR_AND_HULL_RESISTANCE_BONUS_PROPERTY,
        "modeSignatureRadius" to SIGNATURE_RADIUS_BONUS_PROPERTY,
        "modeRocketAndLightMissileDamage" to ROCKET_AND_LIGHT_MISSILE_DAMAGE_BONUS_PROPERTY,
        "modeSmallProjectileDamage" to SMALL_PROJECTILE_TURRET_DAMAGE_BONUS_PROPERTY,
        "modeSmallEnergyDamage" to SMALL_ENERGY_TURRET_DAMAGE_BONUS_PROPERTY,
        "modeSmallHybridDamage" to SMALL_HYBRID_TURRET_DAMAGE_BONUS_PROPERTY,
        "modeRocketAndLightMissileVelocity" to ROCKET_AND_LIGHT_MISSILE_VELOCITY_BONUS_PROPERTY,
        "modeSmallEnergyOptimalRange" to SMALL_ENERGY_TURRET_OPTIMAL_RANGE_BONUS_PROPERTY,
        "modeSmallHybridOptimalRange" to SMALL_HYBRID_TURRET_OPTIMAL_RANGE_BONUS_PROPERTY,
        "modeSmallProjectileTracking" to SMALL_PROJECTILE_TURRET_TRACKING_BONUS_PROPERTY,
        "modeSensorStrength" to SENSOR_STRENGTH_BONUS_PROPERTY,
        "modeTargetingRange" to TARGETING_RANGE_BONUS_PROPERTY,
        "modeEwarResistance" to EWAR_RESISTANCE_BONUS_PROPERTY,
        "modeMaxVelocity" to MAX_VELOCITY_BONUS_PROPERTY,
        "modeAfterburnerAndMicrowarpdriveSpeedBoost" to AFTERBURNER_AND_MICROWARPDRIVE_SPEED_BOOST_BONUS_PROPERTY,
        "modeMicrowarpdriveSpeedBoost" to MICROWARPDRIVE_SPEED_BOOST_BONUS_PROPERTY,
        "modeAgility" to INERTIA_MODIFIER_BONUS_PROPERTY,
        "modeMicrowarpdriveSignatureRadius" to MICROWARPDRIVE_SIGNATURE_RADIUS_BONUS_PROPERTY,
        "modeArmorRepairerDuration" to ARMOR_REPAIRER_DURATION_BONUS_PROPERTY,
        "modeMicrowarpdriveCapacitorNeed" to MICROWARPDRIVE_CAPACITOR_NEED_BONUS_PROPERTY,
        "modeRemoteShieldBoosterAmount" to REMOTE_SHIELD_BOOSTER_AMOUNT_BONUS_PROPERTY,
        "modeRemoteArmorRepairerAmount" to REMOTE_ARMOR_REPAIRER_AMOUNT_BONUS_PROPERTY,
        "modeRemoteShieldBoosterCapacitorNeed" to REMOTE_SHIELD_BOOSTER_CAPACITOR_NEED_BONUS_PROPERTY,
        "modeRemoteArmorRepairerCapacitorNeed" to REMOTE_ARMOR_REPAIRER_CAPACITOR_NEED_BONUS_PROPERTY,
    )
}

/** A number as the column shows it: thousands grouped, at most one decimal. */
private fun Double.asText(withSign: Boolean = false) =
    (if (withSign) "%+,.1f" else "%,.1f").format(Locale.ROOT, this).removeSuffix(".0")

/** A time in milliseconds, in seconds. */
private fun seconds(milliseconds: Double) = "${(milliseconds / 1000).asText()} s"

/**
 * Null unless both values exist. Example: 60.0 and 82.76 with "per cycle" give "60 HP (82.8 EHP)
 * per cycle".
 */
private fun hpText(hp: Double?, ehp: Double?, per: String) =
    if (hp == null || ehp == null) null else "${hp.asText()} HP (${ehp.asText()} EHP) $per"

/**
 * Each text is null on its own when its argument is null. The activations come from the third
 * argument and the clip duration, in milliseconds, from the fourth. Example: 2 activations of 3000
 * ms give "2 activations" and "6 s per clip".
 */
private fun clipTexts(
    hp: Module.ValuePerClip<Double>?,
    ehp: Module.ValuePerClip<Double>?,
    activations: Module.ValuePerClip<Double>?,
    time: Module.ValuePerClip<Double>?,
) = listOf(
    hpText(hp?.value, ehp?.value, "per clip"),
    activations?.let { "${it.activations} activations" },
    time?.let { "${seconds(it.duration)} per clip" },
)

/**
 * Always signed. Example: 25.0 gives "+25% speed" and -12.5 gives "-12.5% speed".
 */
private fun percentText(property: AttributeProperty<Double>?, description: String) =
    property?.let { "${it.value.asText(withSign = true)}% $description" }

/**
 * The value is cast to Double, so the property must hold one or the cast throws
 * ClassCastException.
 */
private fun valueText(property: AttributeProperty<*>?, unitAndDescription: String) =
    property?.let { "${(it.value as Double).asText()} $unitAndDescription" }
