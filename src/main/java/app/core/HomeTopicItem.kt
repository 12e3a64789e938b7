package app.core

/**
 * A topic as the home screen lists it (TopicMapper.toTopicData): its id, the origin id the agenda
 * is filtered by when it is tapped, the thumbnail and the trimmed name.
 */
data class HomeTopicItem(
    val id: String,
    val topicId: String,
    val thumbnailUrl: String,
    val name: String?,
    val nameShown: Boolean,
    val sponsorName: String?
)
