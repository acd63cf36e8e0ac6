/*
 * Immutable record of a console's registration result that can travel between Android components
 * as a Parcelable. The registration service builds it from decrypted response headers. The Parcel
 * constructor rebuilds it in the exact field order that writeToParcel writes, so the two must
 * change together.
 */
package com.bellarex.remoteplay.registration;

import android.os.Parcel;
import android.os.Parcelable;

public class PSRegistrationModel implements Parcelable {
    private final String nickname;
    /**
     * Filled by the registration service from the AP-Name response header.
     */
    private final String name;
    private final String mac;
    private final String registrationKey;
    private final String rpKey;
    private final String onlineId;
    private final long accountId;
    private final boolean isPS5;

    /**
     * Package-private, so only code in this package creates instances; any string may be null when
     * the console omitted the matching header.
     */
    PSRegistrationModel(
            String nickname,
            String name,
            String mac,
            String registrationKey,
            String rpKey,
            String onlineId,
            long accountId,
            boolean isPS5
    ) {
        this.nickname = nickname;
        this.name = name;
        this.mac = mac;
        this.registrationKey = registrationKey;
        this.rpKey = rpKey;
        this.onlineId = onlineId;
        this.accountId = accountId;
        this.isPS5 = isPS5;
    }

    public String getNickname() {
        return nickname;
    }

    public long getAccountId() {
        return accountId;
    }

    public String getMac() {
        return mac;
    }

    public String getRegistrationKey() {
        return registrationKey;
    }

    public String getName() {
        return name;
    }

    public String getRpKey() {
        return rpKey;
    }

    public String getOnlineId() {
        return onlineId;
    }

    public boolean isPS5() {
        return isPS5;
    }

    @Override
    public String toString() {
        // Leaves out the MAC, registration key and RP key.
        return "PSRegistrationModel{" +
                "nickname='" + nickname + '\'' +
                ", name='" + name + '\'' +
                ", onlineId='" + onlineId + '\'' +
                ", accountId=" + accountId +
                '}';
    }

    /* Implementation of the Parcelable Protocol. */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.nickname);
        out.writeString(this.name);
        out.writeString(this.mac);
        out.writeString(this.registrationKey);
        out.writeString(this.rpKey);
        out.writeString(this.onlineId);
        out.writeLong(this.accountId);
        // Booleans travel as one byte, 1 or 0, and reading treats any nonzero byte as true.
        out.writeByte((byte) (this.isPS5 ? 1 : 0));
    }

    /**
     * Required by Parcelable: Android uses it to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<PSRegistrationModel> CREATOR = new Creator<PSRegistrationModel>() {
        @Override
        public PSRegistrationModel createFromParcel(Parcel in) {
            return new PSRegistrationModel(in);
        }

        @Override
        public PSRegistrationModel[] newArray(int size) {
            return new PSRegistrationModel[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel wrote; a mismatch shifts every later field.
     */
    PSRegistrationModel(Parcel in) {
        this.nickname = in.readString();
        this.name = in.readString();
        this.mac = in.readString();
        this.registrationKey = in.readString();
        this.rpKey = in.readString();
        this.onlineId = in.readString();
        this.accountId = in.readLong();
        this.isPS5 = in.readByte() != 0;
    }
}
