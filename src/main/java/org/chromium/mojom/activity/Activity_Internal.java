/*
 * Carries Activity calls across a message pipe in both directions. On the calling side, Proxy
 * packs each method's arguments into a params struct. It serializes that struct under a
 * MessageHeader whose type is the method's ordinal and hands it to the message receiver without
 * waiting for a reply. On the serving side, Stub checks the header, picks the params struct by
 * that same ordinal, decodes the payload and invokes the matching method on the wrapped
 * implementation. The ordinal constants are the contract between the two ends, and MANAGER ties
 * both ends together under one interface name and version.
 */
package org.chromium.mojom.activity;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceControlMessagesHelper;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

class Activity_Internal {

    /**
     * Shared factory for Activity proxies, stubs and arrays; Stub also passes this same instance
     * to both interface control message handlers.
     */
    public static final Interface.NamedManager<Activity, Activity.Proxy> MANAGER = new Interface.NamedManager<Activity, Activity.Proxy>() {
    @Override public String getName() {
        return "activity::Activity";
    }

    @Override
    public int getVersion() {
        // Interface version reported by the manager; it is 0, and each params struct below
        // likewise lists only version 0.
        return 0;
    }
    @Override
    public Proxy buildProxy(Core core,
                            MessageReceiverWithResponder messageReceiver) {
        return new Proxy(core, messageReceiver);
    }


    @Override
    public Stub buildStub(Core core, Activity impl) {
        return new Stub(core, impl);
    }

    @Override
    public Activity[] buildArray(int size) {
        return new Activity[size];
    }

};


    /**
     * Message type numbers for the three calls. The proxy stamps them into each header and the
     * stub switches on them, so renumbering only one side would route calls to the wrong method.
     */
    private static final int START_ACTIVITY_ORDINAL = 0;

    private static final int FINISH_CURRENT_ACTIVITY_ORDINAL = 1;

    private static final int SET_TASK_DESCRIPTION_ORDINAL = 2;


    /**
     * Client end. Every method is fire-and-forget: it sends one message through accept and never
     * uses the responder path.
     */
    static final class Proxy extends Interface.AbstractProxy implements Activity.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }


        @Override
        public void startActivity(
Intent
 intent) {

            // A new params struct is built on every call, so no call reuses another call's struct.
            ActivityStartActivityParams _message = new ActivityStartActivityParams();

            _message.intent = intent;

            // The struct is serialized into a Message before accept runs, so later changes to the
            // caller's Intent object do not alter what was sent.
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(START_ACTIVITY_ORDINAL)));
        }

        @Override
        public void finishCurrentActivity() {

            // finishCurrentActivity has no arguments, so the struct is header-only, but a payload
            // is still sent so the stub has something to validate.
            ActivityFinishCurrentActivityParams _message = new ActivityFinishCurrentActivityParams();

            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(FINISH_CURRENT_ACTIVITY_ORDINAL)));
        }

        @Override
        public void setTaskDescription(
TaskDescription
 description) {

            ActivitySetTaskDescriptionParams _message = new ActivitySetTaskDescriptionParams();

            _message.description = description;

            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(SET_TASK_DESCRIPTION_ORDINAL)));
        }

    }

    /**
     * Server end: it unwraps incoming messages, calls the wrapped Activity implementation, and
     * returns false for any message it does not handle.
     */
    static final class Stub extends Interface.Stub<Activity> {

        Stub(Core core, Activity impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                 ServiceMessage messageWithHeader =
                        message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // NO_FLAG admits only one-way messages; a message asking for a response fails here
                // and is handled only by acceptWithResponder.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    // Interface control message: run or close pipe.
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(
                                Activity_Internal.MANAGER, messageWithHeader);

                    // Decoding happens before the call, so a bad payload throws
                    // DeserializationException and the implementation is never reached.
                    case START_ACTIVITY_ORDINAL: {
                        ActivityStartActivityParams data =
                                ActivityStartActivityParams.deserialize(messageWithHeader.getPayload());

                        getImpl().startActivity(
                        data.intent);
                        return true;
                    }

                    case FINISH_CURRENT_ACTIVITY_ORDINAL: {
                        // The decoded struct has no fields to pass on and is dropped, but decoding
                        // still checks the header, so a malformed payload is rejected instead of
                        // finishing the activity.
                        ActivityFinishCurrentActivityParams.deserialize(messageWithHeader.getPayload());

                        getImpl().finishCurrentActivity(
                        );
                        return true;
                    }

                    case SET_TASK_DESCRIPTION_ORDINAL: {
                        ActivitySetTaskDescriptionParams data =
                                ActivitySetTaskDescriptionParams.deserialize(messageWithHeader.getPayload());

                        getImpl().setTaskDescription(
                        data.description);
                        return true;
                    }

                    // Any type not listed above is refused with false.
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // The error is printed and the message reported as unhandled; nothing is rethrown
                // to the caller of accept.
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * Only the control message expects a reply here; none of the three Activity calls has a
         * response, so their ordinals fall through to default.
         */
        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver responder) {
            try {
                 ServiceMessage messageWithHeader =
                        message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    // Interface control message: run.
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(
                                getCore(), Activity_Internal.MANAGER, messageWithHeader, responder);

                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }

    /**
     * Wire form of the startActivity argument: 16 bytes, an 8-byte header followed by one 8-byte
     * pointer at offset 8 to the Intent.
     */
    static final class ActivityStartActivityParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public
Intent
 intent;

        private ActivityStartActivityParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ActivityStartActivityParams() {
            this(0);
        }

public static ActivityStartActivityParams deserialize(Message message) {
           return decode(new Decoder(message));
        }

        public static
ActivityStartActivityParams
 decode(Decoder decoder0) {
           if (decoder0 == null) {
               return null;
           }
           // Checks the header against VERSION_ARRAY before any field is read; Stub.accept treats
           // a DeserializationException from this decoding as an unhandled message.
           DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
           ActivityStartActivityParams result = new ActivityStartActivityParams(mainDataHeader.elementsOrVersion);

           // A field is read only if the decoded version is at least the one that added it, which
           // here is version 0.
           if (mainDataHeader.elementsOrVersion >= 0) {
               
                // false makes the pointer non-nullable, so a message without an intent fails to
                // decode.
                result.intent = 
Intent
.decode(decoder0.readPointer(8, false));
           }
           return result;
        }

        @Override
        protected final void encode(Encoder encoder0) {
           
    // Writes the struct header and returns an encoder for the field area; offset 8 here must match
    // the offset decode reads.
    Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
    
        encoder1.encode(this.intent, 8,  false);

        }

        @Override
        public boolean equals(Object object) {

            if (object == this) {
                return true;
            } else if (object == null) {
                return false;
            } else if (getClass() != object.getClass()) {
                return false;
            }

            ActivityStartActivityParams typedObject = (ActivityStartActivityParams) object;

            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.intent, typedObject.intent)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            // Seeding with the class hash separates params types that hold equal field values; the
            // single folded field is the same one equals compares.
            int result = prime + getClass().hashCode();

            result = prime * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.intent);

            return result;
        }
    }
    /**
     * Only an 8-byte header, because finishCurrentActivity carries no arguments.
     */
    static final class ActivityFinishCurrentActivityParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private ActivityFinishCurrentActivityParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ActivityFinishCurrentActivityParams() {
            this(0);
        }

