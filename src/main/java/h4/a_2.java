/*
 * Glide data rewinder for ByteBuffer. Rewinding sets the buffer's position back to zero and
 * returns the same buffer, and the nested factory builds one rewinder per buffer.
 */
package h4;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class a_2 implements DataRewinder<ByteBuffer> {
    private final ByteBuffer buffer;

    public a_2(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Only the position is reset; the limit is left as it is.
     */
    @Override
    public ByteBuffer rewindAndGet() {
        ((Buffer) this.buffer).position(0);
        return this.buffer;
    }

    @Override
    public void cleanup() {
    }

    public static class ByteBufferFactory implements DataRewinder.Factory<ByteBuffer> {
        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            return new a_2(data);
        }

        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }
}
