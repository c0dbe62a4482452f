/*
 * Lays out a fit as a scrolling column of rows, one per item, from the Fit built at start; nothing
 * here changes the fit. Every row shares the same icon-and-name arrangement. The module and
 * tactical mode rows end with an effect column that reads the computed properties.
 */
package ixlavik.ui.fiteditor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ixlavik.fitting.Fit
import ixlavik.ui.Icons
import ixlavik.ui.fiteditor.effectcolumn.ModuleEffectColumn
import ixlavik.ui.fiteditor.effectcolumn.TacticalModeEffectColumn

/**
 * The fit window's content: a row for the ship, its tactical mode, each module and each drone group.
 */
@Composable
fun FitEditor(fit: Fit) {
    MaterialTheme {
        Surface(Modifier.fillMaxSize()) {
            // padding comes before verticalScroll, so it stays outside the scrolling area while
            // long fits scroll.
            Column(Modifier.padding(12.dp).verticalScroll(rememberScrollState()), Arrangement.spacedBy(6.dp)) {
                ItemRow {
                    // The ship row has a larger 48 dp icon and a heading style, and no effect
                    // column.
                    Icons.EveItemType(fit.ship.type, Modifier.size(48.dp))
                    Text(fit.ship.type.name, style = MaterialTheme.typography.h6)
                }
                fit.tacticalMode?.let { mode ->
                    ItemRow {
                        Icons.EveItemType(mode.type, iconModifier)
                        Text(mode.type.name, nameModifier)
                        TacticalModeEffectColumn(mode)
                    }
                }
                for (module in fit.modules.all) {
                    ItemRow {
                        Icons.ModuleState(module.state)
                        Icons.EveItemType(module.type, iconModifier)
                        // Shows "Module, Charge" as in EFT; listOfNotNull drops the charge when
                        // none is loaded.
                        Text(listOfNotNull(module.type.name, module.charge?.type?.name).joinToString(", "), nameModifier)
                        ModuleEffectColumn(fit, module)
                    }
                }
                for (droneGroup in fit.drones.all) {
                    ItemRow {
                        // Drone groups are always shown as active, since DroneGroup holds no
                        // state.
                        Icons.DroneGroupState(isActive = true)
                        Icons.EveItemType(droneGroup.type, iconModifier)
                        Text("${droneGroup.type.name} x${droneGroup.amount}", nameModifier)
                    }
                }
            }
        }
    }
}

/**
 * Shared by all item rows; the fixed name width keeps the effect columns lined up.
 */
private val iconModifier = Modifier.size(32.dp)
private val nameModifier = Modifier.width(360.dp)

@Composable
private fun ItemRow(content: @Composable RowScope.() -> Unit) {
    // Centres the children vertically, with 8 dp between them.
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp), content = content)
}
