/*
 * Runs a member login screen. The screen first needs phone and location permissions. It then fills
 * the phone, member number and password fields, posts a login request with device details and
 * routes the reply. appCreate either starts setup through startPoint directly or asks for
 * permissions, and onRequestPermissionsResult calls startPoint only when the phone permission and
 * fine location are both granted. startPoint builds the shared hashtable of request parameters,
 * and clickEnter completes and sends it. onAction stores the LOGIN reply in DataContext and
 * preferences, then opens HistoryActivity. When launched with the WIDJET extra, it instead steps
 * through camera permission, Bluetooth and location settings to a QR scan whose content goes to
 * QrResultActivity.
 */
package com.welnedex.highonepoint;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.welnedex.highonepoint.ble.CSBluetoothManager;
import com.welnedex.highonepoint.common.ApiCallOkhttp2;
import com.welnedex.highonepoint.common.AppUtil;
import com.welnedex.highonepoint.common.CSDialog;
import com.welnedex.highonepoint.common.CSLoading;
import com.welnedex.highonepoint.common.CSLog;
import com.welnedex.highonepoint.common.GPSManager;
import com.welnedex.highonepoint.common.RootActivity;
import com.welnedex.highonepoint.common.SharedPrefUtil;
import com.welnedex.highonepoint.data.DataContext;
import com.welnedex.highonepoint.data.MyInfoVO;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the API result callback and the button listener, so onAction and onError run
 * against this activity's mLoading, mDlg and field state.
 */
public class WelneDexPointActivity extends RootActivity implements ApiCallOkhttp2.IApiResult, View.OnClickListener {

  private final String TAG = getClass().getSimpleName();
  /**
   * Login request parameters, created in startPoint and extended with member number and password
   * by clickEnter before each send.
   */
  private Hashtable<String, Object> hashtable;
  private CSLoading mLoading;
  private CSDialog mDlg;
  private TextInputEditText mEtMemberNo, mEtMemberPass, mEtPhone;
  private Button mBtnEnter;
  /**
   * Request code sent with the startup permission request in appCreate.
   */
  public final int PERMISION_HIWON_POINT = 7;

  private GPSManager gpsManager;

  /**
   * Hands the layout resource to RootActivity, which is expected to inflate it before appCreate
   * looks up views.
   */
  public WelneDexPointActivity() {
    super(R.layout.activity_high_one_point);
  }

