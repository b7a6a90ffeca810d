/*
 * Chooses how ConfigData.hasnoCostPermission decides whether using a firework is free.
 */
package firework.elytra.boosting;

enum NoCostMode {
    PAY,
    NOPAY,
    PERMISSION
}
