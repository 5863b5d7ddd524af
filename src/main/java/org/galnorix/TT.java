/*
 * Declares an empty class TT with no fields or methods.
 */
package org.galnorix;

public class TT {
}
