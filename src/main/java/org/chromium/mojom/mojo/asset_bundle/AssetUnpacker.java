package org.chromium.mojom.mojo.asset_bundle;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.system.DataPipe;

/**
 * Unpacks a zip stream into an asset bundle. The call is one-way.
 */
public interface AssetUnpacker extends Interface {

    /**
     * Named manager, so the unpacker can be reached by service name; the name is given by
     * AssetUnpacker_Internal.
     */
    public static final Interface.NamedManager<AssetUnpacker, AssetUnpacker.Proxy> MANAGER = AssetUnpacker_Internal.MANAGER;

    public interface Proxy extends AssetUnpacker, Interface.Proxy {}

    /**
     * Both the consumer handle and the request are encoded as non-nullable; the implementation
     * owns them once called.
     */
    void unpackZipStream(DataPipe.ConsumerHandle zippedAssets,
            InterfaceRequest<AssetBundle> assetBundle);
}
