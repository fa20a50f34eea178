/*
 * One entry from a door lock's event log, holding its order, index, type, time and trimmed text.
 * It sorts newest-order first: compareTo puts a higher Order before a lower one, so Orders 3 and 7
 * sort as 7, 3. Equal Orders compare as 0. isLogType is false for types 32 to 39 and 80 to 87, and
 * true for every other type.
 */
package kr.co.fenvalix.doorlock.entity;

import java.util.Date;

public class DoorLockLog implements Comparable<DoorLockLog> {
	public int getOrder() {
		return Order;
	}
	public int getIndex() {
		return Index;
	}
	public int getType() {
		return Type;
	}
	public Date getEventTime() {
		return EventTime;
	}
	public String getContent() {
		return Content;
	}

	public void setType(int aType) { Type = aType; }
	public void setEventTime(Date aEventTime) { EventTime = aEventTime; }
	public void setContent(String aContent) { Content = aContent; }

	public boolean isLogType() {
		return !((Type >= 32 && Type <= 39) || (Type >= 80 && Type <=87));
	}

	public DoorLockLog(int order, int index, int type, Date eventTime, String content) {
		Order = order;
		Index = index;
		Type = type;
		EventTime = eventTime;
		// content must not be null, because it is trimmed here.
		Content = content.trim();
	}

	@Override
	public String toString() {
		return new StringBuilder().append("DoorLockLog {Order = ").append(Order)
				.append(", Index = ").append(Index)
				.append(", Type = ").append(Type)
				.append(", Message = ").append(Content)
				.append(", EventTime = ").append(EventTime)
				.append(" }").toString();
	}

	@Override
	public int compareTo(DoorLockLog another) {
		if (another.Order < Order) return -1;
		if (another.Order == Order) return 0;
		return 1;
	}

	private int Order;
	private int Index;
	private int Type;
	private String Content;
	private Date EventTime;

}
