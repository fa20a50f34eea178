/*
 * Runs a foreground Android service that scans for and connects to registered Bluetooth door locks
 * from one command thread. Bluetooth and screen broadcasts, DeviceService callbacks, timers and
 * public calls such as start2, stop and requestStartScan2 all become integer commands on
 * commandQueue. The thread takes them one at a time and moves the int field state among 0, 100 and
 * 110 to 192 while it starts scans, connects devices or restarts the adapter. deviceKeys maps each
 * lock id to its address, or to null while a scan still has to find it, and connections holds one
 * DeviceService per address. onStartCommand must run before start2, which creates the queue,
 * thread and receiver; stop tears them down again through command 8 and the handler.
 */
package kr.co.fenvalix.doorlock.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kr.co.fenvalix.doorlock.L;
import kr.co.fenvalix.doorlock.entity.ControlResult;

public class CookieService extends Service implements DoorLockListener
{
	/**
	 * Start time of the last scan in milliseconds; static, so every instance in the process shares
	 * it. Command 5 holds a new scan back until 10 seconds after this.
	 */
	private static long			lastScanTime;

	/**
	 * Set by requestStartScan2 from its screen flag and reset by start2 and stopScan2; startScan2
	 * looks at the security and interest action modes only while it is true.
	 */
	private AtomicBoolean 				scanRequested;
	/**
	 * Set true by the SCREEN_ON broadcast and false by SCREEN_OFF, start2 and stopScan2; while
	 * true a scan lasts scanConfig.durationEx instead of duration, and screenOnMode forces a scan.
	 */
	private AtomicBoolean 				screenOn;

	// 스캔 전용 도어락 키 목록
	private HashSet<String>				scanOnlyAddresses;

	// 디바이스에 접속된 목록만 관리 함
	final HashMap<String, DeviceService>	connections = new HashMap<String, DeviceService>();

	// 디바이스 목록... string 은 id. value 는 address 로 variation 은 이 value 를 사용
	HashMap<String, String>			deviceKeys;

	// 연책 옵션
	ServiceOption	scanConfig;

    // 스크린 관련
	private boolean 			screenInteractive =	true;

	/**
	 * Created once in onStartCommand with a CookieServiceHandler for this service; only startScan2
	 * and stopScan2 drive it.
	 */
	private LeScanner 			scanner;
	private BluetoothAdapter 	bluetoothAdapter;

	/**
	 * Registered by the first start2 and unregistered by stopService; null while not registered.
	 */
	private StateReceiver		screenReceiver;

	/**
	 * Only used to log the state before and after each command.
	 */
	private int					previousState =	0;
	/**
	 * Id of the latest onStartCommand, passed to stopSelf so the stop matches the most recent
	 * start request.
	 */
	private int					startId;

