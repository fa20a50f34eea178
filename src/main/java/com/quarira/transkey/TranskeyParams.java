package com.quarira.transkey;

import android.os.Parcel;
import android.os.Parcelable;

// 파라미터 클레스
public class TranskeyParams implements Parcelable {
    public int keypadType = 5; // 키패드 타입
    public int inputType = 0; // 입력타입
    public int inputMaxLength = 16; // 최대입력크기
    public int inputMinLength = 0; // 최소입력크기
    public String nameLabel; // 입력창 헤더 레이블
    public boolean disableSymbol = false; // 특수문자입력
    public boolean disableSpace = false; // 공백입력 지원여부
    public String disableSymbolMessage; // 특수문자 정책 설정 시 안내 메세지
    public String hint; // 힌트메시지
    public int cancelBtnOption = 0; // 취소버튼 표시여부
    public String maxLengthMessage; // 최대길이 입력 제한 메시지
    public String minLengthMessage; // 최소길이 입력제한 메시지
    public String popupTitle; // 팝업 타이틀
    public int completeBtnOption = 0; // 완료버튼 표시여부
    public boolean useRandomNumpad = false; // 키패드 랜덤배열여부
    public boolean useAutoFocusing = false; // 안드로이드 오토포커싱 지원 여부
    public boolean useLandscapeScale = false; // 안드로이드 가로모드 전면 확대 지원
                                              // 여부
    public boolean useNavibar = false; // Use Navibar On/Off
    public int inputPlainVisibleLength = 0; // 비밀입력시 일반텍스트 표시 길이

    public TranskeyParams() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(keypadType);
        dest.writeInt(inputType);
        dest.writeString(nameLabel);
        dest.writeInt(inputMaxLength);
        dest.writeInt(inputMinLength);

        boolean[] booleans = new boolean[1];

        booleans[0] = disableSymbol;
        dest.writeBooleanArray(booleans);

        booleans[0] = disableSpace;
        dest.writeBooleanArray(booleans);

        dest.writeString(disableSymbolMessage);
        dest.writeString(hint);
        dest.writeString(maxLengthMessage);
        dest.writeString(minLengthMessage);
        dest.writeInt(cancelBtnOption);
        dest.writeInt(completeBtnOption);
        dest.writeString(popupTitle);

        booleans[0] = useRandomNumpad;
        dest.writeBooleanArray(booleans);

        booleans[0] = useAutoFocusing;
        dest.writeBooleanArray(booleans);

        booleans[0] = useLandscapeScale;
        dest.writeBooleanArray(booleans);

        booleans[0] = useNavibar;
        dest.writeBooleanArray(booleans); // Use Navibar On/Off

        dest.writeInt(inputPlainVisibleLength);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TranskeyParams> CREATOR = new Parcelable.Creator<TranskeyParams>() {
        public TranskeyParams createFromParcel(Parcel source) {
            TranskeyParams param = new TranskeyParams();

            boolean[] booleans = new boolean[1];

            param.keypadType = source.readInt();
            param.inputType = source.readInt();
            param.nameLabel = source.readString();
            param.inputMaxLength = source.readInt();
            param.inputMinLength = source.readInt();

            source.readBooleanArray(booleans);
            param.disableSymbol = booleans[0];

            source.readBooleanArray(booleans);
            param.disableSpace = booleans[0];

            param.disableSymbolMessage = source.readString();
            param.hint = source.readString();
            param.maxLengthMessage = source.readString(); // 입력 최대제한길이 메시지
            param.minLengthMessage = source.readString(); // 입력 최소제한길이 메시지
            param.cancelBtnOption = source.readInt(); // 취소버튼 표시여부
            param.completeBtnOption = source.readInt(); // 완료버튼 표시여부
            param.popupTitle = source.readString();

            source.readBooleanArray(booleans);
            param.useRandomNumpad = booleans[0]; // 키패드 랜덤배열여부
            source.readBooleanArray(booleans);
            param.useAutoFocusing = booleans[0]; // 안드로이드 오토포커싱 지원여부
            source.readBooleanArray(booleans);
            param.useLandscapeScale = booleans[0]; // 안드로이드 가로모드 전면 확대 지원 여부

            source.readBooleanArray(booleans);
            param.useNavibar = booleans[0]; // Use Navibar On/Off

            param.inputPlainVisibleLength = source.readInt();

            return param;
        }

        // Construct a Parcelable array
        public TranskeyParams[] newArray(int size) {
            return new TranskeyParams[size];
        }
    };

}
