// Stand-in for the Fabric SDK (not served): the base type of what Fabric.with starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
