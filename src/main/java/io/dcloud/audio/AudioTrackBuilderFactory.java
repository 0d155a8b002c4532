/*
 * Static factory returning a fresh, unconfigured AudioTrack.Builder on every call.
 */
package io.dcloud.audio;

import android.media.AudioTrack;

public final class AudioTrackBuilderFactory {
    public static AudioTrack.Builder newAudioTrackBuilder() {
        return new AudioTrack.Builder();
    }
}
