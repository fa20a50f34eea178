/*
 * Decodes one response from the lock, given as a fixed header array and an optional payload array,
 * into fields that callers read through getters and predicates. The byte-array constructor reads
 * the command type from header bytes 0-3 (little-endian) and a serial from bytes 4-11, then
 * switches on the type to choose which later header offsets and payload records fill which fields.
 * Fields the chosen branch does not touch keep Java defaults (0, false or null), so a getter is
 * only meaningful for the types that set it. Most branches take the result code from header byte
 * 12, and predicates such as isError, isOpened and isNotSupport compare that code against the
 * RESULT_ constants.
 */
package kr.co.fenvalix.doorlock.entity;

import android.util.SparseBooleanArray;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kr.co.fenvalix.api.BitSetUtil;
import kr.co.fenvalix.api.DoorLockApi;
import kr.co.fenvalix.api.StringBuilderHelper;
import kr.co.fenvalix.doorlock.L;

public class ActionResult {

    /**
     * Command type codes matched against mType in the constructor's switch; they decide which
     * offsets are read. They live apart from the RESULT_ codes below, which are compared against
     * mResult, so shared values such as 0x54 or 0x46 do not clash.
     */
    public static final int GENERAL_ERROR = 0xff;
    public static final int CARD_UPDATE = 0x51;
    public static final int CARD_DELETE = 0x52;
    public static final int SEQUENCE_UPDATE = 0x54;
    public static final int COUNTER_SYNC = 0x42;
    public static final int CARD_DOOR_TYPE = 0x71;
    public static final int CARD_BLOCKING_READ = 0x72;
    public static final int CARD_BLOCKING_WRITE = 0x74;
    public static final int CARD_SEQUENCE = 0x78;
    public static final int LOG_READ = 0x21;
    public static final int SETUP = 0x02; // 설정 읽기 / 설정
    public static final int USER_CODE_READ = 0x38;
    public static final int USER_CODE_INSERT = 0x45;
    public static final int USER_CODE_DELETE = 0x46;
    public static final int TWO_FACTOR = 0x08;
    public static final int GUEST_KEY = 0x41;
    public static final int PROGRAM_CODE = 0x48;
    public static final int CODE_BOOK_INSERT = 0x11;
    public static final int CODE_BOOK_DELETE = 0x12;
    public static final int CODE_BOOK_READ = 0x13;
    public static final int DOOR_LOCK_LOG = 0x61;
    public static final int DOOR_LOCK_UPDATE = 0x62;
    public static final int DOOR_LOCK_KEY_TAG = 0x87; /* 도어락 키 태그 읽기 */
    public static final int KEY_TAG_READ = 0x88; /* 키 태그 읽기 */
    public static final int KEY_TAG_WRITE = 0x89; /* 키 태그 쓰기 */
    public static final int AUTH = 0x01; // 인증
    public static final int GUEST = 0x04; // 투숙객 카드
    public static final int SETUP_WRITE = 0x33;
    public static final int SETUP_READ = 0x32;
    public static final int PERIOD_OTP_READ = 0x81;
    public static final int PERIOD_OTP_WRITE = 0x82;
    public static final int PINCODE_SEQUENCE_READ = 0x83;
    public static final int PINCODE_SEQUENCE_WRITE = 0x84;
    public static final int PIN_CODE_V3_READ = 0x85;
    public static final int PIN_CODE_V3_WRITE = 0x86;
    public static final int SETUP_SUPPORT_TX_READ = 0x94; /* BLE Max Tx Level (Advertise, Connect) */
    public static final int SETUP_SUPPORT_TX_WRITE = 0x98; /* BLE Max Tx Level (Advertise, Connect) */
    public static final int SETUP_SUPPORT_CARD_READ = 0x91; /* Card Support */
    public static final int SETUP_SUPPORT_CARD_WRITE = 0x92; /* Card Support */
    public static final int SETUP_SUPPORT_OPERATION_MODE_READ = 0xA4; /* supported operation selection */
    public static final int SETUP_SUPPORT_OPERATION_MODE_WRITE = 0xA8; /* supported operation selection */
    public static final int SETUP_SUPPORT_CHANGE_TYPE = 0xC1; /* 통합형을 단독형으로 변경 */
    public static final int SETUP_SUPPORT_MASTER_CODE = 0xC2; /* 마스터코드 사용여부 변경 */
    public static final int MOBILE_CARD = 0xA1;
    public static final int MODULE_CONTROLS = 0xB1;
    /**
     * Result codes compared against mResult; isOpened also compares RESULT_OPENING and
     * RESULT_DOOR_CLOSE against mDoorControl.
     */
    static final int RESULT_FAILURE = 0x46;
    static final int RESULT_EMERGENCY = 0x45;
    static final int RESULT_TIME = 0x54; // 시간 오류
    static final int RESULT_SEQUENCE = 0x4B; // Sequence 오류
    static final int RESULT_SUCCESS_NO_DOOR_CONTROL = 0x73; // 인식 성공
    static final int RESULT_SUCCESS = 0x53; // 성공
    static final int RESULT_BLOCKING = 0x42; // 블로킹
    static final int RESULT_DUPLICATE_NAME = 0x4E; // 중복된 도어락 이름
    static final int RESULT_MISMATCH = 0x4D;
    static final int RESULT_MISMATCH_CODE_BOOK = 0x6D; // 인증된 카드와 코드북이 다를 때
    static final int RESULT_RESERVATION = 0x52; // 예약
    static final int RESULT_OPENING = 0x4f; // 열림
    static final int RESULT_INVALID_OPERATION_MODE = 0xB1;
    static final int RESULT_CARD_SETUP_ERROR = 0xE2;
    static final int RESULT_TIME_ERROR = 0xE1;
    static final int RESULT_DOOR_OPEN = 0x4f;
    static final int RESULT_DOOR_CLOSE = 0x43;
    static final int RESULT_NOT_SUPPORT = 0xC1;
    static final int RESULT_NOT_SUPPORT_AUTO_CLOSE = 0xE4;
    static final int RESULT_NOT_SUPPORT_DOOR_LOCK_LOG = 0xE8;
    private int mType;
    /**
     * Unsigned status byte, 0-255; every branch of the byte-array constructor sets it, while the
     * no-arg constructor leaves it 0.
     */
    private int mResult;
    private byte mTxSupport;
    private boolean mOperationMode;
    private boolean mOperationModeConfigurable;
    private int mTxAdvertise;
    private int mTxConnected;
    private int mDoorLockType;
    private int mDoorControl;
    private int mBattery;
    private int mHotelId;
    private int mTwoFactorTimeOut;
    private int mTwoFactorLength;
    private int mTwoFactorCode;
    private int mDoorType;
    private int mUserCodeSize;
    private int mStatus;
    private int mKeyTxAdvertise;
    private int mKeyTxConnected;
    private int mDoorLockCardLength;
    /**
     * Keys are 1-based card slot numbers, and only slots whose bit is set are stored; null unless
     * a SETUP_SUPPORT_CARD_ response succeeded.
     */
    private SparseBooleanArray mDoorLockCard;
    private long mPeriodStartTime;
    private int mPinCodeStatus;
    private int mPinCodeCodeBookIndex;
    private short mPinCodeSequenceV3;
    private String mSerial;
    private String mVersion;
    private String mRtcStatus;
    private String mKeyTagSerial;
    private int mKeyTagStatus;
    private Date mRtcDate;
    private DoorLockSetup mDoorLockSetup;
    private boolean mPinCodeSupport;
    private boolean mPinCodeType;
    /**
     * Null unless a LOG_READ response carried RESULT_SUCCESS.
     */
    private ArrayList<DoorLockLog> DoorLockLogs;
    private String mCodeSerial;
    private String mCode;

