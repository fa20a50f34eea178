/*
 * Rebuilds a TranskeyResultData by reading nine strings, one byte array and three ints in a fixed
 * order, which must match the writer exactly.
 */
package com.quarira.transkey;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a TranskeyResultData back in the order that writeToParcel writes it. */
public class TranskeyResultDataCreator implements Parcelable.Creator<TranskeyResultData> {

	@Override
	public TranskeyResultData createFromParcel(Parcel in) {
		TranskeyResultData data = new TranskeyResultData();
		data.cipherData = in.readString();
		data.cipherDataEx = in.readString();
		data.cipherDataExWithPadding = in.readString();
		data.cipherDataPBKDF = in.readString();
		data.dummyData = in.readString();
		// secureKey sits between the first five strings and dataLength. Moving this read shifts
		// every field after it.
		data.secureKey = in.createByteArray();
		data.dataLength = in.readInt();
		data.secureData = in.readString();
		data.secureDataEx = in.readString();
		data.secureDataWithTimestamp = in.readString();
		data.errorMessage = in.readString();
		// The two int codes come last, error before resultCode.
		data.error = in.readInt();
		data.resultCode = in.readInt();
		return data;
	}

	@Override
	public TranskeyResultData[] newArray(int size) {
		return new TranskeyResultData[size];
	}
}
