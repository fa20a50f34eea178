package kr.co.fenvalix.doorlock.entity;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import kr.co.fenvalix.api.StringBuilderHelper;
import kr.co.fenvalix.doorlock.service.RssiFilter;

public final class BleDevice implements Comparable {
  private String  address;
  private boolean bonded;
  private String  name;
  private int     rssi;
  private long    timestamp;
  private int     type;           // 0: 알수없음, 1: 도어락, 2: 스캐너, 3: CHDA 장치

  /**
   * Leaves bonded false and timestamp 0 until isAllowed is called.
   */
  public BleDevice(BluetoothDevice device, int rssi) {
    this(rssi, device.getName(), device.getAddress());
  }

  public BleDevice(BluetoothDevice device, int rssi, boolean bonded) {
    this(rssi, device.getName(), device.getAddress());
    this.bonded = bonded;
    this.timestamp = System.currentTimeMillis();
  }

  /**
   * Stores the RssiFilter output, not the raw value, and a fresh filter is built for every
   * instance. Throws if address is null.
   */
  public BleDevice(int rssi, String name, String address) {
    this.name = name;
    // Upper-cased so the same device always yields one address string, whatever case the platform
    // reports.
    this.address = address.toUpperCase();
    this.type = parseType(name);
    this.rssi = rssi;

    // RSSI 필터링
    this.rssi = (int) new RssiFilter().filter(rssi);
  }

  /**
   * 블루투스 장치 타입을 판별한다.
   *
   * @param name 블루투스 이름
   * @return type
   * 0: 알 수 없음
   * 1: 도어락
   * 2: 스캐너
   * 3: CHDA 장치
   */
  public static int parseType(String name) {
    int type = 0;                         // 0: 알 수 없음, 1: 도어락, 2: 스캐너, 3: CHDA 장치
    // A null or empty name, or one without a known prefix, gives type 0.
    if (!TextUtils.isEmpty(name)) {
      if (name.startsWith("CHDL")) {
        type = 1;                         // 도어락
      } else if (name.startsWith("CHDS")) {
        type = 2;                         // 스캐너
      } else if (name.startsWith("CHDA")) {
        type = 3;                         // CHDA 장치
      }
    }

    return type;
  }

  /**
   * 주소 반환.
   *
   * @return 주소
   */
  public String getAddress() {
    return address;
  }

  /**
   * 블루투스 명 반환. 널값 가능성이 있음.
   *
   * @return 블루투스 명
   */
  public String getName() {
    return name;
  }

  /**
   * 짧은 Bluetooth 이름 반환.
   *
   * @return 이름
   */
  public String getShortName() {
    String shortName = name;
    // Keeps only the last 8 characters, e.g. "CHDL12345678AB" becomes "345678AB". Shorter or null
    // names are returned as they are.
    if (shortName != null && shortName.length() > 8) {
      shortName = shortName.substring(shortName.length() - 8, shortName.length());
    }

    return shortName;
  }

  /**
   * 신호 세기 반환.
   *
   * @return 신호 세기
   */
  public int getRssi() {
    return rssi;
  }

  /**
   * 장치 타입 반환.
   *
   * @return 장치 타입
   */
  public int getType() {
    return type;
  }

  /**
   * 시간 업데이트하여 반환.
   *
   * @param isScanner true 이면 SCANNER
   * @return true 면 해당 장치
   */
  public boolean isAllowed(boolean isScanner) {
    // Every call refreshes the timestamp, even when the device is rejected.
    this.timestamp = System.currentTimeMillis();
    // Scanner mode accepts only type 2; otherwise types 1 and 3 pass.
    if (isScanner) {
      return type == 2;
    } else {
      this.timestamp = System.currentTimeMillis();
      return type == 1 || type == 3;
    }
  }

  /**
   * 마지막 신호 확인 시각 반환.
   *
   * @return 마지막 신호 확인 시각
   */
  public long getTimestamp() {
    return this.timestamp;
  }

  /**
   * 본딩 장치 여부 반환.
   *
   * @return 본딩 장치 여부
   */
  public boolean isBonded() {
    return bonded;
  }

  @Override
  public String toString() {
    return StringBuilderHelper.newStringBuilder("Ble {")
                              .append("N=").append(this.name)
                              .append(", A=").append(this.address)
                              .append(", R=").append(this.rssi)
                              .append(", B=").append(false)
                              .append(", U=").append((String) null)
                              .append(" }")
                              .toString();
  }

  @Override
  public int compareTo(Object rhsObject) {
    BleDevice rhs = (BleDevice) rhsObject;

    // Stronger signal sorts first, so -50 comes before -70. Equal RSSI compares as 0.
    if (this.rssi > rhs.rssi) {
      return -1;
    } else if (this.rssi == rhs.rssi) {
      return 0;
    } else {
      return 1;
    }
  }
}
