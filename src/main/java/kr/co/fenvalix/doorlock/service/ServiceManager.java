/*
 * Runs the door-lock client as a process-wide singleton that sits between a bound Bluetooth
 * scanning service (CookieService), the DoorLockApi protocol layer and the host app. start()
 * launches the foreground service and builds the instance. The instance binds to the service, and
 * onServiceConnected passes the key-derived door-lock sets to start2. Scan hits go through
 * onSearchDevice, which decides per device and mode whether to go on. onState(CONNECTED) picks a
 * key and starts the protocol, whose writes, replies and results are queued onto one
 * HandlerThread. There, connection state (mConnected, mBle, mMobileKey, mActionResult) changes in
 * message order, and results go out as local broadcasts or as ACTION_CONTROL broadcasts that the
 * static ServiceCallback receives.
 */
package kr.co.fenvalix.doorlock.service;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.PermissionChecker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import kr.co.fenvalix.api.DoorLockApi;
import kr.co.fenvalix.api.DoorLockApiCallback;
import kr.co.fenvalix.api.KeyStoreHelper;
import kr.co.fenvalix.dfu.DfuApi;
import kr.co.fenvalix.dfu.DfuCallback;
import kr.co.fenvalix.dfu.DfuStatus;
import kr.co.fenvalix.dfu.DfuValidation;
import kr.co.fenvalix.doorlock.DoorLockAction;
import kr.co.fenvalix.doorlock.L;
import kr.co.fenvalix.doorlock.entity.ActionModuleResult;
import kr.co.fenvalix.doorlock.entity.ActionResult;
import kr.co.fenvalix.doorlock.entity.BleDevice;
import kr.co.fenvalix.doorlock.entity.ControlResult;
import kr.co.fenvalix.doorlock.entity.ControlResultCode;
import kr.co.fenvalix.doorlock.entity.DoorLockSetup;
import kr.co.fenvalix.doorlock.entity.MobileKey;

public class ServiceManager implements DoorLockListener, DoorLockApiCallback {
  /**
   * Message codes for UiHandler; each case in handleMessage keys on one of these, so the values
   * only need to stay distinct from each other.
   */
  private static final int WHAT_RESULT = 0x00000011;
  private static final int WHAT_RECEIVE_CONNECT = 0x00001001;

  private static final int WHAT_RECEIVE_DISCONNECT = 0x00001021;
  private static final int WHAT_WRITE_MESSAGE = 0x00004011;
  private static final int WHAT_RECEIVE_MESSAGE = 0x00004001;

  private static final int WHAT_WRITE_DOING = 0x00004012;
  private static final int WHAT_RECEIVE_DOOR_STATUS = 0x00004004;
  private static final int WHAT_LOG_STATUS = 0x00004081;
  private static final int WHAT_TIME_OUT = 0x00004088;
  private static final int WHAT_PLAY_SOUND = 0x00008004;

  private static final int WHAT_WRITE_VOICE = 0x00004101;
  private static final int WHAT_WRITE_VOICE_RETRY = 0x00004102;

  /**
   * How long the handler waits, after an authorization result that is neither opened nor
   * authorized, before it gives up and disconnects; the 2000 ms value is used when the result
   * carries a module result, otherwise 1000 ms.
   */
  private static final int TIMEOUT_RECEIVE_DOOR_STATUS = 1000;
  private static final int TIMEOUT_RECEIVE_DOOR_STATUS_MODULE = 2000;

  /**
   * DELAY_WRITE_DOING is the period of the repeating doing() request during setup or two-factor
   * results; DELAY_WRITE_VOICE spaces the first voice-setting read and its single retry.
   */
  private static final int DELAY_WRITE_DOING = 1000;
  private static final int DELAY_WRITE_VOICE = 300;


  private final Context mContext;
  /**
   * Hash of the package name, stamped as Extra_Package on every ACTION_CONTROL broadcast and used
   * as the PendingIntent request code; ControlResultReceiver drops any control intent whose extra
   * (default 0 when absent) differs.
   */
  private final int mPackageHashCode;
  /**
   * Partial wake lock taken when the link reaches BONDED and released on DISCONNECTED and in
   * destroy, so the CPU stays up for the length of a door session.
   */
  private final PowerManager.WakeLock mWakeLock;
  /**
   * Every UiHandler message runs serially on this thread, so the handler cases see connection
   * state changes in the order the callbacks posted them.
   */
  private final HandlerThread mHandlerThread;
  private final UiHandler mUiHandler;

  private SoundPool mSoundPool;
  private Vibrator mVibrator;

  private CookieService mCookieService;
  private ServiceConnection mServiceConnection;
  private PendingIntent mPendingIntent;
  private final LocalBroadcastManagerEx mLocalBroadcastManagerEx;
  private ControlResultReceiver mControlResultReceiver;

  /**
   * Becomes true only when WHAT_RECEIVE_CONNECT is handled and false on disconnect handling or
   * destroy; every action* request, writeData, getAddress and getRssi are ignored while it is
   * false.
   */
  private final AtomicBoolean mConnected;
  /**
   * Set when a REAL_TIME_STATUS state arrives; the next disconnect then reports a 0x140 result,
   * skips the normal disconnect bookkeeping and clears the flag.
   */
  private final AtomicBoolean mRssiSignal;

  /**
   * mBle is the device from the latest REAL_TIME_STATUS or CONNECTED state and is cleared at the
   * end of a normal disconnect.
   */
  private BleDevice mBle;
  /**
   * Snapshot of mBle taken in onResult; later disconnect2 calls and result RSSI use this copy.
   */
  private BleDevice mResultBle;
  private ArrayList<MobileKey> mMobileKeys;
  /**
   * Key chosen for the current connection in onState(CONNECTED); null means the connection runs
   * the 0xa2 setup request instead of a key-based one.
   */
  private MobileKey mMobileKey;
  /**
   * Built on a successful authorization and held across the voice-setting round trip, so its
   * broadcast can be deferred until the module reply arrives.
   */
  private ControlResult mControlResult;
  /**
   * Short door-lock names the app currently wants; writes in actionEvent/actionInterest and reads
   * in onSearchDevice lock on this instance.
   */
  private ArrayList<String> mInterestDoorLocks;
  /**
   * Door locks the app declined as master-install targets; onSearchDevice in master mode skips
   * them.
   */
  private HashSet<String> mIgnoreDoorLocks;
  private DfuApi mDfuApi;
  private String mCardExtra;
  /**
   * Short name of the lock adopted in setup mode, or the sole key's lock when setup or search
   * starts with exactly one key; passed to CookieService.stop in destroy.
   */
  private String mAnonymousDoorLock;
  /**
   * In master or search mode, the first eligible device found is parked in these fields until
   * setMasterKey or setSearchKey supplies the key or card extra and connects to it.
   */
  private BleDevice mMasterCandidateBle;
  private BleDevice mSearchCandidateBle;
  private MobileKey mCandidateKey;
  private DfuCallback mDfuCallback;
  private ActionResult mActionResult;


