/*
 * getTimer turns the database count for an order id into a flow of whether that count is positive,
 * while pause and cancel pass the id on to the favorites repository.
 */
package app.core

import kotlinx.coroutines.flow.Flow

internal class FlowTimeProvider : TimerProvider {
    override fun getTimer(orderId: Long): Flow<Boolean> {
        val orders = MainDatabaseHolder.db.orderDao()
        return MappedFlow(orders.countById(orderId))
    }

    override fun pause(orderId: Long) {
        ExhibitorFavorites.ExhibitorFavoritesRepository.removeFavorite(orderId)
    }

    override fun cancel(orderId: Long) {
        ExhibitorFavorites.ExhibitorFavoritesRepository.addFavorite(orderId)
    }
}
