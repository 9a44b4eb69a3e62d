/*
 * Parcelable record that writes name, count, names and the action to a Parcel in that order, and
 * CREATOR reads them back in the same order, so the two must change together. The action travels
 * only as a Serializable, and the results of readString and createStringArrayList are asserted
 * non-null.
 */
package app.calorie.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Primer(
    val name: String,
    val count: Int,
    val names: List<String>,

    val parameterizedAction: ((String) -> Unit)
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(count)
        parcel.writeStringList(names)
        parcel.writeSerializable(parameterizedAction as Serializable)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Primer> {
            override fun createFromParcel(parcel: Parcel): Primer = Primer(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.createStringArrayList()!!,
                parcel.readSerializable() as ((String) -> Unit)
            )
            override fun newArray(size: Int): Array<Primer?> = arrayOfNulls(size)
        }
    }

}
