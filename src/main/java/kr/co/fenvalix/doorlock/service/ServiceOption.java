/*
 * Takes a snapshot of the current ServiceProperty values into plain fields at construction. Later
 * changes to ServiceProperty are not seen until a new ServiceOption is created. toString formats
 * every field on one line for logs.
 */
package kr.co.fenvalix.doorlock.service;

final class ServiceOption {
	boolean setupMode = ServiceProperty.isSetup();
	boolean searchMode = ServiceProperty.isSearch();

	/**
	 * True when either foreground or master mode is set. The non-short-circuit | still yields a
	 * plain logical OR here.
	 */
	boolean foregroundMode = ServiceProperty.isForegroundMode() | ServiceProperty.isMaster();

	boolean eventActionMode = ServiceProperty.isEventActionMode();
	boolean securityActionMode = ServiceProperty.isSecurityActionMode();
	boolean interestActionMode = ServiceProperty.isInterestActionMode();
	boolean screenOnMode = ServiceProperty.isScreenOnMode();
	boolean serviceTestMode = ServiceProperty.isServiceTest();

	int rssi = ServiceProperty.getRssi();
	/**
	 * Both durations are long milliseconds narrowed to int. The 60000 default and the setter range
	 * up to 59999000 fit.
	 */
	int duration = (int) ServiceProperty.getDuration();
	int durationEx = (int) ServiceProperty.getDurationEx();

	/**
	 * Initializers run top to bottom, so this copies the already computed foregroundMode. It can
	 * then be changed separately.
	 */
	boolean foregroundScan = foregroundMode;

	public ServiceOption() {
	}

	@Override
	public final String toString() {
		final StringBuilder builder = new StringBuilder();

		builder.append("Option : Setup=").append(setupMode)
				.append(", Search=").append(searchMode)
				.append(", Foreground=").append(foregroundMode)
				.append(", EventAction=").append(eventActionMode)
				.append(", SecurityAction=").append(securityActionMode)
				.append(", InterestAction=").append(interestActionMode)
				.append(", ScreenOn=").append(screenOnMode)
				.append(", ServiceTest=").append(serviceTestMode)
				.append(", Rssi=").append(rssi)
				.append(", Duration=").append(duration)
				.append(", DurationEx=").append(durationEx)
				.append(", ForegroundScan=").append(foregroundScan);

		return builder.toString();
	}
}
