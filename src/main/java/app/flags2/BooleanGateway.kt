/*
 * Contract for two suspending flag lookups, each returning a SpidResult.
 */
package app.flags2

import app.result4.SpidResult

interface BooleanGateway {
    suspend fun fetchFirstFlag(): SpidResult<Boolean>
    suspend fun fetchSecondFlag(): SpidResult<Boolean>
}
