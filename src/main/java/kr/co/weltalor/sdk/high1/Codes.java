/*
 * Keeps the stored list of issues and a started flag, both Gson fields. Issues are keyed by
 * reference id, compared case-insensitively, and a door lock serial maps back to the issue whose
 * codes contain it.
 */
package kr.co.weltalor.sdk.high1;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

class Codes {
  @SerializedName("issues")
  @Expose
  private ArrayList<Issue> Issues = new ArrayList<>();
  @SerializedName("start")
  @Expose
  private boolean Start;

  void addIssue(Issue issue) {
    // Removing first keeps at most one issue per reference id, so adding an issue with a known id
    // replaces the old one.
    removeIssue(issue.getReferenceId());
    Issues.add(issue);
  }

  Issue getIssue(String issueId) {
    for (Issue issue : Issues) {
      if (issue.getReferenceId().equalsIgnoreCase(issueId)) {
        return issue;
      }
    }

    return null;
  }

  ArrayList<Issue> getIssues() {
    return Issues;
  }

  /**
   * Scans in list order and returns the first issue holding the serial, or "" when none does.
   */
  String getReferenceId(String serial) {
    for (Issue issue : Issues) {
      if (issue.hasDoorLock(serial)) {
        return issue.getReferenceId();
      }
    }

    return "";
  }

  String getReferenceId(String issueId, String serial) {
    Issue issue = getIssue(issueId);

    // Returns "" both when the id is unknown and when that issue lacks the serial.
    return issue != null && issue.hasDoorLock(serial) ? issue.getReferenceId() : "";
  }

  ArrayList<String> getReferenceIds() {
    ArrayList<String> ids = new ArrayList<>();

    for (Issue issue : Issues) {
      ids.add(issue.getReferenceId());
    }

    return ids;
  }

  boolean isStart() {
    return Start;
  }

  boolean removeIssue(String issueId) {
    for (Issue issue : Issues) {
      if (issue.getReferenceId().equalsIgnoreCase(issueId)) {
        // Returning right after the remove ends the for-each loop before its iterator runs again,
        // which would otherwise throw ConcurrentModificationException.
        Issues.remove(issue);
        return true;
      }
    }

    return false;
  }

  void setStart(boolean start) {
    Start = start;
  }
}
