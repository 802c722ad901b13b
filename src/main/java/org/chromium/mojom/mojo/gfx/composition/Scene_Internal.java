/*
 * Connects the Scene interface to message pipes in both directions. Proxy turns each Scene call
 * into a one-field params struct, serializes it with a header whose type is the method's ordinal,
 * and passes it to the message receiver without waiting for a reply. Stub does the reverse: it
 * validates the header, picks the params class by ordinal, decodes the payload and calls the
 * matching method on the implementation. MANAGER ties the two together and is also handed to the
 * interface control helpers. None of the four Scene methods sends or expects a response.
 */
package org.chromium.mojom.mojo.gfx.composition;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceControlMessagesHelper;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

class Scene_Internal {
/**
 * Factory the bindings use to wrap an endpoint as a Proxy or bind an implementation to a Stub. It
 * reports interface version 0, and that value is also what the control-message helpers work with
 * when they receive MANAGER.
 */
public static final Interface.Manager<Scene, Scene.Proxy> MANAGER =
    new Interface.Manager<Scene, Scene.Proxy>() {
      @Override
      public int getVersion() {
          return 0;
      }

      @Override
      public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
        return new Proxy(core, messageReceiver);
      }

      @Override
      public Interface.Stub<Scene> buildStub(Core core, Scene impl) {
        return new Stub(core, impl);
      }

