/*
 * Holds one detected tube circle, given as the centre x, y and the radius r. As a Parcelable it
 * can travel in Intents or Bundles. writeToParcel writes x, y and r, the Parcel constructor reads
 * them back in the same order, and CREATOR builds instances and arrays.
 */
package com.braredor.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tube found in a count photo: its centre and radius in the photo's pixels.
 */
public class SteelTubeBean implements Parcelable {
    private int x;
    private int y;
    private int r;

    public SteelTubeBean() {
    }

    /**
     * The read order must match writeToParcel, or the values end up in the wrong fields.
     */
    protected SteelTubeBean(Parcel in) {
        x = in.readInt();
        y = in.readInt();
        r = in.readInt();
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getR() {
        return r;
    }

    public void setR(int r) {
        this.r = r;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(x);
        dest.writeInt(y);
        dest.writeInt(r);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SteelTubeBean> CREATOR = new Creator<SteelTubeBean>() {
        @Override
        public SteelTubeBean createFromParcel(Parcel in) {
            return new SteelTubeBean(in);
        }

        @Override
        public SteelTubeBean[] newArray(int size) {
            return new SteelTubeBean[size];
        }
    };
}
