/*
 * UI tests that parse EFT fits, compose the fit editor on them, and check the text it displays.
 * `assertShows` does this for one fit: it builds the fit with the shared `fit` helper, shows
 * `FitEditor`, and asserts that each expected substring is present and the optional `absent` one
 * is not. Each test covers one kind of effect text: repairers, weapons, bonus modules, fit-wide
 * modifiers and tactical modes.
 */
package ixlavik

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.v2.runComposeUiTest
import ixlavik.ui.fiteditor.FitEditor
import org.junit.jupiter.api.Test

/**
 * `runComposeUiTest` is experimental API, so calling it needs this opt-in.
 */
@OptIn(ExperimentalTestApi::class)
private fun assertShows(eft: String, vararg texts: String, absent: String? = null) {
    // The fit is parsed before composition starts, so an unknown item name throws from `fit`
    // rather than from inside the UI test.
    val fit = fit(eft)
    runComposeUiTest {
        setContent { FitEditor(fit) }
        // Matching on substrings lets one expected string be part of a longer effect line, so a
        // line's exact surrounding text doesn't matter.
        for (text in texts) onNodeWithText(text, substring = true).assertExists()
        // A null `absent` skips the check; otherwise no node may contain that text anywhere.
        absent?.let { onNodeWithText(it, substring = true).assertDoesNotExist() }
    }
}

class FitEditorTest {

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun `the window shows the ship, its mode, modules and drones`() {
        // The EFT text has a `[ship, name]` header, one module per line with `, charge` or
        // `/OFFLINE`, blank lines between sections, and an `xN` count on the drone line.
        val fit = fit("[Jackdaw, Kiter]\nRocket Launcher II, Mjolnir Rocket\nSensor Booster II /OFFLINE\n\nJackdaw Sharpshooter Mode\n\nHobgoblin II x2")
        runComposeUiTest {
            setContent { FitEditor(fit) }
            onNodeWithText("Jackdaw").assertExists()
            // 66.7% is what `propertyValueAsText` gives for a divisor of 0.6: (1 / 0.6 − 1) × 100.
            for (text in listOf("Jackdaw Sharpshooter Mode", "66.7% bonus", "Rocket Launcher II, Mjolnir Rocket", "10.3 DPS", "Hobgoblin II x2")) {
                onNodeWithText(text, substring = true).assertExists()
            }
            // The offline state is drawn as an icon, not text, so the check looks it up by its
            // content description.
            onNodeWithContentDescription("Module is offline").assertExists()
        }
    }

    /**
     * The numbers pin down cycle and clip math. 120 HP per cycle at 40 HP/s means a 3 s cycle.
     * 1,680 HP over 8 activations is 210 HP each, which matches FitTest. The hull repairer's 120
     * HP at 13.3 HP/s means a 9 s cycle. Each layer turns the same HP into a different EHP.
     */
    @Test
    fun `repairers show HP and EHP per cycle, per second and per clip`() = assertShows(
        """
        [Hecate, Repairs]
        Medium Shield Booster II
        Medium Ancillary Shield Booster, Cap Booster 50
        Small Ancillary Armor Repairer, Nanite Repair Paste
        Medium Hull Repairer II
        """,
        "120 HP (165.5 EHP) per cycle, 40 HP (55.2 EHP) per second",
        "1,314 HP (1,812.4 EHP) per clip, 9 activations, 36 s per clip",
        "1,680 HP (2,400 EHP) per clip, 8 activations, 36 s per clip",
        "120 HP (179.1 EHP) per cycle, 13.3 HP (19.9 EHP) per second",
    )

    /**
     * 309 volley at 61.8 DPS is a 5 s cycle, so 25 spool-up cycles take 125 s. 30 volley at 10 DPS
     * is a 3 s cycle.
     */
    @Test
    fun `weapons show damage, spool-up and superweapon times`() = assertShows(
        """
        [Leshak, Weapons]
        Supratidal Entropic Disintegrator II, Baryon Exotic Plasma L
        150mm Railgun II, Antimatter Charge S
        Judgment
        Bosonic Field Generator
        """,
        "61.8 DPS, 309 volley, 25 spool-up cycles, 125 s to full spool-up",
        "10 DPS, 30 volley",
        "10 s damage duration, 9 s effect delay",
        "8 s AoE duration",
    )

    /**
     * Each bonus is printed with its sign and unit as the module's effect text.
     */
    @Test
    fun `bonus modules show their bonuses, triage drone damage only with damage drones`() {
        // The damage drones (Hobgoblin II) are in this fit, so the triage module's drone damage
        // penalty must be shown.
        assertShows(
            """
            [Apostle, Bonuses]
            5MN Microwarpdrive II
            1MN Afterburner II
            Tracking Computer II
            Sensor Booster II
            Small Tractor Beam I
            Data Analyzer I
            Triage Module II
            Mining Drone II x2
            Hobgoblin II x2
            """,
            "+505% speed, +500% signature radius", "+135% speed", "+30% tracking speed", "+30% targeting range",
            "500 m/s tractor velocity", "+5% access difficulty", "-100% drone damage",
        )
        // With only mining drones, no drone damage text may appear at all.
        assertShows("[Apostle, Mining]\nTriage Module II\nMining Drone II x2", absent = "drone damage")
    }

    /**
     * These modules change values of other modules or of the ship, and each expected line is the
     * value after that change.
     */
    @Test
    fun `fit-wide modules show the values their modifiers changed`() {
        // 4,416 is twice the 2,208 base armor repair amount that FitTest checks for the same
        // repairer.
        assertShows(
            """
            [Apostle, Triage]
            Triage Module II
            Capital Remote Armor Repairer II
            Capital Remote Shield Booster II
            Capital Remote Hull Repairer II
            Capital Remote Capacitor Transmitter II
            """,
            "4,416 HP remote armor repair amount, 4,416 HP remote shield boost amount, " +
                "3,312 HP remote hull repair amount, 2,160 GJ energy transferred",
        )
        // The siege module's effect line reports the torpedo's changed damage and velocity.
        assertShows(
            "[Phoenix, Siege]\nSiege Module II\nXL Torpedo Launcher I, Mjolnir XL Torpedo",
            "24,000 EM missile damage, 1,800 m/s missile velocity",
        )
        // The augmentor's line shows a ship value that a single module in this fit changes.
        assertShows("[Vexor, Mining]\nMedium Drone Mining Augmentor I\nMining Drone II x5", "279 tf CPU output")
    }

    /**
     * Defense Mode divides shield resonance by 1.5, as FitTest shows. Printed directly, 1.5 would
     * read (1/1.5 − 1) × 100 = −33.3%. Its `POST_DIVIDE` inverse 0.75 reads 33.3%. Cell text keeps
     * one decimal, hence "25.0%".
     */
    @Test
    fun `tactical modes show their bonuses, reductions inverted`() {
        assertShows(
            "[Jackdaw, Defense]\nJackdaw Defense Mode",
            "33.3% bonus to all shield resistances, 33.3% reduction in signature radius, " +
                "25.0% bonus to remote shield booster repair amount, 20.0% reduction in remote shield booster capacitor need",
        )
        // Under `propertyValueAsText`, 100.0% corresponds to a divisor of 0.5, 25.0% to 0.8 and
        // 66.7% to 0.6.
        assertShows(
            "[Hecate, Sharpshooter]\nHecate Sharpshooter Mode",
            "66.7% bonus to small hybrid turret optimal range, 25.0% bonus to small hybrid turret damage, " +
                "100.0% bonus to sensor strength, 100.0% bonus to targeting range",
        )
    }
}
