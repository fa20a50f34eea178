/*
 * Holds the outcome of a keypad entry: several cipher text and secure data strings, a secure key,
 * the data length, and error and result codes. writeToParcel writes them in a fixed order, and
 * CREATOR is the reader Android uses to rebuild an instance from that order.
 */
package com.quarira.transkey;

import android.os.Parcel;
import android.os.Parcelable;

public class TranskeyResultData implements Parcelable {
	public String cipherData; // 일반 암호문
	public String cipherDataEx; // ex 암호문
	public String cipherDataExWithPadding; // 패딩이 포함된 ex 암호문
	public String cipherDataPBKDF;// PBKDF 데이터
	public String secureData;
	public String secureDataEx;
	public String secureDataWithTimestamp;
	public String dummyData;
	public byte[] secureKey;
	public int dataLength;
	public int error;
	public String errorMessage;
	public int resultCode;

	public TranskeyResultData() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(cipherData);
		dest.writeString(cipherDataEx);
		dest.writeString(cipherDataExWithPadding);
		dest.writeString(cipherDataPBKDF);
		dest.writeString(dummyData);
		// A null key or null strings are recorded as null by Parcel and do not throw.
		dest.writeByteArray(secureKey);
		dest.writeInt(dataLength);
		dest.writeString(secureData);
		dest.writeString(secureDataEx);
		dest.writeString(secureDataWithTimestamp);

		// The error text and the two codes are written last, after every data field.
		dest.writeString(errorMessage);
		dest.writeInt(error);
		dest.writeInt(resultCode);
	}

	public static final Parcelable.Creator<TranskeyResultData> CREATOR = new TranskeyResultDataCreator();

}
