/*
 * Carries a file path and a file name for an image upload, and can be passed through Intent extras
 * as a Parcelable.
 */
package com.cydezo.gobumprpartner.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageUpload implements Parcelable {

    String filePath;

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    String fileName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ImageUploadGS{" +
                "file_path='" + filePath + '\'' +
                ", file_name='" + fileName + '\'' +
                '}';
    }

    /**
     * Required by Parcelable; it rebuilds instances through the private Parcel constructor.
     */
    public static final Parcelable.Creator<ImageUpload> CREATOR  = new Parcelable.Creator<ImageUpload>() {
        public ImageUpload createFromParcel(Parcel in) {
            return new ImageUpload(in);
        }

        public ImageUpload[] newArray(int size) {
            return new ImageUpload[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the path, then the name; the private Parcel constructor reads them in the same
        // order, so both must change together.
        parcel.writeString(filePath);
        parcel.writeString(fileName);
    }

    public ImageUpload(String file_path, String file_name) {
        this.filePath = file_path;
        this.fileName = file_name;
    }

    private ImageUpload(Parcel in) {

        filePath = in.readString();
        fileName = in.readString();
    }
}
