/*
 * Plain mutable holder for one set of electrical readings kept as primitives: amps, ms, watts,
 * volts, dc and a type code, under the same names the ElectricCharge entity stores as byte arrays.
 * It has no persistence mapping and no validation, and is filled either through the all-fields
 * constructor or through the setters.
 */
package com.bratanix.desktop.domain;

public class ElectricChargeStructure {
	
	private long amps;
	private long ms;
	private long watts;
	/**
	 * Unlike the other readings this is an int, so it cannot hold values beyond the int range.
	 */
	private int volts;
	private long dc;
	private int type;
	
	/**
	 * Leaves every field at zero, so type starts at 0, the value ElectricCharge names
	 * LICENCE_VERSION.
	 */
	public ElectricChargeStructure()
	{}
	
	public ElectricChargeStructure(long amps, long ms, long watts, int volts, long dc, int type)
	{
		this.amps = amps;
		this.ms = ms;
		this.watts = watts;
		this.volts = volts;
		this.dc = dc;
		this.type = type;
	}

	/**
	 * 
	 * @return AMPS
	 */
	public long getAmps() {
		return amps;
	}
	

	/**
	 * 
	 * @param amps
	 */
	public void setAmps(long amps) {
		this.amps = amps;
	}
	

	/**
	 * 
	 * @return MS
	 */
	public long getMs() {
		return ms;
	}
	

	/**
	 * 
	 * @param ms
	 */
	public void setMs(long ms) {
		this.ms = ms;
	}
	

	/**
	 * 
	 * @return WATTS
	 */
	public long getWatts() {
		return watts;
	}
	

	/**
	 * 
	 * @param watts
	 */
	public void setWatts(long watts) {
		this.watts = watts;
	}
	

	/**
	 * 
	 * @return VOLTS
	 */
	public int getVolts() {
		return volts;
	}
	

	/**
	 * 
	 * @param volts
	 */
	public void setVolts(int volts) {
		this.volts = volts;
	}
	

	/**
	 * 
	 * @return DC
	 */
	public long getDc() {
		return dc;
	}
	

	/**
	 * 
	 * @param dc
	 */
	public void setDc(long dc) {
		this.dc = dc;
	}

	/**
	 * 
	 * @return TYPE
	 */
	public int getType() {
		return type;
	}

	/**
	 * 
	 * @param type
	 */
	public void setType(int type) {
		this.type = type;
	}
	
	

}
