package org.chromium.mojo.bindings;

import org.chromium.mojo.system.Core;

/**
 * Answers the two control messages that every Stub takes besides its interface's methods: run
 * (type -1), a version query answered with the interface's version, and run-or-close-pipe (type
 * -2), which asks for a version and has the pipe closed when the interface's is lower.
 */
public class InterfaceControlMessagesHelper {

    /** Answers a version query with the version of the interface that manager builds. */
    public static <I extends Interface, P extends Interface.Proxy> boolean handleRun(Core core,
            Interface.Manager<I, P> manager, ServiceMessage message, MessageReceiver responder) {
        // Deserialized only to validate the payload: an ill-formed one throws before any answer is
        // sent.
        RunMessageParams.deserialize(message.getPayload());
        RunResponseMessageParams response = new RunResponseMessageParams();
        response.version = manager.getVersion();
        // The answer keeps type -1, is flagged as a response, and carries the request's id.
        return responder.accept(response.serializeWithHeader(core, new MessageHeader(
                InterfaceControlMessagesConstants.RUN_MESSAGE_ID,
                MessageHeader.MESSAGE_IS_RESPONSE_FLAG, message.getHeader().getRequestId())));
    }

    /** Accepts when the required version is at most the interface's; false closes the pipe. */
    public static <I extends Interface, P extends Interface.Proxy> boolean handleRunOrClosePipe(
            Interface.Manager<I, P> manager, ServiceMessage message) {
        RunOrClosePipeMessageParams params =
                RunOrClosePipeMessageParams.deserialize(message.getPayload());
        // Example: required version 3 against an interface at version 2 gives false.
        return params.requiredVersion <= manager.getVersion();
    }

    /** The run message: a version query, which holds nothing. */
    static final class RunMessageParams extends Struct {
        /**
         * The struct is only its 8-byte header, at version 0.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(8, 0)};

        RunMessageParams() {
            // Must match VERSION_ARRAY[0], the header the struct is checked against.
            super(8, 0);
        }

        static RunMessageParams deserialize(Message message) {
            new Decoder(message).readAndValidateDataHeader(VERSION_ARRAY);
            return new RunMessageParams();
        }

        @Override
        protected void encode(Encoder encoder) {
            // Writes the header alone; the struct has no fields.
            encoder.getEncoderAtDataOffset(VERSION_ARRAY[0]);
        }
    }

    /** The answer to the run message: the interface's version at offset 8. */
    static final class RunResponseMessageParams extends Struct {
        /**
         * 16 bytes: the 8-byte header, the int at offset 8, then 4 bytes of padding.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(16, 0)};

        int version;

        RunResponseMessageParams() {
            super(16, 0);
        }

        static RunResponseMessageParams deserialize(Message message) {
            Decoder decoder = new Decoder(message);
            decoder.readAndValidateDataHeader(VERSION_ARRAY);
            RunResponseMessageParams result = new RunResponseMessageParams();
            // The header check guarantees a size of at least 16, so offset 8 lies inside the
            // struct.
            result.version = decoder.readInt(8);
            return result;
        }

        @Override
        protected void encode(Encoder encoder) {
            // The returned Encoder counts from the struct's start, so offset 8 follows the header.
            encoder.getEncoderAtDataOffset(VERSION_ARRAY[0]).encode(version, 8);
        }
    }

    /** The run-or-close-pipe message: the version required, at offset 8. */
    static final class RunOrClosePipeMessageParams extends Struct {
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(16, 0)};

        int requiredVersion;

        RunOrClosePipeMessageParams() {
            super(16, 0);
        }

        static RunOrClosePipeMessageParams deserialize(Message message) {
            Decoder decoder = new Decoder(message);
            decoder.readAndValidateDataHeader(VERSION_ARRAY);
            RunOrClosePipeMessageParams result = new RunOrClosePipeMessageParams();
            // Read only after the header check, so these 4 bytes lie inside the struct.
            result.requiredVersion = decoder.readInt(8);
            return result;
        }

        @Override
        protected void encode(Encoder encoder) {
            encoder.getEncoderAtDataOffset(VERSION_ARRAY[0]).encode(requiredVersion, 8);
        }
    }
}