  /**
   * Runs once per start() call that finds no instance. Key list and card extra are loaded before
   * bindService, because onServiceConnected later reads mMobileKeys to decide whether to keep
   * running.
   */
  private ServiceManager(Context context) {
    L.v(L.V.S, "ServiceManager() : this = " + this);
    mContext = context;
    mPackageHashCode = mContext.getApplicationContext().getPackageName().hashCode();
    PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WeltaLor:WakeupAlarm");

    mHandlerThread = new HandlerThread("ServiceManager");
    mHandlerThread.start();
    mUiHandler = new UiHandler(mHandlerThread.getLooper());
    // Only one sample is ever loaded into the pool, and WHAT_PLAY_SOUND plays it by id 1; with no
    // resource, playSound is a no-op.
    if (ServiceProperty.getSoundResource() > 0) {
      mSoundPool = new SoundPool(255, AudioManager.STREAM_MUSIC, 100);
      mSoundPool.load(mContext, ServiceProperty.getSoundResource(), 1);
    }
    else {
      L.e(L.V.S, "SoundResource is null");
    }

    // mVibrator stays null unless vibration is enabled in properties and VIBRATE is granted, in
    // which case vibrate() returns without doing anything.
    if (ServiceProperty.isVibrate()) {
      if (PermissionChecker.checkSelfPermission(context, Manifest.permission.VIBRATE) !=
          PermissionChecker.PERMISSION_GRANTED) {
        L.e(L.V.S, Manifest.permission.VIBRATE + " is not granted");
      }
      else {
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
      }
    }
    else {
      L.e(L.V.S, "Vibrator is not use.");
    }

    // Broadcast PendingIntent for ACTION_SEARCH tagged with the package hash; FLAG_CANCEL_CURRENT
    // replaces any earlier one with the same request code, and destroy cancels it through
    // AlarmManager.
    Intent intent = new Intent(DoorLockAction.ACTION_SEARCH);
    intent.setPackage(context.getPackageName());
    intent.putExtra("Extra_Package", mPackageHashCode);
    mPendingIntent = PendingIntent
        .getBroadcast(context, mPackageHashCode, intent,
            PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    mLocalBroadcastManagerEx = LocalBroadcastManagerEx.getInstance(mContext);

    mControlResultReceiver = new ControlResultReceiver();
    // RECEIVER_NOT_EXPORTED exists from API 33; below it, only senders holding the app's own
    // signature permission reach the receiver. sendResult broadcasts with setPackage, so this
    // receiver still gets the app's own results.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      mContext.registerReceiver(mControlResultReceiver, new IntentFilter(DoorLockAction.ACTION_CONTROL),
          Context.RECEIVER_NOT_EXPORTED);
    }
    else {
      mContext.registerReceiver(mControlResultReceiver, new IntentFilter(DoorLockAction.ACTION_CONTROL),
          mContext.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
    }

    mConnected = new AtomicBoolean();
    mRssiSignal = new AtomicBoolean();

    mInterestDoorLocks = new ArrayList<>();
    mIgnoreDoorLocks = new HashSet<>();

    // No-op when no DFU API is configured; actionDfu(DfuApi) can still install one later.
    createDfu(ServiceProperty.getDfuApi());

    mCardExtra = ServiceProperty.getCardExtra();
    mMobileKeys = ServiceProperty.getMobileKeys();

    // Marks Bluetooth as in use for the bonding store; destroy flips it back to false.
    BondingStore.getInstance(mContext).setBluetoothOnOff(true);

    mServiceConnection = new CookieServiceConnection();
    context.bindService(new Intent(context, CookieService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
  }

  /**
   * The singleton: start() creates it only when null, stop() destroys and nulls it, and
   * getInstance returns null in between.
   */
  private static ServiceManager sServiceManager;
  /**
   * App hooks for lifecycle, state, results and notification; every path that uses it logs and
   * skips the call when it is null.
   */
  private static ServiceCallback sServiceCallback;

  @Nullable
  public static ServiceManager getInstance() {
    return sServiceManager;
  }

  /**
   * 도어락 라이브러리를 초기화합니다.
   */
  public static void initialize(@NonNull Context context) {
    // Only prepares the protocol and key-store helpers; start() repeats both calls when it creates
    // the singleton.
    DoorLockApi.initialize();
    KeyStoreHelper.initialize();
  }

  public static void setCallback(@Nullable ServiceCallback callback) {
    // Must be registered before start() for onStart to fire, since start() calls it only at
    // creation time.
    sServiceCallback = callback;
  }

  /**
   * 도어락 라이브러리를 시작합니다.
   *
   * @return 실행 중인 ServiceManager, 서비스 시작에 실패하면 null
   */
  @Nullable
  public static ServiceManager start(@NonNull Context context) {
    // Starts the foreground service on every call, even when already running. If launching the
    // service throws, null is returned and no instance is created. A repeated call returns the
    // existing instance.
    if (context == null) {
      L.e(L.V.S, "ServiceManager.start() : Context is null");
    }

    Context applicationContext = context.getApplicationContext();
    L.d(L.V.S, "ServiceManager.start() : Context = " + applicationContext);

    try {
      Intent intent = new Intent(applicationContext, CookieService.class);

      // From API 26 a background app must use startForegroundService; earlier versions use plain
      // startService.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        applicationContext.startForegroundService(intent);
      }
      else {
        applicationContext.startService(intent);
      }
    }
    catch (Exception e) {
      L.e(L.V.S, "ServiceManager.start() : ", e);
      return null;
    }

    if (sServiceManager == null) {
      DoorLockApi.initialize();
      KeyStoreHelper.initialize();

      if (sServiceCallback == null) {
        L.e(L.V.S, "ServiceManager.start() : ServiceCallback not registered");
      }
      else {
        sServiceCallback.onStart(applicationContext);
      }
      sServiceManager = new ServiceManager(applicationContext);
    }
    else {
      L.e(L.V.S, "ServiceManager.start() : Already Running");
    }

    return sServiceManager;
  }

  /**
   * 도어락 라이브러리를 중지합니다.
   */
  public static void stop() {
    // Stops without a context, so bonding data is kept and CookieService is not stopped directly
    // when no instance exists.
    stop(null);
  }

  /**
   * 도어락 라이브러리를 중지합니다.
   */
  public static synchronized void stop(@Nullable Context context) {
    // Synchronized on the class so concurrent stops cannot destroy the same instance twice; it
    // logs caller frames 3 to 6 of the current stack.
    StackTraceElement[] traceElements = Thread.currentThread().getStackTrace();
    for (int i = 3; i < 7; i++) {
      StackTraceElement e = traceElements[i];
      L.i(String.format(Locale.getDefault(), "  | %s(%s:%d)",
          e.getMethodName(), e.getFileName(), e.getLineNumber()));
    }

    // Bonding data is cleared only when a context is passed in.
    if (context != null) {
      BondingStore.getInstance(context).clearBonding();
    }

    if (sServiceCallback == null) {
      L.e(L.V.S, "ServiceManager.stop() : ServiceCallback not registered");
    }
    else {
      // onStop fires even when no instance is running.
      sServiceCallback.onStop();
    }

    if (sServiceManager == null) {
      // With no instance there is no bound connection to tear down, so the service is stopped
      // directly when a context allows it.
      if (context != null) {
        context.stopService(new Intent(context, CookieService.class));
      }
      L.e(L.V.S, "ServiceManager.stop() Not Running");
    }
    else {
      L.d(L.V.S, "ServiceManager.stop()");
      sServiceManager.destroy();
      sServiceManager = null;
    }
  }

  /**
   * 도어락 라이브러리를 재시작합니다.
   */
  public static void restart(Context context) {
    // Stops without clearing bonding, then starts again, which builds a new instance and rebinds.
    L.d(L.V.S, "restart()");
    stop();
    start(context);
  }

  /**
   * Used for the foreground notification; returns null when no callback is registered.
   */
  static Notification getNotification(Context context) {
    if (sServiceCallback == null) {
      L.e(L.V.S, "ServiceManager.getNotification() : ServiceCallback not registered");
      return null;
    }
    return sServiceCallback.getNotification(context);
  }

  public void playSound() {
    // Playback is posted to the handler thread; it does nothing once the pool has been released or
    // was never created.
    mUiHandler.sendEmptyMessage(WHAT_PLAY_SOUND);
  }

  private void vibrate() {
    if (mVibrator == null) {
      return;
    }
    // Fixed 200 ms pulse, used when a device auto-connects.
    mVibrator.vibrate(200);
  }

  /**
   * Tears down in dependency order: DFU, connection flag, result receiver, alarm, service callback
   * and foreground state, binding, handler thread, sound, then key state and wake lock. The
   * service callback is cleared before the reference is dropped so no further callbacks reach this
   * instance.
   */
  void destroy() {
    L.v(L.V.S, "destroy() : this = " + this);

    destroyDfu();

    mConnected.set(false);

    if (mControlResultReceiver != null) {
      try {
        mContext.unregisterReceiver(mControlResultReceiver);
      }
      catch (Exception e) {
        L.e(L.V.B, "destroy() : ", e);
      }
      mControlResultReceiver = null;
    }

    AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
    if (mPendingIntent != null) {
      alarmManager.cancel(mPendingIntent);
      mPendingIntent = null;
    }

    if (mCookieService != null) {
      actionDisconnect();
      mCookieService.stop(mAnonymousDoorLock);
      mAnonymousDoorLock = null;
      mCookieService.setCallback(null);
      mCookieService.stopForeground(true);
      mCookieService = null;
    }

    if (mServiceConnection != null) {
      try {
        mContext.unbindService(mServiceConnection);
      }
      catch (Exception e) {
        L.e(L.V.B, "destroy() : ", e);
      }
      mServiceConnection = null;
    }

    // Drops every pending message, including delayed timeouts and the repeating doing/voice
    // timers, before the thread is told to quit.
    mUiHandler.removeCallbacksAndMessages(null);
    mHandlerThread.quitSafely();

    if (mSoundPool != null) {
      mSoundPool.release();
      mSoundPool = null;
    }

    mMobileKey = null;
    mInterestDoorLocks = null;
    mCardExtra = null;
    mIgnoreDoorLocks = null;
    mMasterCandidateBle = null;
    mSearchCandidateBle = null;
    mCandidateKey = null;
    mMobileKeys.clear();

    releaseWakeLock();
    BondingStore.getInstance(mContext).setBluetoothOnOff(false);
  }

  /**
   * Last result from onResult; set to null again after disconnect handling of a connected session
   * that had a result.
   */
  public ActionResult getActionResult() {
    return mActionResult;
  }

  public String getAddress() {
    // mResultBle is set only in onResult, so before the first result of a session this returns
    // null even while connected.
    if (mConnected.get() && mResultBle != null) {
      return mResultBle.getAddress();
    }
    return null;
  }

  public int getRssi() {
    // Returns 0 both when disconnected and before the first result arrives.
    if (mConnected.get() && mResultBle != null) {
      return mResultBle.getRssi();
    }
    return 0;
  }

  ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
  // 도어 API
  ///////////////////////////////////////////////////////////////////////////////////////////////////////////////

  public void actionSetupRead() {
    // All action* requests below follow this pattern: silently ignored while not connected,
    // otherwise handed to DoorLockApi with this object as callback, whose outgoing bytes come back
    // through writeData and whose results arrive through onResult.
    if (mConnected.get()) {
      DoorLockApi.setupread(this);
    }
  }

  public void actionManage() {
    if (mConnected.get()) {
      DoorLockApi.codebooklist(this);
    }
  }

  public void actionUserInsert(@Nullable String code) {
    actionUserInsert(code, null);
  }

  public void actionUserInsert(@Nullable String code, @Nullable String name) {
    if (mConnected.get()) {
      DoorLockApi.codebookinstall(this, code, name);
    }
  }

  /**
   * @param key Hex 문자열
   */
  public void actionUserDelete(@NonNull String key) {
    // The key is given as a hex string and converted to bytes before the request.
    if (mConnected.get()) {
      DoorLockApi.codebookdelete(this, DoorLockApi.hexStringToByteArray(key));
    }
  }

  public void actionSetupMasterCode(@NonNull String masterCode) {
    if (mConnected.get()) {
      DoorLockApi.setupmastercode(this, masterCode);
    }
  }

  public void actionSetupCardRead() {
    if (mConnected.get()) {
      DoorLockApi.setupcardread(this);
    }
  }

  public void actionSetupCardWrite(int autoLock, @NonNull SparseBooleanArray cardLists) {
    if (mConnected.get()) {
      DoorLockApi.setupcardwrite(this, autoLock, cardLists);
    }
  }

  /**
   * Sends the basic setup fields; the Ex variant below also carries the extended auto-lock time
   * and is what the auto-lock follow-up in WHAT_RESULT uses.
   */
  public void actionSetupDoorLock(@NonNull DoorLockSetup doorLockSetup) {
    if (mConnected.get()) {
      DoorLockApi.setupdoorlock(this, doorLockSetup.getAutoLockTime(), doorLockSetup.isAutoLock(), doorLockSetup.isSound(),
          doorLockSetup.isProtect(), doorLockSetup.isUserCode());
    }
  }

  public void actionSetupDoorLockEx(@NonNull DoorLockSetup doorLockSetup) {
    if (mConnected.get()) {
      DoorLockApi.setupdoorlockex(this, doorLockSetup.getAutoLockTime(), doorLockSetup.isAutoLock(), doorLockSetup.isSound(),
          doorLockSetup.isProtect(), doorLockSetup.isUserCode(), doorLockSetup.getAutoLockTimeEx());
    }
  }

  public void actionSetupOperationModeWrite(boolean enable) {
    if (mConnected.get()) {
      DoorLockApi.setupoperationmodewrite(this, enable);
    }
  }

  public void actionSetupTxRead() {
    if (mConnected.get()) {
      DoorLockApi.setuptxread(this);
    }
  }

  public void actionSetupTxWrite(int type, int button) {
    if (mConnected.get()) {
      DoorLockApi.setuptxwrite(this, type, button);
    }
  }

  @Deprecated
  public void actionSetupPinCodeV3Read() {
    if (mConnected.get()) {
      DoorLockApi.setuppincoderead(this);
    }
  }

  public void actionSetupPinCodeRead() {
    if (mConnected.get()) {
      DoorLockApi.setuppincoderead(this);
    }
  }

  public void actionSetupPinCodeV3Write(boolean enable) {
    // Uses 99 seconds as the default time.
    actionSetupPinCodeV3Write(enable, 99);
  }

  /**
   * @param enable  설치 가능
   * @param timeSec 초
   */
  public void actionSetupPinCodeV3Write(boolean enable, int timeSec) {
    if (mConnected.get()) {
      // Both PIN-code writes go to the same request: this one sends mode 1 when enabled, the push
      // variant sends 2, and either sends 0 when disabled.
      DoorLockApi.setuppincodewrite(this, enable ? 1 : 0, timeSec);
    }
  }

  public void actionSetupPushPinCodeWrite(boolean enable) {
    // Uses 99 seconds as the default time.
    actionSetupPushPinCodeWrite(enable, 99);
  }

  /**
   * @param enable  여부
   * @param timeSec 초
   */
  public void actionSetupPushPinCodeWrite(boolean enable, int timeSec) {
    if (mConnected.get()) {
      DoorLockApi.setuppincodewrite(this, enable ? 2 : 0, timeSec);
    }
  }

  public void actionPeriodWrite(int period) {
    // Short overloads send enable=false and, unless given, a count of 0.
    actionPeriodWrite(false, period, 0L);
  }

  public void actionPeriodWrite(int period, long countNum) {
    actionPeriodWrite(false, period, countNum);
  }

  /**
   * @param enable     사용 여부
   * @param periodByte 기간 설정 바이트
   */
  public void actionPeriodWrite(boolean enable, int periodByte, long countNum) {
    if (mConnected.get()) {
      DoorLockApi.periodwritext(this, enable, periodByte, countNum);
    }
  }

  public void actionPeriodRead() {
    if (mConnected.get()) {
      DoorLockApi.periodread(this);
    }
  }

  public void actionSetupPinCodeSequenceRead() {
    if (mConnected.get()) {
      DoorLockApi.setuppincodesequenceread(this);
    }
  }

  /**
   * @param length 길이
   * @param start  시작 시퀀스 번호
   * @param count  반복 회수
   */
  public void actionSetupPinCodeSequenceWrite(int length, int start, int count) {
    // No base PIN code is sent.
    actionSetupPinCodeSequenceWrite(null, length, start, count);
  }

  /**
   * @param pinCode 기본 비밀번호
   * @param length  길이
   * @param start   시작 시퀀스 번호
   * @param count   반복 회수
   */
  public void actionSetupPinCodeSequenceWrite(@Nullable String pinCode, int length, int start, int count) {
    if (mConnected.get()) {
      DoorLockApi.setuppincodesequencewriteext(this, pinCode, length, start, count);
    }
  }

  public void actionSetupPinCodeSequenceUpdate() {
    if (mConnected.get()) {
      DoorLockApi.setuppincodesequenceupdate(this);
    }
  }

  public void actionSetupKeyTagWrite() {
    if (mConnected.get()) {
      DoorLockApi.setupkeytagwrite(this);
    }
  }

  public void actionSetupKeyTagRead() {
    if (mConnected.get()) {
      DoorLockApi.setupkeytagread(this);
    }
  }

  public void actionUpdateDoorKeyTag() {
    if (mConnected.get()) {
      DoorLockApi.updatedoorkeytag(this);
    }
  }

  public void actionLog(int skyType) {
    if (mConnected.get()) {
      DoorLockApi.loglistex(this, skyType);
    }
  }

  /**
   * Requests the first page of the log.
   */
  public void actionLog() {
    actionLog(true);
  }

  public void actionLog(boolean isFirst) {
    if (mConnected.get()) {
      DoorLockApi.loglist(this, isFirst);
    }
  }

  /**
   * Builds a period key locally with no connection check; a null end date is sent as 0, while
   * startDate must be non-null.
   */
  public String actionPeriodKey(String uuid, int curOperation, Calendar startDate, Calendar endDate) {
    return DoorLockApi.periodkey(uuid, curOperation, startDate.getTimeInMillis(), endDate == null ? 0 : endDate.getTimeInMillis());
  }

  public void actionDoorLockLog(boolean isFirst) {
    if (mConnected.get()) {
      DoorLockApi.doorlocklog(this, isFirst);
    }
  }

  public void actionSetupOperationModeRead() {
    if (mConnected.get()) {
      DoorLockApi.setupoperationmoderead(this);
    }
  }

  public void actionSetupChangeType(boolean mode) {
    if (mConnected.get()) {
      DoorLockApi.setupchangetype(this, mode);
    }
  }

  public void actionModuleSetupRead() {
    if (mConnected.get()) {
      DoorLockApi.modulesetupread(this);
    }
  }

  public void actionModuleVoiceRead() {
    if (mConnected.get()) {
      DoorLockApi.modulevoiceread(this);
    }
  }

  public void actionModuleVoiceWrite(int voiceSet, int guideSet) {
    if (mConnected.get()) {
      DoorLockApi.modulevoicewrite(this, voiceSet, guideSet);
    }
  }

  public void actionUserCode(boolean enable, String code) {
    if (mConnected.get()) {
      DoorLockApi.usercode(this, enable, code);
    }
  }

  public void actionUserCodeList() {
    if (mConnected.get()) {
      DoorLockApi.usercodelist(this);
    }
  }

  public void actionMobileCard() {
    if (mConnected.get()) {
      DoorLockApi.mobilecard(this);
    }
  }

  /**
   * Builds a guest key locally with no connection check; unlike actionPeriodKey, both dates must
   * be non-null.
   */
  public String actionGuestKey(@NonNull String phoneNumber, @NonNull String admin, byte slim, Calendar startDate, Calendar endDate) {
    return DoorLockApi.guestkey(phoneNumber, admin, slim, startDate.getTimeInMillis(), endDate.getTimeInMillis());
  }

  public void actionGuestKey(@NonNull String uuid) {
    if (mConnected.get()) {
      DoorLockApi.guestkeydisable(this, uuid);
    }
  }

  /**
   * Builds a temporary key locally; no connection is needed.
   */
  public String actionTempKey(@NonNull String admin) {
    return DoorLockApi.tempkey(admin);
  }

  public void actionCardSequence() {
    if (mConnected.get()) {
      DoorLockApi.cardsequence(this);
    }
  }

  public void actionCardUpdate() {
    if (mConnected.get()) {
      DoorLockApi.cardupdate(this);
    }
  }

  public void actionCardDelete() {
    if (mConnected.get()) {
      DoorLockApi.carddelete(this);
    }
  }

  public void actionCardRead() {
    if (mConnected.get()) {
      DoorLockApi.cardread(this);
    }
  }

  public void actionCounter() {
    if (mConnected.get()) {
      DoorLockApi.counter(this);
    }
  }

  public void actionLogRecovery(boolean isRecovery) {
    if (mConnected.get()) {
      DoorLockApi.logrecovery(this, isRecovery);
    }
  }

  public void actionDisconnect() {
    // Only sends the protocol disconnect; the link teardown is reported later through
    // onState(DISCONNECTED).
    if (mConnected.get()) {
      DoorLockApi.disconnect(this);
    }
  }

  /**
   * @param code 코드
   */
  public void actionProgramCode(String code) {
    if (mConnected.get()) {
      DoorLockApi.programcode(this, code);
    }
  }

  public boolean actionEvent() {
    return actionEvent(true);
  }

  public boolean actionEvent(boolean isOn) {
    return actionEvent(isOn, null);
  }

  /**
   * Only works in security action mode and once the service is bound. It replaces the interest
   * list with at most one lock and restarts scanning. For example, actionEvent(true, "A") leaves
   * the list as [A]. A non-operation-mode key for lock B is then rejected in onSearchDevice with
   * code 25, while with an empty list it would be accepted at once.
   */
  public boolean actionEvent(boolean isOn, String doorLock) {
    if (!ServiceProperty.isSecurityActionMode()) {
      return false;
    }

    // Without a bound service the interest list is still cleared, but scanning cannot be
    // restarted.
    if (mCookieService == null) {
      mInterestDoorLocks.clear();
      return false;
    }

    L.d(L.V.S, "actionEvent : " + isOn + ", doorLock = " + doorLock);
    synchronized (ServiceManager.this) {
      mInterestDoorLocks.clear();

      if (doorLock != null) {
        mInterestDoorLocks.add(doorLock);
      }
    }

    mCookieService.requestStartScan2(false, isOn);
    return true;
  }

  /**
   * A null list clears the interests and restarts scanning with the second flag false. Otherwise
   * the given locks are kept, plus the locks of every slim key, so slim keys still match in
   * interest mode, and scanning restarts with the flag true.
   */
  public boolean actionInterest(List<String> doorLock) {
    L.d(L.V.S, "actionInterest : doorLock = " + doorLock);

    if (mCookieService == null) {
      mInterestDoorLocks.clear();
      return false;
    }
    synchronized (ServiceManager.this) {
      mInterestDoorLocks.clear();
      if (doorLock == null) {
        mCookieService.requestStartScan2(false, false);
      }
      else {
        for (String s : doorLock) {
          mInterestDoorLocks.add(s);
        }

        for (MobileKey m : mMobileKeys) {
          if (m.isSlimKey()) {
            mInterestDoorLocks.addAll(m.getDoorLocks());
          }
        }

        mCookieService.requestStartScan2(false, true);
      }
    }
    return true;
  }

  /**
   * @param dfuApi DfuApi
   */
  public DfuValidation actionDfu(DfuApi dfuApi) {
    // createDfu ignores the argument when a DFU API is already installed, so the new one only
    // takes effect when none is pending.
    createDfu(dfuApi);
    return actionDfu();
  }

  public DfuValidation actionDfu() {
    // The DFU API checks the connected device name; SUCCESS starts a normal update,
    // SUCCESS_TRANSITION starts a transition update, and any other verdict is returned without
    // sending anything. Without a DFU API or a connection, INVALID_FILE is returned.
    if (mDfuApi != null && mConnected.get()) {
      String deviceName = DoorLockApi.device();
      DfuValidation dfuValidation = mDfuApi.isValid(deviceName);

      if (dfuValidation == DfuValidation.SUCCESS) {
        DoorLockApi.dfu(this);
      }
      else if (dfuValidation == DfuValidation.SUCCESS_TRANSITION) {
        DoorLockApi.dfutransition(this);
      }
      return dfuValidation;
    }
    return DfuValidation.INVALID_FILE;
  }

  ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
  // 도어 설정
  ///////////////////////////////////////////////////////////////////////////////////////////////////////////////

  public void updateMobileKeys() {
    // Reloads the full key list from properties and pushes the derived door-lock sets to the
    // service.
    if (mCookieService == null) {
      L.e(L.V.S, "updateMobileKeys() : mCookieService is null");
      return;
    }

    mMobileKeys = ServiceProperty.getMobileKeys();
    updateDevices();
  }

  /**
   * Keys match by id, ignoring case. An unknown key is appended without pushing new sets to the
   * service; a known one is replaced and the sets are pushed again. Returns false only when the
   * service is not bound.
   */
  public boolean updateMobileKey(MobileKey mobileKey) {
    if (mCookieService == null) {
      L.e(L.V.S, "updateMobileKey() : mCookieService is null");
      return false;
    }

    L.v(L.V.S, "updateMobileKey() : " + mobileKey);
    MobileKey updateMobileKey = null;
    for (MobileKey m : mMobileKeys) {
      if (m.getId().equalsIgnoreCase(mobileKey.getId())) {
        updateMobileKey = m;
        break;
      }
    }

    if (updateMobileKey == null) {
      mMobileKeys.add(mobileKey);
    }
    else {
      mMobileKeys.remove(updateMobileKey);
      mMobileKeys.add(mobileKey);
      updateDevices();
    }

    return true;
  }

  /**
   * Non-interested keys go into a door-lock-to-address map, where a later key with the same lock
   * overwrites an earlier one. The operation set starts with the scan-only locks and gains every
   * operation-mode key's lock.
   */
  private void updateDevices() {
    HashMap<String, String> authDoorLocks = new HashMap<>();
    HashSet<String> interestDoorLocks = new HashSet<>();
    HashSet<String> operationDoorLocks = new HashSet<>(ServiceProperty.getScanOnlyDoorLock());

    for (MobileKey m : mMobileKeys) {
      L.d(L.V.S, m.toString());
      if (m.isInterested()) {
        interestDoorLocks.addAll(m.getDoorLocks());
      }
      else {
        authDoorLocks.put(m.getDoorLock(), m.getAddress());
      }

      if (m.isOperationMode()) {
        operationDoorLocks.add(m.getDoorLock());
      }
    }

    L.d(L.V.S, "updateMobileKeys() : " +
        "KeySize = " + mMobileKeys.size() +
        ", I = " + TextUtils.join(", ", interestDoorLocks) +
        ", S = " + TextUtils.join(", ", operationDoorLocks));

    mCookieService.updateDevices(true, authDoorLocks, operationDoorLocks);
  }

  /**
   * Ignored, with a log entry, until the service is bound.
   */
  public void setForegroundScanMode(boolean isFg) {
    if (mCookieService == null) {
      L.e(L.V.S, "setForegroundScanMode() : mCookieService is null");
      return;
    }

    mCookieService.setForegroundScanMode(isFg);
  }

  /**
   * 마스터 키 설치 시 연결을 시작하기 위해 호출합니다.
   */
  public void setSearchKey(String cardExtra) {
    // A null card extra also drops any waiting search candidate. A non-null one is stored for the
    // 0xa2 setup request, and if a candidate is already waiting, scanning stops and the service
    // connects to it.
    if (cardExtra == null) {
      mSearchCandidateBle = null;
    }

    L.d(L.V.S, "setSearchKey() : SearchCandidate = " + mSearchCandidateBle);
    mCardExtra = cardExtra;

    if (mSearchCandidateBle != null) {
      mCookieService.stopScan2();
      mCookieService.connect2(mSearchCandidateBle.getName(), mSearchCandidateBle.getAddress());
      mSearchCandidateBle = null;
    }
  }

  /**
   * 마스터 키 설치 시 연결을 시작하기 위해 호출합니다.
   */
  public void setMasterKey(MobileKey mobileKey) {
    // A null key resets master-install state (key list, candidate key, waiting device). Otherwise
    // the key is added, and if a device is already waiting, scanning stops and the service
    // connects to it.
    L.d(L.V.S, "setMasterKey() : mobileKey = " + mobileKey + ", MasterCandidate = " + mMasterCandidateBle);
    if (mobileKey == null) {
      mMobileKeys.clear();
      mCandidateKey = null;
      mMasterCandidateBle = null;
      return;
    }
    mCandidateKey = mobileKey;
    mMobileKeys.add(mobileKey);

    if (mMasterCandidateBle != null) {
      mCookieService.stopScan2();
      mCookieService.connect2(mMasterCandidateBle.getName(), mMasterCandidateBle.getAddress());
      mMasterCandidateBle = null;
    }
  }

  public void setIgnoreDoorLock(String doorLock) {
    // The lock joins the ignore set and any waiting master candidate is dropped, so the next
    // eligible device can become the candidate.
    L.d(L.V.S, "setIgnoreDoorLock() : " + doorLock);
    mIgnoreDoorLocks.add(doorLock);
    mMasterCandidateBle = null;
  }

  /**
   * Installs a DFU API only when none is present. Its callback turns each status into an
   * ACTION_DFU local broadcast. MAIN status restarts scanning instead of broadcasting. ABORTED,
   * COMPLETED and any error tear the DFU API down.
   */
  private void createDfu(DfuApi dfuApi) {
    if (dfuApi == null) {
      return;
    }

    if (mDfuApi != null) {
      L.e(L.V.S, "createDfu - DfuApi is not null");
      return;
    }

    mDfuCallback = new DfuCallback() {
      @Override
      public void onStatus(DfuStatus status, int percent) {
        if (status == DfuStatus.MAIN) {
          mCookieService.requestStartScan2(true, true);
          return;
        }

        Intent intent = new Intent(DoorLockAction.ACTION_DFU);
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("Extra_Dfu_Status", status);
        intent.putExtra("Extra_Dfu_Progress", percent);
        mLocalBroadcastManagerEx.sendBroadcast(intent);

        switch (status) {
          case ABORTED:
          case COMPLETED:
            destroyDfu();
            break;
        }
      }

      @Override
      public void onError(DfuStatus status, int step, int error, String message) {
        Intent intent = new Intent(DoorLockAction.ACTION_DFU);
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("Extra_Dfu_Status", status);
        intent.putExtra("Extra_Dfu_Message",
            String.format(Locale.getDefault(), "%s(%d, %d)", message, step, error));
        mLocalBroadcastManagerEx.sendBroadcast(intent);
        destroyDfu();
      }
    };
    mDfuApi = dfuApi;
    mDfuApi.callback(mDfuCallback);
  }

  /**
   * Safe to call repeatedly; it stops and forgets the DFU API only if one is present.
   */
  private void destroyDfu() {
    L.d(L.V.S, "DestroyDfu - " + mDfuApi);
    if (mDfuApi != null) {
      mDfuApi.stop();
      mDfuApi = null;
    }
    mDfuCallback = null;
  }

  /**
   * Local ACTION_STATUS broadcast; this class sends status 1 on connect and 2 after a connected
   * session ends.
   */
  private void status(int status, boolean connect) {
    Intent intent = new Intent(DoorLockAction.ACTION_STATUS);
    intent.setPackage(mContext.getPackageName());
    intent.putExtra("Extra_Status", status);
    intent.putExtra("Extra_Result", connect);
    mLocalBroadcastManagerEx.sendBroadcast(intent);
  }

  /**
   * Decides what to do with each scan hit. A DFU target wins first; otherwise only devices with a
   * non-zero type under safe search are considered. With keys, each matching key is checked for
   * expiry (code 14), its weekday/hour window (18), its minimum RSSI (13) and whether the device
   * is allowed (16). With no keys, the search, master or setup mode logic applies. Each rejection
   * is reported through onRealTimeStatus.
   */
  @Override
  public boolean onSearchDevice(BluetoothDevice device, int rssi, boolean safeSearch) {
    BleDevice ble = new BleDevice(device, rssi);

    // When the DFU API recognises the device, scanning stops and false is returned so the DFU flow
    // handles it instead.
    if (mDfuApi != null && mDfuApi.find(ble.getName(), ble.getAddress())) {
      mCookieService.stopScan2();
      return false;
    }

    if (ble.getType() != 0 && safeSearch) {
      if (ServiceProperty.isServiceTest()) {
        Intent intent = new Intent(DoorLockAction.ACTION_SCAN);
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("Extra_Data", ble.getShortName());
        intent.putExtra("Extra_Rssi", rssi);
        intent.putExtra("Extra_Address", ble.getAddress());
        // In service-test mode every considered device is broadcast; Extra_Status is true for
        // types 1 and 3.
        intent.putExtra("Extra_Status", ble.getType() == 1 || ble.getType() == 3);

        mLocalBroadcastManagerEx.sendBroadcast(intent);
      }

      if (mMobileKeys.size() > 0) {
        for (MobileKey m : mMobileKeys) {
          // A key whose checks fail reports its code and the loop moves on to the next key, so
          // several codes may be reported for one device before false is returned.
          if (m.isMatchDoorLock(ble.getShortName())) {
            if (m.isExpired()) {
              onRealTimeStatus(new ControlResult(14, ble));
            }
            else if (!m.isValidWeekDaysHours()) {
              onRealTimeStatus(new ControlResult(18, ble));
            }
            else if (rssi < m.getRssiMin() && m.getRssiMin() < 0) {
              onRealTimeStatus(new ControlResult(13, ble));
            }
            else if (ble.isAllowed(ServiceProperty.isSetup())) {
              // A non-operation-mode key is accepted at once while the interest list is empty.
              // Otherwise the lock must be listed, so an operation-mode key with an empty list is
              // reported with code 25 and rejected.
              if (ServiceProperty.isSecurityActionMode()) {
                boolean empty;
                boolean listed;
                synchronized (ServiceManager.this) {
                  empty = mInterestDoorLocks.size() <= 0;
                  listed = mInterestDoorLocks.contains(ble.getShortName());
                }
                if (!m.isOperationMode() && empty) {
                  return true;
                }

                if (!listed) {
                  onRealTimeStatus(new ControlResult(25, ble));
                  return false;
                }
              }
              else if (ServiceProperty.isInterestActionMode()) {
                boolean failure;
                synchronized (ServiceManager.this) {
                  failure = m.isInterested() && !m.isInterested(mInterestDoorLocks);
                }
                if (failure) {
                  onRealTimeStatus(new ControlResult(25, ble));
                  return false;
                }
              }
              return true;
            }
            else {
              onRealTimeStatus(new ControlResult(16, ble));
            }
          }
        }
      }
      else {
        // In search mode the first device strong enough becomes the candidate and is announced
        // with ACTION_MASTER. It still falls through to the code 12 report and returns false until
        // setSearchKey connects it.
        if (ServiceProperty.isSearch()) {
          if (ServiceProperty.isWeakRssi(rssi)) {
            onRealTimeStatus(new ControlResult(13, ble));
            return false;
          }

          String bleName = ble.getShortName();
          if (mSearchCandidateBle == null) {
            mSearchCandidateBle = ble;
            Intent intent = new Intent(DoorLockAction.ACTION_MASTER);
            intent.setPackage(mContext.getPackageName());
            intent.putExtra("Extra_Data", ble.getShortName());
            mLocalBroadcastManagerEx.sendBroadcast(intent);
          }
          else {
            String searchCandidateName = mSearchCandidateBle.getShortName();
            if (searchCandidateName.equals(bleName) && mCardExtra != null) {
              return mSearchCandidateBle == null;
            }
            else {
              L.d(L.V.S, "onSearchDevice() Search : request Key - " + bleName);
            }
          }
        }
        else if (ServiceProperty.isMaster()) {
          if (ServiceProperty.isWeakRssi(rssi)) {
            onRealTimeStatus(new ControlResult(13, ble));
            return false;
          }
          else if (ble.isAllowed(false)) {
            String bleName = ble.getShortName();

            if (mCandidateKey != null && mCandidateKey.isMatchDoorLock(bleName)) {
              return mMasterCandidateBle == null;
            }
            else if (mIgnoreDoorLocks.contains(bleName) || mMasterCandidateBle != null) {
              L.d(L.V.S, "onSearchDevice() Master : request Key - " + bleName);
            }
            else {
              mMasterCandidateBle = ble;
              Intent intent = new Intent(DoorLockAction.ACTION_MASTER);
              intent.setPackage(mContext.getPackageName());
              intent.putExtra("Extra_Data", ble.getShortName());
              mLocalBroadcastManagerEx.sendBroadcast(intent);
            }
          }
        }
        else if (ServiceProperty.isSetup()) {
          if (ServiceProperty.isWeakRssi(rssi)) {
            onRealTimeStatus(new ControlResult(13, ble));
            return false;
          }
          else if (mAnonymousDoorLock == null && ble.getType() == 2) {
            mAnonymousDoorLock = ble.getShortName();
            return true;
          }
        }
        onRealTimeStatus(new ControlResult(12, ble));
      }
    }
    return false;
  }

  public void onReconnect(String address, String doorLock) {
  }

  /**
   * Forwarded on the calling thread, not through the handler, so the callback may run on a
   * Bluetooth or scan thread.
   */
  @Override
  public void onRealTimeStatus(ControlResult controlResult) {
    if (sServiceCallback != null) {
      sServiceCallback.onRealTimeStatus(mContext, controlResult);
    }
  }

  @Override
  public void onBluetoothStateChanged(boolean enabled) {
    if (sServiceCallback != null) {
      sServiceCallback.onBluetoothStateChanged(mContext, enabled);
    }
  }

  public void onError() {

  }

  @Override
  public boolean onDevice(String address) {
    return false;
  }

  /**
   * The first key matching the lock decides: its operation-mode flag in security action mode, its
   * interested flag in interest action mode; in other modes, or with no matching key, the answer
   * is false.
   */
  @Override
  public boolean onCheckOperationMode(String doorLock, String name) {
    boolean operationMode = false;
    if (ServiceProperty.isSecurityActionMode()) {
      for (MobileKey m : mMobileKeys) {
        if (m.isMatchDoorLock(doorLock)) {
          operationMode = m.isOperationMode();
          break;
        }
      }
    }
    else if (ServiceProperty.isInterestActionMode()) {
      for (MobileKey m : mMobileKeys) {
        if (m.isMatchDoorLock(doorLock)) {
          operationMode = m.isInterested();
          break;
        }
      }
    }
    L.d(L.V.B, "onCheckOperationMode (" + doorLock + ", " + name + ") : mode = " + operationMode);
    return operationMode;
  }

  /**
   * BONDING notifies state 0, BONDED takes the wake lock, REAL_TIME_STATUS records the device,
   * AUTO_CONNECT vibrates, CONNECTED starts the protocol, and DISCONNECTED releases the wake lock
   * and hands off to the handler.
   */
  @Override
  public void onState(DeviceService deviceService, ConnectionState state) {
    L.v(L.V.S, "onState : " + deviceService + ", state = " + state);

    switch (state) {
      case BONDING: {
        if (sServiceCallback == null) {
          L.e(L.V.S, "onState[BONDING] - sServiceCallback is null");
        }
        else {
          sServiceCallback.onState(mContext, 0);
        }
        break;
      }
      case BONDED: {
        acquireWakeLock();
        break;
      }
      case REAL_TIME_STATUS:
        // RSSI 신호만 수신된 상태를 기록합니다.
        mRssiSignal.set(true);
        mBle = new BleDevice(deviceService.getDevice(), deviceService.getRssi(), deviceService.isAutoConnect());
        L.d(L.V.S, "name = " + mBle.getName() + ", doorLock = " + mBle.getShortName());
        break;
      case AUTO_CONNECT:
        vibrate();
        break;
      case CONNECTED: {
        if (sServiceCallback == null) {
          L.e(L.V.S, "onState[CONNECTED] - sServiceCallback is null");
        }
        else {
          sServiceCallback.onState(mContext, 1);
        }
        mBle = new BleDevice(deviceService.getDevice(), deviceService.getRssi(), deviceService.isAutoConnect());

        String doorLock = mBle.getShortName();
        L.d(L.V.S, "name = " + mBle.getName() + ", doorLock = " + doorLock);

        // Picks the first key for this lock whose weekday/hour window is currently valid; keys
        // outside their window are skipped here.
        mMobileKey = null;
        for (MobileKey m : mMobileKeys) {
          if (m.isMatchDoorLock(doorLock) && m.isValidWeekDaysHours()) {
            mMobileKey = m;
            break;
          }
        }

        // The 0xa2 request is used in setup mode, when no key matched, or for a type-2 device in
        // search mode. A guest key on this path returns before the request and before
        // WHAT_RECEIVE_CONNECT is posted, so the session never counts as connected.
        if (ServiceProperty.isSetup() || mMobileKey == null || (ServiceProperty.isSearch() && mBle.getType() == 2)) {
          L.d(L.V.S, "setup mode");
          if (mMobileKey != null && mMobileKey.isGuestKey()) {
            return;
          }

          L.d(L.V.S, "family : 0xa2, " + mMobileKey);
          DoorLockApi.use(this, 0xa2, doorLock,
              mMobileKey == null ? null : mMobileKey.getCode(),
              mMobileKey == null ? 0 : mMobileKey.getSequence(), mCardExtra);
        }
        else {
          // In security action mode the flag follows the key's operation mode; otherwise it is
          // true only for a type-3 device. Slim, guest and family keys each use their own request.
          boolean used = false;
          if (ServiceProperty.isSecurityActionMode()) {
            used = mMobileKey.isOperationMode();
          }
          else if (mBle.getType() == 3) {
            used = true;
          }

          if (mMobileKey.isSlimKey()) {
            L.d(L.V.S, "slim : , mode = " + used + " " + mMobileKey);
            DoorLockApi.useslim(this, doorLock, mMobileKey.getCode(), mMobileKey.isSlience(), used);
          }
          else if (mMobileKey.isGuestKey()) {
            L.d(L.V.S, "guest : , mode = " + used + " " + mMobileKey);
            DoorLockApi.useguestmode(this, doorLock, mMobileKey.getCode(), mMobileKey.isSlience(), used);

          }
          else {
            L.d(L.V.S, "family : 0xa1, mode = " + used + " " + mMobileKey);
            DoorLockApi.usemode(this, 0xa1, doorLock, mMobileKey.getCode(), mMobileKey.getSequence(),
                mCardExtra, mMobileKey.isSlience(), used);
          }
        }

        // The connected flag is only raised when the handler processes this message, after the
        // protocol request has already been issued.
        mUiHandler.sendEmptyMessage(WHAT_RECEIVE_CONNECT);
        break;
      }
      case DISCONNECTED:
        releaseWakeLock();
        mUiHandler.sendEmptyMessage(WHAT_RECEIVE_DISCONNECT);
        break;
    }
  }

  /**
   * mBle is copied before the result is stored, so later handler steps disconnect and measure the
   * device that produced this result even if mBle changes.
   */
  @Override
  public void onResult(byte[] bytes, byte[] bytes1) {
    L.i(L.V.S, "OnResult = data " + DoorLockApi.byteToHexString(bytes));
    L.i(L.V.S, "OnResult = extra " + DoorLockApi.byteToHexString(bytes1));

    mResultBle = mBle;
    mActionResult = new ActionResult(bytes, bytes1);
    Message message = mUiHandler.obtainMessage();
    message.what = WHAT_RESULT;
    message.obj = mActionResult;
    mUiHandler.sendMessage(message);
  }

  /**
   * Only active in screen-on mode. Screen-on restarts scanning unless every key is in operation
   * mode; an empty key list counts as all operation mode, so nothing is restarted.
   */
  @Override
  public void onScreen(boolean isScreenOn) {
    if (!ServiceProperty.isScreenOnMode()) {
      return;
    }

    if (isScreenOn) {
      boolean allOperationMode = true;
      for (MobileKey m : mMobileKeys) {
        if (!m.isOperationMode()) {
          allOperationMode = false;
          break;
        }
      }

      if (allOperationMode) {
        return;
      }

      mCookieService.requestStartScan2(false, true);
    }
  }

  /**
   * Broadcast extras map progress to Extra_Id, step to Extra_Total and error to Extra_Progress.
   */
  @Override
  public void onProgress(int progress, int step, int error) {
    Intent intent = new Intent(DoorLockAction.ACTION_PROGRESS);
    intent.setPackage(mContext.getPackageName());
    intent.putExtra("Extra_Id", progress);
    intent.putExtra("Extra_Total", step);
    intent.putExtra("Extra_Progress", error);
    mLocalBroadcastManagerEx.sendBroadcast(intent);
  }

  /**
   * Incoming bytes are queued so they are parsed on the handler thread in arrival order.
   */
  @Override
  public void onReceiveData(DeviceService deviceService, byte[] buffer) {
    Message message = mUiHandler.obtainMessage();
    message.what = WHAT_RECEIVE_MESSAGE;
    message.obj = buffer;
    mUiHandler.sendMessage(message);
  }

  @Override
  public void onLogStatus(byte[] bytes) {
    Message message = mUiHandler.obtainMessage();
    message.what = WHAT_LOG_STATUS;
    message.obj = bytes;
    mUiHandler.sendMessage(message);
  }

  /**
   * Dropped unless connected with a known device. A positive timeout schedules WHAT_TIME_OUT at
   * the same time. The next received message cancels it; otherwise DoorLockApi.timeout runs. The
   * timeout is also kept in arg1 so a failed write can be resent with it.
   */
  @Override
  public void writeData(byte[] bytes, long timeoutMs) {
    if (!mConnected.get() || mBle == null) {
      return;
    }

    Message message = mUiHandler.obtainMessage();
    message.what = WHAT_WRITE_MESSAGE;
    message.obj = bytes;
    message.arg1 = (int) timeoutMs;
    mUiHandler.sendMessage(message);

    if (timeoutMs > 0) {
      mUiHandler.sendEmptyMessageDelayed(WHAT_TIME_OUT, timeoutMs);
    }
  }

  /**
   * Acquired without a timeout; only releaseWakeLock on disconnect or destroy lets it go.
   */
  private void acquireWakeLock() {
    L.d(L.V.S, "acquireWakeLock");
    mWakeLock.acquire();
  }

  /**
   * The isHeld check makes repeated releases harmless, for example a disconnect followed by
   * destroy.
   */
  private void releaseWakeLock() {
    if (mWakeLock.isHeld()) {
      mWakeLock.release();
      L.d(L.V.S, "releaseWakeLock");
    }
  }

  private final class UiHandler extends Handler {
    public UiHandler(Looper looper) {
      super(looper);
    }

    /**
     * All state changes driven by the connection happen here, serialized on the HandlerThread.
     */
    @Override
    public final void handleMessage(Message msg) {
      super.handleMessage(msg);

      switch (msg.what) {
        // ACTION_RESULT is always broadcast first. Setup or two-factor results start the repeating
        // doing() loop. Authorization results either finish the session or wait for a further
        // status. Other results drive the auto-lock and voice follow-ups for the current key.
        case WHAT_RESULT:
          ActionResult actionResult = (ActionResult) msg.obj;

          Intent resultIntent = new Intent(DoorLockAction.ACTION_RESULT);
          resultIntent.setPackage(mContext.getPackageName());
          mLocalBroadcastManagerEx.sendBroadcast(resultIntent);

          if (actionResult.isSetup() || actionResult.isTwoFactor()) {
            // The doing() loop re-arms itself every 1000 ms until disconnect handling removes it.
            mUiHandler.sendEmptyMessageDelayed(WHAT_WRITE_DOING, DELAY_WRITE_DOING);
          }
          else if (actionResult.isAuthorization()) {
            if (actionResult.isOpened() || actionResult.isAuthorized()) {
              if (mCookieService == null) {
                L.e(L.V.S, "mCookieService is null");
              }
              else {
                mControlResult = new ControlResult(ServiceProperty.isSetup(), actionResult);
                mControlResult.setRssiAndDuration(mResultBle);

                // Without a key, the result is sent and the link dropped. A key with a pending
                // extended auto-lock time sends the result, then reads setup and continues at type
                // 0x32. A voice-set key defers the result until the module reply. Anything else
                // sends and disconnects.
                if (mConnected.get()) {
                  if (mMobileKey == null) {
                    sendResult(mControlResult);
                    mCookieService.disconnect2(mResultBle.getAddress(), false);
                  }
                  else {
                    mControlResult.setKeyId(mMobileKey.getId());
                    if (mMobileKey.needSetAutoLockTimeEx()) {
                      sendResult(mControlResult);
                      actionSetupRead();
                    }
                    else if (mMobileKey.isVoiceSet()) {
                      mUiHandler.sendEmptyMessageDelayed(WHAT_WRITE_VOICE, DELAY_WRITE_VOICE);
                    }
                    else {
                      sendResult(mControlResult);
                      mCookieService.disconnect2(mResultBle.getAddress(), false);
                    }
                  }
                }
              }

              // After a success the interest list is cleared, scanning restarts, and any pending
              // door-status timeout is cancelled.
              actionInterest(null);
              mUiHandler.removeMessages(WHAT_RECEIVE_DOOR_STATUS);
            }
            else {
              if (actionResult.isInvalidOperationMode()) {
                actionDisconnect();
              }
              else {
                // For example, a result without a module result waits 1000 ms for a further status
                // and one with it waits 2000 ms; if nothing cancels it, WHAT_RECEIVE_DOOR_STATUS
                // disconnects.
                int time = actionResult.getModuleResult() == null ? TIMEOUT_RECEIVE_DOOR_STATUS : TIMEOUT_RECEIVE_DOOR_STATUS_MODULE;
                mUiHandler.sendEmptyMessageDelayed(WHAT_RECEIVE_DOOR_STATUS, time);
              }
            }
          }
          else {
            if (mConnected.get() && mMobileKey != null) {
              if (mMobileKey.needSetAutoLockTimeEx()) {
                // The type 0x32 setup read either reports -1 at once when no setup was parsed, or
                // writes the extended setup with the key's value. The type 0x33 reply then reports
                // that value, or -1 on error, clears the key's pending value and disconnects.
                if (actionResult.getType() == 0x32) {
                  DoorLockSetup doorLockSetup = actionResult.getDoorLockSetup();
                  if (doorLockSetup == null) {
                    // Sending Extra_Auto_Close without Extra_Result makes ControlResultReceiver
                    // route this to onAutoCloseResult.
                    Intent intent = new Intent(DoorLockAction.ACTION_CONTROL);
                    intent.setPackage(mContext.getPackageName());
                    intent.putExtra("Extra_Package", mPackageHashCode);
                    intent.putExtra("Extra_Id", mMobileKey.getDoorLock());
                    intent.putExtra("Extra_Auto_Close", true);
                    intent.putExtra("Extra_Data", -1);
                    mContext.sendBroadcast(intent);
                  }
                  else {
                    doorLockSetup.setAutoLockTimeEx(mMobileKey.getAutoLockTimeEx());
                    actionSetupDoorLockEx(doorLockSetup);
                  }
                }
                else if (actionResult.getType() == 0x33) {
                  Intent intent = new Intent(DoorLockAction.ACTION_CONTROL);
                  intent.setPackage(mContext.getPackageName());
                  intent.putExtra("Extra_Package", mPackageHashCode);
                  intent.putExtra("Extra_Id", mMobileKey.getDoorLock());

                  if (actionResult.isError()) {
                    intent.putExtra("Extra_Auto_Close", true);
                    intent.putExtra("Extra_Data", -1);
                  }
                  else {
                    intent.putExtra("Extra_Auto_Close", true);
                    intent.putExtra("Extra_Data", mMobileKey.getAutoLockTimeEx());
                    mMobileKey.clearAutoLockTimeEx();
                  }
                  mContext.sendBroadcast(intent);
                  mCookieService.disconnect2(mResultBle.getAddress(), false);
                }
              }
              else if (mMobileKey.isVoiceSet()) {
                if (mControlResult == null) {
                  L.e(L.V.S, "ControlResult is null");
                  return;
                }

                // A 0xb1 reply cancels both voice timers. If command 71 reports settings that
                // differ from the key, they are written and the handler returns to wait for the
                // next reply. Matching settings, or command 72, mark the key as set and attach the
                // voice info. The held result is then sent and the link dropped, even on error.
                if (actionResult.getType() == 0xb1) {
                  mUiHandler.removeMessages(WHAT_WRITE_VOICE);
                  mUiHandler.removeMessages(WHAT_WRITE_VOICE_RETRY);

                  ActionModuleResult moduleResult = actionResult.getModuleResult();
                  if (!actionResult.isError() && moduleResult != null) {
                    if (moduleResult.getCommand() == 71) {
                      if (moduleResult.getVoiceSet() != mMobileKey.getVoice() ||
                          moduleResult.getGuideSet() != mMobileKey.getGuide()) {
                        actionModuleVoiceWrite(mMobileKey.getVoice(), mMobileKey.getGuide());
                        return;
                      }
                      else {
                        mMobileKey.setVoiceSet();
                        mControlResult.setVoiceGuide(moduleResult);
                      }
                    }
                    else if (moduleResult.getCommand() == 72) {
                      mMobileKey.setVoiceSet();
                      mControlResult.setVoiceGuide(moduleResult);
                    }
                  }
                  sendResult(mControlResult);
                  mCookieService.disconnect2(mResultBle.getAddress(), false);
                  mControlResult = null;
                }
              }
            }
          }
          break;
        // The connection only counts once a device is known; then the flag is raised and
        // ACTION_STATUS 1 is broadcast.
        case WHAT_RECEIVE_CONNECT:
          if (mBle == null) {
            L.e(L.V.S, "WHAT_RECEIVE_CONNECT : mBle is null");
            return;
          }

          mConnected.set(true);
          status(1, true);
          break;
        // Pending doing and door-status timers are cancelled first so they cannot fire after the
        // session ends.
        case WHAT_RECEIVE_DISCONNECT:
          mUiHandler.removeMessages(WHAT_WRITE_DOING);
          mUiHandler.removeMessages(WHAT_RECEIVE_DOOR_STATUS);

          if (mRssiSignal.get()) {
            mRssiSignal.set(false);
            ControlResult controlResult = new ControlResult(ServiceProperty.isSetup(), 0x140,
                mBle == null ? "" : mBle.getShortName());
            controlResult.setRssiAndDuration(mBle);
            sendResult(controlResult);
          }
          else {
            DoorLockApi.done();

            // Messages posted by onState use sendEmptyMessage, so arg1 is 0 for them.
            int reason = msg.arg1;
            if (mConnected.get()) {
              L.d(L.V.S, "DISCONNECT : Connect, mActionResult = " +
                  (mActionResult == null ? null : mActionResult.getType()));
              // A connected session with no result reports the reason code. With a result, only a
              // failed authorization is reported here, because successes were already sent. An
              // invalid operation mode also tells the service about the device and disconnects it
              // with true.
              if (mActionResult == null) {
                ControlResult controlResult = new ControlResult(ServiceProperty.isSetup(),
                    ControlResultCode.getCode(reason), mBle.getShortName());
                controlResult.setRssiAndDuration(mBle);
                controlResult.setKeyId(mMobileKey == null ? null : mMobileKey.getId());
                sendResult(controlResult);
              }
              else {
                if (mActionResult.isAuthorization() &&
                    !mActionResult.isOpened() && !mActionResult.isAuthorized()) {
                  if (mActionResult.isInvalidOperationMode()) {
                    mCookieService.onDevice(mResultBle.getAddress());
                    mCookieService.disconnect2(mResultBle.getAddress(), true);
                  }

                  ControlResult controlResult = new ControlResult(ServiceProperty.isSetup(), mActionResult);
                  controlResult.setRssiAndDuration(mBle);
                  controlResult.setKeyId(mMobileKey == null ? null : mMobileKey.getId());
                  sendResult(controlResult);
                }

                mControlResult = null;
                mActionResult = null;
              }

              mConnected.set(false);
              status(2, true);
            }
            else {
              ControlResult controlResult = new ControlResult(ServiceProperty.isSetup(),
                  ControlResultCode.getCode(reason), mBle == null ? "" : mBle.getShortName());
              controlResult.setRssiAndDuration(mBle);
              sendResult(controlResult);
            }

            // Master and search sessions reset candidates and keys so the next install attempt
            // starts from an empty key list.
            if (ServiceProperty.isMaster()) {
              mMasterCandidateBle = null;
              mCandidateKey = null;
              mMobileKeys.clear();
            }

            if (ServiceProperty.isSearch()) {
              mSearchCandidateBle = null;
              mCandidateKey = null;
              mMobileKeys.clear();
            }

            mCardExtra = null;
            mBle = null;
          }
          break;
        case WHAT_WRITE_DOING:
          DoorLockApi.doing(ServiceManager.this);
          mUiHandler.sendEmptyMessageDelayed(WHAT_WRITE_DOING, DELAY_WRITE_DOING);
          break;
        // The first timer schedules the retry and then falls into the read. With both delays at
        // 300 ms, reads go out about 300 ms and 600 ms after a successful open, unless a 0xb1
        // reply cancels the retry first.
        case WHAT_WRITE_VOICE:
          mUiHandler.sendEmptyMessageDelayed(WHAT_WRITE_VOICE_RETRY, DELAY_WRITE_VOICE);
          // 재시도를 예약한 뒤 바로 음성 설정을 읽습니다.
        case WHAT_WRITE_VOICE_RETRY:
          actionModuleVoiceRead();
          break;
        // Ignored when the session has already ended and mBle was cleared.
        case WHAT_RECEIVE_DOOR_STATUS:
          if (mBle == null) {
            return;
          }
          L.e(L.V.S, "WHAT_RECEIVE_DOOR_STATUS : Timeout");
          actionDisconnect();
          break;
        case WHAT_RECEIVE_MESSAGE:
          // Any reply cancels the pending write timeout; a null buffer ends the session by
          // disconnecting.
          mUiHandler.removeMessages(WHAT_TIME_OUT);
          byte[] buffer = (byte[]) msg.obj;
          if (buffer == null) {
            L.e(L.V.S, "WHAT_RECEIVE_MESSAGE : data is null");
            actionDisconnect();
            return;
          }

          if (mBle == null) {
            L.e(L.V.S, "WHAT_RECEIVE_MESSAGE : mBle is null");
            return;
          }

          Intent readIntent = new Intent(DoorLockAction.ACTION_READ);
          readIntent.setPackage(mContext.getPackageName());
          mLocalBroadcastManagerEx.sendBroadcast(readIntent);

          // Parsing may call back into onResult or writeData, which queue further messages behind
          // this one.
          DoorLockApi.receive(ServiceManager.this, buffer);
          onRealTimeStatus(
              new ControlResult(0x0000002d, DoorLockApi.byteToHexString(buffer), mBle));
          break;
        // A failed write is queued again with the same timeout, which also schedules another
        // timeout message. This repeats until a write succeeds or the connected flag drops.
        case WHAT_WRITE_MESSAGE:
          if (mBle == null) {
            L.e(L.V.S, "WHAT_WRITE_MESSAGE : mBle is null");
            return;
          }
          Intent writeIntent = new Intent(DoorLockAction.ACTION_WRITE);
          writeIntent.setPackage(mContext.getPackageName());
          mLocalBroadcastManagerEx.sendBroadcast(writeIntent);

          byte[] sendData = (byte[]) msg.obj;
          boolean sendResult = mCookieService.write2(mBle.getAddress(), sendData);

          ControlResult controlResult = new ControlResult(sendResult ? 0x28 : 0x2a,
              DoorLockApi.byteToHexString(sendData), mBle);
          onRealTimeStatus(controlResult);

          if (!sendResult) {
            L.e(L.V.S, "Force Request Resend");
            writeData(sendData, msg.arg1);
          }
          break;
        case WHAT_PLAY_SOUND:
          if (mSoundPool != null) {
            mSoundPool.play(1, 1, 1, 1, 0, 1);
          }
          break;
        case WHAT_LOG_STATUS:
          byte[] data = (byte[]) msg.obj;
          // Status and log count are unsigned little-endian 16-bit values from bytes 0 to 1 and 2
          // to 3; for example 01 00 0A 00 gives status 1 and count 10. Fewer than four bytes makes
          // wrap throw.
          ByteBuffer byteBuffer = ByteBuffer.wrap(data, 0, 2);
          int status = byteBuffer.order(ByteOrder.LITTLE_ENDIAN).getShort() & 0xffff;
          ByteBuffer byteBuffer2 = ByteBuffer.wrap(data, 2, 2);
          int logCount = byteBuffer2.order(ByteOrder.LITTLE_ENDIAN).getShort() & 0xffff;

          Intent logIntent = new Intent(DoorLockAction.ACTION_LOG);
          logIntent.setPackage(mContext.getPackageName());
          logIntent.putExtra("Extra_Status", status);
          logIntent.putExtra("Extra_Data", logCount);
          mLocalBroadcastManagerEx.sendBroadcast(logIntent);
          break;
        // No reply arrived within the timeout given to writeData, so the protocol layer is told.
        case WHAT_TIME_OUT:
          DoorLockApi.timeout(ServiceManager.this);
          break;
      }
    }
  }

  /**
   * System broadcast limited to this package by setPackage and tagged with the package hash;
   * ControlResultReceiver picks it up and passes the result to the callback.
   */
  private void sendResult(ControlResult controlResult) {
    Intent intent = new Intent(DoorLockAction.ACTION_CONTROL);
    intent.setPackage(mContext.getPackageName());
    intent.putExtra("Extra_Package", mPackageHashCode);
    intent.putExtra("Extra_Result", controlResult);
    mContext.sendBroadcast(intent);
  }

  /**
   * Drops intents without an action, without a callback, or with a foreign package hash. A result
   * is handed over with goAsync. The receiver finishes it only when onResult returns true; on
   * false the callback owns the PendingResult and must finish it. Auto-close intents pass the lock
   * and value, -1 when absent.
   */
  private final class ControlResultReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
      if (intent.getAction() == null) {
        L.e(L.V.S, "ControlResultReceiver - action is null");
        return;
      }

      if (sServiceCallback == null) {
        L.e(L.V.S, "ControlResultReceiver - sServiceCallback is null");
        return;
      }

      int hashCode = intent.getIntExtra("Extra_Package", 0);
      if (mPackageHashCode != hashCode) {
        return;
      }

      ControlResult controlResult = intent.getParcelableExtra("Extra_Result");
      boolean disconnect = intent.getBooleanExtra("Extra_Auto_Close", false);
      if (controlResult != null) {
        L.i(L.V.S, "ControlResultReceiver = " + controlResult);

        PendingResult pendingResult = goAsync();
        if (sServiceCallback.onResult(context, controlResult, pendingResult)) {
          pendingResult.finish();
        }
      }
      else if (disconnect) {
        String doorLock = intent.getStringExtra("Extra_Id");
        int result = intent.getIntExtra("Extra_Data", -1);
        sServiceCallback.onAutoCloseResult(context, doorLock, result);
      }
      else {
        L.e(L.V.S, "ControlResultReceiver : Error!!");
      }
    }
  }

  /**
   * Called on bind. It attaches this instance as the service callback. In normal mode with no keys
   * it stops the whole manager, which destroys this instance. Otherwise it builds the door-lock
   * sets as updateDevices does and starts the service with them.
   */
  private final class CookieServiceConnection implements ServiceConnection {
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
      L.v(L.V.S, "onServiceConnected() : name = " + name);
      mCookieService = ((CookieService.LocalBinder) service).getCookieService();
      mCookieService.setCallback(ServiceManager.this);
      if (!ServiceProperty.isSetup() && !ServiceProperty.isSearch() && !ServiceProperty.isMaster() && mMobileKeys.size() <= 0) {
        L.e(L.V.S, "onServiceConnected() : It has not MobileKeys!");
        stop();
      }
      else {
        HashMap<String, String> authDoorLocks = new HashMap<>();
        HashSet<String> interestDoorLocks = new HashSet<>();
        HashSet<String> operationDoorLocks = new HashSet<>(ServiceProperty.getScanOnlyDoorLock());

        // NOTE : default 키가 설정되면 나머지 설정은 skip
        boolean hasDefaultKey = false;
        // The loop stops at the first default key, so that key and every key after it are left out
        // of the sets; for example [A, default, C] contributes only A.
        for (MobileKey m : mMobileKeys) {
          if (m.isDefault()) {
            hasDefaultKey = true;
            break;
          }

          L.d(L.V.S, m.toString());
          if (m.isInterested()) {
            interestDoorLocks.addAll(m.getDoorLocks());
          }
          else {
            authDoorLocks.put(m.getDoorLock(), m.getAddress());
          }

          if (m.isOperationMode()) {
            operationDoorLocks.add(m.getDoorLock());
          }
        }

        // With exactly one key in setup or search mode, its lock becomes the anonymous lock passed
        // to CookieService.stop on destroy.
        if ((ServiceProperty.isSetup() || ServiceProperty.isSearch()) && mMobileKeys.size() == 1) {
          mAnonymousDoorLock = mMobileKeys.get(0).getDoorLock();
        }

        L.d(L.V.S, "onServiceConnected() : " +
            "KeySize = " + mMobileKeys.size() +
            ", I = " + TextUtils.join(", ", interestDoorLocks) +
            ", S = " + TextUtils.join(", ", operationDoorLocks));

        mCookieService.start2(authDoorLocks, operationDoorLocks, hasDefaultKey, new ServiceOption());
      }
    }

    /**
     * Nothing is reset here, so mCookieService keeps pointing at the service after an unexpected
     * disconnect.
     */
    @Override
    public final void onServiceDisconnected(ComponentName name) {

    }
  }
}
