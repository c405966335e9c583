/*
 * Declares an empty final class with no fields, methods or state.
 */
package com.evviren.vaktija;

public final /* synthetic */ class MainActivity$$ExternalSyntheticBackport0 {
}