  @Override
  protected void appCreate(Bundle savedInstanceState) {

    // On API 30 and above the phone permission checked is READ_PHONE_NUMBERS, below it
    // READ_PHONE_STATE. All three permissions must already be granted to skip the request and go
    // straight to startPoint.
    if (ActivityCompat.checkSelfPermission(this, Build.VERSION.SDK_INT >= 30?
            Manifest.permission.READ_PHONE_NUMBERS : Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
            || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
      // The array order is phone, fine location, coarse location, but the result handler matches
      // entries by name rather than by position.
      ActivityCompat.requestPermissions(this, new String[]{Build.VERSION.SDK_INT < 30? Manifest.permission.READ_PHONE_STATE : Manifest.permission.READ_PHONE_NUMBERS,
              Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISION_HIWON_POINT);
    } else {
      startPoint();
    }
  }
  private void startPoint(){
    // Location tracking starts before any view setup, with no listener passed.
    gpsManager = new GPSManager(this, true);
    gpsManager.startLocation(null);
    mLoading = new CSLoading(this);
    mDlg = new CSDialog(this);

    mEtPhone = findViewById(R.id.et_member_phone);
    // The watcher inserts dashes while typing, which is why every read of this field strips "-"
    // before use.
    mEtPhone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
    mEtMemberNo = findViewById(R.id.et_member_no);
    mEtMemberPass = findViewById(R.id.et_member_pass);

    CSLog.i(TAG, "위젯=====" + getIntent().getStringExtra(DataContext.WIDJET));

    // Without the WIDJET extra, the number must come from the "phone" extra or the screen closes.
    // With it, the number comes from the "PHONE" preference that a successful login stores. For
    // example, "010-1234-5678" becomes "01012345678".
    String userPhone = null;
    if(getIntent().getStringExtra(DataContext.WIDJET) == null ){
      String phone = getIntent().getStringExtra("phone");
      if(!TextUtils.isEmpty(phone)){
        userPhone = phone.replace("-", "");
      }else{
        finish();
        return;
      }
    }else{
      // 하이원포인트 로그인
      SharedPrefUtil mSharedPref = new SharedPrefUtil(getApplicationContext());
      userPhone = mSharedPref.getString("PHONE").replace("-", "");
      if (userPhone.equals("") || userPhone == null) {
        Toast.makeText(getApplicationContext(), "해당기능은 하이원포인트 로그인 후, 사용가능 합니다.", Toast.LENGTH_SHORT).show();
        finish();
        return;
      }
    }

    // Test mode makes the phone field editable, prefills fixed credentials and overrides the phone
    // number, skipping the device phone check and the saved ID and PW.
    if (DataContext.isTest) {
      mEtPhone.setEnabled(true);
      mEtMemberNo.setText("966015");
      mEtMemberPass.setText("1234");
      userPhone = "01000000000";
    }else{
      String errorMsg = null;
      try {
        // A non-null return is an error message. The dialog closes the screen on click, and
        // returning here leaves hashtable and the enter button unset.
        errorMsg = AppUtil.getPhoneNum(this, userPhone);
        if(errorMsg != null) {
          mDlg.dialogAlert("알림", errorMsg, new CSDialog.IDialogListener() {
            @Override
            public void onDialogClick(DialogInterface dialog, int which, Object data) {
              finish();
            }
          });
          return;
        }
      }catch (Exception e){
        // Any failure reading the phone details ends setup the same way, with the OS release shown
        // in the message.
        mDlg.dialogAlert("알림", "휴대전화 정보를 확인할 수 없습니다.[" + Build.VERSION.RELEASE + "]", new CSDialog.IDialogListener() {
          @Override
          public void onDialogClick(DialogInterface dialog, int which, Object data) {
            finish();
          }
        });
        return;
      }
      // Prefills the member number and password saved by the last successful login in onAction.
      SharedPrefUtil mSharedPref = new SharedPrefUtil(getApplicationContext());
      String id = mSharedPref.getString("ID");
      if(!id.equals("")){
        mEtMemberNo.setText(id);
      }
      String pw = mSharedPref.getString("PW");
      if(!pw.equals("")) {
        mEtMemberPass.setText(pw);
      }
    }

    if(!userPhone.equals("")){
      mEtPhone.setText(userPhone);
    }

    PackageManager packageManager = getPackageManager();
    // If the package lookup fails, versionCode stays -1 and versionName stays null, and both are
    // still sent.
    int versionCode = -1;
    String versionName = null;
    PackageInfo packageInfo;
    try {
      packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
      versionCode = packageInfo.versionCode;
      versionName = packageInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      CSLog.e(TAG, this.getClass().getSimpleName() + " NameNotFoundException Error!! ");
    }


    String osVersion = Build.VERSION.RELEASE;

    String reg_id;
    try {
      // When the device ID cannot be read, the request carries "NOREGID" instead. In test mode a
      // fixed ID replaces whatever was read.
      reg_id = AppUtil.getImei(this);
      if(DataContext.isTest){
        reg_id = "0bbee496d6db9160";
      }
    } catch (Exception e) {
      Toast.makeText(getApplicationContext(), "단말 고유정보를 확인할 수 없습니다.", Toast.LENGTH_LONG).show();
      reg_id = "NOREGID";
    }
    // These DataContext fields are static, so the values remain visible to other code after this
    // screen closes.
    DataContext.OS_TYPE = "A";
    DataContext.OS_VERSION = osVersion;
    DataContext.APP_VERSION = String.valueOf(versionCode);
    DataContext.VERSION_NAME = versionName;
    DataContext.DEVICE_SEQ = reg_id;

    hashtable = new Hashtable<String, Object>();
    // userPhone is taken from the field with dashes removed rather than from the local variable,
    // so it matches what the user sees.
    hashtable.put("userPhone", mEtPhone.getText().toString().replace("-", ""));
    hashtable.put("osType", DataContext.OS_TYPE);
    hashtable.put("osVer", DataContext.OS_VERSION);
    hashtable.put("appVer", DataContext.APP_VERSION);
    hashtable.put("versionName", DataContext.VERSION_NAME);
    hashtable.put("deviceSeq", DataContext.DEVICE_SEQ);
    // regId here is whatever FCM_TOCKEN holds at this point. The widget path replaces it with the
    // "regId" extra just before logging in.
    hashtable.put("regId", DataContext.FCM_TOCKEN);
    hashtable.put("hashKey", mKey);


    mBtnEnter = findViewById(R.id.btn_enter);
    mBtnEnter.setOnClickListener(this);

    AppUtil.keyboardShow(this, mEtMemberNo, false);
    AppUtil.keyboardShow(this, mEtMemberPass, false);

    // A widget launch logs in at once. Otherwise an auto-login happens only if a saved member
    // number was prefilled. runOnUiThread runs the action immediately when called on the UI
    // thread, as it is here.
    if (getIntent().getStringExtra(DataContext.WIDJET) != null) {
      DataContext.FCM_TOCKEN = getIntent().getStringExtra("regId");
      hashtable.put("regId", DataContext.FCM_TOCKEN);
      clickEnter();
    }else if(!mEtMemberNo.getText().toString().equals("")){
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          clickEnter();
        }
      });
    }
  }

  @Override
  protected void appDestory() {
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Dismissed on pause so neither stays attached to a paused window. appResume replaces both
    // with fresh instances.
    if(mLoading != null) {
      mLoading.dismiss();
    }
    if(mDlg != null) {
      mDlg.dismiss();
    }
  }

  @Override
  protected void appResume() {
    // New instances on every resume, which is why startPoint's own creation of them is later
    // overwritten.
    mLoading = new CSLoading(this);
    mDlg = new CSDialog(this);
  }

  /**
   * 권한 설정값 받음.
   * @param requestCode
   * @param permissions
   * @param grantResults
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    CSLog.i(TAG, "permissions.length : " + permissions.length);

    // Fine and coarse location get their own flags, and any other granted entry (the phone
    // permission) sets isAll. For example, phone granted, fine denied and coarse granted gives
    // isAll and isCoarseLocation, which leads to the fine-location upgrade guidance.
    boolean isFineLocation = false;
    boolean isCoarseLocation = false;
    boolean isAll = false;
    for (int index = 0; index < permissions.length; index++) {
      CSLog.i(TAG, "permissions : " +grantResults[index]);
      if (permissions[index].equals(Manifest.permission.ACCESS_FINE_LOCATION) && grantResults[index] == PackageManager.PERMISSION_GRANTED) {
        isFineLocation = true;

      } else if (permissions[index].equals(Manifest.permission.ACCESS_COARSE_LOCATION) && grantResults[index] == PackageManager.PERMISSION_GRANTED) {
        isCoarseLocation = true;

      } else if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
        isAll = true;
      }
    }

    // Only phone plus fine location continues into setup. Every other outcome ends by closing the
    // screen.
    if (isAll && isFineLocation) {
      startPoint();

    } else if (isAll && isCoarseLocation) {
      // A true rationale means the user denied without blocking further prompts, so a toast
      // explains and the screen closes. Otherwise the permission can only be changed in system
      // settings, and the snackbar closes the screen when dismissed.
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
        Toast.makeText(getApplicationContext(), R.string.location_permission_upgrade_guide, Toast.LENGTH_LONG).show();
        finish();

      } else {
        // 셋팅을 직접 들어가야 함.
        showLocationSettingSnackBar(new Snackbar.Callback() {
          @Override
          public void onShown(Snackbar sb) {
            super.onShown(sb);
          }

          @Override
          public void onDismissed(Snackbar transientBottomBar, int event) {
            super.onDismissed(transientBottomBar, event);
            finish();
          }
        });
      }

    } else if (isAll) {
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
              || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
        Toast.makeText(getApplicationContext(), R.string.location_permission_guide, Toast.LENGTH_LONG).show();
        finish();

      } else {
        // 셋팅을 직접 들어가야 함.
        showSettingSnackBar(getString(R.string.location_permission_guide), new Snackbar.Callback() {
          @Override
          public void onShown(Snackbar sb) {
            super.onShown(sb);
          }

          @Override
          public void onDismissed(Snackbar transientBottomBar, int event) {
            super.onDismissed(transientBottomBar, event);
            finish();
          }
        });
      }

    } else {
      // Reached when the phone permission was not granted, regardless of location.
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, Build.VERSION.SDK_INT >= 30?
              Manifest.permission.READ_PHONE_NUMBERS : Manifest.permission.READ_PHONE_STATE)) {
        Toast.makeText(getApplicationContext(), R.string.essential_permission_guide, Toast.LENGTH_LONG).show();
        finish();

      } else {
        // 셋팅을 직접 들어가야 함.
        showSettingSnackBar(getString(R.string.essential_permission_guide), new Snackbar.Callback() {
          @Override
          public void onShown(Snackbar sb) {
            super.onShown(sb);
          }

          @Override
          public void onDismissed(Snackbar transientBottomBar, int event) {
            super.onDismissed(transientBottomBar, event);
            finish();
          }
        });
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // A result from the location settings prompt raised through GPSManager. Only acceptance
    // continues to the QR scan.
    if (requestCode == GPSManager.REQUEST_CHECK_SETTINGS && resultCode == RESULT_OK) {
      startQr();
    }
  }

  @Override
  public void onAction(String svcCode, Object obj) {
    // Assumes the API layer delivers a JSONObject. Only the LOGIN service code is handled.
    JSONObject responseData = (JSONObject)obj;
    Intent intent = null;
    try {
      CSLog.i(TAG, "1000 --> " + responseData);
      if (svcCode.equals(ApiCallOkhttp2.LOGIN)){
        mLoading.dismiss();
        // get throws JSONException for a missing key. The handler below only logs it, with the
        // loading view already dismissed.
        Boolean isValid = (Boolean) responseData.get("isValid");

        if (isValid) {
          DataContext.noticeVoList = (JSONArray) responseData.get("noticeVOList");
          // dealVOList may be absent or null and falls back to an empty array. The notice and
          // banner lists are required.
          if(!responseData.isNull("dealVOList")) {
            DataContext.dealVoList = (JSONArray) responseData.get("dealVOList");
          }else{
            DataContext.dealVoList = new JSONArray();
          }
          DataContext.bannerVoList = (JSONArray) responseData.get("bannerVOList");

          JSONObject myInfo = (JSONObject)responseData.get("myInfoVO");
          DataContext.myInfoVO = new MyInfoVO();
          DataContext.myInfoVO.setAvlPoint(myInfo.getInt(MyInfoVO.AVL_POINT));
          DataContext.myInfoVO.setMinusDate(myInfo.getString(MyInfoVO.MINUS_DATE));

          // update 관련
          DataContext.myInfoVO.setNewVersionName(myInfo.getString(MyInfoVO.NEW_VERSION_NAME));
          DataContext.myInfoVO.setUpdateMessage(myInfo.getString(MyInfoVO.UPDATE_MESSAGE));
          DataContext.myInfoVO.setForceGbn(myInfo.getString(MyInfoVO.FORCE_GBN));

          // A missing or null userMstHstIdx is stored as -1.
          Long userMstHstIdx = responseData.isNull("userMstHstIdx") ? null : responseData.getLong("userMstHstIdx");
          DataContext.userMstHstIdx = userMstHstIdx == null ? -1 : userMstHstIdx;
          DataContext.USER_PHONE = mEtPhone.getText().toString().replace("-","");

          SharedPrefUtil mSharedPref = new SharedPrefUtil(getApplicationContext());
          // These saved values feed the prefill in startPoint and the widget-path phone lookup on
          // later launches.
          mSharedPref.putData("PHONE", DataContext.USER_PHONE);
          mSharedPref = new SharedPrefUtil(getApplicationContext());
          mSharedPref.putData("ID", mEtMemberNo.getText().toString());
          mSharedPref = new SharedPrefUtil(getApplicationContext());
          mSharedPref.putData("PW", mEtMemberPass.getText().toString());

          // A normal launch moves to HistoryActivity and closes. A widget launch stays and begins
          // the camera, Bluetooth and location chain toward the QR scan.
          if(getIntent().getStringExtra(DataContext.WIDJET) == null ) {
            intent = new Intent(getApplicationContext(), HistoryActivity.class);
            startActivity(intent);
            finish();
          }else{
            cameraPermissionCheck();
          }
        } else {
          // A rejected login shows the server's message and keeps the screen open for another
          // attempt.
          String invalHidMsg = (String) responseData.get("invalidMsg");
          mDlg.dialogAlert("알림", invalHidMsg, null);
        }
      }
    } catch (JSONException e){
      CSLog.e(TAG, "error json parse");
    }
  }

  @Override
  public void onError(int statusCode, String error) {
    CSLog.e(TAG, statusCode + " , " + error);
    // Clears the loading view shown by clickEnter before reporting the failure.
    mLoading.dismiss();
    mDlg.dialogAlert("오류", error, null);
  }


  /**********************************************************************************************************************************************
   * onClick Event Listener
   *********************************************************************************************************************************************/
  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btn_enter) {
      clickEnter();
    }
  }

  // 로그인 버튼 클릭
  private void clickEnter() {
    try {
      // Values are stored in DataContext before validation, so they hold the last attempt even
      // when it is rejected. getText().toString() returns an empty string rather than null for an
      // empty field.
      DataContext.MEMBER_PASS = mEtMemberPass.getText().toString();
      DataContext.MEMBER_NO = mEtMemberNo.getText().toString();

      // 회원번호 null 체크
      if (DataContext.MEMBER_NO == null || DataContext.MEMBER_NO.length() == 0) {
        mDlg.dialogAlert("알림", "회원번호를 입력해주세요.", null);
        return;
      }
      // 비밀번호 null 체크
      if (DataContext.MEMBER_PASS == null || DataContext.MEMBER_PASS.length() == 0) {
        mDlg.dialogAlert("알림", "비밀번호를 입력해주세요.", null);
        return;
      }
      hashtable.put("memberNo", DataContext.MEMBER_NO);
      hashtable.put("passWd", DataContext.MEMBER_PASS);

      // Only in test mode can the phone field be edited, so it is read again here. Otherwise
      // userPhone stays as set in startPoint.
      if(DataContext.isTest)hashtable.put("userPhone", mEtPhone.getText().toString().replace("-",""));

      // 로딩바 보이기
      mLoading.show();
      new ApiCallOkhttp2().api(ApiCallOkhttp2.LOGIN, hashtable, this);
    } catch (Exception e) {
      e.printStackTrace();
      // Any exception while preparing the call is reported with the OS release instead of being
      // thrown.
      mDlg.dialogAlert("알림", "로그인 에러가 발생했습니다. [" + Build.VERSION.RELEASE + "]", null);
    }
  }

  /**********************************************************************************************************************************************
   * 카메라 권한 관련
   *********************************************************************************************************************************************/
  private void cameraPermissionCheck() {

    // 카메라권한 상태 체크.
    int result = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
    // Without camera access, the launcher's callback continues the chain. With it, Bluetooth must
    // pass before the location check, and checkBle returning true stops here.
    if (result != PackageManager.PERMISSION_GRANTED) {
      // 카메라 권한 부여받기.
      cameraPermissionRequest.launch(new String[]{Manifest.permission.CAMERA});
    } else {
      // 블루투스 체크
      if (checkBle()) return;
      // 위치 tracking 체크
      checkLocationSetting( );
    }
  }

  /**
   * Registered during field initialization because result launchers must be registered before the
   * activity starts. getOrDefault needs API 24, so older versions use get, which may return null.
   */
  ActivityResultLauncher<String[]> cameraPermissionRequest = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), grants -> {
    Boolean camera;
    if (Build.VERSION.SDK_INT >= 24) {
      camera = grants.getOrDefault(Manifest.permission.CAMERA, false);
    } else {
      camera = grants.get(Manifest.permission.CAMERA);
    }

    // A granted camera permission resumes the same Bluetooth-then-location order as
    // cameraPermissionCheck.
    if (camera != null && camera) {
      // 블루투스 체크
      if (checkBle()) return;
      // 위치 tracking 체크
      checkLocationSetting();
    } else {
      // A denial does not close the screen. It shows either a toast or, when prompts are blocked,
      // the settings snackbar.
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
        // 권한이 거부버튼을 눌러 거부처리 시킨경우. 셋팅단계에서도 권한 취소를 체크해야 함.
        Toast.makeText(getApplicationContext(), R.string.camera_permission_guide, Toast.LENGTH_LONG).show();

      } else {
        // 항상 권한 취소를 한 경우인 경우.
        showSettingSnackBar(getString(R.string.camera_permission_guide), null );
      }
    }
  });

  /**
   * Returns true when the chain must stop. If the adapter is off, an enable request is launched
   * and btLauncher resumes the chain. If BLE is not supported or no adapter is available, a toast
   * is shown. The adapter status is checked before the feature and null-adapter checks.
   */
  private boolean checkBle() {
    CSBluetoothManager bluetoothManager = new CSBluetoothManager(this, null);
    if (!bluetoothManager.getBlutoothAdpaterStatus()) {
      Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
      btLauncher.launch(enableBtIntent);
      return true;
    }
    if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
      Toast.makeText(this, "BLE 미지원", Toast.LENGTH_SHORT).show();
      return true;
    }
    BluetoothAdapter ba = bluetoothManager.getBluetoothAdapter();
    if (ba == null) {
      Toast.makeText(this, "블루투스 미지원 기기", Toast.LENGTH_SHORT).show();
      return true;
    }
    return false;
  }

  /**
   * A cancelled scan only shows a toast. A scan with content opens QrResultActivity with the
   * trimmed text. In every case the screen then closes.
   */
  ActivityResultLauncher<Intent> qrCodeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
    Intent data = result.getData();
    int resultCode = result.getResultCode();

    // 입력받기 QR 체크.
    IntentResult scanningResult = IntentIntegrator.parseActivityResult(resultCode, data);

    if (resultCode == RESULT_CANCELED) {
      // 취소버튼을 누를경우
      Toast.makeText(this, "취소하였습니다.", Toast.LENGTH_SHORT).show();
    } else {
      CSLog.i(TAG, "qrCode ================== " + scanningResult.getContents());

      if (scanningResult.getContents() != null) {
        Intent outIntent = new Intent(this, QrResultActivity.class);
        // 문자열 앞 뒤의 공백을 제거한다.
        outIntent.putExtra("qrCode", scanningResult.getContents().trim());
        startActivity(outIntent);

      } else {
        Toast.makeText(this, "QR코드 정보가 없습니다.", Toast.LENGTH_SHORT).show();
      }
    }
    finish();
  });

  public ActivityResultLauncher<Intent> btLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
    // Only an accepted Bluetooth enable request continues to the location check. A refusal leaves
    // the screen as it is.
    if (result.getResultCode() == RESULT_OK) {
      checkLocationSetting( );
    }
  });

  private void startQr(){
    // Scanning is done by QRCodeActivity, and its result arrives in qrCodeLauncher.
    Intent intent = new Intent(this, QRCodeActivity.class);
    qrCodeLauncher.launch(intent);
  }

  private void checkLocationSetting( ){
    // gpsManager exists only after startPoint has run. When it is absent nothing happens, and the
    // scan starts only when the callback reports location as on.
    if( gpsManager != null ){
      gpsManager.checkLocationSetting(opened -> {
        if( opened ) {
          startQr();
        }
      });
    }
  }
}
