/*
 * Holds a poll vote as a poll id, a message id and the JSON it came from. The shared factory reads
 * both ids out of that JSON.
 */
package app.core;

import com.google.gson.JsonObject;

public final class PollVoteEvent {
	public final long messageId;
	 public final long pollId;
	public final JsonObject rawJson;
	public static final PollVoteEvent.Factory factory = new PollVoteEvent.Factory((DefaultConstructorMarker)null);

	/**
	 * The order is pollId first, then messageId, which is the reverse of the field declarations.
	 */
	public PollVoteEvent(long pollId, long messageId, JsonObject jsonObject) {
		Intrinsics.checkNotNullParameter(jsonObject, "rawJson");
		this.pollId = pollId;
		this.messageId = messageId;
		this.rawJson = jsonObject;
	}

	public final long getMessageId() {
		return messageId;
	}

	public final long getPollId() {
		return pollId;
	}

	 public final JsonObject getRawJson() {
		return this.rawJson;
	}

	@Override
	public String toString() {
		return "PollVoteEvent(pollId=" + pollId + ", rawJson=" + this.rawJson + ")";
	}

	public static final class Factory {
		public Factory() {
		}

		/**
		 * The JSON object is kept as rawJson. The calls pass -1 as the default for poll_id and 0
		 * as the default for message_id.
		 */
		public final PollVoteEvent fromJson( JsonObject obj) {
			Intrinsics.checkNotNullParameter(obj, "obj");
			long pollId = JsonUtils2.getLong(obj, "poll_id", -1L);
			long messageId = JsonUtils2.getLong(obj, "message_id", 0L);
			return new PollVoteEvent(pollId, messageId, obj);
		}

		public Factory( DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}
	}
}
