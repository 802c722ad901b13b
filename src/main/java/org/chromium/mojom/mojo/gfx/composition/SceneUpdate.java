package org.chromium.mojom.mojo.gfx.composition;

import java.util.HashMap;
import java.util.Map;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

/**
 * Struct carrying one batch of scene changes. The wire layout is a 32-byte version-0 struct: an
 * 8-byte header, both flags packed into byte 8 (bits 0 and 1), the resources map pointer at 16 and
 * the nodes map pointer at 24.
 */
public final class SceneUpdate extends Struct {

  private static final int STRUCT_SIZE = 32;
  private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
  private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
  
  /**
  * If true, clears all resources from the scene before applying any of the
  * desired changes.  (If false then any desired resources specified in
  * |resources| will be added to the set of existing resources in the scene,
  * whereas any resources absent from |resources| will be left untouched.)
  * 
  */
  public boolean clearResources;
  
  /**
  * If true, clears all nodes from the scene before applying any of the
  * desired changes.  (If false then any desired nodes specified in |nodes|
  * will be added to the set of existing nodes in the scene, whereas any
  * nodes absent from |nodes| will be left untouched.)
  * 
  */
  public boolean clearNodes;
  
  /**
  * The (partial) set of resources to apply to the scene.
  * For each element added to map, if a resource by this id already exists,
  * it is replaced.
  * 
  */
  public Map<Integer, Resource> resources;
  
  /**
  * The (partial) set of nodes to apply to the scene.
  * For each element added to map, if a node by this id already exists,
  * it is replaced.
  * 
  */
  public Map<Integer, Node> nodes;

  private SceneUpdate(int version) {
    super(STRUCT_SIZE, version);
    this.clearResources = false;
    this.clearNodes = false;
  }
  
  public SceneUpdate() {
    this(0);
  }

  /**
   * Decodes a whole message whose payload starts with this struct's header.
   */
  public static SceneUpdate deserialize(Message message) {
    return decode(new Decoder(message));
  }

  
  /**
   * Returns null when given a null decoder, which is what a null pointer in the parent struct
   * yields. The header is checked against VERSION_ARRAY before any field is read.
   */
  public static SceneUpdate decode(Decoder decoder0) {
    if (decoder0 == null) {
      return null;
    }
    DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
    SceneUpdate result = new SceneUpdate(mainDataHeader.elementsOrVersion);
        
    // Every field exists from version 0, so these guards hold for any header that passed
    // validation.
    if (mainDataHeader.elementsOrVersion >= 0) {

      
      result.clearResources = decoder0.readBoolean(8, 0);
    }
    if (mainDataHeader.elementsOrVersion >= 0) {

      
      result.clearNodes = decoder0.readBoolean(8, 1);
    }

    if (mainDataHeader.elementsOrVersion >= 0) {
      
      // A map is encoded as a nested struct holding a pointer to a key array at 8 and a pointer to
      // a value array at 16. Either map may be null as a whole.
      Decoder decoder1 = decoder0.readPointer(16, true);
      if (decoder1 == null) {
        result.resources = null;
      } else {
                decoder1.readDataHeaderForMap();
              // keys
        int[] keys = null;
        
        // Keys are plain ints with no nullability flags and no fixed length (-1).
        keys = decoder1.readInts(8, 0, -1);
      // values
      Resource[] values = null;
        
        Decoder decoder2 = decoder1.readPointer(16, false);
        // Passing keys.length makes the value array's length match the key array, so the index
        // loop below stays within both arrays.
        DataHeader si2 = decoder2.readDataHeaderForUnionArray(keys.length);
        values = new Resource[si2.elementsOrVersion];
        for (int i2 = 0; i2 < si2.elementsOrVersion; ++i2) {
          {
            
            // Resource values are unions stored inline at 16 bytes each, so element i starts at 8
            // + 16*i. For example, the third element starts at 40.
            values[i2] = Resource.decode(decoder2, 8 + 16 * i2);
          }
        }
        
              // If a key repeats, the later value replaces the earlier one, so the map may end up
              // smaller than the key array.
              result.resources = new HashMap<>();
              for (int index1 = 0; index1 < keys.length; ++index1) {
                
                result.resources.put(keys[index1], values[index1]);
              }
            
      }
    }

    if (mainDataHeader.elementsOrVersion >= 0) {
      
      Decoder decoder1 = decoder0.readPointer(24, true);
      if (decoder1 == null) {
        result.nodes = null;
      } else {
                decoder1.readDataHeaderForMap();
              // keys
        int[] keys = null;
        
        keys = decoder1.readInts(8, 0, -1);
      // values
      Node[] values = null;
        
        Decoder decoder2 = decoder1.readPointer(16, false);
        DataHeader si2 = decoder2.readDataHeaderForPointerArray(keys.length);
        values = new Node[si2.elementsOrVersion];
        for (int i2 = 0; i2 < si2.elementsOrVersion; ++i2) {
          // Node values are structs reached through 8-byte pointers, so slot i is at 8 + 8*i. A
          // null pointer yields a null Node in the map.
          Decoder decoder3 = decoder2.readPointer(8 + 8 * i2, true);
          
          values[i2] = Node.decode(decoder3);
        }
        
              result.nodes = new HashMap<>();
              for (int index1 = 0; index1 < keys.length; ++index1) {
                
                result.nodes.put(keys[index1], values[index1]);
              }
            
      }
    }
    return result;
  }

