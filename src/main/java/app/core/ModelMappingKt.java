/*
 * Maps a stored QuoteEntity to a Quote, taking the English title and description along with its
 * id, picture URL and video URL.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

// Mapper
public abstract class ModelMappingKt {

    public static final Quote toDto(QuoteEntity quoteEntity) {
        Intrinsics.checkNotNullParameter(quoteEntity, "<this>");
        long id = quoteEntity.getId();
        String title = quoteEntity.getTitleEN();
        return new Quote(id, title, quoteEntity.getDescriptionEN(), quoteEntity.getPictureUrl(), quoteEntity.getVideoUrl());
    }


}
