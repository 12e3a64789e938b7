/*
 * Holds one non-null template string, and bases equality, hash code and text form on that string
 * alone.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class MessageTemplate2 {
	public final String template;

	public MessageTemplate2(String template) {
		Intrinsics.checkNotNullParameter(template, "template");
		this.template = template;
	}

	public final String getTemplate() {
		return template;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		// Instances of any other class are never equal to this one, even if they hold the same
		// string.
		if (!(other instanceof MessageTemplate2)) {
			return false;
		}
		MessageTemplate2 messageTemplate = (MessageTemplate2) other;
		return Intrinsics.areEqual(template, messageTemplate.template);
	}

	@Override
	public int hashCode() {
		return this.template.hashCode();
	}

	@Override
	public String toString() {
		return "MessageTemplate(template=" + template + ")";
	}
}
