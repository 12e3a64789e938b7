/*
 * Holds a single Date for an agenda day.
 */
package net.norlanex.mwc.events;

import java.util.Date;

public class UIThreadOnClickEventHomeAgendaDay {

    /**
     * java.util.Date is mutable and kept by reference, so edits to the passed object also change
     * what getDateAgendaDay returns.
     */
    private Date dateAgendaDay;

    public UIThreadOnClickEventHomeAgendaDay(Date dateAgendaDay) {
        this.dateAgendaDay = dateAgendaDay;
    }

    public Date getDateAgendaDay() {
        return dateAgendaDay;
    }

    public void setDateAgendaDay(Date dateAgendaDay) {
        this.dateAgendaDay = dateAgendaDay;
    }

}
