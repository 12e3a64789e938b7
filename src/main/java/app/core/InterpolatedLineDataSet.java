/*
 * Keyframe animation over text documents for a Lottie text layer. Without a value callback, a
 * keyframe's start document is held until progress reaches exactly 1 and its end document is used
 * only then, so the two are never blended. setDataTransformer installs a callback that lets a
 * string transformer replace the text while the style of the current keyframe document is kept.
 */
package app.core;

import java.util.List;

public class InterpolatedLineDataSet extends BaseKeyframeAnimation<DocumentData, DocumentData> {
    public InterpolatedLineDataSet(List<Keyframe<DocumentData>> keyframes) {
        super(keyframes);
    }

    @Override
    public DocumentData getValue(Keyframe<DocumentData> startEntry, float linearInterpolatedProgress) {
        LottieValueCallback<DocumentData> callback = valueCallback;
        if (callback != null) {
            // A missing endFrame is passed as Float.MAX_VALUE and a missing endValue falls back to
            // startValue, so the callback always gets two documents.
            return callback.getValueInternal(
                    startEntry.startFrame,
                    startEntry.endFrame == null ? Float.MAX_VALUE : startEntry.endFrame,
                    startEntry.startValue,
                    startEntry.endValue == null ? startEntry.startValue : startEntry.endValue,
                    linearInterpolatedProgress,
                    getInterpolatedCurrentKeyframeProgress(),
                    getProgress());
        }

        // Example: progress 0.99 still returns startValue; only 1f together with a non-null
        // endValue switches to the end document.
        return linearInterpolatedProgress == 1f && startEntry.endValue != null
                ? startEntry.endValue
                : startEntry.startValue;
    }


    public void setDataTransformer(final LottieValueCallback<String> valueTransformer) {


        // Both objects are created once and reused on every frame, so each returned document is
        // overwritten by the next call.
        final LottieFrameInfo<String> resourceArgs = new LottieFrameInfo<>();
        final DocumentData xEntry = new DocumentData();

        super.setValueCallback(new LottieValueCallback<DocumentData>() {
            @Override
            public DocumentData getValue(
                    LottieFrameInfo<DocumentData> resourceArgs2) {
                // Copies the frame info with the text strings in place of the documents, so the
                // string transformer sees the same timing values.
                resourceArgs.set(
                        resourceArgs2.getStartFrame(),
                        resourceArgs2.getEndFrame(),
                        resourceArgs2.getStartValue().text,
                        resourceArgs2.getEndValue().text,
                        resourceArgs2.getLinearKeyframeProgress(),
                        resourceArgs2.getInterpolatedKeyframeProgress(),
                        resourceArgs2.getOverallProgress());

                // The returned string becomes the text of the reused document. Just below, the end
                // document is chosen when interpolated progress is 1.0, whereas getValue tests
                // linear progress.
                String valueString = valueTransformer.getValue(resourceArgs);
                // keep the styling of the keyframe value, replace only the text
                DocumentData chartEntryRef = (resourceArgs2.getInterpolatedKeyframeProgress() == 1.0f)
                        ? resourceArgs2.getEndValue()
                        : resourceArgs2.getStartValue();
                xEntry.set(
                        valueString,
                        chartEntryRef.fontName,
                        chartEntryRef.size,
                        chartEntryRef.justification,
                        chartEntryRef.tracking,
                        chartEntryRef.lineHeight,
                        chartEntryRef.baselineShift,
                        chartEntryRef.color,
                        chartEntryRef.strokeColor,
                        chartEntryRef.strokeWidth,
                        chartEntryRef.strokeOverFill,
                        chartEntryRef.boxPosition,
                        chartEntryRef.boxSize);
                return xEntry;
            }
        });

    }
}
