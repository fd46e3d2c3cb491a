/*
 * An empty class with no fields or methods.
 */
package com.jw.iworker.module.globeNetwork;

public class GlobeNetworkerService  {
}
