/*
 * Empty marker class, so an instance carries no data beyond its type.
 */
package com.zaltalio.common.events.genericevents;

public class CheckinHistoryLoadedEvent {
}
