/*
 * Shared styling constants: icon styles, sizes, colours and the clip shape for type renderings.
 */
package ixlavik.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons as MaterialIcons

object IxlavikTheme {

    /**
     * The auto-mirrored set flips its icons in right-to-left layouts.
     */
    val iconStyle = MaterialIcons.Outlined
    val autoMirroredIconStyle = MaterialIcons.AutoMirrored.Outlined

    // Renderings are square pictures on a black background; the rounded corners set them off
    val eveTypeRenderingClip = RoundedCornerShape(25)

    val sizes = Sizes()
    val colors = Colors()

    class Sizes {
        val defaultSkillSetIcon = 16.dp
    }

    class Colors {
        @Composable
        fun base() = BaseColors
    }

    object BaseColors {
        /**
         * The hex values are ARGB; the leading FF makes them fully opaque.
         */
        val warningContent = Color(0xFFE09A00)
        val successContent = Color(0xFF2E9E3E)
    }
}
