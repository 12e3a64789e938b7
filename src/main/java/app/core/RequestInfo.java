/*
 * Abstract value type describing a request: its config, items, count, name, details, and start and
 * end times. It is built through a fluent builder whose concrete class is RequestInfoImpl.Builder.
 * The two ...Value setters are conveniences that forward to the abstract setters and return what
 * they return.
 */
package app.core;

import java.util.List;

public abstract class RequestInfo {

    public abstract RequestConfig getConfig();

    public abstract List getItems();

    public abstract Integer getCount();

    public abstract String getName();

    public abstract Details getDetails();

    public abstract long getStartTime();

    public abstract long getEndTime();

    public static Builder builder() {
        return new RequestInfoImpl.Builder();
    }

    public static abstract class Builder {
        public abstract Builder setConfig(RequestConfig configPayload);

        public abstract Builder setItems(List detailsList);

        public abstract Builder setCount(Integer count);

        public Builder setCountValue(int value) {
            // The int is autoboxed to an Integer, so this path cannot hand setCount a null.
            return setCount(value);
        }

        public abstract Builder setName(String name);

        public Builder setNameValue(String name) {
            return setName(name);
        }

        public abstract Builder setDetails(Details details);

        public abstract Builder setStartTime(long startTime);

        public abstract Builder setEndTime(long endTime);

        public abstract RequestInfo build();
    }
}
