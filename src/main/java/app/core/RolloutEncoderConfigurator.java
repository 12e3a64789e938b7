/*
 * Registers one shared encoder for both rollout record classes. That encoder writes five named
 * fields from a RolloutRecord into the encoder context in call order: rollout id, parameter key,
 * parameter value, variant id and template version.
 */
package app.core;

import java.io.IOException;

public final class RolloutEncoderConfigurator implements EncodingConfigurator {
	public static final EncodingConfigurator CONFIG = new RolloutEncoderConfigurator();

	@Override
	public void configure(EncoderRegistry config) {
		config.registerEncoder(RolloutRecord.class, RolloutEventEncoder.INSTANCE);
		// AutoValueRolloutRecord values must also be RolloutRecords, or the cast in the untyped
		// encode throws.
		config.registerEncoder(AutoValueRolloutRecord.class, RolloutEventEncoder.INSTANCE);
	}

	public static final class RolloutEventEncoder implements ValueEncoder {
		public static final RolloutEventEncoder INSTANCE = new RolloutEventEncoder();
		public static final FieldKey ROLLOUT_ID = FieldKey.named("rolloutId");
		public static final FieldKey PARAMETER_KEY = FieldKey.named("parameterKey");
		public static final FieldKey PARAMETER_VALUE = FieldKey.named("parameterValue");
		public static final FieldKey VARIANT_ID = FieldKey.named("variantId");
		public static final FieldKey TEMPLATE_VERSION = FieldKey.named("templateVersion");

		public void encode(RolloutRecord value, EncoderContext encoderContext) throws IOException {
			encoderContext.add(ROLLOUT_ID, value.getRolloutId());
			encoderContext.add(PARAMETER_KEY, value.getParameterKey());
			encoderContext.add(PARAMETER_VALUE, value.getParameterValue());
			encoderContext.add(VARIANT_ID, value.getVariantId());
			encoderContext.add(TEMPLATE_VERSION, value.getTemplateVersion());
		}

		@Override
		public void encode(Object value, Object encoderContext) throws IOException {
			encode((RolloutRecord) value, (EncoderContext) encoderContext);
		}
	}
}
