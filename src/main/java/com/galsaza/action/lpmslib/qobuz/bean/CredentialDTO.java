package com.galsaza.action.lpmslib.qobuz.bean;

import java.io.Serializable;

/**
 * The Qobuz subscription a user holds (the "credential" of the user info): its id, label,
 * description and streaming parameters.
 */
class CredentialDTO implements Serializable {

  private Long id;
  private String label;
  private String description;
  private ParametersDTO parameters;

  public Long getId() {
    return id;
  }

  public String getLabel() {
    return label;
  }

  public String getDescription() {
    return description;
  }

  public ParametersDTO getParameters() {
    return parameters;
  }
}
