package net.norlanex.mwc.provideraccess.beans;

import java.io.Serializable;

/**
 * How many notes the user has on one kind of entity (exhibitor, session, speaker, visitor).
 */
public class CountNotes implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    private int count;

    public CountNotes(String type, int count) {
        this.type = type;
        this.count = count;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
