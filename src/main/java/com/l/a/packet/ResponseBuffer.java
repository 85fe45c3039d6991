/*
 * Collects a reply that arrives in blocks into a byte array sized by the Builder, and yields its
 * text only after exactly that many bytes have been appended.
 */
package com.l.a.packet;

/**
 * 回复指令缓存模块
 */

@SuppressWarnings("all")
public class ResponseBuffer {

    private byte[] data;

    private int type = 0;

    private int total = 0;

    private int size = 0;

    private int written = 0;

    private ResponseBuffer() {

    }

    /**
     * Returns null until written equals size; the text is decoded with the platform default
     * charset.
     */
    public String getText() {
        if (size == written) {
            return new String(data);
        } else {
            return null ;
        }
    }

    public int getTotal() {
        return total;
    }

    public void append(byte[] block) {
        if (null != block) {
            int len = block.length;
            // A block that would overflow is dropped whole, not truncated, and written stays the
            // same: with size 10 and 6 bytes written, a 5-byte block is ignored.
            if (written + len > data.length) {
                return;
            } else {
                System.arraycopy(block, 0, data, written, len);
                written += len;
            }
        }
    }

    public static class Builder {
        private int type = 0 ;
        private int total ;
        private int size ;

        public Builder(int type, int total , int size) {
            this.type = type ;
            this.total = total ;
            this.size = size ;
        }

        public ResponseBuffer build() {
            ResponseBuffer buffer = new ResponseBuffer();
            buffer.total = total;
            buffer.type = type;
            buffer.size = size ;
            // The array length equals size, and append uses it as the capacity limit.
            buffer.data = new byte[buffer.size] ;

            return buffer;
        }
    }
}
