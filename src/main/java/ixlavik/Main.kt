/*
 * Starts the program from a single EFT fit file: it loads game data and settings, parses the fit
 * and shows it in a window. Settings are saved when the window closes.
 */
package ixlavik

import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import eve.data.EveData
import ixlavik.formats.readEftFit
import ixlavik.ui.fiteditor.FitEditor
import java.io.File
import kotlin.system.exitProcess

fun main(args: Array<String>) {
    val fitFile = args.singleOrNull() ?: run {
        System.err.println("Usage: ixlavik <fit file in EFT form>")
        exitProcess(2)
    }
    // This must come before readEftFit, because building the Fit reads its modifiers through
    // IxlavikContext.eveData.
    IxlavikContext.eveData = EveData.load()
    IxlavikContext.settings = IxlavikSettings.load()
    val fit = try {
        readEftFit(File(fitFile).readText(), IxlavikContext.eveData)
    } catch (e: IllegalArgumentException) {
        System.err.println(e.message)
        exitProcess(1)
    }
    application {
        Window(
            onCloseRequest = {
                IxlavikContext.settings.save()
                exitApplication()
            },
            title = fit.name,
            state = rememberWindowState(width = 1100.dp, height = 700.dp),
        ) {
            FitEditor(fit)
        }
    }
}
