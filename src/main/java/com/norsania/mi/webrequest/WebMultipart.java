/*
 * Sends one scan request to the scan server as a multipart/form-data POST and shows the server's
 * answer in a modal dialog. showDialog must run first, on the UI thread: it creates the dialog
 * with a disabled OK button. sendMaessage later posts its result into that same dialog and enables
 * the button. sendMaessage does blocking network I/O, so it runs off the UI thread and posts every
 * dialog change with runOnUiThread. Parts go out in a fixed order: the JSON request, then the
 * optional photo, unmarked image, marked image and frame images.
 */
package com.norsania.mi.webrequest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Button;

import com.norsania.mi.appview.MachineEyeActivity;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;

public class WebMultipart {

	final String TAG = "WebMultipart";
	
	final String twoHypens = "--";
	final String lineEnd = "\r\n";
	/**
	 * Multipart parsers split the body on this text, so it must not occur inside any part's bytes.
	 */
	final String boundary = "NORSANIA-MI-SCAN-SERVER-BOUNDARY-EOB-EOR-EON";
	/**
	 * Starts with CRLF so each part's body is followed by a line break before the next boundary
	 * line; before the first part this leading CRLF is only preamble, which multipart parsers
	 * ignore.
	 */
	final String delimiter = "\r\n--" + boundary + "\r\n";
	/**
	 * The trailing "--" after the boundary closes the body; nothing after it is read as a part.
	 */
	final String endMaker = "\r\n--" + boundary + "--\r\n";
	
	/**
	 * Form field names the server looks the parts up by; every frame image shares one name.
	 */
	final String jsonKey = "norsania_mi_request_json";
	final String photoKey = "norsania_mi_request_photo";
	final String unmarkedImageKey = "norsania_mi_request_unmarked_image";
	final String markedImageKey = "norsania_mi_request_marked_image";
	final String frameListKey = "norsania_mi_request_frame_image";
	
	/**
	 * Must be a MachineEyeActivity, because the OK button handler casts it to that type.
	 */
	Activity mActivity = null;
	
	/**
	 * Created by showDialog and used by the result runnables in sendMaessage, so showDialog has to
	 * be called before sending.
	 */
	AlertDialog dialog;
	Button dialogButton;
	
	public WebMultipart(Activity activity){
        this.mActivity = activity;
	}
	
