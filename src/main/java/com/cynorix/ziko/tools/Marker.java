/*
 * Declares an empty interface with no methods or constants.
 */
package com.cynorix.ziko.tools;

public interface Marker
{
}
