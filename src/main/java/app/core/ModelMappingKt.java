package app.core;

// Mapper
public abstract class ModelMappingKt {

    /**
     * Copies id, title, description and the picture and video URLs. A null entity throws.
     */
    public static final Quote toDto(QuoteEntity quoteEntity) {
        Intrinsics.checkNotNullParameter(quoteEntity, "<this>");
        String id = quoteEntity.getId();
        String title = quoteEntity.getTitle();
        return new Quote(id, title, quoteEntity.getDescription(), quoteEntity.getPictureUrl(), quoteEntity.getVideoUrl());
    }


}
