/*
 * Subclass of BaseNetworkEvent that adds no members, so only its type carries meaning.
 */
package com.zaltalio.common.events.networkevents;

public class PlaceHolderEvent extends BaseNetworkEvent {
}
