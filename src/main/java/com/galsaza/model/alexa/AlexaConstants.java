/*
 * An empty class; it declares no constants, fields or methods.
 */
package com.galsaza.model.alexa;

public class AlexaConstants {
}
