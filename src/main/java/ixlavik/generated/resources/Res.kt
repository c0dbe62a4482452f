// Written by hand: the build has no Compose resources generator.
@file:OptIn(InternalResourceApi::class)

package ixlavik.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Res.drawable is an empty object used only as the receiver of the extension properties below, so
 * icons are referred to as Res.drawable.delete and the like.
 */
object Res {
    object drawable
}

/**
 * Each resource has the id "drawable:<name>" and a single unqualified variant at
 * drawable/<name>.xml.
 */
private fun drawable(name: String) =
    DrawableResource("drawable:$name", setOf(ResourceItem(emptySet(), "drawable/$name.xml", -1, -1)))

/**
 * Each resource is made once, in a private val, and its extension getter returns that same
 * instance. Adding an icon takes a val and a getter, plus the XML file at the path that drawable()
 * builds.
 */
private val addToCargoResource = drawable("add_to_cargo")
val Res.drawable.add_to_cargo: DrawableResource get() = addToCargoResource

private val copyWithOptionsResource = drawable("copy_with_options")
val Res.drawable.copy_with_options: DrawableResource get() = copyWithOptionsResource

private val deleteResource = drawable("delete")
val Res.drawable.delete: DrawableResource get() = deleteResource

private val duplicateResource = drawable("duplicate")
val Res.drawable.duplicate: DrawableResource get() = duplicateResource

private val itemActiveResource = drawable("item_active")
val Res.drawable.item_active: DrawableResource get() = itemActiveResource

private val itemOfflineResource = drawable("item_offline")
val Res.drawable.item_offline: DrawableResource get() = itemOfflineResource

private val itemOnlineResource = drawable("item_online")
val Res.drawable.item_online: DrawableResource get() = itemOnlineResource

private val itemOverloadedResource = drawable("item_overloaded")
val Res.drawable.item_overloaded: DrawableResource get() = itemOverloadedResource

private val minusOneResource = drawable("minus_one")
val Res.drawable.minus_one: DrawableResource get() = minusOneResource

private val optimizeResource = drawable("optimize")
val Res.drawable.optimize: DrawableResource get() = optimizeResource

private val packForBattleResource = drawable("pack_for_battle")
val Res.drawable.pack_for_battle: DrawableResource get() = packForBattleResource

private val plusOneResource = drawable("plus_one")
val Res.drawable.plus_one: DrawableResource get() = plusOneResource

private val spoolupCyclesResource = drawable("spoolup_cycles")
val Res.drawable.spoolup_cycles: DrawableResource get() = spoolupCyclesResource
