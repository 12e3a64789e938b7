package app.core

/** How a calendar event stands for the user (CallState): a session or accepted meeting, awaiting an answer, or called off. */
enum class EventStatus { Ok, Pending, Cancelled }
