/*
 * Describes a play-queue failure: a numeric error code, a type string, a source, and a nested
 * detail object with a description and a sub-code. Both classes implement Serializable so the
 * whole bean, including its detail, can be written with Java serialization.
 */
package com.galsaza.action.lpmslib.bean;

import java.io.Serializable;

public class PlayQueueExceptionBean implements Serializable {

  /**
   * A primitive int, so an unset code reads 0.
   */
  private int errorCode;

  private ExceptionInfoDTO exceptionInfo;
  private String exceptionType;
  private String source;

  public int getErrorCode() {
    return errorCode;
  }

  public ExceptionInfoDTO getExceptionInfo() {
    return exceptionInfo;
  }

  public String getExceptionType() {
    return exceptionType;
  }

  public String getSource() {
    return source;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public void setExceptionInfo(ExceptionInfoDTO exceptionInfo) {
    this.exceptionInfo = exceptionInfo;
  }

  public void setExceptionType(String exceptionType) {
    this.exceptionType = exceptionType;
  }

  public void setSource(String source) {
    this.source = source;
  }

  /**
   * Must stay Serializable, because the outer bean holds one in a non-transient field; otherwise
   * serializing the outer object with a non-null detail would throw NotSerializableException.
   */
  public static class ExceptionInfoDTO implements Serializable {

    private String errorDescription;

    /**
     * Also a primitive, so it reads 0 when absent.
     */
    private int subErrorCode;

    public String getErrorDescription() {
      return errorDescription;
    }

    public int getSubErrorCode() {
      return subErrorCode;
    }

    public void setErrorDescription(String errorDescription) {
      this.errorDescription = errorDescription;
    }

    public void setSubErrorCode(int subErrorCode) {
      this.subErrorCode = subErrorCode;
    }
  }
}
