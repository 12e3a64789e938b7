package app.core

/**
 * Moves a screen flow of one activity (a Navigation3 back stack of destinations) to a destination;
 * BackStackNavigator does it on the BNetwork activity's back stack.
 */
interface Navigator<T> {
    fun navigate(destination: T)
}
