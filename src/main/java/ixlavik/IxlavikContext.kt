/*
 * Program-wide values that main assigns before any other use; reading either earlier throws.
 */
package ixlavik

import eve.data.EveData

/**
 * What the whole program shares; set once, at start.
 */
object IxlavikContext {
    lateinit var eveData: EveData
    lateinit var settings: IxlavikSettings
}
