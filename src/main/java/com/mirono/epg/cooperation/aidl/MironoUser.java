/*
 * Carries a user's uid, hid and oemid across processes as a Parcelable. writeToParcel writes the
 * three strings, and CREATOR hands the Parcel to the private constructor, which reads them back.
 * Both must use the same order, uid then hid then oemid, because a Parcel gives values back in the
 * order they were written.
 */
package com.mirono.epg.cooperation.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in user that the service's binder hands to other apps.
 */
public class MironoUser implements Parcelable {

	private String uid;
	private String hid;
	private String oemid;

	public MironoUser() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes; reordering either side would shift values
	 * between fields.
	 */
	private MironoUser(Parcel in) {
		uid = in.readString();
		hid = in.readString();
		oemid = in.readString();
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getHid() {
		return hid;
	}

	public void setHid(String hid) {
		this.hid = hid;
	}

	public String getOemid() {
		return oemid;
	}

	public void setOemid(String oemid) {
		this.oemid = oemid;
	}

	@Override
	public int describeContents() {
		// Zero means no special contents such as file descriptors, which fits three plain strings.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(uid);
		dest.writeString(hid);
		dest.writeString(oemid);
	}

	/**
	 * Android looks up this public static field by name to rebuild a MironoUser on the receiving
	 * side.
	 */
	public static final Parcelable.Creator<MironoUser> CREATOR = new Parcelable.Creator<MironoUser>() {
		@Override
		public MironoUser createFromParcel(Parcel in) {
			return new MironoUser(in);
		}

		@Override
		public MironoUser[] newArray(int size) {
			return new MironoUser[size];
		}
	};
}
