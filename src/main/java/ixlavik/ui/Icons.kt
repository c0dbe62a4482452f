/*
 * Provides the application's icon set as one object of composable functions, so screens ask for an
 * icon by purpose and never pick a vector, drawable or colour themselves. Most functions hand a
 * vector to Icon, taken either from the theme's material icon families or from the app's own
 * drawables through vectorResource. Game items and market groups are drawn through
 * EveResourceImage, and only when they report an icon. The module-state icons all go through
 * ItemStateIconImpl with a fixed drawable, description and colour, and several state-mapping
 * functions reuse them. Theme values are read when each function composes, except MenuImageVector,
 * which is read once.
 */
package ixlavik.ui

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.automirrored.outlined.Input
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.outlined.OpenInNew
import androidx.compose.material.icons.automirrored.outlined.Undo
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.BrowserUpdated
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.ContentCut
import androidx.compose.material.icons.outlined.ContentPaste
import androidx.compose.material.icons.outlined.Contrast
import androidx.compose.material.icons.outlined.Copyright
import androidx.compose.material.icons.outlined.DoneAll
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.EmojiEvents
import androidx.compose.material.icons.outlined.FileOpen
import androidx.compose.material.icons.outlined.Flag
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.IosShare
import androidx.compose.material.icons.outlined.KeyboardArrowDown
import androidx.compose.material.icons.outlined.Link
import androidx.compose.material.icons.outlined.LinkOff
import androidx.compose.material.icons.outlined.Looks5
import androidx.compose.material.icons.outlined.Menu
import androidx.compose.material.icons.outlined.ModeEdit
import androidx.compose.material.icons.outlined.Money
import androidx.compose.material.icons.outlined.MoveDown
import androidx.compose.material.icons.outlined.MoveUp
import androidx.compose.material.icons.outlined.NewLabel
import androidx.compose.material.icons.outlined.PushPin
import androidx.compose.material.icons.outlined.QueryStats
import androidx.compose.material.icons.outlined.Remove
import androidx.compose.material.icons.outlined.RemoveDone
import androidx.compose.material.icons.outlined.Rocket
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.SentimentDissatisfied
import androidx.compose.material.icons.outlined.SentimentNeutral
import androidx.compose.material.icons.outlined.SentimentSatisfied
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material.icons.outlined.Storefront
import androidx.compose.material.icons.outlined.SyncAlt
import androidx.compose.material.icons.outlined.Tag
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.vectorResource

import eve.data.EveItemType
import eve.data.EveObjectWithIcon
import eve.data.MarketGroup

import ixlavik.AnalyticsConsent
import ixlavik.IxlavikContext
import ixlavik.fitting.Module
import ixlavik.generated.resources.Res
import ixlavik.generated.resources.add_to_cargo
import ixlavik.generated.resources.copy_with_options
import ixlavik.generated.resources.delete
import ixlavik.generated.resources.duplicate
import ixlavik.generated.resources.item_active
import ixlavik.generated.resources.item_offline
import ixlavik.generated.resources.item_online
import ixlavik.generated.resources.item_overloaded
import ixlavik.generated.resources.minus_one
import ixlavik.generated.resources.optimize
import ixlavik.generated.resources.pack_for_battle
import ixlavik.generated.resources.plus_one
import ixlavik.generated.resources.spoolup_cycles

/**
 * The material icon properties read from IxlavikTheme.iconStyle and autoMirroredIconStyle below
 * are the extension properties imported from the outlined and auto-mirrored outlined packages, so
 * those two values must be of the matching material Icons receiver types. The auto-mirrored ones
 * flip in right-to-left layouts.
 */
object Icons {

	/**
	 * When hasIcon is false nothing is emitted and the slot takes no space, so callers that need
	 * fixed alignment must size the surrounding layout themselves.
	 */
	@Composable
	fun EveItemType(itemType: EveItemType, modifier: Modifier = Modifier) {
		if (itemType.hasIcon) {
			EveResourceImage(
				icon = itemType,
				contentDescription = itemType.name,
				modifier = if (itemType.isIconRendering) {
					// Icon renderings get the theme's clip shape. Plain icons keep the caller's
					// modifier untouched.
					modifier.clip(IxlavikTheme.eveTypeRenderingClip)
				} else {
					modifier
				}
			)
		}
	}

	/**
	 * Same rule as EveItemType: no icon means nothing is composed. Market group icons are never
	 * clipped.
	 */
	@Composable
	fun MarketGroup(marketGroup: MarketGroup, modifier: Modifier = Modifier) {
		if (marketGroup.hasIcon) {
			EveResourceImage(icon = marketGroup, contentDescription = marketGroup.name, modifier = modifier)
		}
	}

	@Composable
	fun Copy() {
		Icon(IxlavikTheme.iconStyle.ContentCopy)
	}

