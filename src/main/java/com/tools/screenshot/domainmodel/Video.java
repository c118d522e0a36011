/*
 * Video is a Parcelable holder for a video file with its duration, width and height. The numeric
 * fields stay zero until set, and writeToParcel and the Parcel constructor must keep the same
 * order: file, duration, width, height.
 */
package com.tools.screenshot.domainmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class Video implements Parcelable {
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
    private File file;
    private long duration;
    private int width;
    private int height;

    protected Video(Parcel in) {
        // The File travels through Java serialization rather than as a path string. Each read
        // mirrors the order used by writeToParcel, so swapping any two reads would mix up width
        // and height or misread the stream.
        file = (File) in.readSerializable();
        duration = in.readLong();
        width = in.readInt();
        height = in.readInt();
    }

    public Video(File file) {
        this.file = file;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeSerializable(file);
        parcel.writeLong(duration);
        parcel.writeInt(width);
        parcel.writeInt(height);
    }

    public long getDuration() {
        return duration;
    }

    public File getFile() {
        return file;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
