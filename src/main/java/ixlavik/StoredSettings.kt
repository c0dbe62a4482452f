/*
 * Keeps the program's settings as one serializable tree rooted at StoredSettings, in which every
 * field has a default so that a missing or partial JSON file still decodes. IxlavikSettings.load
 * reads the file once, or builds defaults when it is absent, and holds that single StoredSettings
 * object. Changes made through its mutable fields are what save later encodes back to the same
 * file. The smaller Stored* and option classes are nodes nested in that tree.
 */
package ixlavik

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.io.File
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.minutes
import ixlavik.formats.EftExportOptions

@Serializable
private data class StoredSettings(
    val mainWindow: StoredFitWindowSettings = StoredFitWindowSettings(),

    @SerialName("secondaryWindows")
    val secondaryFitWindows: MutableList<StoredFitWindowSettings> = mutableListOf(),

    val marketTreeWindow: StoredWindowSettingsWithOpenState = StoredWindowSettingsWithOpenState(),
    val tournamentWindow: StoredTournamentWindowSettings = StoredTournamentWindowSettings(),
    val doctrinesWindow: StoredWindowSettingsWithOpenState = StoredWindowSettingsWithOpenState(),

    var defaultSkillSetId: Int = BuiltInSkillSets.default.skillSetId,

    var cargoPackingDialogBattleDuration: Int = 10.minutes.inWholeMilliseconds.toInt(),

    var activeTournamentId: String? = null,
    var doNotAskAboutNonCurrentButActiveTournament: Boolean = false,

    var colorThemeStyle: ColorThemeStyle = ColorThemeStyle.System,
    var uiScalePct: Int = (defaultApplicationUiScale * 100).roundToInt(),

    @SerialName("fitExportOptionsDialog")
    var fitExportOptionsDialogValues: FitExportOptionSettings = FitExportOptionSettings(EftExportOptions.includeAll),
    @SerialName("fitExportOptions")
    var regularFitExportOptions: FitExportOptionSettings = FitExportOptionSettings(EftExportOptions.includeAll),

    val graphs: StoredGraphSettings = StoredGraphSettings(),

    var compositionExportOptions: CompositionExportOptionSettings = CompositionExportOptionSettings(
        true,
        true,
        true,
        true,
        false,
    ),

    var compositionExportTemplates: CompositionExportTemplatesSettings = CompositionExportTemplatesSettings(
        "",
        "",
        "",
        "",
    ),

    var pinnedFitSearches: List<String> = emptyList(),

    val fitOptimizer: StoredFitOptimizerSettings = StoredFitOptimizerSettings(),
    val prices: StoredEveItemPricesSettings = StoredEveItemPricesSettings(),
    val ixlavikReleases: StoredIxlavikReleasesSettings = StoredIxlavikReleasesSettings(),
    val analytics: StoredAnalyticsSettings = StoredAnalyticsSettings(),
)

/**
 * The program's settings: read from [file] at start (the defaults when there is none), written
 * back by [save] when the program ends.
 */
class IxlavikSettings private constructor(private val file: File, private val stored: StoredSettings) {

    // Returns the live stored object, so setting consent on it changes what the next save writes.
    val analytics: StoredAnalyticsSettings get() = stored.analytics

    fun save() {
        // Creates the settings folder on first save, since writeText fails when the parent
        // directory is missing; a bare file name has no parent and skips this.
        file.parentFile?.mkdirs()
        // encodeDefaults writes every field, unchanged defaults included, and writeText replaces
        // the whole file.
        file.writeText(json.encodeToString(StoredSettings.serializer(), stored))
    }

    companion object {
        // A settings file may hold more than this program keeps
        private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

        val defaultFile = File(System.getProperty("user.home"), ".ixlavik/settings.json")

        /**
         * Only a missing file yields defaults; unreadable JSON makes decodeFromString throw out of
         * load.
         */
        fun load(file: File = defaultFile): IxlavikSettings = IxlavikSettings(
            file,
            if (file.exists()) json.decodeFromString(StoredSettings.serializer(), file.readText()) else StoredSettings()
        )
    }
}

enum class AnalyticsConsent { Yes, No, Undecided }

/**
 * Undecided is the starting value until a choice is stored.
 */
@Serializable
class StoredAnalyticsSettings(var consent: AnalyticsConsent = AnalyticsConsent.Undecided)

@Serializable
class StoredFitWindowSettings

@Serializable
class StoredWindowSettingsWithOpenState

@Serializable
class StoredTournamentWindowSettings

@Serializable
class StoredGraphSettings

@Serializable
class StoredFitOptimizerSettings

@Serializable
class StoredEveItemPricesSettings

@Serializable
class StoredIxlavikReleasesSettings

/**
 * StoredSettings holds two of these, dialog values and regular exports, each starting from
 * includeAll.
 */
@Serializable
class FitExportOptionSettings(val options: EftExportOptions)

@Serializable
class CompositionExportOptionSettings(
    val includeShips: Boolean,
    val includeFitNames: Boolean,
    val includePilots: Boolean,
    val includeAmounts: Boolean,
    val includeCosts: Boolean,
)

@Serializable
class CompositionExportTemplatesSettings(
    val header: String,
    val ship: String,
    val separator: String,
    val footer: String,
)

class SkillSet(val skillSetId: Int)

object BuiltInSkillSets {
    val default = SkillSet(skillSetId = -1)
}

enum class ColorThemeStyle { System }

/**
 * uiScalePct is derived from this: 1f × 100 rounds to 100.
 */
const val defaultApplicationUiScale = 1f
