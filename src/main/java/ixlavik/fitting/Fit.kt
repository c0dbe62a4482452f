/*
 * Builds a fit's items and wires modifiers between them. Every modifier of the ship, the tactical
 * mode and each module that is not offline is registered on the matching properties of its
 * targets. The changed properties are recorded on the source item. Drones and charges only receive
 * modifiers; they are never sources. Defences and fitting read the ship's properties.
 */
package ixlavik.fitting

import eve.data.DamageType
import eve.data.EveItemType
import ixlavik.IxlavikContext

/**
 * A ship with its tactical mode, modules and drones. The modifiers of the ship, the tactical mode
 * and the modules that are not offline are handed to the properties they change when the fit is
 * made.
 */
class Fit(
    val name: String,
    shipType: EveItemType,
    tacticalModeType: EveItemType?,
    modules: List<Module>,
    drones: List<DroneGroup>,
) {
    val ship = FitItem(shipType)
    val tacticalMode = tacticalModeType?.let(::TacticalMode)
    val modules = FitItems(modules)
    val drones = FitItems(drones)
    val defenses = Defenses(ship)
    val fitting = Fitting(ship)

    init {
        modules.forEach { it.fit = this }
        val sources = listOfNotNull(ship, tacticalMode) + modules.filter { it.state != Module.State.OFFLINE }
        // No property value is read in this loop, so every modifier is in place before the first
        // lazy computation.
        for (source in sources) {
            for (modifier in IxlavikContext.eveData.modifiers(source.type)) {
                // A source that lacks the modifying attribute is skipped. The operand is passed as
                // a property rather than a value, so modifiers applied to it also reach its
                // targets when they are read.
                val operand = source.property(modifier.modifying) ?: continue
                for (target in targets(modifier.on)) {
                    val property = target.property(modifier.modified) ?: continue
                    target.modify(modifier.modified, modifier.op, operand)
                    source.affectedProperties += property
                }
            }
        }
    }

    /**
     * Example: "modules:Energy Weapon|Hybrid Weapon" selects the modules whose group is one of
     * those two. "ship" has no colon, so groups is empty and no filter applies. An unknown prefix
     * throws IllegalStateException.
     */
    private fun targets(on: String): List<FitItem> {
        val items = when (on.substringBefore(':')) {
            "ship" -> listOf(ship)
            "modules" -> modules.all
            "charges" -> modules.all.mapNotNull { it.charge }
            "drones" -> drones.all
            else -> error("Unknown modifier target: $on")
        }
        val groups = on.substringAfter(':', "")
        return if (groups.isEmpty()) items else items.filter { it.type.group in groups.split('|') }
    }
}

class FitItems<T> internal constructor(val all: List<T>)

class Defenses internal constructor(ship: FitItem) {
    val shield = DefenseLayer(ship, "shield")
    val armor = DefenseLayer(ship, "armor")
    val structure = DefenseLayer(ship, "hull")
}

/**
 * Example: shield resonances of 1.0, 0.8, 0.6 and 0.5 average 0.725, so toEhp(1000.0) is about
 * 1379.3.
 */
class DefenseLayer internal constructor(private val ship: FitItem, private val layer: String) {

    /**
     * The effective HP of [hp] on this layer, against damage of the four types in equal parts.
     * A resonance that the ship lacks is 1, as in the game.
     */
    fun toEhp(hp: Double): Double =
        hp / DamageType.entries.map { ship.property("$layer${it.id}DamageResonance")?.value ?: 1.0 }.average()
}

class Fitting internal constructor(ship: FitItem) {
    /**
     * Null when the ship type has no cpuOutput attribute.
     */
    val cpu = FittingResource(ship.property("cpuOutput"))
}

class FittingResource internal constructor(val totalProperty: AttributeProperty<Double>?)
