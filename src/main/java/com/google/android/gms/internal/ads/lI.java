/*
 * Converts integer PCM samples to 32-bit floats. f accepts four input format codes and answers a
 * format that keeps a and b with code 4; code 4 maps to Rl.e and any other code throws dm. b then
 * reads 3-byte or 4-byte samples in the byte order of that code, shifts each into the top of an
 * int and writes it through n as a float. The whole input is consumed each call, and the output is
 * flipped for reading.
 */
package com.google.android.gms.internal.ads;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class lI extends qm
{
  public static final int i = Float.floatToIntBits(Float.NaN);

  public static void n(int pcm, ByteBuffer byteBuffer)
  {
    // Multiplies by 1/(2^31 − 1), so Integer.MAX_VALUE maps to 1.0 and 0x40000000 to about 0.5.
    int floatBits = Float.floatToIntBits((float) (pcm * 4.656612875245797E-10));
    byteBuffer.putInt(floatBits == i ? Float.floatToIntBits(0) : floatBits);
  }

  @Override
  public final void b(ByteBuffer inputBuffer)
  {
    final int position = inputBuffer.position();
    int limit = inputBuffer.limit();
    int remaining = limit - position;

    ByteBuffer outputBuffer;
    switch (b.c) {
      case 21:
        // Three input bytes become one 4-byte float: 300 remaining bytes give 100 samples and a
        // 400-byte output buffer.
        outputBuffer = i((remaining / 3) * 4);
        for (int i = position; i < limit; i += 3) {
          // Bytes come least significant first and land in bits 8–31 with the low byte zero, so 01
          // 02 03 gives 0x03020100 and the third byte carries the sign.
          int pcm24Bit = ((inputBuffer.get(i) & 0xFF) << 8) |
                  ((inputBuffer.get(i + 1) & 0xFF) << 16) |
                  ((inputBuffer.get(i + 2) & 0xFF) << 24);
          n(pcm24Bit, outputBuffer);
        }
        break;
      case 1342177280:
        outputBuffer = i((remaining / 3) * 4);
        for (int i = position; i < limit; i += 3) {
          // Same 3-byte layout with the first byte most significant: 01 02 03 gives 0x01020300.
          int pcm24Bit = ((inputBuffer.get(i) & 0xFF) << 24) |
                  ((inputBuffer.get(i + 1) & 0xFF) << 16) |
                  ((inputBuffer.get(i + 2) & 0xFF) << 8);
          n(pcm24Bit, outputBuffer);
        }
        break;
      case 22:
        // Four bytes in and four bytes out per sample, so the output is the same size as the
        // input.
        outputBuffer = i(remaining);
        for (int i = position; i < limit; i += 4) {
          // Least significant byte first: 01 02 03 04 gives 0x04030201.
          int pcm32BitInt = (inputBuffer.get(i) & 0xFF) |
                  ((inputBuffer.get(i + 1) & 0xFF) << 8) |
                  ((inputBuffer.get(i + 2) & 0xFF) << 16) |
                  ((inputBuffer.get(i + 3) & 0xFF) << 24);
          n(pcm32BitInt, outputBuffer);
        }
        break;
      case 1610612736:
        outputBuffer = i(remaining);
        for (int i = position; i < limit; i += 4) {
          // Most significant byte first: 01 02 03 04 gives 0x01020304.
          int pcm32BitInt = (inputBuffer.get(i + 3) & 0xFF) |
                  ((inputBuffer.get(i + 2) & 0xFF) << 8) |
                  ((inputBuffer.get(i + 1) & 0xFF) << 16) |
                  ((inputBuffer.get(i) & 0xFF) << 24);
          n(pcm32BitInt, outputBuffer);
        }
        break;
      default:
        throw new IllegalStateException();
    }

    ((Buffer) inputBuffer).position(inputBuffer.limit());
    ((Buffer) outputBuffer).flip();
  }

  @Override
  public final Rl f(Rl inputFormat) throws dm {
    int ignored = ow.a;
    return switch (inputFormat.c) {
      case 21, 22, 1342177280, 1610612736 -> new Rl(
              inputFormat.a,
              inputFormat.b,
              4
      );
      case 4 -> Rl.e;
      default -> throw new dm(inputFormat);
    };
  }
}
