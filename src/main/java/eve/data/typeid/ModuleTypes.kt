/*
 * Tells module kinds apart by an exact, case-sensitive match of the type's group name against
 * fixed names. The EveData receiver is never read, so it only scopes these checks to the data.
 */
package eve.data.typeid

import eve.data.EveData
import eve.data.EveItemType

fun EveData.isRemoteArmorRepairerInclAncillaryAndMutadaptive(type: EveItemType): Boolean =
    type.group in setOf("Remote Armor Repairer", "Ancillary Remote Armor Repairer", "Mutadaptive Remote Armor Repairer")

fun EveData.isRemoteShieldBoosterInclAncillary(type: EveItemType): Boolean =
    type.group in setOf("Remote Shield Booster", "Ancillary Remote Shield Booster")

fun EveData.isRemoteStructureRepairer(type: EveItemType): Boolean = type.group == "Remote Hull Repairer"

fun EveData.isRemoteCapacitorTransmitter(type: EveItemType): Boolean = type.group == "Remote Capacitor Transmitter"
