/*
 * Pairs an int time with the idTrend and idPoi values it was built from, plus an optional PoiTrend
 * object.
 */
package net.norlanex.mwc.entityobjects;

import java.io.Serializable;

public class WaitingTime implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private int time;
	private long idTrend;
	private long idPoi;
	/**
	 * The constructor does not set it, so it is null until setTrend is called, and nothing checks
	 * it against idTrend.
	 */
	private PoiTrend trend;
	
	public WaitingTime(int time, long idTrend, long idPoi) {
		super();
		this.time = time;
		this.idTrend = idTrend;
		this.idPoi = idPoi;
	}
	
	public int getTime() {
		return time;
	}
	public void setTime(int time) {
		this.time = time;
	}
	public long getIdTrend() {
		return idTrend;
	}
	public void setIdTrend(long idTrend) {
		this.idTrend = idTrend;
	}
	public long getIdPoi() {
		return idPoi;
	}
	public void setIdPoi(long idPoi) {
		this.idPoi = idPoi;
	}

	public PoiTrend getTrend() {
		return trend;
	}

	public void setTrend(PoiTrend trend) {
		this.trend = trend;
	}
	

}
