package ixlavik

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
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
