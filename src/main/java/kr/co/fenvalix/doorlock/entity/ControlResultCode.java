/*
 * Holds the integer result codes that ControlResult stores and getLogType groups, together with
 * two mappers. One mapper turns the lock's raw result inside an ActionResult into one of these
 * codes. The other turns a numeric connection failure into one of the four link error codes, 350
 * to 353.
 */
package kr.co.fenvalix.doorlock.entity;

public class ControlResultCode {
	public static final int BLE_AUTH_BLOCKING = 308;
	public static final int BLE_AUTH_EMERGENCY = 307;
	public static final int BLE_AUTH_OPENING = 309;
	public static final int BLE_AUTH_SUCCESS = 306;

	public static final int BLE_CONNECT_ERROR = 350;
	public static final int BLE_CONTROL_DOOR = 302;
	public static final int BLE_CONTROL_FAILURE = 310;
	public static final int BLE_CONTROL_MISMATCH = 311;
	public static final int BLE_CONTROL_RESERVATION = 313;
	public static final int BLE_CONTROL_SEQUENCE = 314;
	public static final int BLE_CONTROL_SUCCESS = 300;
	public static final int BLE_CONTROL_TIME = 312;
	public static final int BLE_CONTROL_TIME_OUT = 316;

	public static final int BLE_DISCOVER_ERROR = 351;
	public static final int BLE_DOOR_LOCK_DELETE = 257;
	public static final int BLE_DOOR_LOCK_INSTALL = 256;
	public static final int BLE_GENERAL_ERROR = 315;
	public static final int BLE_INVALID_OPERATION_MODE = 330;
	public static final int BLE_NOTIFICATION_ERROR = 352;
	public static final int BLE_NOT_CLOSE = 320;
	public static final int BLE_NOT_FOUND = 0;

	public static final int BLE_RECEIVE_ERROR = 353;
	public static final int ERROR = 65535;

	/**
	 * Package-private, so only code in this package can call it. Raw values not listed fall to
	 * BLE_GENERAL_ERROR. Two raw values depend on a second field: 115 gives control success only
	 * when isAuthorization is true, and auth success otherwise.
	 */
	static int getCode(ActionResult value) {
		int code;

		// maps the door lock's raw result byte to a control result code
		switch (value.getResult()) {
			case 115:
				if (value.isAuthorization()) {
					code = BLE_CONTROL_SUCCESS;
				}
				else {
					code = BLE_AUTH_SUCCESS;
				}
				break;
			case 69:
				code = BLE_AUTH_EMERGENCY;
				break;
			case 66:
				code = BLE_AUTH_BLOCKING;
				break;
			case 82:
				code = BLE_CONTROL_RESERVATION;
				break;
			case 83:
				// Raw value 83 counts as control success only when the door control character is
				// 'O'. Any other character gives BLE_CONTROL_DOOR.
				if (value.getDoorControl() == 'O') {
					code = BLE_CONTROL_SUCCESS;
				}
				else {
					code = BLE_CONTROL_DOOR;
				}
				break;
			case 84:
				code = BLE_CONTROL_TIME;
				break;
			case 77:
			case 109:
				code = BLE_CONTROL_MISMATCH;
				break;
			case 75:
				code = BLE_CONTROL_SEQUENCE;
				break;
			case 79:
				code = BLE_AUTH_OPENING;
				break;
			case 177:
				code = BLE_INVALID_OPERATION_MODE;
                break;
			case 70:
				code = BLE_CONTROL_FAILURE;
				break;
			default:
				code = BLE_GENERAL_ERROR;
		}

		return code;
	}

	/**
	 * Reuses its parameter for the result. For example, 5001 and 5002 give 351, 6002 gives 352 and
	 * 6003 gives 353. Any other input, including 0, gives 350, so the result is always one of 350
	 * to 353.
	 */
	public static int getCode(int code) {
		switch(code) {
			case 5001:
			case 5002:
				code = ControlResultCode.BLE_DISCOVER_ERROR;
				break;
			case 6002:
				code = ControlResultCode.BLE_NOTIFICATION_ERROR;
				break;
			case 6003:
				code = ControlResultCode.BLE_RECEIVE_ERROR;
				break;
			default:
				code = ControlResultCode.BLE_CONNECT_ERROR;
				break;
		}
		return code;
	}

}
