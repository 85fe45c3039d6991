/*
 * One parametric EQ band: filter type, frequency, gain, Q, bypass flag, index id and
 * parameter-name prefix. getDPEQInfo turns it into four parameters for sending. The type is stored
 * in long form such as "peaking12", while setType accepts and getType returns short codes such as
 * "PK". setGain rounds to six decimals. equals and hashCode ignore id and name_start.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WPEQInfo implements Serializable{	
	
	/**
	 索引的id，若没有则为-1
	 */
	@Expose
	private int id = -1;
	
	/**
	 参数名称的前缀
	 */
	@Expose
	private String name_start ="";
	/**
	 是否绕过
	 */
	@Expose
	private boolean bypass = false;
	/**
	  Q值，默认为1
	  */
	private double Q =1.0;

	/**
	 音效，可选：
			 lowshelf12(low)
			 highshelf12(high)
			 peaking12(band)
	 */
	private String type ="noop";
	/**
	 频率值
	 */
	private double frequency =0;
	/**
	  增益
	 */
	private double gain =0.88;
	
	public WPEQInfo() {
	}
	
	/**
	 * Stores type and gain as given: a short code like "PK" is not translated and gain is not
	 * rounded, unlike setType and setGain.
	 */
	public WPEQInfo(int id, String name_start, double q, String type,
			double frequency, double gain) {
		super();
		this.id = id;
		this.name_start = name_start;
		this.Q = q;
		this.type = type;
		this.frequency = frequency;
		this.gain = gain;
	}
	//保留6位小数
	private Double getnewValue(Double db){
		// new BigDecimal(double) keeps the exact binary value before rounding half-up, e.g.
		// 1.23456789 becomes 1.234568.
		BigDecimal b = new BigDecimal(db);
		return b.setScale(6, RoundingMode.HALF_UP).doubleValue();
	}


	/***
	 * 浅克隆
	 */
	public WPEQInfo cloneval() {
		// Copies all seven fields; they are primitives or Strings, so the copy shares nothing
		// mutable with this band.
		WPEQInfo item = new WPEQInfo();

		item.name_start = name_start;
		item.type = type;
		item.gain = gain;
		item.frequency = frequency;
		item.Q = Q;
		item.bypass = bypass;
		item.id = id;

		return item;
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof WPEQInfo)) return false;
		WPEQInfo wpeqInfo = (WPEQInfo) o;
		// Doubles are compared with ==, and id and name_start are left out, so two bands at
		// different positions with identical settings are equal.
		return this.Q == wpeqInfo.Q &&
						this.bypass==wpeqInfo.bypass &&
								this.type.equals(wpeqInfo.type) &&
								this.frequency == wpeqInfo.frequency &&
								this.gain == wpeqInfo.gain;
	}

	//下发数据转换操作
	public List<DPEQInfo> getDPEQInfo(){
		List<DPEQInfo> param = new ArrayList<>();
		//频率值
		DPEQInfo frequency = new DPEQInfo();
		// Parameters are always added in the order frequency, gain, Q, mode, each named by the
		// prefix plus its band suffix.
		frequency.setParam_name(name_start + EQBandName.Freq.getBandName());
		frequency.setValue(this.frequency);
		param.add(frequency);
		//增益值
		DPEQInfo gain = new DPEQInfo();
		gain.setParam_name(name_start + EQBandName.Gain.getBandName());
		gain.setValue(this.gain);
		param.add(gain);
		//Q值
		DPEQInfo q = new DPEQInfo();
		q.setParam_name(name_start + EQBandName.Q.getBandName());
		q.setValue(this.Q);
		param.add(q);
		//Mode值
		DPEQInfo mode = new DPEQInfo();
		mode.setParam_name(name_start + EQBandName.Mode.getBandName());
		// The mode is numeric: peaking12 gives 1, highshelf12 gives 2, and lowshelf12 or any other
		// type gives 0.
		mode.setValue(getTypeValue());
		param.add(mode);
		return param;
	}

	public double getFrequency() {
		return frequency;
	}

	public double getGain() {
		return gain;
	}

	public int getId() {
		return id;
	}

	public String getName_start() {
		return name_start;
	}

	public double getQ() {
		return Q;
	}

	public String getType() {
		// Reverses setType's mapping; any unknown stored type is returned as stored.
		switch (type) {
			case "peaking12":
				return "PK";
			case "lowshelf12":
				return "LS";
			case "highshelf12":
				return "HS";
		}
		return type;
	}
	public int getTypeValue(){
		switch (type) {
				case "peaking12":
					return 1;
				case "highshelf12":
					return 2;
		}
		return 0;
	}

	@Override
	public int hashCode() {
		// Hashes the same five fields that equals compares, so equal bands hash equally.
		return Objects.hash(Q,bypass,type,frequency,gain);
	}

	public boolean isBypass() {
		return bypass;
	}

	public void setBypass(boolean bypass) {
		this.bypass = bypass;
	}

	public void setFrequency(double frequency) {
		this.frequency = frequency;
	}

	public void setGain(double gain) {
		// Rounded on every set, e.g. 0.1234567 is stored as 0.123457.
		this.gain = getnewValue(gain);
	}


	public void setId(int id) {
		this.id = id;
	}


	public void setName_start(String name_start) {
		this.name_start = name_start;
	}


	public void setQ(double q) {
		this.Q = q;
	}


	public void setType(String type) {

		// Example: setType("PK") stores "peaking12" and getType then returns "PK"; other strings
		// are stored as given. A null argument makes the String switch throw NullPointerException.
		switch (type) {
			case "PK":
				this.type = "peaking12";
				break;
			case "HS":
				this.type = "highshelf12";
				break;
			case "LS":
				this.type = "lowshelf12";
				break;
			default:
				this.type = (type);
				break;
		}

	}


	@Override
	public String toString() {
		// Prints the stored long-form type, not the short code getType returns.
		return "id="+id+",name_start="+name_start+",bypass="+bypass+",Q="+Q+",type="+type+",frequency="+frequency+",gain="+gain;
	}
}
