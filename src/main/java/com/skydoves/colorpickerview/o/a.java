/*
 * Declares a callback interface, extending the empty c_2, whose method b receives a ColorEnvelope
 * and a boolean flag.
 */
package com.skydoves.colorpickerview.o;

import com.skydoves.colorpickerview.ColorEnvelope;

public interface a extends c_2 {

  void b(ColorEnvelope value, boolean flag);
}
