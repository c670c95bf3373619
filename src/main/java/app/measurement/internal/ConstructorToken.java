/*
 * Empty marker type whose private constructor lets no instance be created.
 */
package app.measurement.internal;

final class ConstructorToken
{

    private ConstructorToken()
    {
    }
}
