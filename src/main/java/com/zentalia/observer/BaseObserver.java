/*
 * Marker type for anything that NotificationCenter may hold as an observer.
 */
package com.zentalia.observer;

public interface BaseObserver {
}