public static ActivityFinishCurrentActivityParams deserialize(Message message) {
           return decode(new Decoder(message));
        }

        public static
ActivityFinishCurrentActivityParams
 decode(Decoder decoder0) {
           if (decoder0 == null) {
               return null;
           }
           DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
           ActivityFinishCurrentActivityParams result = new ActivityFinishCurrentActivityParams(mainDataHeader.elementsOrVersion);

           return result;
        }

        @Override
        protected final void encode(Encoder encoder0) {
           
    // With no fields, the returned encoder is not kept; the call still writes the struct header.
    encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
    
        }

        @Override
        public boolean equals(Object object) {

            if (object == this) {
                return true;
            } else if (object == null) {
                return false;
            } else if (getClass() != object.getClass()) {
                return false;
            }

            // With no fields to compare, any two instances of this class are equal.
            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            // The hash depends only on the class, which keeps it consistent with equals.
            int result = prime + getClass().hashCode();

            return result;
        }
    }
    /**
     * Same 16-byte layout as the startActivity params, with the TaskDescription pointer at offset
     * 8.
     */
    static final class ActivitySetTaskDescriptionParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public
TaskDescription
 description;

        private ActivitySetTaskDescriptionParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ActivitySetTaskDescriptionParams() {
            this(0);
        }

public static ActivitySetTaskDescriptionParams deserialize(Message message) {
           return decode(new Decoder(message));
        }

        public static
ActivitySetTaskDescriptionParams
 decode(Decoder decoder0) {
           if (decoder0 == null) {
               return null;
           }
           DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
           ActivitySetTaskDescriptionParams result = new ActivitySetTaskDescriptionParams(mainDataHeader.elementsOrVersion);

           if (mainDataHeader.elementsOrVersion >= 0) {
               
                // Non-nullable like the intent pointer, so a message without a description fails
                // to decode.
                result.description = 
TaskDescription
.decode(decoder0.readPointer(8, false));
           }
           return result;
        }

        @Override
        protected final void encode(Encoder encoder0) {
           
    Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
    
        encoder1.encode(this.description, 8,  false);

        }

        @Override
        public boolean equals(Object object) {

            if (object == this) {
                return true;
            } else if (object == null) {
                return false;
            } else if (getClass() != object.getClass()) {
                return false;
            }

            ActivitySetTaskDescriptionParams typedObject = (ActivitySetTaskDescriptionParams) object;

            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.description, typedObject.description)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = prime + getClass().hashCode();

            result = prime * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.description);

            return result;
        }
    }


}
