/*
 * Parses EFT text into a Fit, resolving every item name through the given EveData and choosing
 * each module's state.
 */
package ixlavik.formats

import eve.data.EveData
import eve.data.EveItemType
import ixlavik.fitting.DroneGroup
import ixlavik.fitting.Fit
import ixlavik.fitting.Module

/**
 * Reads a fit in EFT form: `[Ship, Fit name]`, then one item a line: `Module`, `Module, Charge`,
 * `Module /OFFLINE`, `Drone xN`, or a tactical mode. A module that is not marked offline is active
 * when it can be activated, else online.
 *
 * @throws IllegalArgumentException naming the first item that [eveData] does not hold.
 */
fun readEftFit(text: String, eveData: EveData): Fit {
    // Lines are trimmed first; blank lines and lines starting with "[Empty " are dropped.
    val lines = text.lines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("[Empty ") }
    // Example: "[Ship A, Fit B]" gives ship "Ship A" and name "Fit B"; the ship part cannot
    // contain a comma.
    val header = Regex("""\[([^,]+),\s*(.*)]""").matchEntire(lines.firstOrNull().orEmpty())
        ?: throw IllegalArgumentException("Not a fit in EFT form: the first line must be [Ship, Fit name]")
    fun type(name: String) = eveData.typeOrNull(name) ?: throw IllegalArgumentException("Unknown item: $name")

    var tacticalMode: EveItemType? = null
    val modules = mutableListOf<Module>()
    val drones = mutableListOf<DroneGroup>()
    for (line in lines.drop(1)) {
        // This is tried first, so any line ending in " x" and digits is read as a drone group. A
        // count too large for Int throws NumberFormatException, which is an
        // IllegalArgumentException.
        val droneGroup = Regex("""(.+) x(\d+)""").matchEntire(line)
        if (droneGroup != null) {
            drones += DroneGroup(type(droneGroup.groupValues[1]), droneGroup.groupValues[2].toInt())
            continue
        }
        val names = line.removeSuffix("/OFFLINE").split(',').map { it.trim() }
        // A tactical mode line sets the mode, and a later one replaces it.
        val itemType = type(names[0])
        if (itemType.category == "Tactical Mode") {
            tacticalMode = itemType
            continue
        }
        // Having a duration or speed attribute is what marks a module as activatable here.
        val state = when {
            line.endsWith("/OFFLINE") -> Module.State.OFFLINE
            "duration" in itemType.attributes || "speed" in itemType.attributes -> Module.State.ACTIVE
            else -> Module.State.ONLINE
        }
        // A second comma part names the charge; any further parts are ignored.
        modules += Module(itemType, state, names.getOrNull(1)?.let(::type))
    }
    return Fit(header.groupValues[2], type(header.groupValues[1]), tacticalMode, modules, drones)
}