    private boolean mSupportTransition;
    private int mPeriodLength;
    private int mPinCodeSequenceDay;
    private int mPinCodeSequenceHour;
    private int mPinCodeSequenceMinute;
    /**
     * Holds hex serials for CODE_BOOK_READ or decoded strings for USER_CODE_READ; null for every
     * other type.
     */
    private ArrayList<String> CodeBookSerial;
    /**
     * Created only by AUTH, SETUP, GUEST or MODULE_CONTROLS responses with a non-empty payload;
     * otherwise stays null.
     */
    private ActionModuleResult mModuleResult = null;

    private boolean mUnified;
    private boolean mMultiFamily;


    private ActionResult(int type) {
        mType = type;
    }

    /**
     * All fields keep defaults here, so mResult is 0 and isError returns true until a value is
     * decoded.
     */
    public ActionResult() {
    }

    public boolean isAuthorization() {
        return mType == AUTH || mType == GUEST;
    }

    public boolean isSetup() {
        return mType == SETUP;
    }

    public boolean isGuestKey() {
        return mType == GUEST;
    }

    public boolean isTwoFactor() {
        return mType == TWO_FACTOR;
    }

    public boolean isUnified() {
        return mUnified;
    }

    public boolean isMultiFamily() {
        return mMultiFamily;
    }

