/*
 * Plain JUnit tests that build ads-side objects directly and assert on their public fields. They
 * feed formats and bytes to lI and expect float output, check the shared II.e, the wiring Il.a
 * performs on a Jl, two factories' products, and how RenderMode picks a mode from DisplayInfo
 * flags. One test changes a process-wide setting flag and restores it in a finally block.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.nio.ByteBuffer;

import org.junit.Test;

import ads.AdsManager;
import app.ads.factory.ContextServiceFactory;
import app.wallpaper.RenderMode;
import config.AdConfig;
import display.DisplayInfo;
import support.AdsSettings;

public class AdsPiecesTest {
    @Test
    public void formatsMapToFloatOrThrow() throws dm {
        lI converter = new lI();
        // The encodings the pcmBecomesFloats test names 24-bit and 32-bit, little- and big-endian;
        // each must keep rate and channels and come out as encoding 4.
        for (int encoding : new int[] {21, 22, 1342177280, 1610612736}) {
            Rl output = converter.f(new Rl(48000, 2, encoding));
            assertEquals(48000, output.a);
            assertEquals(2, output.b);
            assertEquals(4, output.c);
        }
        assertSame(Rl.e, converter.f(new Rl(48000, 2, 4)));
        Rl pcm16 = new Rl(48000, 2, 2);
        // Encoding 2 is refused with dm, and the exception carries the very format object that was
        // passed in.
        assertSame(pcm16, assertThrows(dm.class, () -> converter.f(pcm16)).format);
    }

    private static float[] convert(int encoding, int... bytes) {
        lI converter = new lI();
        converter.b = new Rl(48000, 1, encoding);
        ByteBuffer input = ByteBuffer.allocate(bytes.length);
        for (int b : bytes) {
            input.put((byte) b);
        }
        input.flip();
        converter.b(input);
        assertEquals(input.limit(), input.position());
        float[] out = new float[converter.pending.remaining() / 4];
        for (int i = 0; i < out.length; i++) {
            out[i] = converter.pending.getFloat();
        }
        return out;
    }

    @Test
    public void pcmBecomesFloats() {
        // 24-bit: three bytes give four; the largest sample is just below full scale.
        float[] le24 = convert(21, 0xFF, 0xFF, 0x7F, 0x00, 0x00, 0x80, 0, 0, 0);
        assertEquals(3, le24.length);
        // Little-endian bytes FF FF 7F give 0x7FFFFF = 8388607, and 8388607 / 8388608 is about
        // 0.99999988, within 1e-6 of 1; 00 00 80 gives -8388608, exactly -1.
        assertEquals(1.0f, le24[0], 1e-6f);
        assertEquals(-1.0f, le24[1], 1e-6f);
        assertEquals(0.0f, le24[2], 0f);
        float[] be24 = convert(1342177280, 0x7F, 0xFF, 0xFF, 0xC0, 0x00, 0x00);
        assertEquals(1.0f, be24[0], 1e-6f);
        assertEquals(-0.5f, be24[1], 1e-6f);
        float[] le32 = convert(22, 0xFF, 0xFF, 0xFF, 0x7F, 0x00, 0x00, 0x00, 0x40);
        // No tolerance here: the nearest float to 2147483647 / 2^31 is 1.0f itself.
        assertEquals(1.0f, le32[0], 0f);
        assertEquals(0.5f, le32[1], 1e-6f);
        float[] be32 = convert(1610612736, 0x7F, 0xFF, 0xFF, 0xFF, 0x80, 0x00, 0x00, 0x00);
        assertEquals(1.0f, be32[0], 0f);
        assertEquals(-1.0f, be32[1], 1e-6f);
        assertThrows(IllegalStateException.class, () -> convert(2, 0, 0));
    }

    @Test
    public void sharedTimesHoldTheirOwnArray() {
        // -9223372036854775807 is Long.MIN_VALUE + 1.
        assertEquals(-9223372036854775807L, II.e.a);
        assertEquals(-9223372036854775807L, II.e.b);
        assertEquals(-9223372036854775807L, II.e.c);
        assertEquals(10, II.e.d.keys.length);
        // A new instance must get its own d, not the array held by the shared II.e.
        assertNotSame(II.e.d, new II(0, 0, 0).d);
    }

    @Test
    public void setupReachesTheHolderAndTheSessionOnlyWhenFlagged() {
        qi source = new qi();
        Gi loader = new Gi();
        Hj metadata = new Hj();
        Il setup = new Il(source, loader, new Oi(), new Ri(), new gj(), metadata, new tm(), new qu(), new Ao(), new Dg());
        Jl target = new Jl();
        jf config = new jf();
        config.session = new zf();

        // With the flag off, target.a gets the source first, an Al wrapping the loader last, and
        // the metadata, while the session is not called.
        setup.a(target, config);
        assertSame(source, target.a.setup[0]);
        assertSame(loader, ((Al) target.a.setup[4]).loader);
        assertSame(metadata, target.a.m);
        assertEquals(0, config.session.calls.size());

        // The flag sits in a process-wide settings object, so the finally block puts FALSE back
        // for later tests.
        AdsSettings.instance.flags.put(S7.Z8, Boolean.TRUE);
        try {
            setup.a(target, config);
            // With the flag on, one call records two session calls; a config without a session and
            // a null config must not throw.
            assertEquals(2, config.session.calls.size());
            setup.a(target, new jf());
            setup.a(target, null);
        } finally {
            AdsSettings.instance.flags.put(S7.Z8, Boolean.FALSE);
        }
        assertThrows(NullPointerException.class,
                () -> new Il(source, null, null, null, null, null, null, null, null, null).a(new Jl(), null));
    }

    @Test
    public void factoriesBuildTheirProducts() {
        il artifact = new il();
        ek built = (ek) new ll(new jl(artifact)).g();
        assertSame(ae.a, built.a);
        assertEquals(22, built.b);
        assertSame(artifact, built.c);

        AdConfig config = new AdConfig();
        ContextServiceFactory factory = new ContextServiceFactory(new Jf(null), new Qf(config));
        AdsManager first = (AdsManager) factory.g();
        assertSame(config, first.config);
        // Jf was given null and Jf.g hands that context back, so the manager has none; each g()
        // builds a new manager.
        assertNull(first.context);
        assertNotSame(first, factory.g());
    }

    @Test
    public void renderModeFollowsTheFirstFlagSet() {
        DisplayInfo info = new DisplayInfo();
        info.width = 1080;
        info.height = 1920;
        RenderMode plain = RenderMode.fromInfo(info);
        assertEquals(1, plain.mode);
        assertEquals(1080, plain.width);
        assertEquals(1920, plain.height);
        info.isEmpty = true;
        // Flags accumulate: empty gives 0, empty plus legacy gives 2, and all three give 3, so
        // custom wins over legacy and legacy over empty.
        assertEquals(0, RenderMode.fromInfo(info).mode);
        info.isLegacy = true;
        assertEquals(2, RenderMode.fromInfo(info).mode);
        info.isCustom = true;
        RenderMode custom = RenderMode.fromInfo(info);
        assertEquals(3, custom.mode);
        // In mode 3 the size is not carried over, so the width comes out 0.
        assertEquals(0, custom.width);
    }
}
