/*
 * Stand-in for the ad service's SDK, which is not served here. There is no ad server: nothing
 * loads and nothing is shown; see the README.
 */
package com.facebook.ads;

/** Anything that loads an ad. */
public interface Ad {
}
