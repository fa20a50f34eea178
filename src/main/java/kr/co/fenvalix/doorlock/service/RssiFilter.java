/*
 * Smooths RSSI readings with a one-dimensional Kalman-style update. Samples more than 20 away from
 * the last output are rejected, and the last output is returned in their place. The two static
 * constants are shared by all instances.
 */
package kr.co.fenvalix.doorlock.service;

public final class RssiFilter {
	private static double smoothing;
	private static double growth;

	private double estimate;
	private double gain;
	private double errorCovariance;
	private double lastValue;
	private boolean initialized = true;

	public RssiFilter() {
		growth = 0.125;		// (0.5 * 0.5) * 0.5
		smoothing = 0.8;
	}

	public final double filter(double rssi) {
		if (initialized) {
			estimate = rssi;
			gain = 0.5;

			initialized = false;
		} else {
			if (Math.abs(lastValue - rssi) > 20) return lastValue;

			estimate = lastValue;
			gain = errorCovariance + growth;
		}

		double kalmanGain = gain / (gain + smoothing);
		// Example: the first call with -70 returns -70 and leaves a covariance of about 0.308. The
		// next call with -60 gives a gain of about 0.351 and returns about -66.5.
		double kalmanRate = estimate + kalmanGain * (rssi - estimate);

		errorCovariance = (1.0 - kalmanGain) * gain;

		lastValue = kalmanRate;

		return kalmanRate;
	}
}
