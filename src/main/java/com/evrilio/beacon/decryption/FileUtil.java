/*
 * Reads and writes the app-private file dec_settings.ini, which keeps the decryption's next-sync
 * time and clock offset as text. Each write replaces the whole file. A read returns the full
 * contents, or an empty string when the file cannot be opened. I/O errors are printed rather than
 * thrown, so callers only see the empty or partial text.
 */
package com.evrilio.beacon.decryption;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;

class FileUtil {
	private static final String SAVE_FILE_NAME="dec_settings.ini";
	static void writeToFile(Context context, String data) {
		FileOutputStream outputStream = null;
		try {
			// MODE_PRIVATE truncates any existing file, so the saved pair is overwritten rather
			// than appended.
			outputStream = context.openFileOutput(SAVE_FILE_NAME, Context.MODE_PRIVATE);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		try {
			outputStream.write(data.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			outputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}  
	}
	static String readFromFile(Context context) {

		InputStream inputStream = null;

		try {
			inputStream = new BufferedInputStream(
					context.openFileInput(SAVE_FILE_NAME));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		if (inputStream != null) {
			int numRead=0;
			StringWriter writer = new StringWriter();
			char[] buffer = new char[1024];
			try {
				Reader reader = new BufferedReader(
						new InputStreamReader(inputStream, "UTF-8"));
				// Copies in 1024-char chunks, decoded as UTF-8, until read returns -1.
				while ((numRead = reader.read(buffer)) != -1) {
					writer.write(buffer, 0, numRead);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch(IOException e){
				e.printStackTrace();
			} finally{
				if(inputStream != null){
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}


			return writer.toString();
		}
		// An empty string makes Decryption treat the data as never saved.
		return "";
	}

}
