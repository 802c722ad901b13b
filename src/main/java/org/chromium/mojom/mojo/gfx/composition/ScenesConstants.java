package org.chromium.mojom.mojo.gfx.composition;

/**
 * Constants shared by scene clients and services. This class is not instantiable.
 */
public final class ScenesConstants {

  /**
  * The scene version given when no actual changes have been
  * applied to the scene.
  * 
  */
  public static final int SCENE_VERSION_NONE = 0;
  
  /**
  * The id of the scene's root node.
  * 
  */
  public static final int SCENE_ROOT_NODE_ID = 0;
  private ScenesConstants() {}
  

}
