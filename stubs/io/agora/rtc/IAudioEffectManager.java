// Stand-in for Agora RTC (io.agora.rtc): the audio effect manager of the engine.
package io.agora.rtc;

public interface IAudioEffectManager {
    int preloadEffect(int soundId, String filePath);

    double getEffectsVolume();

    int setEffectsVolume(double volume);
}
