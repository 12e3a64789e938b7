/*
 * Holds a poll's text and converts it to and from Gson JSON objects under the key "text". The
 * converter encodes through toJson and decodes through Companion.fromJsonElement, which returns
 * null on bad input. The JsonObject constructor instead throws when the key is unusable.
 */
package app.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

/** Data of a poll. */
public final class PollData {

  public static final Companion Companion = new Companion();

  /**
   * Type converter between {@link JsonObject} and {@link PollData}.
   */
  public static final JsonCodec converter = new JsonCodec() {

    @Override
    public JsonObject toJsonObject(final Object instance) {
      // The cast throws ClassCastException for any instance that is not a PollData.
      return serialize((PollData) instance);
    }

    @Override
    public PollData fromJson(final JsonObject jsonObject) {
      Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
      return PollData.Companion.fromJsonElement(jsonObject);
    }

    public JsonObject serialize(final PollData instance) {
      Intrinsics.checkNotNullParameter(instance, "instance");
      return instance.toJson();
    }
  };

    /**
     * text must be non-null; it is the only state, and equals, hashCode and toString all derive
     * from it.
     */
    public PollData(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
    }

  public final String text;

  public PollData(JsonObject jsonObject) {
    this(textOf(jsonObject));
  }

  /**
   * Strict read: a missing "text" key makes get return null and the call fail, and a value
   * getAsString cannot convert, such as an object, also throws.
   */
  private static String textOf(JsonObject jsonObject) {
    Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
    String text = jsonObject.get("text").getAsString();
    Intrinsics.checkNotNullExpressionValue(text, "jsonObject.get(StringSet.text).asString");
    return text;
  }

  /**
   * Serializes this poll data to JSON.
   */
  public final JsonObject toJson() {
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
    if (!Intrinsics.areEqual(this.text, pollData.text)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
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
     * Lenient read: returns null instead of throwing when the element is null, is not a JSON
     * object, or getStringOrNull finds no text value.
     */
    public final PollData fromJsonElement(final JsonElement jsonElement) {
      PollData pollData = null;
      if (jsonElement != null && jsonElement.isJsonObject()) {
        final JsonObject jsonObject = jsonElement.getAsJsonObject();
        Intrinsics.checkNotNullExpressionValue(jsonObject, "jsonElement.asJsonObject");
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
