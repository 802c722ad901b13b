/*
 * Declares the Compositor service: createScene takes a Scene request and a label and reports a
 * SceneToken through its callback, while createRenderer takes a ContextProvider, a Renderer
 * request and a label and gives no reply.
 */
package org.chromium.mojom.mojo.gfx.composition;

import org.chromium.mojo.bindings.Interface;

/**
 * Compositor service.
 * 
 */
public interface Compositor extends Interface {

  public static final Interface.NamedManager<Compositor, Compositor.Proxy> MANAGER = Compositor_Internal.MANAGER;

  public interface Proxy extends Compositor, Interface.Proxy { }


  
  /**
   * One-argument callback through which createScene delivers the new scene's token.
   */
  public interface CreateSceneResponse extends org.chromium.mojo.bindings.Callbacks.Callback1<org.chromium.mojom.mojo.gfx.composition.SceneToken> { }


  
  void createScene(
      org.chromium.mojo.bindings.InterfaceRequest<Scene> scene, 
      String label, CreateSceneResponse callback);


  
  void createRenderer(
      org.chromium.mojom.mojo.ContextProvider contextProvider, 
      org.chromium.mojo.bindings.InterfaceRequest<Renderer> renderer, 
      String label);

}
