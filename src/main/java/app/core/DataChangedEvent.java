package app.core;

/**
 * EventBus event: stored content changed, so lists showing it rebind their rows (FoodFragment).
 */
public class DataChangedEvent {}
