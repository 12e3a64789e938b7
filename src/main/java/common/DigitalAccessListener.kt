package common

/**
 * The digital pass screen as its presenter drives it: each badge fetch reports the badge and the
 * state decided from it.
 */
interface DigitalAccessListener {
    fun onDigitalAccessStateChanged(digitalAccessModel: DigitalAccessModel, digitalAccessPassState: DigitalAccessPassState)

    fun navigateToState(state: DigitalAccessPassState)
}
