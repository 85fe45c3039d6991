/*
 * Declares an empty interface that both a and b_2 extend, giving them a common supertype.
 */
package com.skydoves.colorpickerview.o;

public interface c_2 {}
