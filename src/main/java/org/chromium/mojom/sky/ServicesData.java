/*
 * Serializable bundle of connection endpoints: five interface handles (shell, incoming and view
 * service providers, view and frame scheduler) plus one request for outgoing services. Every field
 * is nullable, so any subset may be absent. encode writes each handle at a fixed offset, and
 * decode reads it back from the same offset using the matching manager. equals and hashCode then
 * compare the fields one by one through BindingsHelper.
 */
package org.chromium.mojom.sky;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojom.mojo.ServiceProvider;
import org.chromium.mojom.mojo.Shell;
import org.chromium.mojom.mojo.gfx.composition.FrameScheduler;
import org.chromium.mojom.mojo.ui.View;

public final class ServicesData extends Struct {

    /**
     * Interfaces take 8-byte slots and the request takes a 4-byte slot. That puts shell at 8,
     * incomingServices at 16, outgoingServices at 24, view at 28, viewServices at 36 and
     * frameScheduler at 44. The data ends at 52 and is padded to 56.
     */
    private static final int STRUCT_SIZE = 56;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public Shell shell;
    public ServiceProvider incomingServices;
    /**
     * Holds a pending request for a ServiceProvider rather than a proxy to call. It is therefore
     * read with readInterfaceRequest and needs no manager.
     */
    public InterfaceRequest<ServiceProvider> outgoingServices;
    public View view;
    public ServiceProvider viewServices;
    public FrameScheduler frameScheduler;

    private ServicesData(int version) {
        super(STRUCT_SIZE, version);
    }

    public ServicesData() {
        this(0);
    }

    public static ServicesData deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static ServicesData decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        ServicesData result = new ServicesData(mainDataHeader.elementsOrVersion);
        if (mainDataHeader.elementsOrVersion >= 0) {
            // Each read passes true for nullable, mirroring the flags in encode. It also passes
            // the manager for the expected interface type.
            result.shell = decoder0.readServiceInterface(8, true, Shell.MANAGER);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            result.incomingServices = decoder0.readServiceInterface(16, true, ServiceProvider.MANAGER);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            result.outgoingServices = decoder0.readInterfaceRequest(24, true);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            // view sits at 28 rather than 32 because the preceding request occupies only 4 bytes.
            // Later offsets therefore are not multiples of 8.
            result.view = decoder0.readServiceInterface(28, true, View.MANAGER);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            result.viewServices = decoder0.readServiceInterface(36, true, ServiceProvider.MANAGER);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            result.frameScheduler = decoder0.readServiceInterface(44, true, FrameScheduler.MANAGER);
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder0) {
        // Each write names its own offset, and these offsets must match the ones decode reads.
        Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        encoder1.encode(shell, 8, true, Shell.MANAGER);

        encoder1.encode(incomingServices, 16, true, ServiceProvider.MANAGER);

        encoder1.encode(outgoingServices, 24, true);

        encoder1.encode(view, 28, true, View.MANAGER);

        encoder1.encode(viewServices, 36, true, ServiceProvider.MANAGER);

        encoder1.encode(frameScheduler, 44, true, FrameScheduler.MANAGER);
    }
    
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ServicesData other = (ServicesData) object;

        if (!BindingsHelper.equals(shell, other.shell)) {
            return false;
        }

        if (!BindingsHelper.equals(incomingServices, other.incomingServices)) {
            return false;
        }

        if (!BindingsHelper.equals(outgoingServices, other.outgoingServices)) {
            return false;
        }

        if (!BindingsHelper.equals(view, other.view)) {
            return false;
        }

        if (!BindingsHelper.equals(viewServices, other.viewServices)) {
            return false;
        }

        if (!BindingsHelper.equals(frameScheduler, other.frameScheduler)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The six fields fold into the hash in declaration order with multiplier 31, matching the
        // fields that equals compares.
        int result = 31 + getClass().hashCode();
        result = 31 * result + BindingsHelper.hashCode(shell);
        result = 31 * result + BindingsHelper.hashCode(incomingServices);
        result = 31 * result + BindingsHelper.hashCode(outgoingServices);
        result = 31 * result + BindingsHelper.hashCode(view);
        result = 31 * result + BindingsHelper.hashCode(viewServices);
        result = 31 * result + BindingsHelper.hashCode(frameScheduler);
        return result;
    }
}
