/*
 * Rebuilds CirclePageIndicator.SavedState from a Parcel and makes typed arrays of it, the two
 * calls Parcelable.Creator requires.
 */
package com.quanonix.ticket.common.widget.banner;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator implements Parcelable.Creator<CirclePageIndicator.SavedState> {
    @Override
    public CirclePageIndicator.SavedState createFromParcel(Parcel in) {
        return new CirclePageIndicator.SavedState(in);
    }

    @Override
    public CirclePageIndicator.SavedState[] newArray(int size) {
        return new CirclePageIndicator.SavedState[size];
    }
}
