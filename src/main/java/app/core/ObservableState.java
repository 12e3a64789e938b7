package app.core;

import androidx.compose.runtime.State;

/**
 * An observable property.
 */
public interface ObservableState extends State {
}
