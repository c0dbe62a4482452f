/*
 * Wraps Material icons for the program: a vector icon in the content colour, a tinted state icon,
 * and item icon images decoded from PNG resources.
 */
package ixlavik.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import eve.data.EveObjectWithIcon
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.vectorResource

/**
 * A decorative icon in the content colour.
 */
@Composable
fun Icon(imageVector: ImageVector, modifier: Modifier = Modifier) {
    // A null contentDescription leaves the icon out of accessibility.
    androidx.compose.material.Icon(imageVector, contentDescription = null, modifier = modifier)
}

@Composable
fun ItemStateIconImpl(resource: DrawableResource, contentDescription: String, color: Color, modifier: Modifier = Modifier) {
    androidx.compose.material.Icon(vectorResource(resource), contentDescription, modifier, tint = color)
}

/**
 * The icon image of an EVE object, from the resources.
 */
@Composable
fun EveResourceImage(icon: EveObjectWithIcon, contentDescription: String?, modifier: Modifier = Modifier) {
    // Keyed on the icon name, so the image is decoded once per name and again only when the name
    // changes.
    val bitmap = remember(icon.icon) {
        // The !! throws when no PNG of that name exists under /eve/icons.
        val bytes = EveObjectWithIcon::class.java.getResource("/eve/icons/${icon.icon}.png")!!.readBytes()
        org.jetbrains.skia.Image.makeFromEncoded(bytes).toComposeImageBitmap()
    }
    Image(bitmap, contentDescription, modifier)
}
