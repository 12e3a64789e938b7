package app.core;

/**
 * Order of day and month in shown dates (remote flag for the American date format).
 */
public enum DateOrder {
    AMERICAN,
    EUROPEAN
}
