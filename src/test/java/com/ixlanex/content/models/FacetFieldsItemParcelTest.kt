/*
 * Writes a FacetFieldsItem, including a nested item holding a null, into an Android Parcel under
 * Robolectric and reads it back as an equal object.
 */
package com.ixlanex.content.models

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FacetFieldsItemParcelTest {

    @Test
    fun roundTripsThroughAParcel() {
        val item = FacetFieldsItem(true, listOf(FieldsItem("creator", "Creator"), FieldsItem("modifier", null)))
        val parcel = Parcel.obtain()
        parcel.writeParcelable(item, 0)
        // Reading must start from the beginning of the written data.
        parcel.setDataPosition(0)
        assertEquals(item, parcel.readParcelable(FacetFieldsItem::class.java.classLoader, FacetFieldsItem::class.java))
        parcel.recycle()
    }
}