      @Override
      public Scene[] buildArray(int size) {
        return new Scene[size];
      }
    };
  /**
   * These values are the message types on the wire, so a Proxy and a Stub only interoperate if
   * both sides use the same numbers. They do not follow declaration order: setListener is 0,
   * update 1, publish 2 and getScheduler 3.
   */
  private static final int GET_SCHEDULER_ORDINAL = 3;
  private static final int PUBLISH_ORDINAL = 2;
  private static final int SET_LISTENER_ORDINAL = 0;
  private static final int UPDATE_ORDINAL = 1;
  
  /**
   * Every method builds a fresh params struct, stores its single argument and sends it with a
   * header carrying only the ordinal. Because it uses accept and not acceptWithResponder, each
   * call is fire-and-forget and returns before the other side handles it.
   */
  static final class Proxy extends Interface.AbstractProxy implements Scene.Proxy  {
    
    Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
      
      super(core, messageReceiver);
    }


    @Override
    public void setListener(
            SceneListener listener) {
      
      SceneSetListenerParams _message = new SceneSetListenerParams();
      _message.listener = listener;
      getProxyHandler().getMessageReceiver().accept(
          _message.serializeWithHeader(
              getProxyHandler().getCore(),
              new MessageHeader(SET_LISTENER_ORDINAL)));
    }


    @Override
    public void update(
              SceneUpdate update) {
      
      SceneUpdateParams _message = new SceneUpdateParams();
      // SceneUpdateParams.encode writes this field as a non-nullable pointer, unlike publish's
      // metadata, which may be null.
      _message.update = update;
      getProxyHandler().getMessageReceiver().accept(
          _message.serializeWithHeader(
              getProxyHandler().getCore(),
              new MessageHeader(UPDATE_ORDINAL)));
    }


    @Override
    public void publish(
              SceneMetadata metadata) {
      
      ScenePublishParams _message = new ScenePublishParams();
      // The metadata is encoded as a nullable pointer, so publishing with null metadata is a valid
      // message.
      _message.metadata = metadata;
      getProxyHandler().getMessageReceiver().accept(
          _message.serializeWithHeader(
              getProxyHandler().getCore(),
              new MessageHeader(PUBLISH_ORDINAL)));
    }


    @Override
    public void getScheduler(
              InterfaceRequest<FrameScheduler> scheduler) {
      
      SceneGetSchedulerParams _message = new SceneGetSchedulerParams();
      // The request is encoded as a non-nullable interface request, so the caller must supply one.
      _message.scheduler = scheduler;
      getProxyHandler().getMessageReceiver().accept(
          _message.serializeWithHeader(
              getProxyHandler().getCore(),
              new MessageHeader(GET_SCHEDULER_ORDINAL)));
    }


  }

  /**
   * Receives serialized Scene messages and calls the wrapped implementation. One-way messages
   * arrive through accept and messages expecting a reply through acceptWithResponder. Each path
   * checks a different header flag.
   */
  static final class Stub extends Interface.Stub<Scene> {

    Stub(Core core, Scene impl) {
      super(core, impl);
    }
    
    @Override
    public boolean accept(Message message) {
      try {
        ServiceMessage messageWithHeader = message.asServiceMessage();
        MessageHeader header = messageWithHeader.getHeader();
        // One-way path: the header must carry no flags. A message that asks for a response is
        // refused here, even if its type is a Scene ordinal.
        if (!header.validateHeader(MessageHeader.NO_FLAG)) {
          return false;
        }
        switch(header.getType()) {
          // Interface control message: run or close pipe.
          case -2:
              // Type -2 is an interface control message. The helper runs it or closes the pipe,
              // using MANAGER for the interface details.
              return InterfaceControlMessagesHelper.handleRunOrClosePipe(
                      Scene_Internal.MANAGER, messageWithHeader);
          case SET_LISTENER_ORDINAL: {
              
              // Decoding happens before the implementation is touched. A malformed payload throws
              // DeserializationException, so setListener is never called with partial data.
              SceneSetListenerParams data = SceneSetListenerParams.deserialize(messageWithHeader.getPayload());
              
              getImpl().setListener(data.listener);
              return true;
            }
          case UPDATE_ORDINAL: {
              
              SceneUpdateParams data = SceneUpdateParams.deserialize(messageWithHeader.getPayload());
              
              getImpl().update(data.update);
              return true;
            }
          case PUBLISH_ORDINAL: {
              
              ScenePublishParams data = ScenePublishParams.deserialize(messageWithHeader.getPayload());
              
              getImpl().publish(data.metadata);
              return true;
            }
          case GET_SCHEDULER_ORDINAL: {
              
              SceneGetSchedulerParams data = SceneGetSchedulerParams.deserialize(messageWithHeader.getPayload());
              
              getImpl().getScheduler(data.scheduler);
              return true;
            }
          // An unknown type is reported by returning false rather than by throwing.
          default:
            return false;
        }
      } catch (DeserializationException e) {
        // Decoding errors are printed to standard error and turned into false. The implementation
        // method for that message is not run.
        System.err.println(e.toString());
        return false;
      }
    }

    @Override
    public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
      try {
        ServiceMessage messageWithHeader = message.asServiceMessage();
        MessageHeader header = messageWithHeader.getHeader();
        // Only messages flagged as expecting a response get past this check. No Scene method uses
        // that flag, so the only type handled below is the control message -1.
        if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
          return false;
        }
        switch(header.getType()) {
          // Interface control message: run.
          case -1:
              // Control "run" message. The helper gets the core and the responder so it can send
              // its answer back on the same pipe.
              return InterfaceControlMessagesHelper.handleRun(
                      getCore(), Scene_Internal.MANAGER, messageWithHeader, receiver);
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
   * Payload for setListener: a 16-byte struct made of the 8-byte data header and one 8-byte slot
   * at offset 8 that holds the listener.
   */
  static final class SceneSetListenerParams extends Struct {

    private static final int STRUCT_SIZE = 16;
    /**
     * Only version 0 is listed. readAndValidateDataHeader checks the incoming header against this
     * table before any field is read.
     */
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    
    public SceneListener listener;

    private SceneSetListenerParams(int version) {
      super(STRUCT_SIZE, version);
    }
    
    public SceneSetListenerParams() {
      this(0);
    }

    public static SceneSetListenerParams deserialize(Message message) {
      return decode(new Decoder(message));
    }

    
    public static SceneSetListenerParams decode(Decoder decoder0) {
      if (decoder0 == null) {
        return null;
      }
      DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
      SceneSetListenerParams result = new SceneSetListenerParams(mainDataHeader.elementsOrVersion);
            
      // Every field here belongs to version 0, so it is read whenever the decoded version is 0 or
      // higher.
      if (mainDataHeader.elementsOrVersion >= 0) {

        
        // The listener is read as nullable (true), so a message without a listener decodes to a
        // null field instead of failing.
        result.listener= 
            decoder0.readServiceInterface(8, true, SceneListener.MANAGER);
      }
      return result;
    }

    @Override
    protected final void encode(Encoder encoder0) { 
      Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

      
      // The offset (8), nullability and manager must match decode exactly, or a message encoded
      // here will not decode on the other side.
      encoder1.encode(this.listener, 8, true, SceneListener.MANAGER);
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
      SceneSetListenerParams other = (SceneSetListenerParams) object;

      if (!BindingsHelper.equals(this.listener, other.listener)) {
        return false;
      }
      return true;
    }
    
    @Override
    public int hashCode() {
      int result = 1;
      // The class hash is mixed in first, so instances of different params classes with equal
      // fields still tend to hash differently. For example, result starts at 1 and becomes 31 +
      // classHash before the field hash is added.
      result = 31 * result + getClass().hashCode();
      result = 31 * result + BindingsHelper.hashCode(this.listener);
      return result;
    }
  }
  
  
  /**
   * Payload for update: header plus one pointer at offset 8 to a SceneUpdate struct.
   */
  static final class SceneUpdateParams extends Struct {

    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    
    public SceneUpdate update;

    private SceneUpdateParams(int version) {
      super(STRUCT_SIZE, version);
    }
    
    public SceneUpdateParams() {
      this(0);
    }

    public static SceneUpdateParams deserialize(Message message) {
      return decode(new Decoder(message));
    }

    
    public static SceneUpdateParams decode(Decoder decoder0) {
      if (decoder0 == null) {
        return null;
      }
      DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
      SceneUpdateParams result = new SceneUpdateParams(mainDataHeader.elementsOrVersion);
            
      if (mainDataHeader.elementsOrVersion >= 0) {

        
        // The pointer is read as non-nullable (false). The SceneUpdate it points to is decoded
        // through the sub-decoder this returns.
        Decoder decoder1 = decoder0.readPointer(8, false);
        result.update = SceneUpdate.decode(decoder1);
      }
      return result;
    }

    @Override
    protected final void encode(Encoder encoder0) { 
      Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

      
      // Written as non-nullable to match decode. The nested SceneUpdate is encoded at the location
      // this pointer refers to.
      encoder1.encode(this.update, 8, false);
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
      SceneUpdateParams other = (SceneUpdateParams) object;

      if (!BindingsHelper.equals(this.update, other.update)) {
        return false;
      }
      return true;
    }
    
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getClass().hashCode();
      result = 31 * result + BindingsHelper.hashCode(this.update);
      return result;
    }
  }
  
  
  /**
   * Payload for publish: header plus one pointer at offset 8 to a SceneMetadata struct.
   */
  static final class ScenePublishParams extends Struct {

    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    
    public SceneMetadata metadata;

    private ScenePublishParams(int version) {
      super(STRUCT_SIZE, version);
    }
    
    public ScenePublishParams() {
      this(0);
    }

    public static ScenePublishParams deserialize(Message message) {
      return decode(new Decoder(message));
    }

    
    public static ScenePublishParams decode(Decoder decoder0) {
      if (decoder0 == null) {
        return null;
      }
      DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
      ScenePublishParams result = new ScenePublishParams(mainDataHeader.elementsOrVersion);
            
      if (mainDataHeader.elementsOrVersion >= 0) {

        
        // Nullable pointer (true): a null pointer on the wire is accepted here.
        Decoder decoder1 = decoder0.readPointer(8, true);
        result.metadata = SceneMetadata.decode(decoder1);
      }
      return result;
    }

    @Override
    protected final void encode(Encoder encoder0) { 
      Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

      
      // Nullability true here mirrors the true used in decode, so a null metadata round-trips.
      encoder1.encode(this.metadata, 8, true);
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
      ScenePublishParams other = (ScenePublishParams) object;

      if (!BindingsHelper.equals(this.metadata, other.metadata)) {
        return false;
      }
      return true;
    }
    
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getClass().hashCode();
      result = 31 * result + BindingsHelper.hashCode(this.metadata);
      return result;
    }
  }
  
  
  /**
   * Payload for getScheduler: header plus one slot at offset 8 holding the FrameScheduler
   * interface request.
   */
  static final class SceneGetSchedulerParams extends Struct {

    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    
    public InterfaceRequest<FrameScheduler> scheduler;

    private SceneGetSchedulerParams(int version) {
      super(STRUCT_SIZE, version);
    }
    
    public SceneGetSchedulerParams() {
      this(0);
    }

    public static SceneGetSchedulerParams deserialize(Message message) {
      return decode(new Decoder(message));
    }

    
    public static SceneGetSchedulerParams decode(Decoder decoder0) {
      if (decoder0 == null) {
        return null;
      }
      DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
      SceneGetSchedulerParams result = new SceneGetSchedulerParams(mainDataHeader.elementsOrVersion);
            
      if (mainDataHeader.elementsOrVersion >= 0) {

        
        // Read as non-nullable (false), unlike the listener in SceneSetListenerParams.
        result.scheduler = 
            decoder0.readInterfaceRequest(8, false);
      }
      return result;
    }

    @Override
    protected final void encode(Encoder encoder0) { 
      Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

      
      // Must stay non-nullable to match decode, so callers have to supply a request.
      encoder1.encode(this.scheduler, 8, false);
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
      SceneGetSchedulerParams other = (SceneGetSchedulerParams) object;

      // Equality of two params objects depends only on whether BindingsHelper.equals treats the
      // two requests as equal.
      if (!BindingsHelper.equals(this.scheduler, other.scheduler)) {
        return false;
      }
      return true;
    }
    
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getClass().hashCode();
      // Same scheme as the other params classes: start at 1, fold in the class hash, then the hash
      // of the single field.
      result = 31 * result + BindingsHelper.hashCode(this.scheduler);
      return result;
    }
  }
}
