package org.chromium.mojom.media;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.system.DataPipe;

/**
 * Loads sounds from data pipes and plays them as streams. Only load and play answer; the other
 * methods are one-way.
 */
public interface SoundPool extends Interface {

    public static final Interface.NamedManager<SoundPool, SoundPool.Proxy> MANAGER = SoundPool_Internal.MANAGER;

    public interface Proxy extends SoundPool, Interface.Proxy {}

    /**
     * Receives whether the load succeeded and the id of the loaded sound.
     */
    interface LoadResponse extends Callbacks.Callback2<Boolean, Integer> {}

    /**
     * Receives the one Boolean that play answers with.
     */
    interface PlayResponse extends Callbacks.Callback1<Boolean> {}

    /**
     * The data source is encoded as non-nullable, so it must be a valid consumer handle.
     */
    void load(DataPipe.ConsumerHandle dataSource, SoundPool.LoadResponse callback);

    /**
     * channelVolumes is encoded as non-nullable.
     */
    void play(int soundId, int streamId, float[] channelVolumes, boolean loop, float rate,
            SoundPool.PlayResponse callback);

    /**
     * One-way like the remaining methods, so nothing comes back to report an unknown streamId.
     */
    void stop(int streamId);

    void pause(int streamId);

    void resume(int streamId);

    void setRate(int streamId, float rate);

    /**
     * channelVolumes is a float array, as in play.
     */
    void setVolume(int streamId, float[] channelVolumes);

    /**
     * Pauses every stream at once, so no stream id is needed.
     */
    void pauseAll();

    void resumeAll();
}
