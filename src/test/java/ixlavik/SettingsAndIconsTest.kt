/*
 * Tests settings persistence and the app's icons by rendering composables offscreen and comparing
 * their pixels. `render` draws content into a 64×64 scene and returns its ARGB pixel buffer, so
 * two drawings can be compared array to array. The settings tests assign `IxlavikContext.settings`
 * before rendering, because the tracking consent icon is compared against the face expected for
 * the stored consent.
 */
package ixlavik

import androidx.compose.material.icons.outlined.SentimentDissatisfied
import androidx.compose.material.icons.outlined.SentimentNeutral
import androidx.compose.runtime.Composable
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.graphics.toPixelMap
import ixlavik.fitting.Module
import ixlavik.ui.Icon
import ixlavik.ui.Icons
import ixlavik.ui.IxlavikTheme
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

/**
 * Each call builds and renders its own scene, so renders don't share state.
 */
private fun render(content: @Composable () -> Unit): IntArray =
    ImageComposeScene(64, 64) { content() }.render().toComposeImageBitmap().toPixelMap().buffer

class SettingsAndIconsTest {

    /**
     * JUnit injects a fresh temporary directory for each test and deletes it afterwards.
     */
    @TempDir
    lateinit var folder: File

    @Test
    fun `the stored analytics consent picks the tracking consent face`() {
        // The extra `someOtherSetting` key checks that loading tolerates keys it doesn't use.
        val file = File(folder, "settings.json").apply { writeText("""{"analytics": {"consent": "No"}, "someOtherSetting": 1}""") }
        IxlavikContext.settings = IxlavikSettings.load(file)
        // A stored "No" must draw exactly the pixels of the dissatisfied face in the theme's icon
        // style.
        assertArrayEquals(render { Icon(IxlavikTheme.iconStyle.SentimentDissatisfied) }, render { Icons.TrackingConsent() })
    }

    @Test
    fun `a missing settings file gives the defaults, and is written on save`() {
        // Neither this file nor its `ixlavik` parent directory exists yet.
        val file = File(folder, "ixlavik/settings.json")
        IxlavikContext.settings = IxlavikSettings.load(file)
        assertEquals(AnalyticsConsent.Undecided, IxlavikContext.settings.analytics.consent)
        // Undecided consent must draw the neutral face.
        assertArrayEquals(render { Icon(IxlavikTheme.iconStyle.SentimentNeutral) }, render { Icons.TrackingConsent() })
        IxlavikContext.settings.save()
        // Loading the same path again reads back what `save` wrote.
        assertEquals(AnalyticsConsent.Undecided, IxlavikSettings.load(file).analytics.consent)
    }

    @Test
    fun `the icons of the project's own resources draw, the module states in their tints`() {
        val icons = listOf<@Composable () -> Unit>(
            { Icons.CopyWithOptions() }, { Icons.Duplicate() }, { Icons.Delete() }, { Icons.PlusOne() },
            { Icons.MinusOne() }, { Icons.AddToCargo() }, { Icons.PackForBattle() }, { Icons.SpoolupCycles() },
            { Icons.OptimizeFit() }, { Icons.EveItemType(eveData.typeOrNull("Jackdaw")!!) },
            { Icons.MarketGroup(eveData.marketGroups[0]) },
        )
        // `ushr 24` extracts the alpha byte, so at least one non-transparent pixel means the icon
        // drew something.
        for (icon in icons) assertTrue(render(icon).any { it ushr 24 != 0 })
        val tints = mapOf(
            Module.State.OFFLINE to Color(209, 66, 44),
            Module.State.ONLINE to Color(180, 170, 80),
            Module.State.ACTIVE to Color(0, 170, 0),
            Module.State.OVERLOADED to Color(219, 115, 76),
        )
        // The exact ARGB value of each state's tint must appear in at least one pixel of that
        // state's icon. The message names the state that failed.
        for ((state, tint) in tints) assertTrue(tint.toArgb() in render { Icons.ModuleState(state) }, "$state")
    }
}
