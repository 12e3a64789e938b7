/*
 * Abstract list-backed result with a factory that returns a ListResultSet, plus a factory that
 * builds an enabled default EncoderHandle.
 */
package app.core;

import java.util.List;

public abstract class ResultSet {

    public abstract List getItems();

    public static ResultSet create(List items) {
        return new ListResultSet(items);
    }

    public static EncoderHandle createDefault() {
        return new EncoderBuilder()
                .configure(EncoderSetup.DEFAULT)
                .setEnabled(true)
                .build();
    }
}
