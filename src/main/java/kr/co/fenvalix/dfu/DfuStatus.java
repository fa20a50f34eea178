package kr.co.fenvalix.dfu;

/**
 * Stages of a firmware update. MAIN hands the lock back to scanning; ABORTED and COMPLETED end it.
 */
public enum DfuStatus { MAIN, ABORTED, COMPLETED }
