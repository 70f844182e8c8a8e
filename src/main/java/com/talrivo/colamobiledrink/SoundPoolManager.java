package com.talrivo.colamobiledrink;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Maps raw resource ids to SoundPool sound ids. Callers always pass resource ids.
 */
public class SoundPoolManager implements Serializable

{
    private SoundPool soundPool;
    private HashMap loadedSounds;
    private HashMap streamIds;
    private Context context;
    private boolean reloadEnabled = true;

    public boolean soundOn = true; //Toggles all sound, default is on

    /** constructor: create a SoundPool for up to 32 simultaneous streams
     * and save off the context
     */
    public SoundPoolManager(Context context)
    {
        // SoundPool(int maxStreams, int streamType, int srcQuality)
        soundPool = new SoundPool(32, AudioManager.STREAM_NOTIFICATION, 0);
        loadedSounds = new HashMap( );
        streamIds = new HashMap( );
        this.context = context;
    }

    /** load a sound file to memory. if already loaded, do nothing and return 1
     */
    public int load(int sound_resource_id)
    {
        // Returns 1 when the sound is already loaded, not the stored pool id.
        int id = 1;
        // Keyed by resource id, so repeat loads are ignored until unload or a new pool removes the entry.
        if (loadedSounds.containsKey (new Integer (sound_resource_id)) == false)
        {
            //soundPool.load returns a sound id
            id = soundPool.load(
                    context,
                    sound_resource_id,
                    1);
            loadedSounds.put(
                    new Integer(sound_resource_id),
                    new Integer(id) );
        }
        return( id );
    }

    /** release the current pool and create a new one
     */
    public void resetPool()
    {
         recreatePool();
    }

    /** play a loaded sound at the current notification stream volume.
     * @param numOfLoops number of extra repetitions
     **/
    public void play(int sound_resource_id, int numOfLoops)
    {
        // When sound is off or the pool has been released, this does nothing.
        if( !soundOn || soundPool == null )
            return;
        //get the system volume
        float volume = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_NOTIFICATION);

        // Sounds that are not loaded are skipped without error.
        if (loadedSounds.get(sound_resource_id) != null)
        {
            int streamId = soundPool.play(
                    (Integer) loadedSounds.get(sound_resource_id),
                    volume,
                    volume,
                    0,
                    numOfLoops,
                    1.0f);
            // Only the first stream id per resource is kept. Later plays do not overwrite it.
            if (   streamIds.containsKey (sound_resource_id) == false)
                streamIds.put (new Integer ( sound_resource_id), new Integer (streamId));
        }
    }

    /** remove sound from the sound pool.
     */
    public int unload(int sound_resource_id)
    {
        // Returns 0 when the resource was not loaded and 1 after it has been freed from the pool.
        Integer id = (Integer) loadedSounds.remove(
                new Integer(sound_resource_id));
        if (id == null)
        {
            return(0);
        }
        else
        {
            soundPool.unload(id);
            return(1);
        }
    }

    public void recreatePool()
    {
        // Does nothing when reloadEnabled is false. loadedSounds is cleared, as its ids belong to
        // the released pool.
        if(reloadEnabled)
        {
            release();
            loadedSounds.clear();
            soundPool = new SoundPool(32, AudioManager.STREAM_NOTIFICATION, 100);
        }
    }

    public void release()
    {
        // Setting the field to null lets release run twice without error and turns play into a
        // no-op.
        if( soundPool != null )
        {
            soundPool.release();
            soundPool = null;
        }
    }
}
