/*
 * Declares an empty interface that adds no methods.
 */
package com.galsaza.action;

public interface WifiActionListener {
}
