/*
 * Groups four values of independent types, with data-class equality, copy and destructuring.
 */
package app.common

data class Quadruple<A, B, C, D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
)
