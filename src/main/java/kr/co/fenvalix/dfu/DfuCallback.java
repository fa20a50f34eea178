package kr.co.fenvalix.dfu;

/**
 * Progress and errors of a firmware update run by a DfuApi.
 */
public interface DfuCallback {
    void onStatus(DfuStatus status, int percent);

    void onError(DfuStatus status, int step, int error, String message);
}