    /**
     * Turns system broadcasts into commands on commandQueue and status reports for the callback;
     * the state itself only changes later, when the command thread takes the command.
     */
    class StateReceiver extends BroadcastReceiver
	{
        @Override
        public void onReceive(Context context, Intent intent)
        {
			String action =	intent.getAction();

			L.v(L.V.B, " S(" + state + ") onReceive() action = " + action);

            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED))
			{
				// ERROR is the fallback for a missing extra and matches no case, so nothing
				// happens then.
				int btState =	intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

				L.v(L.V.B, action + " state = " + btState);

				switch (btState)
				{
					case BluetoothAdapter.STATE_OFF:
					{
						L.v(L.V.B, "      STATE_OFF");

						// Only the listener hears of STATE_OFF; the command thread reacts to
						// TURNING_OFF and STATE_ON.
						onBluetoothStateChanged(false);
						onRealTimeStatus(new ControlResult(110));
						break;
					}

					case BluetoothAdapter.STATE_TURNING_OFF:
					{
						L.v(L.V.B, "      STATE_TURNING_OFF");

						// Command 2 stops scanning and drops every connection while the adapter
						// goes down.
						commandQueue.offer(2);
						onRealTimeStatus(new ControlResult(111));
						break;
					}

					case BluetoothAdapter.STATE_ON:
					{
						L.v(L.V.B, "      STATE_ON");

						// Command 1 lets the command thread leave its Bluetooth-off states and
						// scan or reconnect.
						commandQueue.offer(1);
						onBluetoothStateChanged(true);
						onRealTimeStatus(new ControlResult(120));
						break;
					}

					case BluetoothAdapter.STATE_TURNING_ON:
					{
						L.v(L.V.B, "      STATE_TURNING_ON");
						onRealTimeStatus(new ControlResult(121));
						break;
					}
				}

            }
			else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
			{
				// Screen off also clears foregroundScan, so a foreground scan request does not
				// outlive the screen.
				L.v(L.V.B, "      ScreenOff, ForegroundScanMode = " + scanConfig.foregroundScan);

				// ForegroundScanMode 도 함께 해제함
				scanConfig.foregroundScan =	false;

				// The command thread reads screenInteractive when it chooses between states 140
				// and 130.
				screenInteractive =		false;
				commandQueue.offer(4);
				screenOn.set(false);
				onScreen(false);
				onRealTimeStatus(new ControlResult(130));
			}
			else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON))
			{
				L.v(L.V.B, "      ScreenOn");

				screenInteractive =	true;
				commandQueue.offer(3);
				screenOn.set(true);
				onScreen(true);
				onRealTimeStatus(new ControlResult(140));
			}

            else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action))
			{
                int state =		intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                int prevState =	intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);

				L.v(L.V.B, "      ACTION_BOND_STATE_CHANGED : state = " + state + ", prevState = " + prevState);

				if ( (state == BluetoothDevice.BOND_BONDED) && (prevState ==	BluetoothDevice.BOND_BONDING) )
				{
					L.v(L.V.B, "      Paired");
                }
				else if ( (state == BluetoothDevice.BOND_NONE) && (prevState == BluetoothDevice.BOND_BONDED) )
                {
					L.v(L.V.B, "      Unpaired");
                }
            }

            else if (action.equals(BluetoothDevice.ACTION_PAIRING_REQUEST))
			{
                L.v(L.V.B, "      PAIRING_REQUEST");

				// Only addresses that are connected or listed in deviceKeys get the automatic
				// pairing answer; other requests are left to the system.
				BluetoothDevice device =	intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				if (device == null || !isRegisteredAddress(device.getAddress()))
				{
					L.v(L.V.B, "      PAIRING_REQUEST : not a registered device");
					return;
				}
				try
				{
					// convertPinToBytes is reached through reflection and is static, so the
					// receiver argument is ignored. Any reflective failure lands in the catch and
					// is only logged.
					byte[]	bspin =		(byte[]) BluetoothDevice.class.getMethod("convertPinToBytes",String.class).invoke(BluetoothDevice.class,"");

					L.v(L.V.B, " S(" + state + ")  bluetoothReceiver(PAIRING_REQUEST) ADDR = " + device.getAddress());
					// setPin followed by setPairingConfirmation(true) answers the request without
					// asking the user.
					device.getClass().getMethod("setPin",byte[].class).invoke(device,bspin);
					device.getClass().getMethod("setPairingConfirmation",boolean.class).invoke(device, true);
					L.v(L.V.B, " setPairingConfirmation()");

				}
				catch (Exception e)
				{
					L.e(L.V.B, "action.PAIRING_REQUEST : ", e);
				}
            }
        }
    };

	/**
	 * True when the address has a DeviceService in connections, matched exactly, or equals any
	 * address in deviceKeys ignoring case; a null or unknown address gives false.
	 */
	private boolean isRegisteredAddress(String address)
	{
		if (address == null)	return false;
		if (connections.containsKey(address))	return true;
		if (deviceKeys != null)
		{
			for (String adr : deviceKeys.values())
			{
				if (adr != null && adr.equalsIgnoreCase(address))	return true;
			}
		}
		return false;
	}

	/**
	 * Handed out by onBind so bound clients in the same process can call this service directly.
	 */
	public final class LocalBinder extends Binder
	{
		public CookieService getCookieService()
		{
			return CookieService.this;
		}
	}

	public LocalBinder 			binder =	new LocalBinder();
    @Override
    public IBinder onBind(Intent intent)
    {
        L.v(L.V.B, " CookieService[] onBind() = " + this);
        return binder;
    }

	@Override
	public void onCreate()
	{
		super.onCreate();
		L.v(L.V.B, " CookieService[] onCreate() = " + this);
	}

	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		L.v(L.V.B, " CookieService[] onLowMemory() = " + this);
	}

	@Override
	public void onTrimMemory(int level)
	{
		super.onTrimMemory(level);
		L.v(L.V.B, " CookieService[] onTrimMemory() = " + this + ", level = " + level);
	}

	@Override
	public void onTaskRemoved(Intent rootIntent)
	{
		super.onTaskRemoved(rootIntent);
		L.v(L.V.B, " CookieService[] onTaskRemoved() = " + this + ", intent = " + rootIntent);
	}

	@Override
	public void onDestroy()
	{
		L.v(L.V.B, " CookieService[] onDestroy() = " + this);
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		L.v(L.V.B, " CookieService[] onStartCommand() = " + this + ", flags = " + flags + ", startId = " + startId);
		// From Android O a started service has to enter the foreground, so a notification is
		// always prepared: the one from ServiceManager if it has one, otherwise a bare one on a
		// low-importance channel with badge, vibration and lights off.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			Notification		notification =	ServiceManager.getNotification(this);
			if (notification == null)
			{
				NotificationManager notificationManager =	(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				final String		SERVICE_TAG =	"Service";
				NotificationChannel	notiChannel =	new NotificationChannel(SERVICE_TAG, SERVICE_TAG, NotificationManager.IMPORTANCE_LOW);
				notiChannel.setShowBadge(false);
				notiChannel.enableVibration(false);
				notiChannel.enableLights(false);
				notificationManager.createNotificationChannel(notiChannel);

				final NotificationCompat.Builder	builder =	new NotificationCompat.Builder(this, SERVICE_TAG);
				builder.setDefaults(0);
				notification =	builder.build();
			}

			// The hash of the package name serves as notification id, so every start of this
			// service reuses the same notification.
			int sName =			getApplicationContext().getPackageName().hashCode();

			// From Android 14 the foreground service types must be named; here they are location
			// and connected device.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
				startForeground(sName, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION | ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
			else
				startForeground(sName, notification);

		}
		// The members below are only created when null, so a repeated start command keeps the
		// adapter, scanner, device lists and flags of the running service.
		this.startId =	startId;

		if (deviceKeys ==		null)			deviceKeys =		new HashMap<String, String>();
		if (scanOnlyAddresses	== null)		scanOnlyAddresses =	new HashSet<String>();

		if (bluetoothAdapter == null)
		{
			this.bluetoothAdapter =		BluetoothAdapter.getDefaultAdapter();
			this.scanner =				new LeScanner(bluetoothAdapter, new CookieServiceHandler(this));
		}

		if (scanRequested == null)		this.scanRequested =		new AtomicBoolean();
		if (screenOn ==		null)		this.screenOn =				new AtomicBoolean();

        L.v(L.V.B, " CookieService[] onStartCommand()");
		// Returns the default start mode of Service.
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * With true a new thread is started after any old one is interrupted; with false the thread is
	 * interrupted and the field cleared, so its loop condition fails and its finally block cancels
	 * the timer.
	 */
	private void setCommandThreadRunning(boolean flag)
	{
		if (flag)
		{
			if (commandThread != null)
			{
				commandThread.interrupt();
				commandThread =	null;
			}

			commandThread =		new Thread(new Runnable()
			{
				// One pending TimerTask at a time; scheduleTask replaces it, so only the most
				// recent delay leads to a scan request.
				private TimerTask	task =	null;
				private	Timer		timer =	null;

				@Override
				public void run()
				{
					try
					{
						Integer		command;
						// The loop checks the field rather than the running thread, so clearing
						// commandThread ends it.
						while (commandThread != null && !commandThread.isInterrupted())
						{
							// start2 starts this thread before it creates commandQueue, so early
							// passes skip until the queue exists.
							if (commandQueue == null)
							{
								continue;
							}

							try
							{
								// Waits up to 600 seconds for a command; an empty wait loops
								// again, and an interrupt surfaces as an exception caught below.
								command =	commandQueue.poll(600L, TimeUnit.SECONDS);

								// poll 타임아웃
								if (command == null)	continue;

								previousState =								state;
								// Case 5 at state 110 spells out the meaning the other branches
								// mostly follow: 140 adapter on and screen on, 130 on with screen
								// off, 120 off with screen on, 110 off with screen off. 180 is a
								// running scan, 100 stopped, 0 fresh, and 190 to 192 the Bluetooth
								// restart of command 6.
								switch (command)
								{
									// 블루투스 STATE_ON
									case 1:
									{
										// Coming out of a Bluetooth-off state, a scan is requested
										// only if the screen is interactive; otherwise the service
										// waits in 130.
										if ( (state == 100) || (state == 110) )
										{
											if (screenInteractive)
											{
												state =	140;
												requestScanOffer2(CookieService.this);
											}
											else
											{
												state =	130;
											}
										}
										else if (state == 120)
										{
											// From 120 the scan request comes from the timer two
											// seconds later instead of at once.
											state =					140;
											scheduleTask(2000);
										}
										else if (state == 192)
										{
											// 192 is the last step of the command 6 restart; the
											// adapter is back, so the pending retry is dropped and
											// command 9 reconnects every stored address.
											cancelTask();

											if (screenInteractive)
											{
												state =				140;
												commandQueue.offer(9);
											}
											else
											{
												state =				130;
												commandQueue.offer(9);
											}
										}
										else
										{
											L.v(L.V.B, " S(" + state + ") UNHANDLED STATE MSG(" + command + ")");
										}
										break;
									}

									// 블루투스 STATE_TURNING_OFF
									case 2:
									{
										// disconnectAll also nulls every stored address, so after
										// Bluetooth returns the next scan has to find each lock
										// again.
										if (state == 130)
										{
											state =			110;
											disconnectAll();
										}
										else if (state == 140)
										{
											state =			120;
											disconnectAll();
										}
										else if (state == 180)
										{
											state =			120;
											stopScan2();
											disconnectAll();
										}
										else if (state == 190)
										{
											// During a restart the adapter turning off is
											// expected; the timer brings command 5 back after 2.5
											// seconds to continue in state 191.
											state =			191;
											scheduleTask(2500);
										}
										else if (state == 191)
										{
											scheduleTask(2500);
										}
										else
										{
											L.v(L.V.B, " S(" + state + ") UNHANDLED STATE MSG(" + command + ")");
										}
										break;
									}

									// SCREEN_ON
									case 3:
									{
										// Screen on checks the adapter directly instead of
										// trusting the state, and requests a scan only when it is
										// enabled.
										if (state == 110)
										{
											if (bluetoothAdapter.isEnabled())
											{
												state =			140;
												requestScanOffer2(CookieService.this);
											}
											else
											{
												state =			120;
											}
										}
										else if (state == 130)
										{
											if (bluetoothAdapter.isEnabled())
											{
												state =			140;
												requestScanOffer2(CookieService.this);
											}
											else
											{
												state =			110;
											}
										}
										else if (state == 140)
										{
											if (bluetoothAdapter.isEnabled())
											{
												requestScanOffer2(CookieService.this);
											}
											else
											{
												state =			110;
											}
										}
										else if (state == 180)
										{
											;
										}
										else
										{
											L.v(L.V.B, " S(" + state + ") UNHANDLED STATE MSG(" + command + ")");
										}
										break;
									}

									// SCREEN_OFF
									case 4:
									{
										// 120 drops to 100 here, not 110, and only command 1 or 7
										// leaves 100 again.
										if (state == 120)
										{
											state =			100;
										}
										else if (state == 140)
										{
											state =			130;
										}
										else if (state == 180)
										{
											;
										}
										else
										{
											L.v(L.V.B, " S(" + state + ") UNHANDLED STATE MSG(" + command + ")");
										}
										break;
									}

									// 스캔 요청
									case 5:
									{
										// In state 140 with an interactive screen, the request
										// either waits out the 10-second spacing or starts a scan
										// and schedules its end.
										if (state == 140)
										{
											if (screenInteractive)
											{
												// 마지막 스캔 후 10초 이내면 남은 시간만큼 지연
												long diffTime = System.currentTimeMillis()-lastScanTime;
	                                            // Example: a scan started 4000 ms ago gives diffTime
	                                            // 4000, so the timer is set for the remaining 6000
	                                            // ms and command 5 comes back then. A difference
	                                            // above 10000 ms, or not positive, goes on to
	                                            // startScan2.
	                                            if(diffTime > 0 && diffTime <= 10000L){
													diffTime = 10000L-diffTime;
													scheduleTask((int) diffTime);
													L.v(L.V.B, " S(" + state + ") ScanDelay " + diffTime + ")");
												}
												else if (startScan2())
												{
													// The timer set below brings command 5 back, which
													// in state 180 stops the scan and asks again, so
													// durationEx or duration is the scan length; with a
													// length under 10 seconds the next scan then waits
													// out the rest of the spacing.
													state =		180;

													if (screenOn.get())
														scheduleTask(scanConfig.durationEx);
													else
														scheduleTask(scanConfig.duration);
												}
											}
											else
											{
												state =		130;
											}
										}
										else if ( (state == 130) || (state == 120) )
										{
											// In 130 or 120 the request goes through only once the
											// adapter is on and the screen interactive, by moving
											// to 140 and queuing command 5 again.
											if (bluetoothAdapter.isEnabled())
											{
												if (screenInteractive)
												{
													state =		140;
													commandQueue.offer(5);
												}
											}
											else
											{
												state =		110;
											}
										}
										else if (state == 110)
										{
											// Sorts 110 into the state that matches the adapter
											// and screen right now; only the
											// enabled-and-interactive case queues the request
											// again.
											if (bluetoothAdapter.isEnabled() && screenInteractive)
											{
												state =		140;
												commandQueue.offer(5);
											}
											else if (bluetoothAdapter.isEnabled() && !screenInteractive)
											{
												state =		130;
											}
											else if (!bluetoothAdapter.isEnabled() && screenInteractive)
											{
												state =		120;
											}
											else if (!bluetoothAdapter.isEnabled() && !screenInteractive)
											{
												state =		110;
											}
										}
										else if (state == 180)
										{
											// A request during a scan restarts it: the scan stops,
											// the state drops to 140 and the request is handled
											// again there.
											state =		140;
											stopScan2();
											commandQueue.offer(5);
										}
										else if (state == 190)
										{
											// Timer ticks during the Bluetooth restart arrive as
											// command 5 and advance it: 190 waits for the adapter
											// to go off, 191 turns it back on, 192 waits for it to
											// come up.
											if (bluetoothAdapter.isEnabled())
											{
												state =		192;
												scheduleTask(100);
											}
											else
											{
												state =		191;
												scheduleTask(2500);
											}
										}
										else if (state == 191)
										{
											if (bluetoothAdapter.isEnabled())
											{
												state =		192;
												scheduleTask(100);
											}
											else
											{
												state =		192;
												bluetoothAdapter.enable();
												scheduleTask(2000);
											}
										}
										else if (state == 192)
										{
											// Once the adapter is up, command 9 reconnects every
											// stored address and requests the next scan; while it
											// is still off, enable is called again and checked a
											// second later.
											if (bluetoothAdapter.isEnabled())
											{
												if (screenInteractive)
												{
													state =		140;
													commandQueue.offer(9);
												}
												else
												{
													state =		130;
													commandQueue.offer(9);
												}
											}
											else
											{
												bluetoothAdapter.enable();
												scheduleTask(1000);
											}
										}
										break;
									}

									// Restarts Bluetooth: from 130, 140 or 180 it stops any scan,
									// drops all connections, disables the adapter and lets the
									// timer drive states 190, 191 and 192 through command 5 until
									// the adapter is back. Other states ignore the command.
									case 6:
									{
										if ( (state == 130) || (state == 140) || (state == 180) )
										{
											boolean scanning =	(state == 180);
											state =			190;

											if (scanning)
												stopScan2();

											disconnectAll();

											if (bluetoothAdapter.isEnabled())
											{
												bluetoothAdapter.disable();
												scheduleTask(1000);
											}
											else
											{
												state =		191;
												scheduleTask(2500);
											}
										}
										break;
									}

									// 서비스 시작
									case 7:
									{
										// A fresh start in state 0 only settles in 110; a start
										// from 100 also queues command 9 to reconnect stored
										// addresses.
										if (state == 0)
										{
											state =			110;
										}
										else if (state == 100)
										{
											state =			110;
											commandQueue.offer(9);
										}
										else
										{
											L.v(L.V.B, " S(" + state + ") UNHANDLED STATE MSG(" + command + ")");
										}
										break;
									}

									// 서비스 중지
									case 8:
									{
										// The teardown is posted to the handler, which runs on the
										// looper of the thread that constructed the service, and
										// it interrupts this thread among other steps.
										state =			100;
										handler.sendEmptyMessage(0);
										break;
									}

									// 장치 목록 갱신 : 주소가 있는 장치 연결
									case 9:
									{
										// Each id with an address gets a new DeviceService through
										// connect2, which replaces any existing one; ids with a
										// null address are left for the scan requested afterwards.
										for (String key : deviceKeys.keySet())
										{
											String	adr =	deviceKeys.get(key);
											if (adr == null)	continue;
											connect2(key, adr);
										}

										requestScanOffer2(CookieService.this);

										break;
									}

									// ForegroundScanMode 변경
									case 10:
									{
										// A foreground-scan change during a scan stops it and lets
										// the timer ask again a second later, so startScan2 judges
										// the new mode.
										if (state == 180)
										{
											stopScan2();
											state =		140;
											scheduleTask(1000);
										}
										else if (state == 140)
										{
											requestScanOffer2(CookieService.this);
										}
										break;
									}

									// 스캔 재시도
									case 11:
									{
										// Stops any running scan and asks for a new one, which
										// startScan2 checks against the current device list.
										if (state == 180)
										{
											stopScan2();
											state =		140;
											requestScanOffer2(CookieService.this);

										}
										else if (state == 140)
										{
											requestScanOffer2(CookieService.this);
										}

										break;
									}

									// 스캔 중지
									case 12:
									{
										// Only ends a running scan; other states ignore the stop.
										if (state == 180)
										{
											stopScan2();
											state =		140;
										}
										break;
									}

									default:
									{
										break;
									}
								}

								L.v(L.V.B, " CookieService[] : command(" + command + ") S(" + previousState + " ==> " + state + ")");
							}
							catch (Exception e)
							{
								// An exception from one command is logged and the loop goes on
								// with the next.
								L.e(L.V.B, "commandMainQueue : ", e);
							}
						}
					}
					catch (Exception e)
					{
						L.e(L.V.B, "commandMainThread : ", e);
					}
					finally
					{
						// Leaving the loop cancels any pending timer, so no scan request fires
						// after the thread has ended.
						if (timer != null)
						{
							timer.cancel();
							timer =	null;
						}

						if (task != null)
						{
							task.cancel();
							task =	null;
						}
					}
				}

				// Replaces the pending task and its Timer with new ones that queue command 5 after
				// delay milliseconds; each call restarts the countdown, so two quick calls yield
				// one request.
				final void scheduleTask(int delay)
				{
					if (task != null)
					{
						task.cancel();
						task =	null;
					}

					task =		new TimerTask()
					{
						@Override
						public void run()
						{
							if (commandQueue != null)
							{
								if ( !requestScanOffer2(CookieService.this) )
								{
									commandQueue.offer(12);
								}
							}
						}
					};

					// A cancelled Timer takes no new tasks, so a new one is made each time.
					if (timer != null)
					{
						timer.cancel();
						timer =	null;
					}
					timer =		new Timer();
					timer.schedule(task, delay);
				}

				// Drops the pending task but keeps the Timer; the next scheduleTask replaces both
				// anyway.
				final void cancelTask()
				{
					if (task != null)
					{
						task.cancel();
						task =	null;
					}
				}
			});

			commandThread.start();
		}
		else
		{
			if (commandThread != null)
			{
				commandThread.interrupt();
				commandThread =	null;
			}
		}

	}

	/**
	 * Forwards each scan hit to the callback; when the callback accepts it and neither action mode
	 * is on, the lock name becomes a new id in deviceKeys with no address yet. Without a callback
	 * the result is false.
	 */
	@Override
	public boolean onSearchDevice(BluetoothDevice dev, int rssi, boolean isSetupMode)
	{
		boolean ret =		false;
		String name =		dev.getName();

		if (callback == null)
		{
			L.e(L.V.B, "onSearchDevice() : mCookieCallback is null");
		}
		else
		{
			ret =	callback.onSearchDevice(dev, rssi, isSetupMode);

			if ( ret && !(scanConfig.securityActionMode || scanConfig.interestActionMode) )
			{
				// 이름의 마지막 8자를 키로 사용
				if (name != null && name.length() > 8)
				{
					// Example: a 12-character name keeps substring(4, 12), its last 8 characters;
					// a name of 8 or fewer characters, or null, is used whole.
					int len =	name.length();
					name =		name.substring(len - 8, len);
				}

				// An id already present keeps its stored address.
				if ( !deviceKeys.containsKey(name) )
				{
					L.d(L.V.B, "onSearchDevice() : add device key = " + name);
					deviceKeys.put(name, null);
				}

			}
		}

		return ret;
	}

	@Override
	public void onRealTimeStatus(ControlResult result)
	{
		if (callback == null)	L.e(L.V.B, "onRealTimeStatus() : mCookieCallback is null");
		else					callback.onRealTimeStatus(result);
	}

	/**
	 * Branches on the ordinal, so they depend on the declaration order of ConnectionState. Without
	 * a callback only the warning is logged.
	 */
	@Override
	public void onState(DeviceService service, ConnectionState state)
	{
		if (callback == null)
		{
			L.e(L.V.B, "onState() : mCookieCallback is null");
		}
		else
		{
			callback.onState(service, state);

			switch (state.ordinal())
			{
				case 1:
				{
					// Ordinal 1 queues command 12, which ends a scan in progress.
					commandQueue.offer(12);
					break;
				}

				case 4:
				{
					// 테스트 모드 또는 자동 연결 모드가 아닌경우 Disconnect 처리 한다.
					if (service != null && (scanConfig.serviceTestMode || !service.isAutoConnect()))
					{
						// In service test mode, or for a service that does not report auto
						// connect, the service is stopped, its address is dropped from
						// connections, deviceKeys and the bonding store, and command 11 asks for a
						// new scan.
						String addr = service.getAddress();

						service.stopService(true);

						connections.remove(addr);
						// put on an existing key is not a structural change, so it is allowed
						// while iterating keySet; the loop stops at the first id whose address
						// matches ignoring case.
						for (String key : deviceKeys.keySet())
						{
							String adr =	deviceKeys.get(key);
							if (adr == null)	continue;
							if(adr.equalsIgnoreCase(addr))
							{
								deviceKeys.put(key, null);
								BondingStore.getInstance(CookieService.this).removeBondingDevice(key);
								break;
							}
						}
						commandQueue.offer(11);
					}
					break;
				}

				case 6:
				case 7:
				{
					// Ordinals 6 and 7 only retry scanning.
					commandQueue.offer(11);
					break;
				}

				default:
				{
					break;
				}
			}
		}
	}

	/**
	 * Clears the stored address of the first id matching the given one, ignoring case, and asks
	 * for a scan so the lock is found again. Returns false only for a null address; an address
	 * that matches nothing still returns true.
	 */
	@Override
	public boolean onDevice(String address)
	{
		L.v(L.V.B, " CookieService[] onDevice(" + address + ")");

		if (address == null)
			return false;

		for (String key : deviceKeys.keySet())
		{
			String adr =	deviceKeys.get(key);
			if (adr == null)
				continue;

			if(adr.equalsIgnoreCase(address))
			{
				deviceKeys.put(key, null);

				if (commandQueue == null)
					L.e(L.V.B, " requestScanOffer() : CookieService[] stop");
				else
					commandQueue.offer(5);
				break;
			}
		}

		return true;
	}

	@Override
	public void onReceiveData(DeviceService service, byte[] bytes)
	{
		// service must not be null, since its address is logged before the callback check.
		L.d(L.V.B, "onReceiveData() : address = " + service.getAddress());
		if (callback == null)
		{
			L.e(L.V.B, "onReceiveData() : mCookieCallback is null");
		}
		else
		{
			callback.onReceiveData(service, bytes);
		}
	}

	@Override
	public void onScreen(boolean on)
	{
		if (callback == null)
		{
			L.e(L.V.B, "onScreen() : mCookieCallback is null");
		}
		else
		{
			callback.onScreen(on);
		}
	}

	@Override
	public void onBluetoothStateChanged(boolean enable)
	{
		L.d(L.V.B, "onBluetoothStateChanged() : enable = " + enable);
		if (callback == null)
		{
			L.e(L.V.B, "onBluetoothStateChanged() : mCookieCallback is null");
		}
		else
		{
			callback.onBluetoothStateChanged(enable);
		}
	}

	/**
	 * True from the callback means connect2 will not connect the device; without a callback this
	 * returns false, so connect2 goes ahead.
	 */
	@Override
	public boolean onCheckOperationMode(String id, String address)
	{
		if (callback == null)
		{
			L.e(L.V.B, "onCheckOperationMode() : mCookieCallback is null");
			return false;
		}
		else
		{
			return callback.onCheckOperationMode(id, address);
		}
	}


	/**
	 * Set by setCallback; each listener method here checks it for null and only logs when it is
	 * missing.
	 */
	DoorLockListener	callback;
	/**
	 * Commands for the command thread: 1 Bluetooth on, 2 turning off, 3 screen on, 4 screen off, 5
	 * scan request, 6 Bluetooth restart, 7 start, 8 stop, 9 reconnect stored addresses, 10
	 * foreground mode change, 11 scan retry, 12 scan stop. null after stopService, which several
	 * callers check.
	 */
	LinkedBlockingQueue<Integer>		commandQueue;

	private Thread				commandThread;

	/**
	 * Stops every DeviceService and clears connections, keeps every id in deviceKeys with its
	 * address set to null, and clears the bonding store, so the next scan treats every lock as
	 * missing.
	 */
	final void disconnectAll()
	{
		StringBuilder		sb =	new StringBuilder();
		for (String key : connections.keySet())
		{
			DeviceService	dev =	connections.get(key);
			dev.stopService(true);
			sb.append(key);
			sb.append(",");
		}
		connections.clear();

		for (String key : deviceKeys.keySet())
		{
			deviceKeys.put(key, null);
		}
		BondingStore.getInstance(this).clearBonding();
		L.v(L.V.B, " stopBluetoothOffService[][" + sb.toString() + "]");
	}

	/**
	 * Full teardown: unlike disconnectAll it also forgets the ids, the options, the foreground
	 * notification, the command thread, the queue and the receiver. With commandQueue null
	 * afterwards, scan requests are refused and stop calls this directly.
	 */
	final void stopService()
	{
		StringBuilder		sb =	new StringBuilder();
		for (String key : connections.keySet())
		{
			DeviceService	dev =	connections.get(key);
			dev.stopService(true);
			sb.append(key);
			sb.append(",");
		}
		connections.clear();

		deviceKeys.clear();

		// Code that reads scanConfig, such as setForegroundScanMode or connect2, needs start2 to
		// set it again.
		scanConfig =	null;

		stopScan2();

		BondingStore.getInstance(this).clearBonding();

		stopForeground(true);

		setCommandThreadRunning(false);

		if (commandQueue != null)
		{
			commandQueue.clear();
			commandQueue =	null;
		}

		if (screenReceiver != null)
		{
			try
			{
				unregisterReceiver(screenReceiver);
			}
			catch (Exception e)
			{
				L.e(L.V.B, "CookieService[] Stop Service : ", e);
			}
			screenReceiver=		null;
		}

		L.v(L.V.B, " CookieService[][" + sb.toString() + "] Stop Service");
	}



	/**
	 * foregroundMode in the options keeps foregroundScan on whatever is passed; command 10 lets
	 * the command thread apply the change.
	 */
	final void setForegroundScanMode(boolean foregroundScan)
	{
		L.v(L.V.B, " CookieService[] setForegroundScanMode : " + commandQueue );

		scanConfig.foregroundScan =	scanConfig.foregroundMode || foregroundScan;

		if (commandQueue != null)
		{
			commandQueue.offer(10);
		}
	}

	// Main Handler
	int							state =		0;

	/**
	 * Takes the looper of the thread constructing the service; any message, as sent by command 8,
	 * tears the service down and stops it with the last start id.
	 */
	Handler						handler =	new Handler(Looper.myLooper())
												{
													@Override
													public final void handleMessage(Message msg)
													{
														setCommandThreadRunning(false);
														stopScan2();
														stopService();
														stopSelf(startId);
													}
												};

	/**
	 * Accepts a ServiceManager and stores it as the DoorLockListener that receives every forwarded
	 * event.
	 */
	public final void setCallback(ServiceManager callback)
	{
		this.callback = callback;
	}

	/**
	 * Creates a DeviceService for the address and returns the flag it was created with. An
	 * existing service for the address is stopped and removed first, and the recursive call then
	 * takes the new-service path.
	 */
	final boolean connect2(String  id, String currentAddress)
	{
		boolean	newDevice =	false;
		DeviceService	device =		connections.get(currentAddress);
		if (device == null)
		{
			L.v(L.V.B, " CookieService[] connect(" + id + ", " + currentAddress + ") new");

			// 자동 연결 중인 장치 수
			int		connectCount =	0;
			// Counts services that report auto connect. Example: with four of them, 4 <= 4 still
			// allows a new one, making five; with five, no further one is allowed.
			for (DeviceService clist : connections.values())
			{
				if (clist != null && clist.isAutoConnect())
					connectCount ++;
			}

			// 설정/검색 모드에서는 자동 연결하지 않음
			if (scanConfig.setupMode || scanConfig.searchMode)
			{
				newDevice =								false;
			}
			else
			{
				newDevice =	(connectCount <= 4) && !scanConfig.serviceTestMode && !scanConfig.foregroundMode;

				// 스캔 전용 도어락은 연결하지 않음
				if (newDevice && scanOnlyAddresses.contains(id))
				{
					L.v(L.V.B, " CookieService[] ScanOnlyDoorLock = " + id);
					newDevice =	false;
				}

				if (newDevice)
				{
					// A device the callback reports through onCheckOperationMode is not connected.
					newDevice =		!onCheckOperationMode(id, currentAddress);
				}

				// 연결하지 않는 장치는 주소와 바인딩 정보를 제거 함
				if (!newDevice)
				{
					// A device that will not connect loses its stored address and bonding record,
					// so a later scan has to find it again.
					for (String key : deviceKeys.keySet())
					{
						String adr =	deviceKeys.get(key);
						if (adr == null) continue;

						if(adr.equalsIgnoreCase(currentAddress))
						{
							deviceKeys.put(key, null);
							BondingStore.getInstance(this).removeBondingDevice(key);
							break;
						}
					}
				}
			}

			// The DeviceService is created and stored even when the flag is false, so its address
			// counts for isRegisteredAddress and write2.
			device =	new DeviceService(CookieService.this, currentAddress, scanConfig.rssi, newDevice, this);
			connections.put(currentAddress, device);
			// Status 20 carries the address to the callback.
			onRealTimeStatus(new ControlResult(20, currentAddress));
		}
		else
		{
			L.v(L.V.B, " CookieService[] connect(" + id + ", " + currentAddress + ")");

			// 기존 연결을 해제한 뒤 다시 연결
			device.stopService(true);
			connections.remove(currentAddress);

			return connect2(id, currentAddress);
		}
		return newDevice;
	}

	/**
	 * Returns false when no DeviceService is held for the exact address, or when the packet is
	 * refused.
	 */
	final boolean write2(String address, byte[] pkg)
	{
		L.v(L.V.B, " CookieService[] write(" + address + ")");
		if (connections.containsKey(address))
		{
			DeviceService	device =	connections.get(address);
			// Reports status 41 and returns false when sendMessage refuses the packet.
			if ( !device.sendMessage(pkg) )
			{
				onRealTimeStatus(new ControlResult(41));
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * With stop the DeviceService is stopped and forgotten; without it only a disconnect is
	 * requested and the service stays in connections.
	 */
	final void disconnect2(String address, boolean stop)
	{
		L.v(L.V.B, " CookieService[] disconnect(" + address + ")");
		if (connections.containsKey(address) )
		{
			DeviceService	device  =	connections.get(address);
			if (stop)
			{
				device.stopService(false);
				connections.remove(address);
			}
			else
			{
				device.requestDisconnect();
			}
		}

	}

	/**
	 * Set by scheduleConnectionTimeout and cleared by its timer and by startScan2.
	 */
	boolean 					scanStopped =	false;

	/**
	 * Reconnect wait of a DeviceService: a connection not made by then lets scanning start again.
	 */
	private static final int	CONNECTION_TIMEOUT =	30000;

	private Timer				connectionTimer;

	/**
	 * Called when a scan result starts a connection: later results start no second one until the
	 * timeout lifts scanStopped and requests a scan, or until startScan2 runs.
	 */
	final void scheduleConnectionTimeout()
	{
		scanStopped =	true;

		// Cancelling the old Timer first makes a second call push the deadline to 30 seconds from
		// now instead of adding another.
		if (connectionTimer != null)	connectionTimer.cancel();
		connectionTimer =	new Timer();
		connectionTimer.schedule(new TimerTask()
		{
			@Override
			public void run()
			{
				scanStopped =	false;
				// The timer thread only queues command 5; the scan itself still starts on the
				// command thread.
				requestScanOffer2(CookieService.this);
			}
		}, CONNECTION_TIMEOUT);
	}

	/**
	 * Does nothing, not even status 19, when the adapter is missing or off.
	 */
	final void stopScan2()
	{
		if (bluetoothAdapter != null && bluetoothAdapter.isEnabled())
		{
			L.v(L.V.B, " S(" + state + ") stopScan()");
			scanner.stopScan3();
			// Resetting scanRequested and screenOn keeps a later startScan2 from scanning for an
			// old screen or action request.
			scanRequested.set(false);
			screenOn.set(false);

			onRealTimeStatus(new ControlResult(19));
		}
	}

	/**
	 * Starts a scan only when there is a reason and returns whether it did: an id with no address
	 * that is not scan-only, setup, search, service test or foreground mode, screenOnMode with
	 * screenOn, or else a pending request with an action mode. A summary goes out with status 10.
	 */
	private boolean	startScan2()
	{
		boolean	startScan =	false;

		if (bluetoothAdapter != null && bluetoothAdapter.isEnabled())
		{
			L.v(L.V.B, " S(" + state + ") startScan()");
			scanStopped =		false;

			L.e(L.V.B, " ScanMode = " + TextUtils.join(", ", scanOnlyAddresses));
			// Example summary: [A(O),B(X),Scan(O)] for an id A with an address and an id B without
			// one; (.) marks a scan-only id.
			StringBuilder		sb =	new StringBuilder("[");
			for (String key : deviceKeys.keySet())
			{
				sb.append(key);
				if(scanOnlyAddresses.contains(key)) // 스캔 전용은 연결하지 않기 위해서
				{
					sb.append("(.),");
					L.v(L.V.B, "            [.] : " + key);
				}
				else if (deviceKeys.get(key) == null)
				{
					sb.append("(X),");
					startScan =	true;
					L.v(L.V.B, "            [x] : " + key);
				}
				else
				{
					sb.append("(O),");
					L.v(L.V.B, "            [o] : " + key);
				}

			}

			if (scanConfig.setupMode)	// 등록 설정 단계에서는 무조건 리플래쉬용 Scan 이 필요함
			{
				sb.append("Setup Mode,");
				L.v(L.V.B, "            [x] : Setup Mode");
				startScan =		true;
			}

			if (scanConfig.searchMode)	// 검색 단계에서는 무조건 리플래쉬용 Scan 이 필요함
			{
				sb.append("Search Mode,");
				L.v(L.V.B, "            [x] : Search Mode");
				startScan =		true;
			}

			if (scanConfig.serviceTestMode)
			{
				sb.append("ServiceTest Mode,");
				L.v(L.V.B, "            [x] : ServiceTest Mode");
				startScan =		true;
			}

			if (scanConfig.foregroundMode || scanConfig.foregroundScan)
			{
				sb.append("Foreground Scan Mode,");
				L.v(L.V.B, "            [x] : Foreground Scan Mode");
				startScan =		true;
			}

			if (scanConfig.screenOnMode && screenOn.get())
			{
				sb.append("ScreenOn Mode,");
				L.v(L.V.B, "            [x] : ScreenOn Mode");
				startScan =		true;
			}
			else if (scanRequested.get())
			{
				// Action modes count only when the screen-on check above did not apply, and only
				// after requestStartScan2 set scanRequested.
				if (scanConfig.securityActionMode)
				{
					sb.append("SecurityAction Mode,");
					L.v(L.V.B, "            [x] : SecurityAction Mode");
					startScan =		true;
				}

				if (scanConfig.interestActionMode)
				{
					sb.append("InterestActionMode Mode,");
					L.v(L.V.B, "            [x] : InterestActionMode Mode");
					startScan =		true;
				}
			}

			if (startScan)
			{
				L.v(L.V.B, "==>            start scan");
				sb.append("Scan(O)]");
				// Stored before the scan starts, so command 5 can space the next scan from this
				// one.
				lastScanTime = System.currentTimeMillis();
				scanner.startScan3();
			}
			else
			{
				sb.append("Scan(X)]");
			}

			onRealTimeStatus(new ControlResult(10, sb.toString()));
		}
		else
		{
			// With the adapter off or missing the result is false and status 200 lists the ids.
			L.e(L.V.B, "startScan() : BluetoothAdapter is null");
			onRealTimeStatus(new ControlResult(200, deviceKeys.keySet().toString()));
		}

		return startScan;
	}

	/**
	 * Starts or restarts service work with an id-to-address map, scan-only ids and options.
	 * onStartCommand must have run, since scanRequested and screenOn are created there. The first
	 * call creates the command thread, the queue and the broadcast receiver; later calls reuse
	 * them.
	 */
	public final void start2(HashMap<String, String> devices, HashSet<String> scanOnly, boolean clearState, ServiceOption config)
	{
		L.v(L.V.B, " CookieService[] start, " + config);

		scanConfig =		config;
		scanRequested.set(false);
		screenOn.set(false);
		// The current screen state seeds screenInteractive, since broadcasts only report later
		// changes.
		screenInteractive =	((PowerManager) getSystemService(Context.POWER_SERVICE)).isInteractive();


		if (commandQueue == null)
		{
			setCommandThreadRunning(true);
			commandQueue =				new LinkedBlockingQueue<Integer>();

			// Screen On Off Receiver
			screenReceiver =			new StateReceiver();
			final IntentFilter		screenIntentFilter =	new IntentFilter();
			screenIntentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
			screenIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
			screenIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
			screenIntentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
			registerReceiver(screenReceiver, screenIntentFilter);
		}

		// Runs after the queue exists, since updateDevices returns early without it.
		updateDevices(false, devices, scanOnly);

		// clearState gives 0, which command 7 turns into 110 without reconnecting; otherwise 100
		// makes command 7 also queue 9 to reconnect stored addresses.
		if (clearState)	state =	0;
		else			state =	100;

		commandQueue.offer(7);
		onRealTimeStatus(new ControlResult(100, deviceKeys.keySet().toString()));
	}

	/**
	 * Removes the given id, if any, and stops the service: directly when no queue exists,
	 * otherwise through command 8, so commands already queued are handled first.
	 */
	public final void stop(String id)
	{
		L.v(L.V.B, " CookieService[] stop");

		if (id != null)
		{
			deviceKeys.remove(id);
			L.v(L.V.B, " CookieService[] stop : device remove = " + id);
		}

		if (commandQueue == null)
		{
			stopService();
			stopSelf(startId);
		}
		else
		{
			commandQueue.offer(8);
		}

		// Clears the set last given to updateDevices, which is the caller's own object since it
		// was stored without a copy.
		scanOnlyAddresses.clear();
		onRealTimeStatus(new ControlResult(101));
	}

	/**
	 * Replaces the scan-only set and merges a new id-to-address map. Does nothing without a queue,
	 * and only logs for an empty map, by which time the scan-only set is already replaced.
	 */
	public final void updateDevices(boolean updated, HashMap<String, String> devices, HashSet<String> scanOnly)
	{
		if (commandQueue == null)
		{
			L.e(L.V.B, " CookieService[] updateDevices : Service Error");
			return;
		}
		scanOnlyAddresses =	scanOnly;

		if (devices.size() > 0)
		{
			// 삭제 옵션
			for (Iterator it= connections.entrySet().iterator(); it.hasNext();)
			{
				Map.Entry		en =		(Map.Entry) it.next();
				// Stops and removes every held DeviceService whose address is not among the new
				// map's addresses.
				if ( !devices.containsValue(en.getKey()) )
				{
					DeviceService 	service =	(DeviceService) en.getValue();
					if (service != null)	service.stopService(true);
					it.remove();
				}
			}

			for (Iterator it= deviceKeys.entrySet().iterator(); it.hasNext();)
			{
				Map.Entry		en =		(Map.Entry) it.next();
				if ( !devices.containsValue(en.getKey()) )
				{
					it.remove();
				}
			}

			// 기존에 등록된 정보
			BondingStore		bondingStore =	BondingStore.getInstance(CookieService.this);
			Set<String> 	bondedDevices =	bondingStore.getBondingDevices();
			HashMap<String, String> destList =	new HashMap<String, String>();
			// Bonding records are id;address strings; one without a second part is skipped.
			for(String info : bondedDevices)
			{
				String[] splited = info.split(";");
				if(splited.length > 1){
					destList.put(splited[0], splited[1]);
				}
			}

			String	adr, dest;
			for (String key : devices.keySet())
			{
				dest =		destList.get(key);
				adr =		devices.get(key);
				// Scan-only ids get no address; otherwise the given address wins and a null one
				// falls back to the stored record. Example: devices {A=null} with a record A;x
				// maps A to x. A record is added only when none exists, so a changed address does
				// not replace it.
				deviceKeys.put(key, scanOnlyAddresses.contains(key) ? null : (adr == null) ? dest : devices.get(key));
				if( dest == null && adr != null )	bondingStore.addBondingDevice(key, adr);
			}

			L.v(L.V.B, " CookieService[] updateDevices : registered = " + bondingStore.getBondingDevices().toString());

			// start2 passes false and relies on command 7; with true, command 9 reconnects at once
			// and status 102 is reported.
			if (updated)
			{
				commandQueue.offer(9);
				onRealTimeStatus(new ControlResult(102, deviceKeys.keySet().toString()));
			}
		}
		else
		{
			L.e(L.V.B, " CookieService[] updateDevices : DoorLocks Error");
		}
	}

	/**
	 * Static, so timer tasks can ask any instance for a scan; returns false once the service is
	 * stopped and its queue is gone.
	 */
	static boolean requestScanOffer2(CookieService service)
	{
		if (service.commandQueue == null)
		{
			L.e(L.V.B, " requestScanOffer() : CookieService[] stop");
			return false;
		}
		else
		{
			service.commandQueue.offer(5);
			return true;
		}
	}

	/**
	 * Needs a running queue. forceStart always requests a scan; otherwise only the action or
	 * screen-on modes react, scanning when the screen is on and stopping with command 12 when not,
	 * and scanRequested keeps the screen flag for startScan2. With none of those modes the call
	 * changes nothing.
	 */
	final void requestStartScan2(boolean forceStart, boolean isScreenOn)
	{
		L.v(L.V.B, " S(" + state + ")  requestStartScan(" + isScreenOn + ")");
		if (forceStart)
		{
			commandQueue.offer(5);
		}
		else if (scanConfig.securityActionMode || scanConfig.interestActionMode || scanConfig.screenOnMode)
		{
			if (isScreenOn)
			{
				commandQueue.offer(5);
			}
			else
			{
				commandQueue.offer(12);
			}
			scanRequested.set(isScreenOn);
		}
	}

}
