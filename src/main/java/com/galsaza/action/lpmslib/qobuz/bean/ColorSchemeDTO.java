package com.galsaza.action.lpmslib.qobuz.bean;

import java.io.Serializable;

/**
 * The colour scheme of a Qobuz subscription ("color_scheme" of its parameters), kept as received.
 */
class ColorSchemeDTO implements Serializable {

  private String logo;
}
