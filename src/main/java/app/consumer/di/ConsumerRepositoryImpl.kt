/*
 * Injectable ConsumerRepository implementation with an empty body that declares no members of its
 * own.
 */
package app.consumer.di

import app.consumer.repository.ConsumerRepository
import javax.inject.Inject

internal class ConsumerRepositoryImpl @Inject constructor(): ConsumerRepository {
}
