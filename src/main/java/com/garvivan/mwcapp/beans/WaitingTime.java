/*
 * Serializable value that records a time for a pair of poi and trend ids, each settable after
 * construction.
 */
package com.garvivan.mwcapp.beans;

import java.io.Serializable;

public class WaitingTime implements Serializable {

    private static final long serialVersionUID = 1L;
    private long idPoi;
    private long idTrend;
    private int time;


    /**
     * Arguments come in the order time, trend id, poi id, which is the reverse of the field order.
     */
    public WaitingTime(int time, long idTrend, long idPoi) {
        super();
        this.time = time;
        this.idTrend = idTrend;
        this.idPoi = idPoi;
    }

    public long getIdPoi() {
        return idPoi;
    }

    public long getIdTrend() {
        return idTrend;
    }

    public int getTime() {
        return time;
    }

    public void setIdPoi(long idPoi) {
        this.idPoi = idPoi;
    }

    public void setIdTrend(long idTrend) {
        this.idTrend = idTrend;
    }

    public void setTime(int time) {
        this.time = time;
    }


}
