/*
 * Rebuilds a TransKeyViewDataParcel from a Parcel by reading its fields one after another. A
 * Parcel keeps no field names, so each read's order and type must match the writer exactly. One
 * read moved or retyped shifts every later field.
 */
package com.quarira.transkey;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a TransKeyViewDataParcel back in the order that writeToParcel writes it. */
public class TransKeyViewDataParcelCreator implements Parcelable.Creator<TransKeyViewDataParcel> {

	@Override
	public TransKeyViewDataParcel createFromParcel(Parcel in) {
		// Starts from the no-argument constructor, then overwrites every field below, so any
		// default set there is replaced.
		TransKeyViewDataParcel data = new TransKeyViewDataParcel();
		data.keypadType = in.readInt();
		data.inputMaxLength = in.readInt();
		data.inputMinLength = in.readInt();
		data.inputType = in.readInt();
		data.errorCode = in.readInt();
		data.nameLabel = in.readString();
		// createStringArray and createByteArray size the new array from the length written before
		// it, and a negative length gives null.
		data.buttonLabels = in.createStringArray();
		data.popupTitle = in.readString();
		data.secureKey = in.createByteArray();
		data.completeBtnOption = in.readInt();
		data.cancelBtnOption = in.readInt();
		data.dataLength = in.readInt();
		// Each flag is read through readBoolean as an array, not as an int, so it takes a
		// different number of bytes than an int field.
		data.useAutoFocusing = readBoolean(in);
		data.useLandscapeScale = readBoolean(in);
		data.useRandomNumpad = readBoolean(in);
		data.hint = in.readString();
		data.maxLengthMessage = in.readString();
		data.minLengthMessage = in.readString();
		data.pageIndex = in.readInt();
		data.rowIndex = in.readInt();
		data.columnIndex = in.readInt();
		data.cellCount = in.readInt();
		data.secureDataOffset = in.readInt();
		data.disableSymbol = readBoolean(in);
		data.disableSpace = readBoolean(in);
		data.cipherData = in.readString();
		data.cipherDataEx = in.readString();
		data.useNavibar = readBoolean(in);
		data.secureDataLength = in.readInt();
		data.resultCode = in.readInt();
		data.hasKeyboardFocus = readBoolean(in);
		data.isSecured = readBoolean(in);
		data.useCustomFont = readBoolean(in);
		data.buttonWidth = in.readInt();
		data.isPressed = readBoolean(in);
		data.errorMessage = in.readString();
		data.isShifted = readBoolean(in);
		data.screenHeight = in.readInt();
		data.isLandscape = readBoolean(in);
		data.isVisible = readBoolean(in);
		data.useVibration = readBoolean(in);
		data.isDisabled = readBoolean(in);
		data.screenWidth = in.readInt();
		data.buttonHeight = in.readInt();
		data.isLocked = readBoolean(in);
		data.useHaptic = readBoolean(in);
		return data;
	}

	// writeToParcel writes each flag as a one-element boolean array
	private static boolean readBoolean(Parcel in) {
		// Takes element 0. A null array written for a flag makes this throw a
		// NullPointerException, not return false.
		return in.createBooleanArray()[0];
	}

	@Override
	public TransKeyViewDataParcel[] newArray(int size) {
		// The framework calls this to size arrays when it unparcels arrays of this type. The
		// entries start null.
		return new TransKeyViewDataParcel[size];
	}
}