    public int getBattery() {
        return mBattery;
    }

    /**
     * Builds a two-digit door type and eight-hex-digit id, e.g. mDoorType 3 and mHotelId 0x1A2B
     * give "03_00001a2b". The literal 0xffffffff is the int -1, so an id of 0 or -1 yields null.
     */
    public String getCard() {
        return (mHotelId != 0 && mHotelId != 0xffffffff ? String
                .format("%02d_%08x", mDoorType, mHotelId) : null);
    }

    public String getCode() {
        return mCode;
    }

    public ArrayList<String> getCodeBookSerial() {
        return CodeBookSerial;
    }

    public String getCodeSerial() {
        return mCodeSerial;
    }

    public int getDoorControl() {
        return mDoorControl;
    }

    public SparseBooleanArray getDoorLockCard() {
        return mDoorLockCard;
    }

    public int getDoorLockCardLength() {
        return mDoorLockCardLength;
    }

    /**
     * Returns the field itself, so callers share the list built by the constructor.
     */
    public ArrayList<DoorLockLog> getDoorLockLogs() {
        return DoorLockLogs;
    }

    public DoorLockSetup getDoorLockSetup() {
        return mDoorLockSetup;
    }

    public int getDoorLockType() {
        return mDoorLockType;
    }

    public ActionModuleResult getModuleResult() {
        return mModuleResult;
    }

    public int getPeriodLength() {
        return mPeriodLength;
    }

    public long getPeriodStartTime() {
        return mPeriodStartTime;
    }

    public int getPinCodeCodeBookIndex() {
        return mPinCodeCodeBookIndex;
    }

    public int getPinCodeSequenceDay() {
        return mPinCodeSequenceDay;
    }

    public int getPinCodeSequenceHour() {
        return mPinCodeSequenceHour;
    }

    public int getPinCodeSequenceMinute() {
        return mPinCodeSequenceMinute;
    }

    public short getPinCodeSequenceV3() {
        return mPinCodeSequenceV3;
    }

    public int getPinCodeStatus() {
        return mPinCodeStatus;
    }

    public int getResult() {
        return mResult;
    }

    public Date getRtcDate() {
        return mRtcDate;
    }

    public String getRtcStatus() {
        return mRtcStatus;
    }

    public String getSerial() {
        return mSerial;
    }

    public int getStatus() {
        return mStatus;
    }

    public int getTwoFactorCode() {
        return mTwoFactorCode;
    }

    public int getTwoFactorLength() {
        return mTwoFactorLength;
    }

    public int getTwoFactorTimeOut() {
        return mTwoFactorTimeOut;
    }

    public int getTxAdvertise() {
        return mTxAdvertise;
    }

    public int getTxConnected() {
        return mTxConnected;
    }

    public int getType() {
        return mType;
    }

    public int getUserCodeSize() {
        return mUserCodeSize;
    }

    public String getVersion() {
        return mVersion;
    }

    /**
     * Only RESULT_SUCCESS_NO_DOOR_CONTROL counts here; a plain RESULT_SUCCESS returns false.
     */
    public boolean isAuthorized() {
        return mResult == RESULT_SUCCESS_NO_DOOR_CONTROL;
    }

    /**
     * Anything other than the two success codes is an error, including RESULT_OPENING,
     * RESULT_RESERVATION and the default 0.
     */
    public boolean isError() {
        return !(mResult == RESULT_SUCCESS || mResult == RESULT_SUCCESS_NO_DOOR_CONTROL);
    }

    /**
     * Matches RESULT_EMERGENCY or the literal 0x65; neither is a success code, so isError is also
     * true in these cases.
     */
    public boolean isErrorTransition() {
        return mResult == RESULT_EMERGENCY || mResult == 0x65;
    }

    public boolean isInvalidOperationMode() {
        return mResult == RESULT_INVALID_OPERATION_MODE;
    }

