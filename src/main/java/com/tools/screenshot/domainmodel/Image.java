/*
 * Image is a File that also carries a favorite flag and can be passed in a Parcel. It is written
 * as its absolute path followed by one byte for the flag, and read back in the same order.
 */
package com.tools.screenshot.domainmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class Image extends File implements Parcelable {
    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
    private Boolean favorite = false;

    protected Image(Parcel in) {
        this(in.readString());
        // The flag is read after the path because writeToParcel writes them in that order; any
        // byte other than 1 reads as not favorite.
        favorite = in.readByte() == 1;
    }

    /**
     * Only the path is copied, so the new Image starts as not favorite even when the source is a
     * favorite Image.
     */
    public Image(File file) {
        this(file.getAbsolutePath());
    }

    public Image(String parent, String child) {
        super(parent, child);
    }

    public Image(String path) {
        super(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(getAbsolutePath());
        parcel.writeByte((byte) (favorite ? 1 : 0));
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        favorite = isFavorite;
    }

    @Override
    public String toString() {
        return String.format("Image=[file=%s fav=%b]", getAbsolutePath(), favorite);
    }
}
