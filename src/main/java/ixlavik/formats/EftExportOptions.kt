/*
 * A serializable holder for export settings; includeAll is one shared default instance.
 */
package ixlavik.formats

import kotlinx.serialization.Serializable

/**
 * What an export of a fit in EFT form holds.
 */
@Serializable
class EftExportOptions {
    companion object {
        val includeAll = EftExportOptions()
    }
}
