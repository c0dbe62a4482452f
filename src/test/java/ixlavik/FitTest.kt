/*
 * Tests the fitting model and holds the fixtures the other test files share. `eveData` is loaded
 * once and also stored in `IxlavikContext`. `fit` parses indented EFT text against it. The tests
 * cover modifier application and its bookkeeping, mode-driven EHP, charge-dependent repair and
 * clips, which property a triage source picks, and parse errors.
 */
package ixlavik

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.v2.runComposeUiTest
import eve.data.EveData
import ixlavik.fitting.AttributeProperty
import ixlavik.formats.readEftFit
import ixlavik.ui.fiteditor.effectcolumn.ModuleEffectSources
import ixlavik.ui.fiteditor.effectcolumn.TRIAGE_REMOTE_ARMOR_REPAIR_AMOUNT
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/**
 * This top-level value is initialised on first use, so every test file in the package shares one
 * load. Storing it in `IxlavikContext` lets code that reads the context see the same data.
 */
val eveData = EveData.load().also { IxlavikContext.eveData = it }

/**
 * `trimIndent` strips the indentation of the tests' triple-quoted blocks, so each EFT line starts
 * at column 0.
 */
fun fit(eft: String) = readEftFit(eft.trimIndent(), eveData)

class FitTest {

    @Test
    fun `modules that are not offline change the properties they modify, and know which they changed`() {
        // The triage module is listed first and the repairer second, so destructuring
        // `modules.all` gives them in that order.
        val online = fit("[Apostle, T]\nTriage Module II\nCapital Remote Armor Repairer II\nConfessor Defense Mode")
        val (triage, repairer) = online.modules.all
        // 2208 × 2 / 0.8 = 5,520. FitEditorTest's Apostle fit, which has no mode line, shows 4,416
        // (2208 × 2) for the same pair.
        assertEquals(2208 * 2 / 0.8, repairer.unchargedArmorHpRepaired!!.value, 1e-9)
        // Only the repairer's property may be recorded, and as the very same set element.
        assertEquals(setOf(repairer.unchargedArmorHpRepaired), triage.affectedProperties)

        val offline = fit("[Apostle, T]\nTriage Module II /OFFLINE\nCapital Remote Armor Repairer II")
        // An offline triage module leaves the base 2,208 untouched. With no arithmetic involved,
        // exact equality holds.
        assertEquals(2208.0, offline.modules.all[1].unchargedArmorHpRepaired!!.value)
        // An offline module records nothing as affected.
        assertTrue(offline.modules.all[0].affectedProperties.isEmpty())
    }

    @Test
    fun `a tactical mode's resonance divisor raises the EHP of its layer`() {
        // Shield EHP is HP divided by the mean of the four resonances: 2.9 / 4 = 0.725, so 120 HP
        // gives about 165.5 EHP.
        val shieldResonance = (1 + 0.8 + 0.6 + 0.5) / 4
        assertEquals(120 / shieldResonance, fit("[Jackdaw, T]").defenses.shield.toEhp(120.0), 1e-9)
        val defense = fit("[Jackdaw, T]\nJackdaw Defense Mode").defenses
        // Dividing by 1.5 lowers the mean resonance to about 0.483, so 120 HP becomes about 248.3
        // EHP.
        assertEquals(120 / (shieldResonance / 1.5), defense.shield.toEhp(120.0), 1e-9)
        // Armor, at resonance 0.7, gives 120 / 0.7 ≈ 171.4 EHP.
        assertEquals(120 / 0.7, defense.armor.toEhp(120.0), 1e-9)
    }

    @Test
    fun `loaded nanite paste multiplies the repair, and only a loaded charge gives a clip`() {
        val loaded = fit("[Confessor, T]\nSmall Ancillary Armor Repairer, Nanite Repair Paste").modules.all[0]
        // 210 is three times the 70 HP of the same repairer without paste.
        assertEquals(210.0, loaded.armorHpRepairedValue)
        val clip = loaded.armorHpRepairedPerClip!!
        // A clip is 8 activations × 210 HP = 1,680 HP. Its 36,000 ms duration is what the editor
        // shows as 36 s.
        assertEquals(listOf(1680.0, 8.0, 36000.0), listOf(clip.value, clip.activations.toDouble(), clip.duration))

        val unloaded = fit("[Confessor, T]\nSmall Ancillary Armor Repairer").modules.all[0]
        assertEquals(70.0, unloaded.armorHpRepairedValue)
        // Without a loaded charge there is no clip, so the value is null.
        assertNull(unloaded.armorHpRepairedPerClip)
    }

    // `runComposeUiTest` is experimental, so this test opts in.
    @OptIn(ExperimentalTestApi::class)
    @Test
    fun `a triage source gives the first affected property in module order`() {
        // The shield booster at index 0 must be skipped, and of the two armor repairers, the one
        // at index 1 comes before the one at index 3.
        val fit = fit(
            """
            [Apostle, T]
            Capital Remote Shield Booster II
            Capital Remote Armor Repairer II
            Triage Module II
            Capital Remote Armor Repairer II
            """
        )
        // The source is composable and can only be called inside composition, so its result is
        // written to this captured variable.
        var found: AttributeProperty<*>? = null
        runComposeUiTest {
            // The triage module's affected properties are the candidates the source chooses from.
            setContent { found = ModuleEffectSources.TRIAGE_REMOTE_ARMOR_REPAIR_AMOUNT(fit, fit.modules.all[2].affectedProperties) }
        }
        // `assertSame` checks identity, because both repairers carry equal values and only
        // identity shows which one was picked.
        assertSame(fit.modules.all[1].unchargedArmorHpRepaired, found)
    }

    @Test
    fun `an EFT line with an unknown name is reported by that name`() {
        val error = assertThrows<IllegalArgumentException> { fit("[Jackdaw, T]\nMedium Shield Booster III") }
        // The message must name the whole unknown line text.
        assertEquals("Unknown item: Medium Shield Booster III", error.message)
    }
}
