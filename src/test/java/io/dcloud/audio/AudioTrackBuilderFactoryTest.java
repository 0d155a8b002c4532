/*
 * Builds an AudioTrack through AudioTrackBuilderFactory with 44.1 kHz 16-bit mono PCM and checks
 * the result reached STATE_INITIALIZED.
 */
package io.dcloud.audio;

import static org.junit.Assert.assertEquals;

import android.media.AudioFormat;
import android.media.AudioTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioTrackBuilderFactoryTest {

    @Test
    public void newBuilderBuildsAnAudioTrack() {
        // A 4096-byte buffer holds 2048 frames at two bytes per mono 16-bit sample.
        AudioTrack track = AudioTrackBuilderFactory.newAudioTrackBuilder()
                .setAudioFormat(new AudioFormat.Builder().setSampleRate(44100)
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
                .setBufferSizeInBytes(4096)
                .build();
        assertEquals(AudioTrack.STATE_INITIALIZED, track.getState());
    }
}