    public boolean isNotSupport() {
        return mResult == RESULT_NOT_SUPPORT || mResult == RESULT_NOT_SUPPORT_AUTO_CLOSE || mResult == RESULT_NOT_SUPPORT_DOOR_LOCK_LOG;
    }

    /**
     * Needs both a RESULT_SUCCESS result and a door-control byte equal to RESULT_OPENING or
     * RESULT_DOOR_CLOSE; any other combination returns false.
     */
    public boolean isOpened() {
        return mResult == RESULT_SUCCESS &&
                (mDoorControl == RESULT_OPENING || mDoorControl == RESULT_DOOR_CLOSE);
    }

    public boolean isOperationMode() {
        return mOperationMode;
    }

    public boolean isOperationModeConfigurable() {
        return mOperationModeConfigurable;
    }

    @Deprecated
    public boolean isPinCodeEnable() {
        // Any nonzero status counts as enabled; only the PIN_CODE_V3 branches set mPinCodeStatus.
        return mPinCodeStatus != 0;
    }

    public boolean isPinCodeSupport() {
        return mPinCodeSupport;
    }

    public boolean isPinCodeType() {
        return mPinCodeType;
    }

    public boolean isSupportTransition() {
        return mSupportTransition;
    }

    public String getmKeyTagSerial() {
        return mKeyTagSerial;
    }

    public int getmKeyTagStatus() {
        return mKeyTagStatus;
    }

