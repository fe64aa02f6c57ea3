/*
 * Shares one AndEngine Sound among several machines, tracking for each machine whether it wants
 * the sound playing and at what volume. Machine-specific calls reach the Sound only when
 * CasinoState reports that machine active; otherwise only the stored status changes. resume can
 * then restart a sound that was requested while the machine was inactive. realPlay records the
 * playing machine as owner, and setVolume changes the live volume only when its machine is the
 * owner.
 */
package com.pelnevex.linesslots;

import java.util.HashMap;
import java.util.Map;

import org.andengine.audio.sound.Sound;

public class ResumableSoundWrapper  implements SoundWrapper{
    Sound sound;
    /**
     * Per-machine wish to play: play sets it true, stop and pause set it false, and resume reads
     * it.
     */
    HashMap<String, Boolean> soundStatus;
    HashMap<String, Float> soundVolume;
    CasinoState casinoState;
    private String owner;


    public ResumableSoundWrapper(Sound sound) {
        this.sound = sound;
        soundStatus = new HashMap<String, Boolean>();
        soundVolume = new HashMap<String, Float>();
        for (String machine : MachineDefaults.machineNames) {
            soundStatus.put(machine, false);
            soundVolume.put(machine, 1f);
        }
        casinoState = CasinoState.getInstance();
    }

    @Override
    public void play(String machine) {
        // An inactive machine does not start the sound, but its status still becomes true so a
        // later resume starts it.
        if(casinoState.isMachineActive(machine)) {
            realPlay(machine);
        }
        soundStatus.put(machine, true);
    }

    private void realPlay(String machine) {
        sound.play();
        float volume;
        // Machines missing from the map play at full volume, 1.
        if(soundVolume.containsKey(machine)) {
            volume = soundVolume.get(machine).floatValue();
        } else {
            volume = 1f;
        }
        sound.setVolume(volume);
        setOwner(machine);
    }

    private void setOwner(String machine) {
        owner = machine;
    }

    @Override
    public void stop(String machine) {
        soundStatus.put(machine, false);
      // Status is cleared even when the machine is inactive, so a later resume will not restart
      // the sound.
      if(casinoState.isMachineActive(machine)) {
          sound.stop();
      }
    }

    private void getNextOwner() {
        // Restarts the first entry with status true in HashMap iteration order, which is
        // unspecified; if there is none, the owner becomes null.
        for ( Map.Entry<String, Boolean> entry : soundStatus.entrySet()) {
            if(entry.getValue()) {
                realPlay( entry.getKey());
                return;
            }
        }
        owner = null;
    }

    @Override
    public void resume(String machine) {
       // Plays whenever the stored status is true, without checking whether the machine is active.
       if(soundStatus.get(machine)) {
          realPlay(machine);
       }
    }

    @Override
    public void setVolume(String machineName, float value) {
        soundVolume.put(machineName, value);
        if(owner == machineName) {
            sound.setVolume(value);
        }
    }

    @Override
    public float getVolume(String machineName) {
        return soundVolume.get(machineName).floatValue();
    }

    @Override
    public void pause(String machineName) {
        soundStatus.put(machineName, false);
        if (casinoState.isMachineActive(machineName)) {
            sound.pause();
        }
    }

    @Override
    public void pause() {
        // The no-argument pause and stop act on the Sound directly and leave every machine's
        // status unchanged.
        sound.pause();
    }

    @Override
    public void stop() {
        sound.stop();
    }
}