	public void showDialog(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
        alertDialogBuilder.setTitle("Server Result")
                          .setMessage("서버 응답을 기다리는 중 입니다.");
        
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Throws ClassCastException if the activity given to the constructor is of another
				// type.
				MachineEyeActivity mainActivity = (MachineEyeActivity)mActivity;
				mainActivity.setDialogButtonStateChange(true, true);
			}
		});
        // The back key cannot dismiss the dialog, so it stays until OK is pressed after being
        // enabled.
        alertDialogBuilder.setCancelable(false);
        
        this.dialog = alertDialogBuilder.create();
        // show() has to come before getButton below, because the dialog's buttons do not exist
        // until the dialog is shown.
        this.dialog.show();
        
        // Stays disabled until the server response has been shown
        this.dialogButton = this.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        this.dialogButton.setEnabled(false);
	}
	
	/**
	 * Always returns 0; the outcome is reported only through the dialog. request_json must not be
	 * null, or toString throws and the failure is shown as a transmission error; any image
	 * argument may be null to skip its part.
	 */
	public int sendMaessage(
			JSONObject request_json,
			byte[] photo_data,
			byte[] unmarked_image,
			byte[] marked_image,
			ArrayList<byte[]> scanList){
		
		URL url = null;
		HttpURLConnection conn = null;
		DataOutputStream dos = null;
		BufferedReader reader = null;
		String result_json = null;
		
		try{
			
			Log.i(TAG,"sendMessage start");
			// the setting norsania.scan.url (a system property) points it at another server
			url = new URL(System.getProperty("norsania.scan.url", "https://qa.scanserver.example/ocr/scan_app"));
			Log.i(TAG,"" + url);
			conn = (HttpURLConnection)url.openConnection();
			
			// The 10 s limit covers only opening the connection.
			conn.setConnectTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoInput(true);
			conn.setDoOutput(true);
			// The boundary named here must match the one used in delimiter and endMaker, or the
			// server cannot find the parts.
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary + "; charset-utf-8");
			conn.setDoOutput(true);
			// getOutputStream opens the connection, so a connect failure or timeout surfaces here
			// and is handled by the outer catch.
			dos = new DataOutputStream(conn.getOutputStream());
			Log.i(TAG,"get socket stream");
			
			// Send Json Object
			dos.writeBytes(delimiter);
			// Each part is a Content-Disposition header line, a blank line, then the raw body
			// bytes; the JSON part has no filename or Content-Type.
			dos.writeBytes("Content-Disposition: form-data; name=\""+jsonKey+"\"\r\n");
			dos.writeBytes("\r\n");
			// getBytes uses the platform default charset, UTF-8 on Android, so non-ASCII text in
			// the JSON is sent as UTF-8.
			dos.write(request_json.toString().getBytes());
			Log.i(TAG,"Sending JSON = " + request_json.toString());
			
			// Send Photo Original
			if(photo_data != null){
				dos.writeBytes(delimiter);
				dos.writeBytes("Content-Disposition: form-data; name=\""+photoKey+"\"; filename=\"photo.jpg\"\r\n");
				dos.writeBytes("Content-Type: image/jpeg\r\n");
				dos.writeBytes("\r\n");
				dos.write(photo_data);
			}
			
			// Send unmarked image
			if(unmarked_image != null){
				dos.writeBytes(delimiter);
				dos.writeBytes("Content-Disposition: form-data; name=\""+unmarkedImageKey+"\"; filename=\"unmarked.jpg\"\r\n");
				dos.writeBytes("Content-Type: image/jpeg\r\n");
				dos.writeBytes("\r\n");
				dos.write(unmarked_image);
			}
			
			// Send marked image
			if(marked_image != null){
				dos.writeBytes(delimiter);
				dos.writeBytes("Content-Disposition: form-data; name=\""+markedImageKey+"\"; filename=\"marked.jpg\"\r\n");
				dos.writeBytes("Content-Type: image/jpeg\r\n");
				dos.writeBytes("\r\n");
				dos.write(marked_image);
			}
			
			// Send Frame List
			if(scanList != null){
				int count = scanList.size();
				// Each frame gets the same field name and a numbered filename, so three frames go
				// out as scan_0.jpg, scan_1.jpg and scan_2.jpg. A null entry makes write throw,
				// which ends the request through the outer catch.
				for(int i=0; i<count; i++){
					dos.writeBytes(delimiter);
					dos.writeBytes("Content-Disposition: form-data; name=\""+frameListKey+"\"; filename=\"scan_"+i+".jpg\"\r\n");
					dos.writeBytes("Content-Type: image/jpeg\r\n");
					dos.writeBytes("\r\n");
					dos.write(scanList.get(i));
				}
			}
			
			// End Data
			dos.writeBytes(endMaker);
			// The body has to be flushed and closed before getResponseCode, which completes the
			// request and waits for the status line.
			dos.flush();
			dos.close();
			Log.i(TAG,"flush stream");
			Log.i(TAG,"sendMessage end");
			
			// For non-200 codes, the dialog shows the status code and the button is enabled.
			int code = conn.getResponseCode();
			// Only status 200 is parsed; any other status, including other 2xx codes, goes to the
			// else branch.
			if( code == HttpURLConnection.HTTP_OK ){
				InputStream responseBody = conn.getInputStream();
				// available() is only the number of bytes readable without blocking, not the body
				// length.
				Log.i(TAG,"responseBody size = " + responseBody.available());
				reader = new BufferedReader( new InputStreamReader(responseBody));
				String inputLine;
				StringBuffer response = new StringBuffer();
				 // readLine drops line terminators, so a multi-line body is joined without
				 // newlines; JSON does not depend on that whitespace.
				 while((inputLine=reader.readLine()) != null) {
					 response.append(inputLine); 
				 }
				 result_json = response.toString();
				 Log.i(TAG,"json result = " + result_json);
				 
				 JSONObject root = new JSONObject( result_json );
				 // getString throws JSONException when a key is missing, which lands in the outer
				 // catch and shows a transmission error; the same holds for every required key
				 // read below.
				 final String resultCode = root.getString("result_code");
				 
				 // 결과코드 성공이 아니라면 경고창
				 if( !resultCode.equals("SUCCESS") ){
					// Dialog widgets may only be changed on the UI thread, hence the posting.
					mActivity.runOnUiThread(new Runnable() {
						public void run() {
							dialog.setMessage("Server Error: \n" + "result_code = " + resultCode);
							dialogButton.setEnabled(true);
						} } );
				 }
				 
				 final String id_type = root.getString("result_scan_type");
				 final String scanner_type = root.getString("scanner_type"); 
				 // Get JsonReceiveData
				 final JSONObject jsonReceiveScanDetail = new JSONObject( root.getString(JsonManager.JSON_TAG_SCAN_DETAIL) );
				 
				 // common data
				 final String name;
				 final String registration_num;
				 final String region;
				 final String validation;
				 final String found_face;
				 final String specular_ratio;
				 
				 // All six keys must be present in the detail for every document type; a missing
				 // one ends parsing before any result is posted.
				 name = jsonReceiveScanDetail.getString("name");
				 registration_num = jsonReceiveScanDetail.getString("jumin");
				 region = jsonReceiveScanDetail.getString("region");
				 validation = jsonReceiveScanDetail.getString("validation");
				 found_face = jsonReceiveScanDetail.getString("found_face");
				 specular_ratio = jsonReceiveScanDetail.getString("specular_ratio");  
				 
				 mActivity.runOnUiThread(new Runnable() {
					public void run() {
							
							// 주민등록증
							if(scanner_type.equals("IDCARD_AUTO")) {
								if(id_type.equals("RESIDENT_REGISTRATION")){
									// Each branch has its own try, so a missing type-specific key
									// only prints a trace: the message stays unchanged but the
									// button is still enabled at the end.
									try{
										String issued_date = jsonReceiveScanDetail.getString("issued_date");
										
										dialog.setMessage(
												"인식타입 : 주민등록증\n" +
												"이    름 : " + name + "\n" +
												"주민번호 : " + registration_num + "\n" +
												"발 행 일 : " + issued_date + "\n" +
												"발 행 처 : " + region + "\n" +
												"유 효 성 : " + validation + "\n" +
												"얼굴검출 : " + found_face
											 );
									}catch(Exception e){
										e.printStackTrace();
									}
								}
								
								// 운전면허증
								else if(id_type.equals("DRIVER_LICENSE")){
									
									try{
										String issued_date = jsonReceiveScanDetail.getString("issued_date");
										 
										// Driver fields sit one level deeper, in an object under
										// driver_license inside the detail.
										JSONObject jsonReceiveDriverData = new JSONObject(jsonReceiveScanDetail.getString("driver_license"));
										
										String driver_type = jsonReceiveDriverData.getString("driver_type");
										String driver_number = jsonReceiveDriverData.getString("driver_number");
										String driver_serial = jsonReceiveDriverData.getString("driver_serial");
										
										dialog.setMessage(
												"인식타입 : 운전면허증\n" +
												"이    름 : " + name + "\n" +
												"주민번호 : " + registration_num + "\n" +
												"만 료 일 : " + issued_date + "\n" +
												"발 행 처 : " + region + "\n" +
												"면허종류 : " + driver_type + "\n" +
												"면허번호 : " + driver_number + "\n" +
												"시 리 얼 : " + driver_serial + "\n" +
												"유 효 성 : " + validation + "\n" +
												"얼굴검출 : " + found_face
											 );
									}catch(Exception e){
										e.printStackTrace();
									}	
								}
							}
							
							// 여권
							else if(scanner_type.equals("passport")) {
								
								try{
									// Get Passport JsonReceiveData
					                JSONObject jsonReceivePassport = new JSONObject( jsonReceiveScanDetail.getString("passport") );
					                
					                String name_kor = jsonReceivePassport.getString("name_kor");
					                String passport_number = jsonReceivePassport.getString("passport_number");
					                String expiry_date = jsonReceivePassport.getString("expiry_date");
					                String sex = jsonReceivePassport.getString("sex");
					                String passport_type = jsonReceivePassport.getString("passport_type");
					                String birthday = jsonReceivePassport.getString("birthday");
					                String personal_number = jsonReceivePassport.getString("personal_number");
					                String issuing_country = jsonReceivePassport.getString("issuing_country");
					                String nationality = jsonReceivePassport.getString("nationality");
					                String sur_name = jsonReceivePassport.getString("sur_name");
					                String given_name = jsonReceivePassport.getString("given_name");
									
									dialog.setMessage(
											"인식타입 : 여권\n" +
											"이    름 : " + name + "\n" +
											"주민번호 : " + registration_num + "\n" +
											"한글이름 : " + name_kor + "\n" +
											"여권번호 : " + passport_number + "\n" +
											"만 료 일 : " + expiry_date + "\n" +
											"성    별 : " + sex + "\n" +
											"여권종류 : " + passport_type + "\n" +
											"생    일 : " + birthday + "\n" +
											"개인번호 : " + personal_number + "\n" +
											"발행국가 : " + issuing_country + "\n" +
											"국    적 : " + nationality + "\n" +
											"   성    : " + sur_name + "\n" +
											"이    름 : " + given_name + "\n" +
											"유 효 성 : " + validation + "\n" +
											"얼굴검출 : " + found_face
										 );
								}catch(Exception e){
									e.printStackTrace();
								}
							}
							
							// 외국인등록증
							else if(scanner_type.equals("id-alien")) {
								
								try{
									String issued_date = jsonReceiveScanDetail.getString("issued_date");
									
									dialog.setMessage(
											"인식타입 : 외국인 등록증\n" +
											"이    름 : " + name + "\n" +
											"등록번호 : " + registration_num + "\n" +
											"만 료 일 : " + issued_date + "\n" +
											"유 효 성 : " + validation + "\n" +
											"얼굴검출 : " + found_face
										 );
								}catch(Exception e){
									e.printStackTrace();
								}
							}
							
							// Runs after whichever branch ran, including failed or unmatched ones,
							// so once this runnable executes the user can close the dialog.
							dialogButton.setEnabled(true);
						} } );
				
			}else {
				// The body of a non-200 response is not read; only the code is shown, for example
				// "HTTP 500".
				Log.i(TAG,"result failure : " + code);
				final String failure_msg = "Server Error: \n" + "HTTP " + code;
				mActivity.runOnUiThread(new Runnable() {
					public void run() {
						dialog.setMessage(failure_msg);
						dialogButton.setEnabled(true);
					} } );
			}
		} catch(Exception e){
			// Catches network, I/O and JSON errors alike, including missing response keys, and
			// shows the exception text so the button is enabled on this path too.
			e.printStackTrace();
			final String error_msg = e.toString();
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
						dialog.setMessage("Transmittion Error : \n" + error_msg);
						dialogButton.setEnabled(true);
					} } );
			Log.i(TAG,"" + e.toString());
		} finally {
			// Each close has its own try so one failure does not skip the rest; dos was already
			// closed on the normal path, and any error from closing it again is ignored.
			try { if(reader != null) reader.close(); } catch(Exception ignored) {}
			try { if(dos != null) dos.close(); } catch(Exception ignored) {}
			// Releases the connection whatever the outcome.
			if(conn != null) conn.disconnect();
		}

		
		// The return value carries no status; callers learn the result only from the dialog.
		return 0;
	}
}
