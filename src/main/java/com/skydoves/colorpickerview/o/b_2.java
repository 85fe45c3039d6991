/*
 * Declares an interface, extending the empty c_2, whose single method takes an int color and a
 * boolean flag.
 */
package com.skydoves.colorpickerview.o;

public interface b_2 extends c_2 {

  void a(int color, boolean flag);
}
