package app.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.core.pp1;

/** Data of a poll. */
public final class PollData {

  public static final Companion Companion = new Companion();

  /**
   * Type converter between {@link JsonObject} and {@link PollData}.
   */
  public static final JsonCodec converter = new JsonCodec() {

    @Override
    public JsonObject toJsonObject(final Object instance) {
      return serialize((PollData) instance);
    }

    @Override
    public PollData fromJson(final JsonObject jsonObject) {
      pp1.l(jsonObject, "jsonObject");
      // Returns null when "text" is absent or null.
      return PollData.Companion.fromJsonElement(jsonObject);
    }

    public JsonObject serialize(final PollData instance) {
      pp1.l(instance, "instance");
      return instance.toJson();
    }
  };

    public PollData(String text) {
        pp1.l(text, "text");
        this.text = text;
    }

  public final String text;

  /**
   * Unlike Companion.fromJsonElement, this requires "text". If it is absent, get() returns null
   * and the call throws.
   */
  public PollData(JsonObject jsonObject) {
    this(textOf(jsonObject));
  }

  private static String textOf(JsonObject jsonObject) {
    pp1.l(jsonObject, "jsonObject");
    String text = jsonObject.get("text").getAsString();
    pp1.k(text, "jsonObject.get(StringSet.text).asString");
    return text;
  }

  /**
   * Serializes this poll data to JSON.
   */
  public final JsonObject toJson() {
    // Only text is written, which is the one field fromJsonElement reads back.
    final var data = new JsonObject();
    data.addProperty("text", this.text);
    return data;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PollData)) {
      return false;
    }
    PollData pollData = (PollData) other;
    if (!pp1.g(this.text, pollData.text)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses text alone, matching equals.
    return this.text.hashCode();
  }

  @Override
  public String toString() {
    return "PollData(text=" + this.text + ")";
  }

  public static final class Companion {
    public Companion() {
    }

    /**
     * Returns null for a null element, for a non-object element, or when no text string is found.
     */
    public final PollData fromJsonElement(final JsonElement jsonElement) {
      PollData pollData = null;
      if (jsonElement != null && jsonElement.isJsonObject()) {
        final JsonObject jsonObject = jsonElement.getAsJsonObject();
        pp1.k(jsonObject, "jsonElement.asJsonObject");
        String text = JsonUtils2.getStringOrNull(jsonObject, "text");
        if (text == null) {
          return null;
        }
        pollData = new PollData(text);
      }
      return pollData;
    }
  }
}
