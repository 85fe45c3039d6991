/*
 * Serializable name and value for one device parameter. WPEQInfo.getDPEQInfo fills it with its
 * name prefix joined to a band suffix, and with a double value.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings.model;

import java.io.Serializable;

public class DPEQInfo implements Serializable{


	/**
	 对应参数的名称
	 */
	private String param_name;


	/**
	 对应的值
	  */
	private double value;

	public DPEQInfo() {
	}


	public String getParam_name() {
		return param_name;
	}

	public double getValue() {
		return value;
	}


	public void setParam_name(String param_name) {
		this.param_name = param_name;
	}


	public void setValue(double value) {
		this.value = value;
	}
	
	
}
