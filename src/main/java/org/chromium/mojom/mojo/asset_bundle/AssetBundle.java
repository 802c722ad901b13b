package org.chromium.mojom.mojo.asset_bundle;

import org.chromium.mojo.bindings.Interface;

/**
 * Travels only as a request, in AssetUnpacker.unpackZipStream. It has no methods.
 */
public interface AssetBundle extends Interface {
}
