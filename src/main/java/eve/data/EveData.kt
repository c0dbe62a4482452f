/*
 * Holds the game data decoded from a JSON resource and turns the effect names that an item type
 * lists into attribute modifiers. Item types carry base attribute values and effect names. The
 * effect table maps each effect name to rows of four strings, which modifiers() turns into
 * AttributeModifier objects. Each modifier's Operation applies one step of arithmetic. DamageType
 * supplies the id fragments from which attribute names are built.
 */
package eve.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json

/**
 * The EVE game data that the program knows: item types, the modifiers of their effects and the
 * market groups. Loaded once, at start, from the data file among the resources.
 */
@Serializable
class EveData(
    val marketGroups: List<MarketGroup>,
    // Each modifier is written [on, modified, op, modifying]
    private val effects: Map<String, List<List<String>>>,
    val types: List<EveItemType>,
) {

    /**
     * Not part of the JSON; it is built from types after decoding, and when two types share a name
     * the last one wins.
     */
    @Transient
    private val typesByName = types.associateBy { it.name }

    fun typeOrNull(name: String): EveItemType? = typesByName[name]

    /**
     * The modifiers of all the effects that the item type lists.
     */
    fun modifiers(type: EveItemType): List<AttributeModifier> = type.effects.flatMap { effect ->
        effects[effect].orEmpty().map { (on, modified, op, modifying) ->
            AttributeModifier(on, modified, AttributeModifier.Operation.valueOf(op), modifying)
        }
    }

    companion object {
        /**
         * Throws when the resource is absent, through the !!, or when the JSON does not fit these
         * classes. An op string with no Operation entry, or a modifier row shorter than four
         * strings, fails later, in modifiers().
         */
        fun load(): EveData = Json.decodeFromString(EveData::class.java.getResource("/eve/data.json")!!.readText())
    }
}

interface EveObjectWithIcon {
    /** The name of the icon's image among the resources, under eve/icons; null when there is none. */
    val icon: String?

    val hasIcon: Boolean get() = icon != null
}

@Serializable
class EveItemType(
    val name: String,
    val category: String,
    val group: String,
    override val icon: String? = null,
    val attributes: Map<String, Double> = emptyMap(),
    val effects: List<String> = emptyList(),
) : EveObjectWithIcon {

    // Ships and drones are shown by their renderings rather than by flat icons
    val isIconRendering: Boolean get() = category == "Ship" || category == "Drone"
}

@Serializable
class MarketGroup(val name: String, override val icon: String? = null) : EveObjectWithIcon

enum class DamageType(val id: String) {
    EM("Em"),
    THERMAL("Thermal"),
    KINETIC("Kinetic"),
    EXPLOSIVE("Explosive");

    /** The name of a charge's attribute that holds its damage of this type. */
    val damageAttribute: String get() = "${id.lowercase()}Damage"
}

/**
 * Changes the [modified] attribute of the items that [on] names (`ship`, or `modules`, `charges`,
 * `drones`, optionally followed by `:` and their groups separated by `|`) by the value of the
 * [modifying] attribute of the item whose effect it belongs to.
 */
class AttributeModifier(val on: String, val modified: String, val op: Operation, val modifying: String) {

    /** In the order in which they are applied. */
    enum class Operation {
        POST_DIVIDE,
        POST_PERCENT;

        /**
         * Example: value 200 with POST_PERCENT and operand -25 gives 150; with POST_DIVIDE and
         * operand 2 it gives 100.
         */
        fun apply(value: Double, operand: Double): Double = when (this) {
            POST_DIVIDE -> value / operand
            POST_PERCENT -> value * (1 + operand / 100)
        }
    }
}
