package app.core;

import android.databinding.ObservableLong;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for ObservableLong. Only one long is read, so the writer must write exactly
 * one long.
 */
public final class ObservableLongCreator implements Parcelable.Creator{
    /**
     * Implement this to instantiate your object from the Parcel.
     *
     * @param source The Parcel to read the object's data from.
     * @return a new instance of the object.
     */
    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel( source);
    }

    /**
     * Implement this to instantiate an array of your created object
     * classes
     *
     * @param size The size of the array
     * @return an array of your created objects
     */
    @Override
    public Object[] newArray(int size) {
        return newObservableArray( size);
    }

    public ObservableLong readFromParcel(Parcel source){

        return new ObservableLong(source.readLong());

    }

    public ObservableLong[]  newObservableArray(int size){

        // The array slots start as null. Only its length is set here.
        return new ObservableLong[size];

    }

}
