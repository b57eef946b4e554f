/*
 * Loads the wilaya table from the application context and checks numbering, list labels, and name
 * matching for both wilayas and communes.
 */
package com.raldario.topiliV02.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The wilaya/commune table of assets/wilayas.csv, and the matching of geocoder area names. */
@RunWith(RobolectricTestRunner::class)
class WilayasTest {

    @Test
    fun wilayasByNumberAndNamesAsAGeocoderGivesThem() {
        loadWilayas(RuntimeEnvironment.getApplication())
        val wilayas = allWilayas()
        assertEquals(58, wilayas.size)
        // Wilayas come in key order with no gaps, 1 to 58.
        wilayas.forEachIndexed { i, w -> assertEquals(i + 1, w.key) }
        assertEquals("16 - Alger", toStringList(wilayas)[15])
        assertEquals(6, findWilaya("Bejaia")!!.key)
        // A geocoder-style name with a prefix still matches. A commune matches ignoring case, but
        // only within its own wilaya.
        assertEquals(16, findWilaya("Wilaya d'Alger")!!.key)
        assertNull(findWilaya("Tunis"))
        assertEquals("Alger Centre", communesOf(16).first().name)
        assertEquals("Bab El Oued", findCommune("bab el oued", 16)!!.name)
        assertNull(findCommune("Bab El Oued", 31))
    }
}
