package kr.co.weltalor.sdk.high1;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import kr.co.fenvalix.doorlock.L;

/**
 * Public entry point: one process-wide instance that hands every call to DoorLockCore.
 */
public class DoorLockSdk {

  /**
   * Gives ACTION_RESULT the value "kr.co.weltalor.sdk.high1.ACTION_RESULT", which ResultReceiver
   * matches on.
   */
  private final static String ACTION_PREFIX = DoorLockSdk.class.getPackage().getName();

  public final static String ACTION_RESULT = ACTION_PREFIX + ".ACTION_RESULT";

  /**
   * Created by the first initialize call and never replaced afterwards.
   */
  private static DoorLockSdk sDoorLockSdk;

  private final DoorLockCore mDoorLockSdk;

  private DoorLockSdk(Context context) {
    this(context, null);
  }

  private DoorLockSdk(Context context, SdkCallback sdkCallback) {
    mDoorLockSdk = new DoorLockCore(context, sdkCallback);
  }

  /**
   * SDK 인스턴스를 반환한다.
   *
   * @param context 현재 컨텍스트
   * @return SDK의 인스턴스
   */
  public static DoorLockSdk getInstance(Context context) {
    // Creates the instance on the first call. Later calls ignore the context and return the
    // existing instance.
    DoorLockSdk.initialize(context);

    return sDoorLockSdk;
  }

  /**
   * SDK를 초기화 한다.
   *
   * @param context 현재 컨텍스트
   * @return 초기화 결과 코드
   */
  public static int initialize(Context context) {
    return initialize(context, (SdkCallback) null);
  }

  /**
   * SDK를 초기화 한다.
   *
   * @param context 현재 컨텍스트
   * @param rssi    RSSI 값
   * @return 초기화 결과
   */
  public static int initialize(Context context, int rssi) {
    // Stores the RSSI even when the SDK was already initialized. A -1 from the save is reported as
    // ERROR_INVALID_RSSI.
    DoorLockSdk.initialize(context);

    return sDoorLockSdk.setRssi(rssi) == -1 ? ResultCode.ERROR_INVALID_RSSI : ResultCode.SUCCESS;
  }

  /**
   * SDK를 초기화 한다.
   *
   * @param context     현재 컨텍스트
   * @param sdkCallback SDK 콜백 인터페이스
   * @return 초기화 결과
   */
  public static int initialize(Context context, SdkCallback sdkCallback) {
    // Only the first call builds the core. Later calls return ALREADY_REQUESTED, and the callback
    // they pass is dropped.
    if (sDoorLockSdk == null) {
      // The application context is kept so the long-lived instance does not hold onto an Activity.
      sDoorLockSdk = new DoorLockSdk(context.getApplicationContext(), sdkCallback);

      L.setLog(false);

      return ResultCode.SUCCESS;
    } else {
      return ResultCode.ALREADY_REQUESTED;
    }
  }

  /**
   * SDK 실행 옵션을 전달한다. 전달된 옵션은 사용되지 않는다.
   *
   * @param extras 옵션 키, 값 쌍
   * @return SDK 초기화 여부
   */
  public static boolean setExtras(Bundle extras) {
    // The bundle is ignored. Only whether initialize has run is reported.
    if (sDoorLockSdk == null) {
      return false;
    }

    return true;
  }

  /**
   * 발급된 모바일 키를 취소한다.
   *
   * @param issueId 발급번호
   * @return 취소 결과
   */
  public int cancel(String issueId) {
    return mDoorLockSdk.cancel(issueId);
  }

  /**
   * 발급된 모바일 키 중 발급번호와 일치하는 모바일 키의 출입정보를 반환한다.
   *
   * @param issueId 발급번호
   * @return 모바일 키 출입정보
   */
  public MobileKey checkMobileKey(String issueId) {
    return mDoorLockSdk.checkMobileKey(issueId);
  }

  /**
   * 현재 SDK 버전을 문자열로 반환한다.
   *
   * @return 현재 SDK 버전
   */
  public String getVersion() {
    return mDoorLockSdk.getVersion();
  }

  /**
   * 모바일 키를 발급한다.
   *
   * @param exchangeKey   교환 키
   * @param requestId     요청 고유번호
   * @param bookingId     예약번호
   * @param issueCallback 발급 콜백 인터페이스
   * @return 결과 코드
   */
  public int issue(String exchangeKey, String requestId, String bookingId, IssueCallback issueCallback) {
    return mDoorLockSdk.issue(exchangeKey, requestId, bookingId, issueCallback);
  }

  /**
   * 현재 발급된 모바일 키의 발급번호를 반환한다.
   *
   * @return 발급번호 목록
   */
  public ArrayList<String> issued() {
    return mDoorLockSdk.issued();
  }

  /**
   * SDK 서비스를 재시작한다.
   *
   * @return 결과 코드
   */
  public int reset() {
    return mDoorLockSdk.reset();
  }

  /**
   * RSSI 값을 설정한다.
   *
   * @param rssi RSSI 값
   * @return 결과 코드
   */
  int setRssi(int rssi) {
    return mDoorLockSdk.setRssi(rssi);
  }

  /**
   * SDK 서비스를 시작한다.
   *
   * @param pattern 포그라운드 서비스 알림에 사용할 PendingIntent
   * @return 결과 코드
   */
  public int start(PendingIntent pattern) {
    return mDoorLockSdk.start(pattern);
  }

  /**
   * SDK 서비스를 시작한다.
   *
   * @param notification 포그라운드 서비스 알림
   * @return 결과 코드
   */
  public int start(Notification notification) {
    // Null interests are saved the same way as an empty request.
    return mDoorLockSdk.start(notification, null);
  }

  /**
   * SDK 서비스를 시작한다.
   *
   * @param notification 포그라운드 서비스 알림
   * @param interests    관심 목록
   * @return 결과 코드
   */
  public int start(Notification notification, List<String> interests) {
    return mDoorLockSdk.start(notification, interests);
  }

  /**
   * SDK 서비스를 종료한다.
   *
   * @return 결과 코드
   */
  public int stop() {
    return mDoorLockSdk.stop();
  }
}
