/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.pelnevex.linesslots.social;

public class FacebookPublisher {
}
