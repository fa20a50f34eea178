/*
 * Process-wide singleton, created when the class loads, that holds an int code and an Android
 * Intent. Every caller of getInstance shares both values until reset returns them to 0 and null.
 */
package com.quarira.transkey.sha;

import android.content.Intent;

public class TranskeyState {
	private static TranskeyState instance=new TranskeyState();
	private int code=0;
	private Intent intent=null;
	private TranskeyState(){
		
	}
	
	public void reset() {
		code = 0;
		intent = null;
	}
	
	public static TranskeyState getInstance(){
		return instance;
	}
	
	public Intent getIntent(){
		return intent;
	}
	
	public void setIntent(Intent intent2){
		intent=intent2;
	}
	
	public void setCode(int code2){
		code=code2;
	}
	
	public int getCode(){
		return code;
	}
}
