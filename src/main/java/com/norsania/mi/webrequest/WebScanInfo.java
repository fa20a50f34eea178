/*
 * Holds the document fields of one scan as a JSONObject that JsonManager nests into its request.
 * There is one setter per document type: Korean ID or driver licence, passport, and alien
 * registration card. Each setter discards the previous object and fills a new one with that type's
 * keys, so only the last setter called is sent.
 */
package com.norsania.mi.webrequest;

import org.json.JSONException;
import org.json.JSONObject;

public class WebScanInfo {

	private static String JSON_TAG_REGISTRATION_NUM = "registration_number";
	private static String JSON_TAG_NAME = "name";
	private static String JSON_TAG_REGION = "region";
	private static String JSON_TAG_ISSUEDDATE = "issued_date";
	
	private static String JSON_TAG_NATIONALITY = "nationality";
	private static String JSON_TAG_ISSUEINGCOUNTRY = "issueing_country";
	private static String JSON_TAG_PASSPORT_NUMBER = "passport_number";
	private static String JSON_TAG_EXPIRY_DATE = "expiry_date";
	private static String JSON_TAG_BIRTHDAY = "birthday";
	private static String JSON_TAG_PRIVATE_NUMBER = "private_number";
	private static String JSON_TAG_GENDER = "gender";
	private static String JSON_TAG_PASSPORT_TYPE = "passport_type";
	private static String JSON_TAG_NAME_KOR = "name_kor";
	
	private static String JSON_TAG_DRIVER_TYPE = "driver_type";
	private static String JSON_TAG_DRIVER_NUMBER = "driver_number";
	private static String JSON_TAG_DRIVER_SERIAL = "driver_serial";
	
	private static String JSON_TAG_VALIDATION = "validation";
	
	/**
	 * Null until a setter runs; getJSONObject then returns null and JsonManager leaves out the
	 * document entry.
	 */
	private JSONObject jsonObject = null;
	
	/**
	 * Returns the field itself rather than a copy, so a setter called later replaces what a later
	 * getJson sends.
	 */
	public JSONObject getJSONObject() throws JSONException{
		return jsonObject;
	}
	
	public void setKorIDInfo(String name, String registation_num, String region, String issued_date,
			String driver_number, String driver_type, String driver_serial){
		// A fresh object on every call keeps keys from an earlier document type, such as driver
		// fields, out of a later one.
		jsonObject = new JSONObject();
		try{
			// A null argument leaves its key out, since org.json's put removes a key given null,
			// so an ID card with no licence data carries no driver keys.
			jsonObject.put(JSON_TAG_NAME, name);
			jsonObject.put(JSON_TAG_REGION, region);
			jsonObject.put(JSON_TAG_REGISTRATION_NUM, registation_num);
			jsonObject.put(JSON_TAG_ISSUEDDATE, issued_date);
			
			jsonObject.put(JSON_TAG_DRIVER_TYPE, driver_type);
			jsonObject.put(JSON_TAG_DRIVER_NUMBER, driver_number);
			jsonObject.put(JSON_TAG_DRIVER_SERIAL, driver_serial);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void setPassportInfo(String name, String registation_num, String nationality, String issuing_country,
			String passport_number, String expiry_date, String birthday, String private_number,
			String gender, String passport_type, String name_kor, String validation){
		
		jsonObject = new JSONObject();
		try{
			jsonObject.put(JSON_TAG_NAME, name);
			jsonObject.put(JSON_TAG_REGISTRATION_NUM, registation_num);
			
			jsonObject.put(JSON_TAG_NATIONALITY, nationality);
			jsonObject.put(JSON_TAG_ISSUEINGCOUNTRY, issuing_country);
			jsonObject.put(JSON_TAG_PASSPORT_NUMBER, passport_number);
			jsonObject.put(JSON_TAG_EXPIRY_DATE, expiry_date);
			jsonObject.put(JSON_TAG_BIRTHDAY, birthday);
			jsonObject.put(JSON_TAG_PRIVATE_NUMBER, private_number);
			jsonObject.put(JSON_TAG_GENDER, gender);
			jsonObject.put(JSON_TAG_PASSPORT_TYPE, passport_type);
			jsonObject.put(JSON_TAG_NAME_KOR, name_kor);
			
			// Only the passport setter sends a validation value; the other two document types omit
			// it.
			jsonObject.put(JSON_TAG_VALIDATION, validation);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void setAlienRegistrationInfo(String name, String registation_num, String issued_date){
		// Only name, registration number and issue date are sent for this card; region is not
		// included.
		jsonObject = new JSONObject();
		try{
			jsonObject.put(JSON_TAG_NAME, name);
			jsonObject.put(JSON_TAG_REGISTRATION_NUM, registation_num);
			jsonObject.put(JSON_TAG_ISSUEDDATE, issued_date);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
