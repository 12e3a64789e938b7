/*
 * Models a form attached to a message: id, name, version, items and a submitted state. The
 * companion's fromJson builds one from a JSON object through the static setters, and derives a
 * fallback submitted flag from whether every raw item carries values. isSubmitted prefers the
 * explicit JSON flag and otherwise uses that fallback; isComplete checks the answers of required
 * items, and clearAnswers resets them on every item.
 */
package app.core;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MessageForm {
    public static final Companion Companion = new Companion(null);

    /**
     * Explicit state from the JSON is_submitted key; null when the key is absent, in which case
     * isSubmitted falls back to submittedDefault.
     */
    public Boolean submitted;

    /**
     * True when every item object in the source JSON had a values key, including when there were
     * no items.
     */
    public boolean submittedDefault;

    public final long id;

    public final String name;

    public final int version;

    public final List<MessageFormItem> items;

    public MessageForm(long id, String name, int version, List<MessageFormItem> items) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(items, "items");
        this.id = id;
        this.name = name;
        this.version = version;
        this.items = items;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Returns null if id, name or the items array is missing; version defaults to 1. Example:
         * {id: 7, name: "f", items: []} yields version 1, no items, submitted null and
         * submittedDefault true.
         */
        public final MessageForm fromJson(JsonObject obj) {
            Intrinsics.checkNotNullParameter(obj, "obj");
            Long idValue = JsonUtils.getLongOrNull(obj, "id");
            if (idValue != null) {
                long id = idValue.longValue();
                String name = JsonUtils.getStringOrNull(obj, "name");
                if (name == null) {
                    return null;
                }
                List itemObjects = JsonUtils.getJsonObjectListOrNull(obj, "items");
                if (itemObjects == null) {
                    return null;
                }
                // a form counts as submitted by default when every item already carries values
                boolean allItemsHaveValues = true;
                if (!itemObjects.isEmpty()) {
                    Iterator it = itemObjects.iterator();
                    while (it.hasNext()) {
                        // Inspects the raw JSON, so an item that the item parser later rejects
                        // still counts toward this flag.
                        if (!((JsonObject) it.next()).getAsJsonObject().has("values")) {
                            allItemsHaveValues = false;
                            break;
                        }
                    }
                }
                ArrayList<MessageFormItem> formItems = new ArrayList<>();
                Iterator it2 = itemObjects.iterator();
                while (it2.hasNext()) {
                    // Items whose parse returns null are dropped from the list rather than failing
                    // the whole form.
                    MessageFormItem formItem = MessageFormItem.Companion.fromJson((JsonObject) it2.next());
                    if (formItem != null) {
                        formItems.add(formItem);
                    }
                }
                Integer version = JsonUtils.getIntOrNull(obj, "version");
                Boolean submitted = JsonUtils.getBooleanOrNull(obj, "is_submitted");
                MessageForm messageForm = new MessageForm(id, name, version != null ? version.intValue() : 1, formItems);
                MessageForm.setSubmitted(messageForm, submitted);
                MessageForm.setSubmittedDefault(messageForm, allItemsHaveValues);
                return messageForm;
            }
            return null;
        }
    }

    public static final void setSubmittedDefault(MessageForm messageForm, boolean submittedDefault) {
        messageForm.submittedDefault = submittedDefault;
    }

    public static final void setSubmitted(MessageForm messageForm, Boolean submitted) {
        messageForm.submitted = submitted;
    }

    /**
     * After this, isComplete returns false for any required item, since it treats null answers as
     * incomplete.
     */
    public final void clearAnswers() {
        Iterator<MessageFormItem> it = this.items.iterator();
        while (it.hasNext()) {
            it.next().setAnswers(null);
        }
    }

    public final long getId() {
        return this.id;
    }

    public final List<MessageFormItem> getItems() {
        return this.items;
    }

    /**
     * Compares id, name, version and items; submitted and submittedDefault are left out, so forms
     * differing only in submitted state are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessageForm)) {
            return false;
        }
        MessageForm messageForm = (MessageForm) other;
        if (this.id != messageForm.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, messageForm.name)) {
            return false;
        }
        if (this.version != messageForm.version) {
            return false;
        }
        if (!Intrinsics.areEqual(this.items, messageForm.items)) {
            return false;
        }
        return true;
    }

    public final int getVersion() {
        return this.version;
    }

    /**
     * Items not marked required are skipped. A required item passes only if it is answered and its
     * answers list is non-null with every entry passing isValidAnswer; an empty answers list
     * passes. Example: answers ["a", "b"] where "b" fails validation returns false.
     */
    public final boolean isComplete() {
        List<MessageFormItem> list = this.items;
        if (list != null && list.isEmpty()) {
            return true;
        }
        items:
        for (MessageFormItem messageFormItem : list) {
            if (Intrinsics.areEqual(messageFormItem.getRequired(), Boolean.TRUE)) {
                if (messageFormItem.isAnswered()) {
                    List answers = messageFormItem.getAnswers();
                    if (answers != null) {
                        if (answers.isEmpty()) {
                            continue;
                        }
                        // a required item is complete only when every answer is valid
                        Iterator it = answers.iterator();
                        do {
                            if (!it.hasNext()) {
                                continue items;
                            }
                        } while (messageFormItem.isValidAnswer((String) it.next()));
                    }
                }
                // Reached for a required item that is unanswered, has null answers, or holds an
                // invalid answer.
                return false;
            }
        }
        return true;
    }

    public final boolean isSubmitted() {
        Boolean bool = this.submitted;
        if (bool != null) {
            return bool;
        }
        return this.submittedDefault;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal forms always get equal hash codes.
        return (((((Long.hashCode(this.id) * 31) + this.name.hashCode()) * 31) + Integer.hashCode(this.version)) * 31) + this.items.hashCode();
    }

    @Override
    public String toString() {
        return "MessageForm(id=" + this.id + ", name=" + this.name + ", version=" + this.version + ", items=" + this.items + ')';
    }
}
