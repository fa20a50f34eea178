/*
 * Carries the keypad view's settings and state across an Android Parcel: input limits, labels,
 * messages, layout sizes, flags, cipher text and the secure key. The constructor sets defaults,
 * and writeToParcel writes every instance field into one fixed sequence of ints, strings, a string
 * array, a byte array and one-element boolean arrays. CREATOR is the object Android uses to
 * rebuild instances from that sequence. A Parcel stores no field names, so the writer and the
 * reader must agree on both the order and the type of every value.
 */
package com.quarira.transkey;

import android.os.Parcel;
import android.os.Parcelable;

public class TransKeyViewDataParcel implements Parcelable {
    /**
     * The constructor gives this a two-slot array, so it is non-null unless a caller replaces it;
     * writeStringArray writes its length along with the entries.
     */
    String[] buttonLabels;
    boolean disableSpace;
    boolean disableSymbol;
    int inputMaxLength;
    int inputMinLength;
    String nameLabel;
    String popupTitle;
    int screenWidth;
    boolean useRandomNumpad;
    int dataLength;
    /**
     * Defaults to null; writeByteArray records null rather than failing, so a parcel with no key
     * is valid.
     */
    byte[] secureKey;
    int errorCode;
    String maxLengthMessage;
    String minLengthMessage;
    int completeBtnOption;
    int cancelBtnOption;
    int keypadType;
    int inputType;
    boolean useAutoFocusing;
    boolean useLandscapeScale;
    String hint;

    int pageIndex;
    int rowIndex;
    int columnIndex;
    int cellCount;
    String cipherData;
    String cipherDataEx;
    boolean hasKeyboardFocus;
    boolean isSecured;
    boolean useNavibar;
    boolean useCustomFont;
    int secureDataOffset;
    int resultCode;
    int secureDataLength;
    int buttonWidth;
    boolean isLandscape;
    boolean isPressed;
    String errorMessage;
    boolean isVisible;
    boolean isLocked;
    boolean useHaptic;
    /**
     * Android looks for this exact static field name to recreate a TransKeyViewDataParcel from a
     * Parcel.
     */
    public static final Parcelable.Creator<TransKeyViewDataParcel> CREATOR = new TransKeyViewDataParcelCreator();

    int screenHeight;
    int buttonHeight;
    boolean isDisabled;
    boolean isShifted;
    boolean useVibration;

    /**
     * Fields not set here keep Java defaults, so keypadType, inputType, inputMaxLength and
     * errorCode start at 0, and nameLabel starts as null.
     */
    public TransKeyViewDataParcel() {
        inputMinLength = 0;
        buttonLabels = new String[2];
        popupTitle = "";
        secureKey = null;
        dataLength = 0;
        useAutoFocusing = false;
        useLandscapeScale = false;
        hint = null;
        maxLengthMessage = "";
        minLengthMessage = "";
        pageIndex = 0;
        rowIndex = 0;
        columnIndex = 0;
        cellCount = 0;
        disableSymbol = false;
        disableSpace = false;
        cipherData = "";
        cipherDataEx = null;
        useNavibar = false; // Use Navibar On/Off
        secureDataOffset = 0;
        resultCode = 0;
        hasKeyboardFocus = false;
        useCustomFont = false;
        isSecured = false;
        buttonWidth = 0;
        isLandscape = false;
        isPressed = false;
        errorMessage = null;
        isDisabled = false;
        isShifted = false;
        screenWidth = 0;
        screenHeight = 0;
        useHaptic = false;
        useVibration = false;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(keypadType);
        dest.writeInt(inputMaxLength);
        dest.writeInt(inputMinLength);
        dest.writeInt(inputType);
        dest.writeInt(errorCode);
        dest.writeString(nameLabel);
        dest.writeStringArray(buttonLabels);
        dest.writeString(popupTitle);
        dest.writeByteArray(secureKey);
        dest.writeInt(completeBtnOption);
        dest.writeInt(cancelBtnOption);
        dest.writeInt(dataLength);

        // One array is reused for every flag. Each flag is written as a boolean array of length
        // one, so the reader must read it back into a one-element array, as the TranskeyParams
        // creator does.
        boolean[] booleans = new boolean[1];

        booleans[0] = useAutoFocusing;
        dest.writeBooleanArray(booleans);

        booleans[0] = useLandscapeScale;
        dest.writeBooleanArray(booleans);

        booleans[0] = useRandomNumpad;
        dest.writeBooleanArray(booleans);

        dest.writeString(hint);
        dest.writeString(maxLengthMessage);
        dest.writeString(minLengthMessage);
        dest.writeInt(pageIndex);
        dest.writeInt(rowIndex);
        dest.writeInt(columnIndex);
        dest.writeInt(cellCount);
        dest.writeInt(secureDataOffset);

        booleans[0] = disableSymbol;
        dest.writeBooleanArray(booleans);

        booleans[0] = disableSpace;
        dest.writeBooleanArray(booleans);

        // cipherData defaults to an empty string but cipherDataEx defaults to null; writeString
        // handles both.
        dest.writeString(cipherData);
        dest.writeString(cipherDataEx);

        booleans[0] = useNavibar;
        dest.writeBooleanArray(booleans); // Use Navibar On/Off
        // The length is written right after the navibar flag and well apart from secureDataOffset;
        // a reader must keep that exact position.
        dest.writeInt(secureDataLength);

        dest.writeInt(resultCode);


        booleans[0] = hasKeyboardFocus;
        dest.writeBooleanArray(booleans);
        booleans[0] = isSecured;
        dest.writeBooleanArray(booleans);
        booleans[0] = useCustomFont;
        dest.writeBooleanArray(booleans);


        dest.writeInt(buttonWidth);

        booleans[0] = isPressed;
        dest.writeBooleanArray(booleans);

        dest.writeString(errorMessage);

        booleans[0] = isShifted;
        dest.writeBooleanArray(booleans);

        dest.writeInt(screenHeight);

        booleans[0] = isLandscape;
        dest.writeBooleanArray(booleans);

        booleans[0] = isVisible;
        dest.writeBooleanArray(booleans);

        booleans[0] = useVibration;
        dest.writeBooleanArray(booleans);

        booleans[0] = isDisabled;
        dest.writeBooleanArray(booleans);

        // Width is written near the end of the sequence, separated from screenHeight by four
        // flags.
        dest.writeInt(screenWidth);
        dest.writeInt(buttonHeight);

        booleans[0] = isLocked;
        dest.writeBooleanArray(booleans);
        booleans[0] = useHaptic;
        dest.writeBooleanArray(booleans);
    }

}