  /**
   * Writes the fields at the same offsets decode reads them. Keep the two methods in step.
   */
  @Override
  protected final void encode(Encoder encoder0) { 
    Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
    
    encoder1.encode(this.clearResources, 8, 0);
    
    encoder1.encode(this.clearNodes, 8, 1);
    
    if (resources == null) {
      
      encoder1.encodeNullPointer(16, true);
    } else {
      
      Encoder encoder2 = encoder1.encoderForMap(16);
              int size1 = resources.size();
      
        int[] keys = new int[size1];
        Resource[] values = new Resource[size1];
        // Keys and values are copied in one pass over entrySet so that index i of each array
        // refers to the same entry. The wire order therefore follows the map's iteration order.
        int index1 = 0;
        for (Map.Entry<Integer, Resource> entry : resources.entrySet()) {
          keys[index1] = entry.getKey();
          values[index1] = entry.getValue();
          ++index1;
        }
      encoder2.encode(keys, 8, 0, -1);
      {
        // This uses a union array to match Resource's inline 16-byte layout. The node map below
        // uses a pointer array instead.
        Encoder encoder3 = encoder2.encodeUnionArray(values.length, 16, -1);
        for (int i0 = 0; i0 < values.length; ++i0) {
          
          encoder3.encode(values[i0], 8 + 16 * i0, true);
                  }
      }
            
    }
    
    if (nodes == null) {
      
      encoder1.encodeNullPointer(24, true);
    } else {
      
      Encoder encoder2 = encoder1.encoderForMap(24);
              int size1 = nodes.size();
      
        int[] keys = new int[size1];
        Node[] values = new Node[size1];
        int index1 = 0;
        for (Map.Entry<Integer, Node> entry : nodes.entrySet()) {
          keys[index1] = entry.getKey();
          values[index1] = entry.getValue();
          ++index1;
        }
      encoder2.encode(keys, 8, 0, -1);
      {
        Encoder encoder3 = encoder2.encodePointerArray(values.length, 16, -1);
        for (int i0 = 0; i0 < values.length; ++i0) {
          
          encoder3.encode(values[i0], 8 + 8 * i0, true);
                  }
      }
            
    }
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
    SceneUpdate other = (SceneUpdate) object;

    if (this.clearResources != other.clearResources) {
      return false;
    }
    if (this.clearNodes != other.clearNodes) {
      return false;
    }
    if (!BindingsHelper.equals(this.resources, other.resources)) {
      return false;
    }
    if (!BindingsHelper.equals(this.nodes, other.nodes)) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode() {
    // The class hash is mixed in so that structs of different classes with equal fields hash
    // differently.
    int result = 1;
    result = 31 * result + getClass().hashCode();
    result = 31 * result + BindingsHelper.hashCode(this.clearResources);
    result = 31 * result + BindingsHelper.hashCode(this.clearNodes);
    result = 31 * result + BindingsHelper.hashCode(this.resources);
    result = 31 * result + BindingsHelper.hashCode(this.nodes);
    return result;
  }
}
