/*
 * Models one field of a message form read from Gson JSON. Parser.parse reads the id, name, sort
 * order, required flag, placeholder, an optional style and the validators, then sets value and
 * options afterwards through setters. MessageFormStyle bundles a layout resolved from text, two
 * option lists and a result count whose missing bounds become 0. validate checks a value against
 * each stored validator in order, parsing it as a number first for range validators. getOptions
 * falls back to the single value when no options are set, and equality and hashing cover only the
 * constructor fields.
 */
package app.core;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MessageFormItem {
    public static final Parser Companion = new Parser(null);
    /**
     * Set only through setDefaultOptions. hasDefaultOptions reports whether this is non-null, so
     * an empty list still counts as having default options.
     */
    public List defaultOptions;
    public final long id;
    public final String name;
    /**
     * Filled from the JSON "values" array by the parser and read through getOptions, which may
     * substitute value.
     */
    public List options;
    public final String placeholder;
    public final Boolean required;
    public final MessageFormStyle style;
    public final Integer sortOrder;
    /**
     * Mutable and outside equals and hashCode, so changing it does not change how the item
     * compares or hashes.
     */
    public String value;
    /**
     * Null when the JSON had no "validators" array. An array whose entries all failed to parse
     * leaves an empty list instead, and validate passes in both cases.
     */
    public List validators;

    /**
     * Equality and hashing cover all four fields; two nulls compare equal, and a null field hashes
     * as 0.
     */
    public static final class MessageFormStyle {
        public static final Companion Companion = new Companion(null);
        public final MessageFormLayout layout;
        public final List options;
        public final List defaultOptions;
        public final MessageFormResultCount resultCount;

        public static final class Companion {
            public /* synthetic */ Companion(ConstructorMarker constructorMarker) {
                this();
            }

            public Companion() {
            }

            /**
             * Every key is optional. A missing layout resolves to TEXT, and the option lists are
             * kept exactly as optStringList returns them. result_count is passed on as optObject
             * returns it, and MessageFormResultCount.parse turns null into max 0, min 0.
             */
            public final MessageFormStyle parse(JsonObject jsonObject) {
                Checks.checkParameter(jsonObject, "obj");
                MessageFormLayout messageFormLayout = MessageFormLayout.Companion.fromValue(JsonUtils2.optString(jsonObject, "layout"));
                List options = JsonUtils2.optStringList(jsonObject, "options");
                List defaultOptions = JsonUtils2.optStringList(jsonObject, "default_options");
                MessageFormResultCount messageFormResultCount = MessageFormResultCount.Companion.parse(JsonUtils2.optObject(jsonObject, "result_count"));
                return new MessageFormStyle(messageFormLayout, options, defaultOptions, messageFormResultCount);
            }
        }

        public MessageFormStyle(MessageFormLayout messageFormLayout, List<String> options, List<String> defaultOptions, MessageFormResultCount messageFormResultCount) {
            this.layout = messageFormLayout;
            this.options = options;
            this.defaultOptions = defaultOptions;
            this.resultCount = messageFormResultCount;
        }

        public final List getDefaultOptions() {
            return this.defaultOptions;
        }

        public final MessageFormLayout getLayout() {
            return this.layout;
        }

        public final List getOptions() {
            return this.options;
        }

        public final MessageFormResultCount getResultCount() {
            return this.resultCount;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MessageFormStyle)) {
                return false;
            }
            MessageFormStyle messageFormStyle = (MessageFormStyle) obj;
            if (this.layout != messageFormStyle.layout) {
                return false;
            }
            if (!Checks.areEqual(this.options, messageFormStyle.options)) {
                return false;
            }
            if (!Checks.areEqual(this.defaultOptions, messageFormStyle.defaultOptions)) {
                return false;
            }
            return Checks.areEqual(this.resultCount, messageFormStyle.resultCount);
        }

        public int hashCode() {
            MessageFormLayout messageFormLayout = this.layout;
            int hash = (messageFormLayout == null ? 0 : messageFormLayout.hashCode()) * 31;
            List optionList = this.options;
            int hash2 = (hash + (optionList == null ? 0 : optionList.hashCode())) * 31;
            List defaultOptionList = this.defaultOptions;
            int hash3 = (hash2 + (defaultOptionList == null ? 0 : defaultOptionList.hashCode())) * 31;
            MessageFormResultCount messageFormResultCount = this.resultCount;
            return hash3 + (messageFormResultCount != null ? messageFormResultCount.hashCode() : 0);
        }

        public String toString() {
            return "MessageFormStyle(layout=" + this.layout + ", options=" + this.options + ", defaultOptions=" + this.defaultOptions + ", resultCount=" + this.resultCount + ')';
        }
    }

    /**
     * Each constant carries the lowercase text that fromValue matches against.
     */
    public enum MessageFormLayout {
        TEXT("text"),
        TEXTAREA("textarea"),
        NUMBER("number"),
        PHONE("phone"),
        EMAIL("email"),
        CHIP("chip");
        
        public static final Companion Companion = new Companion(null);
        private final String value;

        public static final class Companion {
            public /* synthetic */ Companion(ConstructorMarker constructorMarker) {
                this();
            }

            public Companion() {
            }

            /**
             * Scans the constants in declaration order and returns the first whose value passes
             * StringReplacer.textEquals with the flag true. Any input that matches no constant
             * gives TEXT, so the result is never null.
             */
            public final MessageFormLayout fromValue(String value) {
                MessageFormLayout[] values = MessageFormLayout.values();
                MessageFormLayout messageFormLayout = null;
                int i = 0;
                int length = values.length;
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    MessageFormLayout candidate = values[i];
                    if (StringReplacer.textEquals(candidate.getValue(), value, true)) {
                        messageFormLayout = candidate;
                        break;
                    }
                    i++;
                }
                return messageFormLayout == null ? MessageFormLayout.TEXT : messageFormLayout;
            }
        }

        MessageFormLayout(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    public static final class MessageFormResultCount {
        public static final Companion Companion = new Companion(null);
        public final int max;
        public final int min;

        public static final class Companion {
            public /* synthetic */ Companion(ConstructorMarker constructorMarker) {
                this();
            }

            public Companion() {
            }

            /**
             * Accepts a null object, and each bound defaults to 0 when the object or its key is
             * absent. For example, {"max": 3} gives max 3, min 0, and null gives 0 and 0.
             */
            public final MessageFormResultCount parse(JsonObject jsonObject) {
                Integer maxNumber;
                int min = 0;
                int max = (jsonObject == null || (maxNumber = JsonUtils2.optInt(jsonObject, "max")) == null) ? 0 : maxNumber.intValue();
                if (jsonObject != null) {
                    Integer minNumber = JsonUtils2.optInt(jsonObject, "min");
                    if (minNumber != null) {
                        min = minNumber.intValue();
                    }
                }
                return new MessageFormResultCount(max, min);
            }
        }

        /**
         * Takes max before min, so callers must pass the arguments in that order.
         */
        public MessageFormResultCount(int max, int min) {
            this.max = max;
            this.min = min;
        }

        public final int getMax() {
            return this.max;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MessageFormResultCount)) {
                return false;
            }
            MessageFormResultCount messageFormResultCount = (MessageFormResultCount) obj;
            return this.max == messageFormResultCount.max && this.min == messageFormResultCount.min;
        }

        public int hashCode() {
            return (Integer.hashCode(this.max) * 31) + Integer.hashCode(this.min);
        }

        public String toString() {
            return "MessageFormResultCount(max=" + this.max + ", min=" + this.min + ')';
        }
    }

    public static final class Parser {
        public /* synthetic */ Parser(ConstructorMarker constructorMarker) {
            this();
        }

        public Parser() {
        }

        /**
         * Returns null, not a partial item, when optLong gives no "id" or optString gives no
         * "name". Every other key is optional.
         */
        public final MessageFormItem parse(JsonObject jsonObject) {
            Checks.checkParameter(jsonObject, "obj");
            Long idNumber = JsonUtils2.optLong(jsonObject, "id");
            if (idNumber == null) {
                return null;
            }
            long id = idNumber.longValue();
            String name = JsonUtils2.optString(jsonObject, "name");
            if (name == null) {
                return null;
            }
            Integer sortOrder = JsonUtils2.optInt(jsonObject, "sort_order");
            Boolean required = JsonUtils2.optBoolean(jsonObject, "required");
            String placeholder = JsonUtils2.optString(jsonObject, "placeholder");
            JsonObject styleObject = JsonUtils2.optObject(jsonObject, "style");
            // The style is parsed only when a "style" object is present; otherwise the item has no
            // style.
            MessageFormStyle messageFormStyle = styleObject != null ? MessageFormStyle.Companion.parse(styleObject) : null;
            ArrayList arrayList = (ArrayList) null;
            // Entries that Range2.Companion.parse returns as null are dropped, so [valid, invalid]
            // keeps one validator. The list is stored only when the array itself exists.
            Iterable validatorObjects = JsonUtils2.optObjectArray(jsonObject, "validators");
            if (validatorObjects != null) {
                arrayList = new ArrayList();
                Iterator<JsonObject> it = ((Iterable<JsonObject>) validatorObjects).iterator();
                while (it.hasNext()) {
                    JsonObject element = it.next();
                    Range2 validator = Range2.Companion.parse(element);
                    if (validator != null) {
                        arrayList.add(validator);
                    }
                }
            }
            // The item is built from the constructor fields first. Validators, value and options
            // are set afterwards, and none of them take part in equals or hashCode.
            MessageFormItem messageFormItem = new MessageFormItem(id, name, required, sortOrder, placeholder, messageFormStyle);
            if (arrayList != null) {
                messageFormItem.setValidators(arrayList);
            }
            String value = JsonUtils2.optString(jsonObject, "value");
            if (value != null) {
                MessageFormItem.setValue(messageFormItem, value);
            }
            // The JSON "values" array becomes options; defaultOptions is not read here.
            List values = JsonUtils2.optStringList(jsonObject, "values");
            if (values != null) {
                MessageFormItem.setOptions(messageFormItem, values);
            }
            return messageFormItem;
        }
    }

    public MessageFormItem(long id, String name, Boolean required, Integer sortOrder, String placeholder, MessageFormStyle messageFormStyle) {
        this.id = id;
        this.name = name;
        this.required = required;
        this.sortOrder = sortOrder;
        this.placeholder = placeholder;
        this.style = messageFormStyle;
    }

    public static final void setOptions(MessageFormItem messageFormItem, List options) {
        messageFormItem.options = options;
    }

    public static final void setValue(MessageFormItem messageFormItem, String value) {
        messageFormItem.value = value;
    }

    public final List getDefaultOptions() {
        return this.defaultOptions;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Falls back to a one-element list of value when options are null or empty, and to null when
     * value is also null. For example, options [] with value "blue" gives ["blue"], while options
     * ["a","b"] is returned as it is and value is ignored.
     */
    public final List getOptions() {
        List list = this.options;
        if (list == null || list.isEmpty()) {
            String value = this.value;
            if (value != null) {
                return ListUtils2.listOf(value);
            }
            return null;
        }
        return this.options;
    }

    public final String getPlaceholder() {
        return this.placeholder;
    }

    public final Boolean getRequired() {
        return this.required;
    }

    public final MessageFormStyle getStyle() {
        return this.style;
    }

    public final boolean hasDefaultOptions() {
        return this.defaultOptions != null;
    }

    public final void setDefaultOptions(List list) {
        this.defaultOptions = list;
    }

    public final void setValidators(List list) {
        this.validators = list;
    }

    /**
     * Passes when there are no validators. Otherwise the validators are checked in list order and
     * the first rejection returns false. A validator of a type outside the six handled here leaves
     * isValid true, so it passes.
     */
    public final boolean validate(String value) {
        Checks.checkParameter(value, "value");
        List list = this.validators;
        if (list != null) {
            List<Range2> validatorList = list;
            if (!validatorList.isEmpty()) {
                for (Range2 validator : validatorList) {
                    boolean isValid = true;
                    if (validator instanceof RangeFilter) {
                        // Range validators need a numeric value. Text that does not parse, such as
                        // "12a" for a RangeFilter, fails at once whatever the range.
                        Long longValue = StringNumbers.parseDecimalLong(value);
                        if (longValue == null) {
                            return false;
                        }
                        isValid = ((RangeFilter) validator).isInRange(longValue.longValue());
                    } else if (validator instanceof DecimalRangeValidator) {
                        Double doubleValue = StringParsing.parseDouble(value);
                        if (doubleValue == null) {
                            return false;
                        }
                        isValid = ((DecimalRangeValidator) validator).isInRange(doubleValue.doubleValue());
                    } else if (validator instanceof TextValidator) {
                        isValid = ((TextValidator) validator).isValid(value);
                    } else if (validator instanceof LengthValidator) {
                        isValid = ((LengthValidator) validator).isValid(value);
                    } else if (validator instanceof TextRuleValidator) {
                        isValid = ((TextRuleValidator) validator).isValid(value);
                    } else if (validator instanceof TextFormatValidator) {
                        isValid = ((TextFormatValidator) validator).isValid(value);
                    }
                    if (!isValid) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Compares only id, name, required, sortOrder, placeholder and style. Two items that differ
     * only in value, options, default options or validators are equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageFormItem)) {
            return false;
        }
        MessageFormItem messageFormItem = (MessageFormItem) obj;
        if (this.id != messageFormItem.id) {
            return false;
        }
        if (!Checks.areEqual(this.name, messageFormItem.name)) {
            return false;
        }
        if (!Checks.areEqual(this.required, messageFormItem.required)) {
            return false;
        }
        if (!Checks.areEqual(this.sortOrder, messageFormItem.sortOrder)) {
            return false;
        }
        if (!Checks.areEqual(this.placeholder, messageFormItem.placeholder)) {
            return false;
        }
        return Checks.areEqual(this.style, messageFormItem.style);
    }

    /**
     * Mixes the same six fields as equals with the 31 multiplier, using 0 for null ones, so it
     * stays consistent with equals.
     */
    public int hashCode() {
        int hash = ((Long.hashCode(this.id) * 31) + (this.name == null ? 0 : this.name.hashCode())) * 31;
        Boolean requiredValue = this.required;
        int hash2 = (hash + (requiredValue == null ? 0 : requiredValue.hashCode())) * 31;
        Integer sortOrderValue = this.sortOrder;
        int hash3 = (hash2 + (sortOrderValue == null ? 0 : sortOrderValue.hashCode())) * 31;
        String placeholderValue = this.placeholder;
        int hash4 = (hash3 + (placeholderValue == null ? 0 : placeholderValue.hashCode())) * 31;
        MessageFormStyle messageFormStyle = this.style;
        return hash4 + (messageFormStyle != null ? messageFormStyle.hashCode() : 0);
    }

    public String toString() {
        return "MessageFormItem(id=" + this.id + ", name=" + this.name + ", required=" + this.required + ", sortOrder=" + this.sortOrder + ", placeholder=" + this.placeholder + ", style=" + this.style + ')';
    }
}
