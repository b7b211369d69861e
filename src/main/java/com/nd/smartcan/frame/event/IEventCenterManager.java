package com.nd.smartcan.frame.event;

/**
 * The event centre of a resource protocol; protocols without one return null.
 */
public interface IEventCenterManager {
}
