/*
 * Builds the JSON body for one scan request. A caller sets the request id, user info, image count
 * and one document's fields through a set...Info method. getJson then stamps the current time and
 * device model and puts everything into a fresh JSONObject. The document fields are kept in a
 * WebScanInfo and nested under the key "id". Each set...Info call also records the matching
 * scanner type string, and only the last such call before getJson counts, because each one
 * replaces the nested fields.
 */
package com.norsania.mi.webrequest;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonManager {

	public static String JSON_TAG_REGID = "req_id";
	public static String JSON_TAG_DATETIME = "req_time";
	public static String JSON_TAG_ORIGINATION = "origination";
	public static String JSON_TAG_DEVICE_INFO = "device_info";
	public static String JSON_TAG_USER_INFO = "user_info";
	public static String JSON_TAG_USER_AGENT = "user_agent";
	public static String JSON_TAG_CARD_TYPE = "scanner_type";
	public static String JSON_TAG_SCAN_IMAGE_CNT = "scan_image_count";
	
	/**
	 * Key for the nested document object; WebMultipart reads the server's scan detail under this
	 * same key.
	 */
	public static String JSON_TAG_SCAN_DETAIL = "id";
	
	
	private String regID;
	private String dateTime;
	private String origination = "app";
	private String deviceInfo;
	private String userInfo;
	private String userAgent;
	private String scannerType;
	/**
	 * Holds no JSON until a set...Info method runs, so a request built without one has no "id"
	 * entry.
	 */
	private WebScanInfo scanInfo = new WebScanInfo();
	private int scan_image_count;
	
	private JSONObject jsonObject;
	
	public JSONObject getJson(){
		jsonObject = new JSONObject();
		// Time and device fields are refreshed on every getJson call, so two requests built from
		// one manager carry different times.
		setDateTime();
		setDeviceInfo();
		origination = "app";
		try {
			JSONObject scanObject = null;
			if(scanInfo != null)
				scanObject = scanInfo.getJSONObject();
			
			// org.json removes a key when put is given null, so fields never set, such as regID
			// before setRegID, are left out rather than sent as null.
			jsonObject.put(JSON_TAG_REGID, this.regID);
			jsonObject.put(JSON_TAG_DATETIME, this.dateTime);
			jsonObject.put(JSON_TAG_ORIGINATION, this.origination);
			jsonObject.put(JSON_TAG_DEVICE_INFO, this.deviceInfo);
			jsonObject.put(JSON_TAG_USER_INFO, this.userInfo);
			jsonObject.put(JSON_TAG_USER_AGENT, this.userAgent);
			jsonObject.put(JSON_TAG_CARD_TYPE, this.scannerType);
			// The count is sent as a string: a count of 3 goes out as "3", not the number 3.
			jsonObject.put(JSON_TAG_SCAN_IMAGE_CNT, this.scan_image_count + "");
			if(scanObject != null)
				jsonObject.put(JSON_TAG_SCAN_DETAIL, scanObject);
			
		} catch (JSONException e) {
			// On a JSON error the caller gets null and must check for it before sending; the
			// jsonObject field still holds the partly filled object.
			e.printStackTrace();
			return null;
		}
		
		return jsonObject;
	}
	
	public void setScanImageCount(int count){
		this.scan_image_count = count;
	}
	
	/**
	 * Each set...Info method records the scanner type and replaces the nested document fields, so
	 * calling a second one discards the first document's data.
	 */
	public void setKorIDInfo(String name, String registation_num, String region, String issued_date,
			String driver_number, String driver_type, String driver_serial){
		
		scannerType = "id-auto";
		scanInfo.setKorIDInfo(name, registation_num, region, issued_date, driver_number, driver_type, driver_serial);
		
	}
	
	public void setPassportInfo(String name, String registation_num, String nationality, String issuing_country,
			String passport_number, String expiry_date, String birthday, String private_number,
			String gender, String passport_type, String name_kor, String validation){
		
		scannerType = "passport";
		scanInfo.setPassportInfo(name, registation_num, nationality, issuing_country, passport_number,
				expiry_date, birthday, private_number, gender, passport_type, name_kor, validation);
	}
	
	public void setAlienRegistrationInfo(String name, String registation_num, String issued_date){
		
		scannerType = "id-alien";
		scanInfo.setAlienRegistrationInfo(name, registation_num, issued_date);
		
	}
	
	public void setRegID(String regID){
		this.regID = regID;
	}
	
	/**
	 * Date.toString gives the current instant as text in the default time zone, not an ISO
	 * timestamp.
	 */
	public void setDateTime(){
		Date today = new Date();
		this.dateTime = today.toString();
	}
	
	public void setOrigination(String origination){
		this.origination = origination;
	}
	
	/**
	 * Joins the device model and the platform codename with a slash; release builds report the
	 * codename "REL", giving values like MODEL/REL.
	 */
	public void setDeviceInfo(){
		this.deviceInfo = android.os.Build.MODEL + "/" + android.os.Build.VERSION.CODENAME;
	}
	
	public void setUserInfo(String userInfo){
		this.userInfo = userInfo;
	}
	
	public void userAgent(){
		this.userAgent = null;
	}
}
