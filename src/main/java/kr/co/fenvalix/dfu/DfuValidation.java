/*
 * Outcomes of a file check: two kinds of success and five failure reasons.
 */
package kr.co.fenvalix.dfu;

public enum DfuValidation { SUCCESS, SUCCESS_TRANSITION, INVALID_FILE, INVALID_DUPLICATE, INVALID_MANIFEST,
  INVALID_TYPE, INVALID_VERSION }
