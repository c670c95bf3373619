/*
 * Carries one address; only receiverName can be reassigned after construction. id, city, state,
 * street, number and neighborhood may be null, the rest may not.
 */
package analytics2

data class Address (
  val id: String?,
  val city: String?,
  val state: String?,
  val country: String,
  val street: String?,
  val number: String?,
  val neighborhood: String?,
  val complement: String,
  val reference: String,
  val geoCoordinate: String,
  val addressType: String,
  var receiverName: String,
  val postalCode: String,
  val addressName: String,
)