    /**
     * Expects at least 12 header bytes for the shared type and serial read; branches then reach
     * further, up to byte 25 for AUTH, SETUP and GUEST, and a shorter array throws an index
     * exception. messageData may be null wherever the branch checks it.
     */
    public ActionResult(byte[] headerData, byte[] messageData) {

        this();

        // Little-endian, so header bytes 01 00 00 00 give type 1, which is AUTH.
        mType = ByteBuffer.wrap(headerData, 0, 4).order(ByteOrder.LITTLE_ENDIAN)
                .asIntBuffer().get();

        // Copies header bytes 4-11 into a fresh 8-byte array, which the String constructor decodes
        // with the platform default charset.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.put(headerData, 4, 8);

        mSerial = new String(buffer.array());
        switch (mType) {
            // Result at byte 12, then a 4-byte code serial from bytes 13-16 rendered as hex; a
            // non-empty payload is kept as the code text.
            case CODE_BOOK_INSERT:
                mResult = headerData[12] & 0xFF;
                buffer = ByteBuffer.allocate(4);
                buffer.put(headerData, 13, 4);
                mCodeSerial = DoorLockApi.byteToHexString(buffer.array());

                if (messageData != null && messageData.length > 0) {

                    mCode = new String(messageData);
                    L.v(L.V.S, StringBuilderHelper
                            .newStringBuilder("Code = ").append(mCode).toString());
                }
                break;
            // Same header layout as CODE_BOOK_INSERT, but the payload is not read.
            case CODE_BOOK_DELETE:
                mResult = headerData[12] & 0xFF;
                buffer = ByteBuffer.allocate(4);
                buffer.put(headerData, 13, 4);
                mCodeSerial = DoorLockApi.byteToHexString(buffer.array());
                L.v(L.V.S, StringBuilderHelper
                        .newStringBuilder("Code Serial = ").append(mCodeSerial).toString());
                break;
            case CODE_BOOK_READ:
                // Created before the payload check, so an empty response yields an empty list
                // rather than null.
                CodeBookSerial = new ArrayList<String>();
                if (messageData != null && messageData.length > 0) {
                    // The count is read as an unsigned byte, so header values 0 to 255 are
                    // accepted.
                    int size = headerData[12] & 0xFF;

                    buffer = ByteBuffer.allocate(4);
                    buffer.order(ByteOrder.LITTLE_ENDIAN);

                    // Records are 16 bytes apart and only their first 4 bytes are read; e.g. size
                    // 3 with a 40-byte payload reads records at 0 and 16, then stops because 32+4
                    // > 40... no, 36 ≤ 40 so record 32 is read too, while a 35-byte payload would
                    // stop after two.
                    for (int i = 0; i < size && i * 16 + 4 <= messageData.length; i++) {
                        buffer.put(messageData, i * 16, 4);

                        String serial = DoorLockApi.byteToHexString(buffer.array());
                        // A serial equal to the string of eight zeros is not added to the list.
                        if (!serial.equalsIgnoreCase("00000000"))
                            CodeBookSerial.add(serial);
                        // Resets the position to 0 so the next put overwrites the same four bytes;
                        // without it the second put would overflow the 4-byte buffer.
                        buffer.clear();
                    }
                }
                break;

            // These types only report the status byte at offset 12.
            case SEQUENCE_UPDATE:
            case USER_CODE_INSERT:
            case USER_CODE_DELETE:

            case DOOR_LOCK_UPDATE:
            case GUEST_KEY:
            case PROGRAM_CODE:
            case SETUP_WRITE:
            case CARD_UPDATE:
            case CARD_DELETE:
            case COUNTER_SYNC:
                mResult = headerData[12] & 0xFF;
                break;

            // Unlike most types, the error code sits at byte 13.
            case GENERAL_ERROR:
                mResult = headerData[13] & 0xFF;
                break;

            // The result is forced to RESULT_SUCCESS; byte 13 gives the entry count and byte 12
            // the user code size.
            case USER_CODE_READ: {
                int size = headerData[13] & 0xff;
                mResult = RESULT_SUCCESS;
                mUserCodeSize = headerData[12] & 0xff;
                CodeBookSerial = new ArrayList<String>();

                int serial;
                for (int i = 0; messageData != null && i < size; i++) {
                    // Entries start every 13 bytes, each a length byte followed by that many text
                    // bytes.
                    serial = i * 13;
                    if (serial >= messageData.length) {
                        break;
                    }
                    // The length byte is signed, so values above 127 become negative and end the
                    // loop, as does a length running past the payload; e.g. length 4 at offset 0
                    // reads bytes 1-4.
                    int length = messageData[serial];
                    if (length < 0 || length > messageData.length - serial - 1) {
                        break;
                    }
                    CodeBookSerial.add(new String(messageData, serial + 1, length));
                }
                break;
            }

            case TWO_FACTOR:
                mResult = headerData[12] & 0xFF;
                mTwoFactorLength = headerData[13] & 0xFF;
                mTwoFactorTimeOut = headerData[14] & 0xFF;
                // Bytes 15-18 hold a little-endian int for the code.
                mTwoFactorCode = ByteBuffer.wrap(headerData, 15, 4).order(
                        ByteOrder.LITTLE_ENDIAN).getInt();
                break;

            case AUTH:
            case SETUP:
            case GUEST:
                mResult = headerData[12] & 0xFF;
                mDoorControl = headerData[13] & 0xFF;
                mDoorLockType = headerData[14] & 0xFF;
                // Byte 25 equal to 1 adds an "S" suffix; major 1 and minor 5 give "1.05" or
                // "1.05S". The version bytes are signed, so values above 127 print negative.
                mSupportTransition = headerData[25] == 0x01;
                if (mSupportTransition) {
                    mVersion = String.format(Locale.US, "%d.%02dS", headerData[15], headerData[16]);
                } else {
                    mVersion = String.format(Locale.US, "%d.%02d", headerData[15], headerData[16]);
                }
                // Not masked, so a battery byte above 127 is stored as a negative number.
                mBattery = headerData[17];
                mRtcStatus = DoorLockApi.byteToHexString(headerData[18]);
                // A signed little-endian seconds count from bytes 19-22, widened to long before
                // multiplying by 1000 so the milliseconds do not overflow an int.
                mRtcDate = new Date((long) ByteBuffer.wrap(headerData, 19, 4)
                        .order(ByteOrder.LITTLE_ENDIAN).getInt() * 1000);
                mUnified = headerData[23] == 0x01;
                mMultiFamily = headerData[24] == 0x01;
                L.d(
                        L.V.S,
                        StringBuilderHelper.newStringBuilder("Serial = ").append(mSerial)
                                .append(", Type = ").append(mDoorType)
                                .append(", Version = ").append(mVersion).toString());
                // The payload is handed to ActionModuleResult with true; MODULE_CONTROLS passes
                // false for the same class.
                if (messageData != null && messageData.length > 0) {
                    mModuleResult = new ActionModuleResult(true, messageData);
                    L.i(L.V.S, mModuleResult.toString());
                }
                break;

            case LOG_READ: {

                // For this type the result is at byte 20; bytes 12-17 hold three little-endian
                // unsigned shorts: record count, first index and end index.
                mResult = headerData[20] & 0xFF;
                if (mResult == RESULT_SUCCESS) {
                    DoorLockLogs = new ArrayList<DoorLockLog>();
                    if (messageData != null && messageData.length > 0) {
                        int size = ByteBuffer.wrap(headerData, 12, 2)
                                .order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get()
                                & 0xffff;
                        int firstIndex = ByteBuffer.wrap(headerData, 14, 2)
                                .order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get()
                                & 0xffff;
                        int endIndex = ByteBuffer.wrap(headerData, 16, 2)
                                .order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get()
                                & 0xffff;

                        // Each record is 68 bytes: a 2-byte index, one byte passed to DoorLockLog,
                        // one unread byte, a 4-byte seconds value at +4 and 60 text bytes at +8.
                        // The loop stops at the count or when a whole record no longer fits.
                        for (int i = 0; i < size && (i + 1) * 68 <= messageData.length; i++) {
                            int serial = i * 68;
                            int kk = ByteBuffer.wrap(messageData, serial, 2)
                                    .order(ByteOrder.LITTLE_ENDIAN).getShort()
                                    & 0xffff;
                            // Indices below firstIndex get 0xffff added for the first argument;
                            // e.g. firstIndex 65530 and kk 3 give 65538, while the raw kk is
                            // passed as the second.
                            DoorLockLogs
                                    .add(new DoorLockLog(
                                            kk < firstIndex ? kk + 0xffff : kk,
                                            kk,
                                            messageData[serial + 2],
                                            new Date(
                                                    (long) ByteBuffer
                                                            .wrap(messageData,
                                                                    serial + 4, 4)
                                                            .order(ByteOrder.LITTLE_ENDIAN)
                                                            .getInt() * 1000),
                                            new String(messageData, serial + 8,
                                                    60)));
                        }

                        // endIndex is only logged, never used to bound the loop.
                        L.d(L.V.S,
                                "Log Size = " + size + ", Start = " + firstIndex
                                        + ", End = " + endIndex);
                    }
                }
                break;
            }

            // Only a RESULT_SUCCESS response builds the setup from bytes 13-18; any other result
            // leaves getDoorLockSetup returning null.
            case SETUP_READ:
                mResult = headerData[12] & 0xFF;
                if (mResult == RESULT_SUCCESS) {
                    mDoorLockSetup = new DoorLockSetup();
                    mDoorLockSetup.setAutoLockTime(headerData[13]);
                    mDoorLockSetup.setAutoLock(headerData[14] != 0);
                    mDoorLockSetup.setSound(headerData[15] != 0);
                    mDoorLockSetup.setProtect(headerData[16] != 0);
                    mDoorLockSetup.setUserCode(headerData[17] != 0);
                    mDoorLockSetup.setAutoLockTimeEx(headerData[18]);
                } else {
                    mDoorLockSetup = null;
                }
                break;

            case DOOR_LOCK_LOG:
                mResult = headerData[12] & 0xFF;
                mStatus = headerData[13] & 0xFF;
                break;

            // Bytes 13-17 feed getCard: the door type byte and a little-endian 4-byte id.
            case CARD_DOOR_TYPE:
                mResult = headerData[12] & 0xFF;
                mDoorType = headerData[13] & 0xFF;
                mHotelId = ByteBuffer.wrap(headerData, 14, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                break;

            case SETUP_SUPPORT_CARD_WRITE:
            case SETUP_SUPPORT_CARD_READ:
                mResult = headerData[12] & 0xFF;
                // The slot count is stored even when the result is a failure.
                mDoorLockCardLength = headerData[13] & 0xFF;
                if (mResult == RESULT_SUCCESS) {
                    mDoorLockCard = new SparseBooleanArray();
                    if (messageData != null && messageData.length > 0) {
                        BitSetUtil bitSetUtil = new BitSetUtil(messageData);
                        // Bit i maps to key i+1; e.g. length 3 with bits 0 and 2 set stores keys 1
                        // and 3.
                        for (int i = 0; i < mDoorLockCardLength; i++) {
                            if (bitSetUtil.get(i))
                                mDoorLockCard.append((i + 1), true);
                        }
                    }
                }
                break;

            case CARD_BLOCKING_READ:
            case CARD_BLOCKING_WRITE:
            case CARD_SEQUENCE:
                mResult = headerData[12] & 0xFF;
                break;

            case PERIOD_OTP_READ:
            case PERIOD_OTP_WRITE:
                mResult = headerData[12] & 0xFF;
                mPeriodLength = headerData[13] & 0xFF;
                mPinCodeType = headerData[14] == 0x01;
                mPinCodeSupport = headerData[15] == 0x01;
                // The signed int is widened to long without scaling, unlike the RTC date, which is
                // multiplied by 1000.
                mPeriodStartTime = ByteBuffer.wrap(headerData, 16, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();

                break;

            case PINCODE_SEQUENCE_READ:
            case PINCODE_SEQUENCE_WRITE:
                mResult = headerData[12] & 0xFF;
                mPinCodeSequenceDay = headerData[13] & 0xFF;
                mPinCodeSequenceHour = headerData[14] & 0xFF;
                mPinCodeSequenceMinute = headerData[15] & 0xFF;
                break;

            case PIN_CODE_V3_READ:
            case PIN_CODE_V3_WRITE:
                mResult = headerData[12] & 0xFF;
                mPinCodeStatus = headerData[13] & 0xFF;
                mPinCodeCodeBookIndex = headerData[14] & 0xFF;
                // Bytes 15-16 form a little-endian signed short; byte 17 is not read, and the
                // period length comes from byte 18.
                mPinCodeSequenceV3 = ByteBuffer.wrap(headerData, 15, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
                mPeriodLength = headerData[18] & 0xFF;
                break;

            // This layout puts the status and two Tx bytes at 13-15 and the 6-byte serial at
            // 16-21; nothing beyond the result is read unless it is RESULT_SUCCESS.
            case DOOR_LOCK_KEY_TAG:
                mResult = headerData[12] & 0xFF;
                if (mResult == RESULT_SUCCESS) {
                    mKeyTagStatus = headerData[13] & 0xFF;
                    mKeyTxAdvertise = headerData[14] & 0xFF;
                    mKeyTxConnected = headerData[15] & 0xFF;

                    buffer = ByteBuffer.allocate(6);
                    buffer.put(headerData, 16, 6);
                    mKeyTagSerial = DoorLockApi.byteToHexString(buffer.array());
                }
                break;

            // Here the 6-byte serial comes first at 13-18 and the status follows at byte 19,
            // unlike DOOR_LOCK_KEY_TAG.
            case KEY_TAG_READ:
            case KEY_TAG_WRITE:
                mResult = headerData[12] & 0xFF;
                if (mResult == RESULT_SUCCESS) {

                    buffer = ByteBuffer.allocate(6);
                    buffer.put(headerData, 13, 6);
                    mKeyTagSerial = DoorLockApi.byteToHexString(buffer.array());
                    mKeyTagStatus = headerData[19] & 0xFF;
                }
                break;


            case SETUP_SUPPORT_TX_READ:
            case SETUP_SUPPORT_TX_WRITE:
                mResult = headerData[12] & 0xFF;
                // Kept as a raw signed byte; the two Tx levels are masked to 0-255.
                mTxSupport = headerData[13];
                mTxAdvertise = headerData[14] & 0xFF;
                mTxConnected = headerData[15] & 0xFF;
                break;

            case SETUP_SUPPORT_OPERATION_MODE_WRITE:
            case SETUP_SUPPORT_OPERATION_MODE_READ:
                mResult = headerData[12] & 0xFF;
                mOperationMode = headerData[13] == 0x01;
                mOperationModeConfigurable = headerData[14] == 0x01;
                break;

            // Byte 13 carries a second status; unless it is RESULT_SUCCESS and a payload exists,
            // the byte-12 result is overwritten with RESULT_FAILURE, so isError becomes true.
            case MODULE_CONTROLS:
                mResult = headerData[12] & 0xFF;
                int result = headerData[13] & 0xFF;
                if (result == RESULT_SUCCESS && messageData != null && messageData.length > 0) {
                    mModuleResult = new ActionModuleResult(false, messageData);
                    L.i(L.V.S, mModuleResult.toString());
                } else {
                    mResult = RESULT_FAILURE;
                }

                break;

            // Unlisted types, including MOBILE_CARD and SETUP_SUPPORT_CHANGE_TYPE, get only the
            // byte-12 result.
            default:
                mResult = headerData[12] & 0xFF;
                break;
        }
    }

}