	/**
	 * vectorResource resolves the app's own drawable from the generated Res at composition, for
	 * glyphs the material set does not cover.
	 */
	@Composable
	fun CopyWithOptions() {
		Icon(vectorResource(Res.drawable.copy_with_options))
	}

	@Composable
	fun Paste() {
		Icon(IxlavikTheme.iconStyle.ContentPaste)
	}

	@Composable
	fun Cut() {
		Icon(IxlavikTheme.iconStyle.ContentCut)
	}

	@Composable
	fun Duplicate() {
		Icon(vectorResource(Res.drawable.duplicate))
	}

	@Composable
	fun Delete(modifier: Modifier = Modifier) {
		Icon(vectorResource(Res.drawable.delete), modifier = modifier)
	}

	@Composable
	fun Edit(modifier: Modifier = Modifier) {
		Icon(IxlavikTheme.iconStyle.Edit, modifier)
	}

	@Composable
	fun Hashtag() {
		Icon(IxlavikTheme.iconStyle.Tag)
	}

	@Composable
	fun Share(modifier: Modifier = Modifier) {
		Icon(IxlavikTheme.iconStyle.IosShare, modifier)
	}

	@Composable
	fun OpenInNew() {
		Icon(IxlavikTheme.autoMirroredIconStyle.OpenInNew)
	}

	@Composable
	fun ImportFromFile() {
		Icon(IxlavikTheme.iconStyle.FileOpen)
	}

	@Composable
	fun ImportFromPyfa() {
		// Drawn as text, not as a vector, to show a short label in place of a glyph.
		Text(
			text = "Py",
			// Exposed to accessibility as an image, without its text
			modifier = Modifier.defaultMinSize(minWidth = 24.dp).semantics {
				// With the text list emptied, screen readers do not read out the label's letters.
				role = Role.Image
				this[SemanticsProperties.Text] = emptyList()
			},
			textAlign = TextAlign.Center,
			overflow = TextOverflow.Ellipsis,
			softWrap = true,
			maxLines = 1,
			style = TextStyle(
				fontSize = 13.sp,
				letterSpacing = (-2).sp
			)
		)
	}

	/**
	 * PlusOne, MinusOne, AddToCargo and PackForBattle all use the app's own drawables rather than
	 * material icons.
	 */
	@Composable
	fun PlusOne() {
		Icon(vectorResource(Res.drawable.plus_one))
	}

	@Composable
	fun MinusOne() {
		Icon(vectorResource(Res.drawable.minus_one))
	}

	@Composable
	fun AddToCargo() {
		Icon(vectorResource(Res.drawable.add_to_cargo))
	}

	@Composable
	fun PackForBattle() {
		Icon(vectorResource(Res.drawable.pack_for_battle))
	}

	@Composable
	fun EditMutation() {
		Icon(IxlavikTheme.iconStyle.ModeEdit)
	}

	/**
	 * The auto-mirrored undo arrow reverses direction in right-to-left layouts.
	 */
	@Composable
	fun RevertMutation() {
		Icon(IxlavikTheme.autoMirroredIconStyle.Undo)
	}

	@Composable
	fun SpoolupCycles(modifier: Modifier = Modifier) {
		Icon(vectorResource(Res.drawable.spoolup_cycles), modifier)
	}

	/**
	 * Adaptation cycles share the spool-up drawable, so changing SpoolupCycles changes both.
	 */
	@Composable
	fun AdaptationCycles(modifier: Modifier = Modifier) {
		SpoolupCycles(modifier)
	}

	@Composable
	fun EnableAll() {
		Icon(IxlavikTheme.iconStyle.DoneAll)
	}

	@Composable
	fun DisableAll() {
		Icon(IxlavikTheme.iconStyle.RemoveDone)
	}

	/**
	 * The when lists all four Module.State values, so adding a state to that enum makes this fail
	 * to compile until a branch is added.
	 */
	@Composable
	fun ModuleState(state: Module.State, modifier: Modifier = Modifier) {
		when (state) {
			Module.State.OFFLINE -> OfflineItem(modifier)
			Module.State.ONLINE -> OnlineItem(modifier)
			Module.State.ACTIVE -> ActiveItem(modifier)
			Module.State.OVERLOADED -> OverloadedItem(modifier)
		}
	}

	/**
	 * An inactive drone group is shown with the online icon, not the offline one, unlike
	 * ItemEnabledState.
	 */
	@Composable
	fun DroneGroupState(isActive: Boolean, modifier: Modifier = Modifier) {
		if (isActive) ActiveItem(modifier)
		else OnlineItem(modifier)
	}

	/**
	 * Disabled maps to the offline icon, so there are only two visual states here.
	 */
	@Composable
	fun ItemEnabledState(enabled: Boolean, modifier: Modifier = Modifier) {
		if (enabled) ActiveItem(modifier)
		else OfflineItem(modifier)
	}

	/**
	 * The four module-state icons differ only in drawable, description and colour. Color takes
	 * red, green and blue in 0 to 255 with full opacity. The descriptions say "Module" even when
	 * these icons stand for drones or other items through the mappers above.
	 */
	@Composable
	fun OfflineItem(modifier: Modifier = Modifier) {
		ItemStateIconImpl(
			resource = Res.drawable.item_offline,
			contentDescription = "Module is offline",
			color = Color(209, 66, 44),
			modifier = modifier
		)
	}

	@Composable
	fun OnlineItem(modifier: Modifier = Modifier) {
		ItemStateIconImpl(
			resource = Res.drawable.item_online,
			contentDescription = "Module is online",
			color = Color(180, 170, 80),
			modifier = modifier
		)
	}

	@Composable
	fun ActiveItem(modifier: Modifier = Modifier) {
		ItemStateIconImpl(
			resource = Res.drawable.item_active,
			contentDescription = "Module is active",
			color = Color(0, 170, 0),
			modifier = modifier
		)
	}

	@Composable
	fun OverloadedItem(modifier: Modifier = Modifier) {
		ItemStateIconImpl(
			resource = Res.drawable.item_overloaded,
			contentDescription = "Module is overloaded",
			color = Color(219, 115, 76),
			modifier = modifier
		)
	}

	/**
	 * Info and EveItemInfo draw the same glyph, so they can only be told apart by the description
	 * a caller passes.
	 */
	@Composable
	fun Info(contentDescription: String? = null, modifier: Modifier = Modifier) {
		Icon(IxlavikTheme.iconStyle.Info, contentDescription = contentDescription, modifier = modifier)
	}

	@Composable
	fun EveItemInfo(contentDescription: String? = null, modifier: Modifier = Modifier) {
		Icon(IxlavikTheme.iconStyle.Info, contentDescription = contentDescription, modifier = modifier)
	}

	@Composable
	fun Search(contentDescription: String? = null, modifier: Modifier = Modifier) {
		Icon(IxlavikTheme.iconStyle.Search, contentDescription = contentDescription, modifier = modifier)
	}

	/**
	 * A plain property, not a composable, so it can be passed where an ImageVector is required. It
	 * is evaluated once, when the object is first initialised.
	 */
	val MenuImageVector: ImageVector = IxlavikTheme.iconStyle.Menu

	@Composable
	fun Settings(contentDescription: String? = null, modifier: Modifier = Modifier) {
		Icon(IxlavikTheme.iconStyle.Settings, contentDescription = contentDescription, modifier = modifier)
	}

	@Composable
	fun Market(contentDescription: String? = null, modifier: Modifier = Modifier) {
		Icon(IxlavikTheme.iconStyle.Storefront, contentDescription = contentDescription, modifier = modifier)
	}

	@Composable
	fun Graphs(contentDescription: String? = null, modifier: Modifier = Modifier) {
		Icon(IxlavikTheme.iconStyle.QueryStats, contentDescription = contentDescription, modifier = modifier)
	}

	@Composable
	fun Doctrines(contentDescription: String? = null, modifier: Modifier = Modifier) {
		Icon(IxlavikTheme.iconStyle.Rocket, contentDescription = contentDescription, modifier = modifier)
	}

	/**
	 * The height comes from the theme's sizes, so this star's size follows the theme and not the
	 * surrounding icon size.
	 */
	@Composable
	fun DefaultSkillSet(modifier: Modifier = Modifier) {
		Icon(
			imageVector = IxlavikTheme.iconStyle.Star,
			contentDescription = null,
			modifier = modifier.height(IxlavikTheme.sizes.defaultSkillSetIcon)
		)
	}

	@Composable
	fun MoveUp() {
		Icon(IxlavikTheme.iconStyle.MoveUp)
	}

	@Composable
	fun MoveDown() {
		Icon(IxlavikTheme.iconStyle.MoveDown)
	}

	@Composable
	fun Add() {
		Icon(IxlavikTheme.iconStyle.Add)
	}

	@Composable
	fun Remove() {
		Icon(IxlavikTheme.iconStyle.Remove)
	}

	@Composable
	fun ApplyCrossFitFriendlyEffects() {
		Icon(IxlavikTheme.iconStyle.SyncAlt)
	}

	@Composable
	fun Cancel(modifier: Modifier = Modifier) {
		Icon(IxlavikTheme.iconStyle.Cancel, modifier)
	}

	@Composable
	fun Close(modifier: Modifier = Modifier) {
		Icon(IxlavikTheme.iconStyle.Close, modifier)
	}

	/**
	 * Link means grouped and LinkOff means ungrouped. No description is given for either state
	 * here.
	 */
	@Composable
	fun Grouped(grouped: Boolean, modifier: Modifier) {
		Icon(
			imageVector = if (grouped) IxlavikTheme.iconStyle.Link else IxlavikTheme.iconStyle.LinkOff,
			modifier = modifier
		)
	}

	/**
	 * The description names the current state, not the action a tap will take. Collapsed uses the
	 * auto-mirrored right arrow, so it points toward the reading direction.
	 */
	@Composable
	fun TreeListExpandCollapse(expanded: Boolean, modifier: Modifier) {
		Icon(
			imageVector = if (expanded) IxlavikTheme.iconStyle.KeyboardArrowDown
			else IxlavikTheme.autoMirroredIconStyle.KeyboardArrowRight,
			contentDescription = if (expanded) "Expanded" else "Collapsed",
			modifier = modifier,
		)
	}

	@Composable
	fun Tournaments(modifier: Modifier = Modifier) {
		Icon(IxlavikTheme.iconStyle.EmojiEvents, modifier)
	}

	/**
	 * One of the few icons that sets its own description. Others leave it to the shared Icon call.
	 */
	@Composable
	fun Prices(modifier: Modifier = Modifier) {
		Icon(IxlavikTheme.iconStyle.Money, contentDescription = "Prices", modifier = modifier)
	}

	@Composable
	fun LoadCharges() {
		Icon(IxlavikTheme.autoMirroredIconStyle.Input)
	}

	/**
	 * The tint comes from the theme's warning content colour rather than the default content
	 * colour. A null description marks it as decorative, so callers should carry the meaning in
	 * nearby text.
	 */
	@Composable
	fun Warning(modifier: Modifier = Modifier) {
		Icon(
			imageVector = IxlavikTheme.iconStyle.Warning,
			contentDescription = null,
			modifier = modifier,
			tint = IxlavikTheme.colors.base().warningContent,
		)
	}

	/**
	 * Tinted with the success content colour and, like Warning, decorative.
	 */
	@Composable
	fun OkCheckmark(modifier: Modifier = Modifier) {
		Icon(
			imageVector = IxlavikTheme.iconStyle.Check,
			contentDescription = null,
			modifier = modifier,
			tint = IxlavikTheme.colors.base().successContent,
		)
	}

	/**
	 * AppearanceSettings, SkillSetSettings, SoftwareUpdates and AboutSettings pass a fixed
	 * description positionally, so each settings section is announced by name.
	 */
	@Composable
	fun AppearanceSettings(modifier: Modifier = Modifier) {
		Icon(IxlavikTheme.iconStyle.Contrast, "Appearance", modifier)
	}

	@Composable
	fun SkillSetSettings(modifier: Modifier = Modifier) {
		Icon(IxlavikTheme.iconStyle.Looks5, "Skill Sets", modifier)
	}

	/**
	 * The glyph is chosen from the current analytics consent on each composition. The when is
	 * exhaustive over Yes, No and Undecided, so a new consent value must be mapped here. The
	 * description stays the same for all three, so the chosen value is not spoken.
	 */
	@Composable
	fun TrackingConsent(modifier: Modifier = Modifier) {
		Icon(
			imageVector = when (IxlavikContext.settings.analytics.consent) {
				AnalyticsConsent.Yes -> IxlavikTheme.iconStyle.SentimentSatisfied
				AnalyticsConsent.No -> IxlavikTheme.iconStyle.SentimentDissatisfied
				AnalyticsConsent.Undecided -> IxlavikTheme.iconStyle.SentimentNeutral
			},
			contentDescription = "Tracking Consent",
			modifier = modifier,
		)
	}

	@Composable
	fun SoftwareUpdates(modifier: Modifier = Modifier) {
		Icon(IxlavikTheme.iconStyle.BrowserUpdated, "Updates", modifier)
	}

	@Composable
	fun AboutSettings(modifier: Modifier = Modifier) {
		Icon(IxlavikTheme.iconStyle.Copyright, "About", modifier)
	}

	/**
	 * The explicit null marks the pin as decorative.
	 */
	@Composable
	fun PushPin(modifier: Modifier = Modifier) {
		Icon(IxlavikTheme.iconStyle.PushPin, null, modifier)
	}

	@Composable
	fun AddTag(modifier: Modifier = Modifier) {
		Icon(IxlavikTheme.iconStyle.NewLabel, "Add tag", modifier)
	}

	/**
	 * Uses the app's own optimize drawable rather than a material icon.
	 */
	@Composable
	fun OptimizeFit() {
		Icon(vectorResource(Res.drawable.optimize))
	}

	@Composable
	fun Flagship(modifier: Modifier = Modifier) {
		Icon(IxlavikTheme.iconStyle.Flag, modifier)
	}
}
